/*
 * Checks where the app routes at launch in three setups: a first start, the onboarding prompt
 * turned off, and genres that fail to load. Each test asserts the destination reached, and Koin is
 * stopped after each one so the next launch can start it again.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import domain.SessionService;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void aFirstStartLoadsTheGenresAndOpensOnboarding() throws Exception {
        OnboardingApp app = OnboardingApp.start();

        assertEquals(R.id.onboardingWelcomeFragment, app.destination(R.id.onboardingWelcomeFragment));
        // List equality checks order as well as content, so the genres must be held in exactly
        // this order.
        assertEquals(Arrays.asList(GenreEnum.FANTASY, GenreEnum.ROMANCE, GenreEnum.HUMOR), app.onboardingViewModel().getGenres());
    }

    @Test
    public void withOnboardingDismissedASessionNotYetActiveGoesToTheFirstConsentScreen() throws Exception {
        OnboardingApp.prepare();
        // Set between prepare and launch, so the flag is already in place when the launch decides
        // where to go.
        Screens.koin(SessionService.class).setOnboardingPromptEnabled(false);

        assertEquals(R.id.gdrp1Fragment, OnboardingApp.launch().destination(R.id.gdrp1Fragment));
    }

    @Test
    public void genresThatCannotBeLoadedLeadHome() throws Exception {
        OnboardingApp.prepare();
        // The API base URL is pointed at a local port before launch, so the genre request made at
        // start fails. The assertion then requires the home screen rather than onboarding.
        System.setProperty("webtoonfactory.api.url", "http://127.0.0.1:9/api/");

        assertEquals(R.id.homeFragment, OnboardingApp.launch().destination(R.id.homeFragment));
    }
}
