/*
 * Stores a fragment type with a mutable amount, and converts both to and from a SerializedMap.
 */
package org.mellania.insurgencesets.data

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

data class FragmentsData(
        val fragmentType: String,
        var amount: Int
) : ConfigSerializable {
    override fun serialize(): SerializedMap {
        val fragMap = SerializedMap()
        fragMap.put("Fragment_Type", fragmentType)
        fragMap.put("Amount", amount)

        return fragMap
    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): FragmentsData {

            // These keys must match the ones serialize writes, or saved entries will not load
            // back.
            val fragmentType = map.getString("Fragment_Type")
            val amount = map.getInteger("Amount")

            return FragmentsData(fragmentType, amount)
        }

    }

}
