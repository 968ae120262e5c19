/*
 * Delivers each set value once per observer. Every setValue bumps a shared version counter, and
 * each observer remembers the last version it passed on. An observer therefore ignores LiveData's
 * replay of a value it has already passed on.
 */
package util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A LiveData of one-shot events: a value reaches the observers once, not again when one observes anew. */
public final class EventChannel<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final AtomicInteger version = new AtomicInteger(0);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // An observer added while a value is still undelivered starts one version behind and
        // receives it. For example, after one unseen set the version is 1 and seen starts at 0.
        // Otherwise seen starts at the current version.
        final int[] seen = { pending.get() ? version.get() - 1 : version.get() };
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                int current = version.get();
                if (seen[0] != current) {
                    seen[0] = current;
                    // pending is shared by all observers. Once any observer has received a value,
                    // an observer that subscribes later starts at the current version and skips
                    // that value.
                    pending.set(false);
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        version.incrementAndGet();
        pending.set(true);
        super.setValue(value);
    }
}
