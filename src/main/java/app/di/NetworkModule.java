/*
 * Holds the network Koin module, built once from NetworkModuleConfig's definitions when the class
 * initializes.
 */
package app.di;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

public final class NetworkModule {
    private static final Module module = ModuleKt.module(false, false, NetworkModuleConfig.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
