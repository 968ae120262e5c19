package app.settings;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.ui.settings.SettingsRubric;

import gc.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import qc.Function1;

import rc.Intrinsics;

import ui.SimpleRecyclerAdapter;

/**
 * Binds SettingsRubric items to item_settings. Clicks go to onItemClick, and binding goes to the
 * shared ItemBinder.
 */
public final class SettingsAdapter extends SimpleRecyclerAdapter<SettingsRubric> {
    public SettingsAdapter(@NotNull List<? extends SettingsRubric> settingsRubricList, @NotNull Function1<? super SettingsRubric, Unit> onItemClick) {
        // Java requires super() first, so the null checks run only after the superclass has the
        // arguments.
        super(settingsRubricList, R.layout.item_settings, onItemClick);
        Intrinsics.e(settingsRubricList, "settingsRubricList");
        Intrinsics.e(onItemClick, "onItemClick");
        setOnBinding(ItemBinder.INSTANCE);
    }
}
