package app.ui.follow;

import androidx.fragment.app.Fragment;

import rc.l_2;

/**
 * Owner for the account view model is the fragment itself, not its activity.
 */
public final class FollowViewModelOwnerProvider extends l_2<xd.a_2> implements qc.a_2<xd.a_2> {
    final Fragment fragment;

    public FollowViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final xd.a_2 invoke() {
        xd.a_2.a_3 companion = xd.a_2.c;
        Fragment owner = this.fragment;
        return companion.a(owner, owner);
    }
}
