/*
 * Models one upgrade level, with the costs paid for it and the boosts it grants, as data that can
 * be saved to configuration. deserialize reads the Level, Cost and Boosts keys and asks getList
 * for Cost and Boost elements; serialize writes the same three keys back.
 */
package org.mellania.insurgencesets.models.upgrade

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

class Upgrade : ConfigSerializable {
    var level: Int = 0
    var boosts: List<Boost> = ArrayList()
    /**
     * This must be set before serialize runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var costs: List<Cost>

    override fun serialize(): SerializedMap {
        return SerializedMap().apply {
            put("Level", level)
            put("Cost", costs)
            put("Boosts", boosts)
        }
    }

    /**
     * Amount has no fixed type and holds whatever value the map has under Amount.
     */
    data class Cost(val type: String, val amount: Any) : ConfigSerializable {
        override fun serialize(): SerializedMap {
            return SerializedMap().apply {
                put("Type", type)
                put("Amount", amount)
            }
        }

        companion object {
            @JvmStatic
            fun deserialize(map: SerializedMap): Cost {
                return Cost(
                    map.getString("Type"),
                    map.getObject("Amount")
                )
            }
        }

    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): Upgrade {
            val upgrade = Upgrade()
            upgrade.level = map.getInteger("Level")
            upgrade.costs = map.getList("Cost", Cost::class.java)
            upgrade.boosts = map.getList("Boosts", Boost::class.java)

            return upgrade
        }
    }
}
