/*
 * Makes the toolbar home button behave like the back button: selecting it goes through
 * onNavigateUp, which calls onBackPressed and reports the event as handled.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivik.webtoonfactory.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("Registered")
public class UpNavigationActivity extends BaseActivity {
    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onNavigateUp();
            return true;
        }
        // Every other menu item falls through to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
