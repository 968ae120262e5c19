package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/** Koin module holding the app's singleton definitions. */
public final class AppModules {

    /**
     * Returns the module built once when this class is initialized.
     */
    public static final Module getModule() {
        return module;
    }

    // Both module flags stay at their defaults.
    private static final Module module = ModuleKt.module(false, false, ModuleDefinitions.INSTANCE);
}
