/*
 * Binds one settings row: a stateless singleton Kotlin two-argument function looks up the row's
 * title TextView and sets it to the string resource named by the SettingsRubric. SettingsAdapter
 * installs it as its binding callback.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;

import com.ixvivik.webtoonfactory.ui.settings.SettingsRubric;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Writes the rubric's title into the settings item view.
final class ItemBinder extends Lambda<Unit> implements Function2<View, SettingsRubric, Unit> {
    /**
     * Shared singleton; safe to reuse across rows because it holds no per-row state.
     */
    public static final ItemBinder INSTANCE = new ItemBinder();

    ItemBinder() {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
    }

    public final void bindItem(@NotNull View view, @NotNull SettingsRubric item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView textView = (TextView) view.findViewById(R.id.itemSettingsTitle);
        // Throws if the inflated layout lacks itemSettingsTitle, rather than failing later on
        // setText.
        Intrinsics.checkNotNullExpressionValue(textView, "view.itemSettingsTitle");
        textView.setText(view.getContext().getString(item.getTitleResource()));
    }

    @Override
    public Unit invoke(View view, SettingsRubric settingsRubric) {
        // Kotlin-facing entry point; delegates to bindItem and returns Unit.
        bindItem(view, settingsRubric);
        return Unit.INSTANCE;
    }
}
