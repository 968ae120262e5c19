/*
 * RecyclerView adapter for the settings rubric list. It passes the rubrics, the item_settings row
 * layout and the click callback to SimpleRecyclerAdapter, then installs ItemBinder to fill each
 * row's title.
 */
package app.settings;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.ui.settings.SettingsRubric;

import kotlin.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import ui.SimpleRecyclerAdapter;

public final class SettingsAdapter extends SimpleRecyclerAdapter<SettingsRubric> {
    public SettingsAdapter(@NotNull List<? extends SettingsRubric> settingsRubricList, @NotNull Function1<? super SettingsRubric, Unit> onItemClick) {
        super(settingsRubricList, R.layout.item_settings, onItemClick);
        // Java requires super() first, so null arguments reach the superclass constructor before
        // these checks run.
        Intrinsics.checkNotNullParameter(settingsRubricList, "settingsRubricList");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        setOnBinding(ItemBinder.INSTANCE);
    }
}
