/*
 * Exercises the serie page of serie 1, opened through NavigationKt as a list opens it, through
 * AppScreen. It checks what the page loads, how episode rows are drawn, and where following, a
 * locked episode, a season purchase, a season switch and the author link lead for signed-in and
 * signed-out users. @Before starts a fresh app and @After stops it. Tests set the account's state
 * through Koin services, by signing in, validating onboarding or buying an episode, then check the
 * result both on screen and through the repositories.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import domain.AuthService;
import domain.FeedRepository;
import domain.OnboardingRepository;
import domain.ProfileRepository;
import navigation.NavigationKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The serie page of "Mist Chronicles" (serie 1 of the stand-in's catalogue: season 1 has two free
 * episodes then two paid ones, season 2 three episodes), opened as the app opens it from a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SeriePageTest {
    /**
     * This stays null if AppScreen.start threw, which is why stop checks it.
     */
    private AppScreen app;

    @Before
    public void start() throws Exception {
        app = AppScreen.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private void openSerie() {
        // Opens by id 1 with no slug; loadsASerieBySlug instead passes -1 with a slug.
        NavigationKt.navigateToSerie(app.top(), 1, null, null);
        app.settle();
        // Asserting here makes every caller start from the serie page itself.
        assertTrue(app.top() instanceof SerieFragment);
    }

    private int destination() {
        return app.navController().getCurrentDestination().getId();
    }

    @Test
    public void loadsTheSerieWithItsSeasonAndEpisodeStates() throws Exception {
        openSerie();
        assertEquals("Mist Chronicles", ((TextView) app.find("titleTextView")).getText().toString());
        assertNotNull(app.find("Lina Okafor"));
        assertNotNull(app.find("Season 1 ▾"));
        assertNotNull(app.find("The courier"));
        // A paid episode is drawn locked for a signed-out user; a free one is not.
        int locked = ContextCompat.getColor(app.activity(), R.color.episode_locked);
        // Rows are compared by background colour, which the helper below reads from the title's
        // parent.
        assertEquals(locked, background(app.find("What the trees said")));
        assertTrue(locked != background(app.find("The courier")));

        // Rotated, the page is made again from its saved state.
        app.controller.recreate();
        app.settle();
        assertEquals("Mist Chronicles", ((TextView) app.find("titleTextView")).getText().toString());
    }

    @Test
    public void loadsASerieBySlug() throws Exception {
        // An id of -1 with a slug makes the page load the serie by its slug.
        NavigationKt.navigateToSerie(app.top(), -1, "midnight-cafe", null);
        app.settle();
        assertEquals("Midnight Café", ((TextView) app.find("titleTextView")).getText().toString());
        assertNotNull(app.find("Closing time"));
    }

    private static int background(android.view.View title) {
        android.view.View row = (android.view.View) title.getParent();
        // The cast assumes the row's background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void followingSendsASignedOutUserToSignInAndASignedInUsersFollowToTheServer() throws Exception {
        openSerie();
        // Signed out, tapping follow starts the login activity for a result instead of following.
        app.tap("followImage");
        ShadowActivity.IntentForResult login = shadowOf(app.activity()).getNextStartedActivityForResult();
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", login.intent.getComponent().getClassName());

        Screens.signIn();
        // Once signed in, the same tap follows, and the serie reloaded from the repository must
        // report it.
        app.tap("followImage");
        Serie serie = Screens.koin(FeedRepository.class).getSerie(1).blockingGet();
        assertTrue(serie.isFollowed());
    }

    @Test
    public void aLockedEpisodeOpensTheCoinShopWhenTheBalanceIsBelowThreeCoins() throws Exception {
        Screens.signIn();
        openSerie();
        // Signed in, but onboarding is not validated, so the balance stays below the three coins
        // an episode costs and the tap leads to the shop.
        app.tap("What the trees said");
        assertEquals(R.id.shopFragment, destination());
    }

    @Test
    public void aLockedEpisodeOpensThePurchaseOnceTheUserSignedInWithEnoughCoins() throws Exception {
        openSerie();
        app.tap("What the trees said");
        ShadowActivity.IntentForResult login = shadowOf(app.activity()).getNextStartedActivityForResult();
        // The user signs in and has the onboarding's 50 coins when the sign-in screen closes.
        Screens.signIn();
        Screens.koin(OnboardingRepository.class).validateOnboarding().blockingGet();
        Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet();
        shadowOf(app.activity()).receiveResult(login.intent, Activity.RESULT_OK, null);
        app.settle();
        // The same episode tapped again now opens the purchase, since the balance covers it.
        app.tap("What the trees said");
        assertEquals(R.id.paymentFragment, destination());
    }

    @Test
    public void theSeasonCostsThreeCoinsForEachEpisodeStillToPayAndTheBackendTakesThat() throws Exception {
        Screens.signIn();
        Screens.koin(OnboardingRepository.class).validateOnboarding().blockingGet();
        // Buying episode 113 first leaves 114 as season 1's only paid episode, so the season costs
        // 3 × 1 = 3 coins and the balance becomes 50 − 3 = 47.
        Screens.koin(ProfileRepository.class).buyEpisode(113, 1).blockingGet();
        // The refresh makes the page start from 47 coins rather than the 50 held before the
        // purchase.
        Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet();
        openSerie();
        // 50 coins, 3 of them for episode 113: episode 114 is the season's only one left to pay.
        app.tap("Buy season 1 for 3 coins");
        app.tap("paymentBuyButton");
        // Buying the season takes its 3 coins: 47 − 3 = 44.
        assertEquals("44", ((TextView) app.find("coin_counter")).getText().toString());
        // The server's balance must match the counter, which shows the backend charged the same 3
        // coins.
        assertEquals(44, Screens.koin(AuthService.class).getAndUpdateUserInfo().blockingGet().getCoins());
    }

    @Test
    public void aLockedEpisodeSendsASignedOutUserToSignIn() throws Exception {
        openSerie();
        app.tap("What the trees said");
        // Robolectric's plain started-activity queue also holds starts made for a result, so this
        // check holds however the login is launched.
        Intent login = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals("com.ixvivik.webtoonfactory.ui.login.AuthActivity", login.getComponent().getClassName());
        // Sending the user to log in leaves the serie page in place underneath.
        assertTrue(app.top() instanceof SerieFragment);
    }

    @Test
    public void anAvailableEpisodeOpensTheReader() throws Exception {
        openSerie();
        app.tap("The courier");
        // A free episode opens the reader directly, with no sign-in or purchase.
        assertEquals(R.id.readerSerieFragment, destination());
    }

    @Test
    public void backFromTheReaderTheSeriePageIsShownAgain() throws Exception {
        openSerie();
        app.tap("The courier");
        // Back goes through the dispatcher, as system back does. The page shown again must still
        // have its title and episode rows.
        app.activity().getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertTrue(app.top() instanceof SerieFragment);
        assertEquals("Mist Chronicles", ((TextView) app.find("titleTextView")).getText().toString());
        assertNotNull(app.find("The courier"));
    }

    @Test
    public void choosingASeasonShowsItsEpisodes() throws Exception {
        Screens.signIn();
        openSerie();
        app.tap("seasonTitle");
        // The season picker opens from seasonTitle, and picking Season 2 replaces the list, so a
        // season 1 title is no longer found.
        app.tap("Season 2");
        assertNotNull(app.find("A new road"));
        assertNull(app.find("The courier"));
    }

    @Test
    public void aSignedOutUserChoosingASecondSeasonIsAskedForAnAccount() throws Exception {
        openSerie();
        app.tap("seasonTitle");
        app.tap("Season 2");
        // Signed out, the second season leads to the account screen instead of listing its
        // episodes.
        assertEquals(R.id.accountFragment, destination());
    }

    @Test
    public void theAuthorPageShowsNamePictureAndBio() throws Exception {
        openSerie();
        app.tap("Lina Okafor");
        Fragment author = app.top();
        // The author's name on the page opens AuthorFragment on top of the tab.
        assertTrue(author instanceof AuthorFragment);
        assertEquals("Lina Okafor", ((TextView) app.find("nameText")).getText().toString());
        // The bio is checked by its opening words only, so the rest of the text may change freely.
        assertTrue(((TextView) app.find("descriptionText")).getText().toString().startsWith("Lina draws misty forests"));
        assertNotNull(app.find("pictureImage"));
    }
}
