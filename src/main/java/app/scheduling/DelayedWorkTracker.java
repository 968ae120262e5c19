package app.scheduling;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * A tracker that hands scheduled work to the processor once its delay has passed.
 */
public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final GreedyScheduler processor;
    private final RunnableScheduler executor;
    private final Map<String, Runnable> scheduledRunnables;

    public DelayedWorkTracker(GreedyScheduler processor, RunnableScheduler executor) {
        this.processor = processor;
        this.executor = executor;
        this.scheduledRunnables = new HashMap<String, Runnable>();
    }

    public void schedule(final WorkSpec event) {

        // Keeps one pending runnable per work id. An earlier one is removed from the map and
        // handed to executor.cancel before the new one is stored.
        Runnable previous = scheduledRunnables.remove(event.id);
        if (previous != null) {
            executor.cancel(previous);
        }

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, String.format("Scheduling work %s", event.id));
                processor.schedule(event);
            }
        };

        scheduledRunnables.put(event.id, r);

        long now = System.currentTimeMillis();
        // The delay is calculateNextRunTime() minus the current wall-clock millis. A time 5000 ms ahead gives 5000,
        // and a time already past gives a negative delay.
        long delay = event.calculateNextRunTime() - now;

        executor.scheduleWithDelay(delay, r);
    }

    /**
     * An id with nothing pending is ignored.
     */
    public void cancel(String workSpecId) {
        Runnable previous = scheduledRunnables.remove(workSpecId);
        if (previous != null) {
            executor.cancel(previous);
        }
    }

}
