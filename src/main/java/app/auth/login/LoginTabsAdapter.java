/*
 * Supplies the pages and titles for a ViewPager2 of login tabs from one list of title and fragment
 * pairs built in the constructor. createFragment, getItemCount and getTabTitle all index that same
 * list, so each title always matches its page.
 */
package app.auth.login;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvivik.webtoonfactory.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTabsAdapter extends FragmentStateAdapter {
    private final List<Pair<String, Fragment>> tabs;

    public LoginTabsAdapter(Context context, FragmentManager fragmentManager,
                     Lifecycle lifecycle, boolean offerSignIn) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // The fragments are built once here, and createFragment hands back these same instances.
        // With offerSignIn the list is [sign-in, sign-up]; otherwise it holds only sign-up at
        // position 0.
        tabs = offerSignIn ?
                CollectionsKt.listOf(
                        new Pair(context.getString(R.string.login_email_tab_signin), new LoginFragment()),
                        new Pair(context.getString(R.string.login_email_tab_signup), new SignUpFragment())
                )
                : CollectionsKt.listOf(
                new Pair(context.getString(R.string.login_email_tab_signup), new SignUpFragment())
        );
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new fragment, so asking twice for one position
        // yields the same object. Position must be below getItemCount, or the list throws.
        return tabs.get(position).getSecond();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * Position 0 gives the sign-in title only when offerSignIn was true; otherwise it gives the
     * sign-up title.
     */
    public final String getTabTitle(int position) {
        return tabs.get(position).getFirst();
    }
}
