/*
 * Zero-argument function that builds a Koin ViewModelOwner with the fragment itself as both store
 * owner and state-registry owner, so the AccountViewModel resolved through it lives in the
 * fragment's scope, not the activity's.
 */
package app.ui.follow;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class FollowViewModelOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public FollowViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        Fragment owner = this.fragment;
        return companion.from(owner, owner);
    }
}
