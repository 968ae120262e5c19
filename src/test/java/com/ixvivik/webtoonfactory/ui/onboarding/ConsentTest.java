/*
 * Robolectric test of the consent screens. OnboardingApp launches the launcher activity and polls
 * the home tab's nav controller. The test reads SessionService to check that each switch tap is
 * stored, and a second launch checks where the app starts from then on.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import domain.SessionService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @After
    public void stopKoin() {
        // Stops the app's Koin so the next test's application can start its own.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void theConsentsAreStoredInTheSessionAndDoneLeadsHomeFromNowOn() throws Exception {
        // Started before the session lookup and the launch.
        OnboardingApp.prepare();
        SessionService session = Screens.koin(SessionService.class);
        session.setOnboardingPromptEnabled(false);
        OnboardingApp app = OnboardingApp.launch();
        // destination waits up to 10 s for the home tab to reach the expected screen, then returns
        // whatever it shows.
        assertEquals(R.id.gdrp1Fragment, app.destination(R.id.gdrp1Fragment));

        app.tap(R.id.gdpr1Continue);
        assertEquals(R.id.gdpr2Fragment, app.destination(R.id.gdpr2Fragment));
        SwitchCompat notifications = app.view(R.id.switchButtonConsentWebtoonFactory);
        SwitchCompat thirdParty = app.view(R.id.switchButtonConsentThirdParty);
        assertTrue(notifications.isChecked());
        assertTrue(thirdParty.isChecked());
        // Both switches start on; one tap each turns them off, and the session records that at
        // once.
        app.tap(notifications);
        app.tap(thirdParty);
        assertFalse(session.isNotificationsEnabled());
        assertFalse(session.isThirdPartyEnabled());

        app.tap(R.id.detailsButtonConsentThirdParty);
        // nextStartedActivity polls until the details link starts an activity.
        Intent details = app.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, details.getAction());
        assertEquals(Uri.parse(app.activity.getString(R.string.privacy_link)), details.getData());

        app.tap(R.id.gdrp_done);
        assertEquals(R.id.homeFragment, app.destination(R.id.homeFragment));
        // A fresh launch goes straight home, so finishing the consents is remembered.
        assertEquals(R.id.homeFragment, OnboardingApp.launch().destination(R.id.homeFragment));
    }
}
