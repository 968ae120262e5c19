/*
 * Zero-argument function that builds a Koin ViewModelOwner from the host activity for both roles,
 * so the EditionViewModel resolved through it is shared across the activity's fragments.
 * requireActivity throws IllegalStateException when the fragment is detached, so invoke only while
 * attached.
 */
package app.ui.follow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class FollowableViewModelOwnerProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
    final Fragment fragment;

    public FollowableViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelOwner invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        return companion.from(requireActivity, this.fragment.requireActivity());
    }
}
