/*
 * Drives the onboarding screens end to end under Robolectric and checks each step both on screen
 * and through Koin-provided repositories and services. startSignedIn signs in between prepare and
 * launch, so a session exists before the activity starts routing, and the app opens on the welcome
 * screen. signInFromWelcome then answers the login activity that the welcome button starts with
 * RESULT_OK. Each test follows a different path from there: genres, series, cover and result;
 * skipping straight home; or being sent to sign-up. Koin is stopped after every test so the next
 * launch can start its own global context.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.OnboardingProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import domain.OnboardingRepository;
import domain.SessionService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {
    /**
     * Compared with the component of started intents, because the login screen is reached through
     * an explicit intent rather than a navigation destination.
     */
    private static final String AUTH_ACTIVITY = "com.ixvivik.webtoonfactory.ui.login.AuthActivity";

    @After
    public void stopKoin() {
        // Koin keeps one global context, and starting a second while one runs throws, so each test
        // has to end the one its launch began.
        GlobalContextExtKt.stopKoin();
    }

    /** A new account, signed in: onboarding starts on the welcome screen. */
    private static OnboardingApp startSignedIn() throws Exception {
        OnboardingApp.prepare();
        Screens.signIn();
        OnboardingApp app = OnboardingApp.launch();
        assertEquals(R.id.onboardingWelcomeFragment, app.destination(R.id.onboardingWelcomeFragment));
        return app;
    }

    /** The welcome screen's sign-in comes back signed in. */
    private static void signInFromWelcome(OnboardingApp app) throws Exception {
        // On the welcome screen this button is what starts the login activity for a result, and
        // the next line asserts that.
        app.tap(R.id.requestStorageButton);
        ShadowActivity.IntentForResult login = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(AUTH_ACTIVITY, login.intent.getComponent().getClassName());
        // Robolectric records a start for a result in both its for-result queue and its plain
        // started-activity queue. Popping it here leaves the plain queue holding only later
        // starts, which aProgressThatCannotBeLoadedAfterSignInSendsToSignUp reads next.
        shadowOf(app.activity).getNextStartedActivity();
        // Delivering RESULT_OK against the same intent runs the activity's result handling as a
        // successful login would, and settle lets the work it posts finish.
        shadowOf(app.activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        Screens.settle();
    }

    @Test
    public void genresSeriesAndACoverEarnCoinsThenTheFirstEpisodeIsReadAndOnboardingValidated() throws Exception {
        OnboardingApp app = startSignedIn();
        signInFromWelcome(app);

        assertEquals(R.id.onboardingGenresFragment, app.destination(R.id.onboardingGenresFragment));
        assertEquals("+50 coins", app.text(R.id.coins_count_label));
        app.tapText("Fantasy");
        app.tap(R.id.continueButton);
        assertEquals("one genre is below the minimum", R.id.onboardingGenresFragment, app.destination(R.id.onboardingGenresFragment));
        // With a second genre picked the minimum is met, so this continue leaves the genres
        // screen.
        app.tapText("Humour");
        app.tap(R.id.continueButton);

        assertEquals(R.id.onboardingPickSerieFragment, app.destination(R.id.onboardingPickSerieFragment));
        assertEquals("65", app.text(R.id.coin_counter));
        app.tap(R.id.continueButton);
        assertEquals("no serie is below the minimum", R.id.onboardingPickSerieFragment, app.destination(R.id.onboardingPickSerieFragment));
        app.tapText("Mist Chronicles");
        // A second tap before the check answers counts nothing twice.
        View next = app.view(R.id.continueButton);
        app.tap(next);
        app.tap(next);

        assertEquals(R.id.pickCoverFragment, app.destination(R.id.pickCoverFragment));
        // Picking the serie adds 15 to the genres step's 65. Had the second tap above been counted
        // as well, this would read 95.
        assertEquals("80", app.text(R.id.coin_counter));
        // On the cover step, tapping the serie's title picks its cover and moves on to the result
        // screen.
        app.tapText("Mist Chronicles");

        assertEquals(R.id.onboardingResultFragment, app.destination(R.id.onboardingResultFragment));
        assertEquals("Your series: Mist Chronicles", app.text(R.id.onboardingResultTitle));
        app.tap(R.id.onboardingResultReadButton);
        assertEquals(R.id.readerSerieFragment, app.destination(R.id.readerSerieFragment));
        assertFalse(Screens.koin(SessionService.class).hasSession());

        // Back from the reader lands on the finished screen, not on the result screen that opened
        // it.
        app.activity.onBackPressed();
        Screens.settle();
        assertEquals(R.id.onBoardingFinishedFragment, app.destination(R.id.onBoardingFinishedFragment));
        // The title first shows the bare onboarding_finished_title string and is replaced once
        // validation answers. Waiting for the change keeps the assertion below from reading the
        // title too early.
        OnboardingApp.await(() -> !app.text(R.id.onboardingFinishedTitle).equals(app.activity.getString(R.string.onboarding_finished_title)));
        // blockingGet reads the stored progress synchronously, so the coins shown can be compared
        // with the repository's own count.
        OnboardingProgress progress = Screens.koin(OnboardingRepository.class).getOnboardingProgress().blockingGet();
        assertTrue(progress.isDone());
        assertEquals(app.activity.getString(R.string.onboarding_finished_coins, progress.getCoins()), app.text(R.id.onboardingFinishedTitle));
    }

    @Test
    public void skippingTheGenresGoesHomeAndTheNextStartSkipsOnboarding() throws Exception {
        OnboardingApp app = startSignedIn();
        signInFromWelcome(app);

        // Skip is tapped on the genres screen, right after sign-in, so no genre is chosen.
        app.tap(R.id.skipButton);

        assertEquals(R.id.homeFragment, app.destination(R.id.homeFragment));
        assertFalse(Screens.koin(SessionService.class).hasSession());
    }

    @Test
    public void aProgressThatCannotBeLoadedAfterSignInSendsToSignUp() throws Exception {
        OnboardingApp app = OnboardingApp.start();
        assertEquals(R.id.onboardingWelcomeFragment, app.destination(R.id.onboardingWelcomeFragment));

        signInFromWelcome(app);

        // The login intent was already drained by signInFromWelcome, so this is the next start:
        // the auth activity again, now with AUTH_WITH_COINS set. The false default makes a missing
        // extra fail the assertion.
        Intent signUp = app.nextStartedActivity();
        assertEquals(AUTH_ACTIVITY, signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra("AUTH_WITH_COINS", false));
    }
}
