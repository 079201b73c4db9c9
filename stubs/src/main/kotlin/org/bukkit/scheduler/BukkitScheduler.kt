// Stand-in for Bukkit's scheduler: repeating tasks, run as the console server advances the ticks.
package org.bukkit.scheduler

import org.bukkit.plugin.java.JavaPlugin

class BukkitScheduler {
    private class Task(val plugin: JavaPlugin, val task: Runnable, var next: Long, val period: Long)

    private val tasks = mutableListOf<Task>()
    private var currentTick = 0L

    /**
     * This returns no task handle, unlike Bukkit's runTaskTimer, which returns a BukkitTask.
     */
    fun runTaskTimer(plugin: JavaPlugin, task: Runnable, delay: Long, period: Long) {
        tasks += Task(plugin, task, currentTick + delay, period)
    }

    fun cancelTasks(plugin: JavaPlugin) = tasks.removeIf { it.plugin == plugin }

    fun tick(ticks: Int) = repeat(ticks) {
        currentTick++
        tasks.filter { it.next <= currentTick }.forEach {
            it.next += it.period
            it.task.run()
        }
    }
}
