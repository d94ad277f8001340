// Stand-in for the Minecraft server (stubs/, see README): not the real server, only what the chess plug-in needs.
package standin;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Tasks run only as ticks pass (20 a second); tasks due on one tick run in the order they were scheduled. */
public class Scheduler implements BukkitScheduler {
    private final Server server;
    private final PriorityQueue<Task> queue = new PriorityQueue<>(Comparator.comparingLong((Task task) -> task.due).thenComparingInt(task -> task.id));
    private final Map<Integer, Task> tasks = new HashMap<>();
    private long currentTick;
    private int nextId = 1;

    Scheduler(Server server) {
        this.server = server;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plugin argument is ignored, whereas Bukkit rejects a null or disabled plugin.
        return schedule(task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here, whereas Bukkit runs such a task just once.
        return schedule(task, delay, Math.max(1, period));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period)).id;
    }

    @Override
    public void cancelTask(int taskId) {
        Task task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }

    /** Lets the given number of ticks pass, running every task that falls due. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            while (!queue.isEmpty() && queue.peek().due <= currentTick) {
                Task task = queue.poll();
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    server.error("Task #" + task.id + " generated an exception", e);
                }
                if (task.period > 0 && !task.cancelled) {
                    task.due = currentTick + task.period;
                    queue.add(task);
                } else {
                    tasks.remove(task.id);
                }
            }
        }
    }

    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(nextId++, runnable, currentTick + Math.max(1, delay), period);
        tasks.put(task.id, task);
        queue.add(task);
        return task;
    }

    private final class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long due;
        private boolean cancelled;

        private Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
            queue.remove(this);
            tasks.remove(id);
        }
    }
}
