package app.di;

import org.koin.core.module.Module;

/** Koin module holding the app's singleton definitions. */
public final class AppModules {

    /**
     * Returns the module built once when this class is initialized.
     */
    public static final Module getModule() {
        return module;
    }

    // Mask 3 leaves both module flags at their defaults.
    private static final Module module = re.b_2.b(false, false, ModuleDefinitions.INSTANCE, 3, null);
}
