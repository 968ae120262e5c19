package app.ui.follow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rc.l_2;

/**
 * Builds the edition view model's owner from the hosting activity; requireActivity throws when the
 * fragment is detached.
 */
public final class FollowableViewModelOwnerProvider extends l_2<xd.a_2> implements qc.a_2<xd.a_2> {
    final Fragment fragment;

    public FollowableViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final xd.a_2 invoke() {
        xd.a_2.a_3 companion = xd.a_2.c;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        return companion.a(requireActivity, this.fragment.requireActivity());
    }
}
