/*
 * Instance factory that keeps nothing between calls: create passes the context to the inherited
 * get and returns its result.
 */
package di;

import org.koin.core.Koin;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.definition.BeanDefinition;

public final class FactoryInstance<T extends Object> extends InstanceFactory<T> {

    public FactoryInstance(Koin koin, BeanDefinition<T> beanDefinition) {
        super(koin, beanDefinition);

        Intrinsics.checkParameterIsNotNull(koin, "koin");
        Intrinsics.checkParameterIsNotNull(beanDefinition, "beanDefinition");

    }

    /**
     * No value is stored here, so repeated calls share nothing beyond what get itself provides.
     */
    @Override
    public T create(ScopeHolder context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        
        return get(context);
    }
}
