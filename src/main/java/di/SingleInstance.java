/*
 * Instance factory that caches one value per factory object. create builds the value once while
 * holding the object's lock, and later calls return the stored value. get returns the cached value
 * when one is present, and otherwise asks the parent to build one without storing it. isCreated
 * reports whether a value has been cached.
 */
package di;

import kotlin.Unit;
import org.koin.core.Koin;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.definition.BeanDefinition;

public final class SingleInstance<T extends Object> extends InstanceFactory<T> {

    /**
     * Null until create stores a value; isCreated also reads this field as its created flag.
     */
    private T instance;

    public SingleInstance(Koin koin, BeanDefinition<T> beanDefinition) {
        super(koin, beanDefinition);

        Intrinsics.checkParameterIsNotNull(koin, "koin");
        Intrinsics.checkParameterIsNotNull(beanDefinition, "beanDefinition");

    }

    @Override
    public T get(ScopeHolder context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        
        // A null field means nothing is cached yet, so the parent's get builds the value.
        T current = this.instance;
        if (current == null) {
            current = super.get(context);
        } else if (current == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }

        return current;
    }

    @Override
    public T create(ScopeHolder context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        
        // Because the check and the assignment both happen under the lock, concurrent first calls
        // build at most one cached value.
        synchronized(this) {
            if (!this.isCreated()) {
                this.instance = this.get(context);
            }

            Unit unit = Unit.INSTANCE;
        }
        
        T it = this.instance;
        // Throws when get produced null, which leaves nothing cached.
        if (it == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        } else {
            return it;
        }
    }

    public boolean isCreated() {
        return this.instance != null;
    }
}
