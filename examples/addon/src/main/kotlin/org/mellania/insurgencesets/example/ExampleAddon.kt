/*
 * Example addon that plugs a fragment generator, a subcommand and an event listener into the
 * plug-in through ISetsAPI. On start it reads example.yml, then registers TimeGenerator for the
 * Type TIME, the fragments subcommand under the main command group, and ReloadListener. The
 * plug-in's timer calls TimeGenerator, which pays Amount fragments into the currency of the
 * player's selected set. The subcommand reads the same selection and its balance back from the
 * player's cache. The config is assigned before the subcommand is registered, because the command
 * reads the lateinit field when it runs.
 */
package org.mellania.insurgencesets.example

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.mellania.insurgencesets.api.FragmentGenerator
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.addon.AddonConfig
import org.mellania.insurgencesets.api.addon.ISetsAddon
import org.mellania.insurgencesets.api.addon.InsurgenceSetsAddon
import org.mellania.insurgencesets.api.events.ISetsReloadEvent
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand
import org.mellania.insurgencesets.libs.insurgencelib.extensions.replaceVariables

/**
 * An example addon: a generator of the shipped set's type, the subcommand /sets fragments, and a reload listener.
 */
@ISetsAddon(name = "Example")
class ExampleAddon : InsurgenceSetsAddon() {

    /**
     * Reading this before onAddonStart assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var config: ExampleConfig

    override fun onAddonStart() {
        config = ExampleConfig()
        ISetsAPI.getFragmentGeneratorManager().registerFragmentGenerator(TimeGenerator())
        registerSubCommand(FragmentsCommand())
        registerEvents { with(it) { +ReloadListener() } }
        Common.log("Example addon started")
    }

    override fun onAddonReload() = Common.log("Example addon reloaded")

    override fun onAddonStop() = Common.log("Example addon stopped")

    /** Gives the settings' Amount of the selected set's fragments each time it runs. */
    class TimeGenerator : FragmentGenerator("TIME", "") {
        // The set name comes from the player's selection. If no currency is registered under that
        // name, the safe call deposits nothing. For a set's FragmentCurrency, Amount 3 on a
        // balance of 10 gives 13.
        override fun handleGeneration(player: Player, settingsMap: SerializedMap) {
            val armorSetName = ISetsAPI.getCache(player).fragmentDataManager.armorSetFragmentGen
            ISetsAPI.getCurrencyManager().getCurrency(armorSetName)?.handleDeposit(player, settingsMap.getInteger("Amount"), armorSetName)
        }
    }

    inner class FragmentsCommand : SimpleSubCommand("fragments") {
        override fun onCommand() {
            // Senders that are not players get no reply.
            val player = sender as? Player ?: return
            val armorSetName = ISetsAPI.getCache(player).fragmentDataManager.armorSetFragmentGen
            // A set with no stored fragments reports 0, because the cache returns 0 for an unknown
            // name.
            val amount = ISetsAPI.getCache(player).fragmentDataManager.getFragmentAmount(armorSetName)
            tell(config.fragmentsMessage.replaceVariables {
                put("{amount}", amount)
                put("{set}", armorSetName)
            })
        }
    }

    class ReloadListener : Listener {
        @EventHandler
        fun onReload(event: ISetsReloadEvent) = Common.log("Example addon saw ISetsReloadEvent")
    }

    class ExampleConfig : AddonConfig() {
        init {
            loadAddonConfig("example.yml", "example.yml")
        }

        /**
         * This is declared after the init block, so the file is already loaded when Kotlin runs
         * this initializer.
         */
        val fragmentsMessage = getString("Fragments_Message")
    }
}
