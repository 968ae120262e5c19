/*
 * Keeps the follow-episode checkbox label in step with its checked state, then passes the same
 * event on to the listener that the owning FollowEpisodeCheckbox exposes.
 */
package com.ixvivik.webtoonfactory.ui.onboarding.view;

import android.widget.CompoundButton;

import com.ixvivik.webtoonfactory.R;
import com.google.android.material.checkbox.MaterialCheckBox;


final class FollowEpisodeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FollowEpisodeCheckbox checkbox;

    FollowEpisodeCheckedListener(FollowEpisodeCheckbox checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((MaterialCheckBox) this.checkbox.findViewById(R.id.checkbox)).setText(isChecked ? R.string.follow_episode_checkbox_label_checked : R.string.follow_episode_checkbox_label_unchecked);
        // The listener is read on each change, so one set later is still reached; when none is
        // set, only the label changes.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = this.checkbox.getCheckedChangeListener();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
