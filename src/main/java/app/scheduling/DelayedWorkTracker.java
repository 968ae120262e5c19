package app.scheduling;

import g1.i_2;
import g1.n_2;

import app.scheduling.b_2;

import java.util.HashMap;
import java.util.Map;

import o1.p_2;

/**
 * A tracker that hands scheduled work to the processor once its delay has passed.
 */
public class DelayedWorkTracker {
    static final String TAG = i_2.f("DelayedWorkTracker");

    final b_2 processor;
    private final n_2 executor;
    private final Map<String, Runnable> scheduledRunnables;

    public DelayedWorkTracker(b_2 processor, n_2 executor) {
        this.processor = processor;
        this.executor = executor;
        this.scheduledRunnables = new HashMap<String, Runnable>();
    }

    public void schedule(final p_2 event) {

        // Keeps one pending runnable per work id. An earlier one is removed from the map and
        // handed to executor.b before the new one is stored.
        Runnable previous = scheduledRunnables.remove(event.a);
        if (previous != null) {
            executor.b(previous);
        }

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                i_2.c().a(TAG, String.format("Scheduling work %s", event.a));
                processor.c(event);
            }
        };

        scheduledRunnables.put(event.a, r);

        long now = System.currentTimeMillis();
        // The delay is a() minus the current wall-clock millis. A time 5000 ms ahead gives 5000,
        // and a time already past gives a negative delay.
        long delay = event.a() - now;

        executor.a(delay, r);
    }

    /**
     * An id with nothing pending is ignored.
     */
    public void cancel(String workSpecId) {
        Runnable previous = scheduledRunnables.remove(workSpecId);
        if (previous != null) {
            executor.b(previous);
        }
    }

}
