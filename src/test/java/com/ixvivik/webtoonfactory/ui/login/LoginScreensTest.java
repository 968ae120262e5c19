/*
 * Robolectric tests of AuthActivity. Each test opens the activity with intent extras for coins and
 * for the magazine origin, then drives it with the Screens helpers type, tap and settle. It checks
 * the result code, the SessionService token and profile, toasts and field errors. The backend is
 * started and the session looked up before each test, and Koin is stopped after it. Accounts come
 * from Screens helpers or random addresses, so tests do not depend on each other. Facebook results
 * come from LoginManager.StandIn, which is given a token before the tap, or none.
 */
package com.ixvivik.webtoonfactory.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.login.LoginManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvivik.webtoonfactory.AppHost;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.Screens;

import domain.AuthService;
import domain.FeedRepository;
import domain.SessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import static com.ixvivik.webtoonfactory.Screens.lastToast;
import static com.ixvivik.webtoonfactory.Screens.settle;
import static com.ixvivik.webtoonfactory.Screens.tap;
import static com.ixvivik.webtoonfactory.Screens.text;
import static com.ixvivik.webtoonfactory.Screens.type;
import static com.ixvivik.webtoonfactory.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign up, password reset and the Facebook sign-in, in AuthActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Looked up once per test; each flow reads it afterwards to see whether a token was saved.
     */
    private SessionService session;

    @Before
    public void backend() {
        // Started before the session lookup, since every flow here calls the backend.
        AppHost.startBackend();
        session = Screens.koin(SessionService.class);
    }

    @After
    public void stopKoin() {
        // Without this, the next test's application could not start its own Koin.
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Formats a string resource with arguments, so assertions compare with the app's own texts.
     */
    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * A negative coins value leaves COINS_COUNT out of the intent; the tests use -1 for that.
     */
    private static AuthActivity open(boolean withCoins, int coins, boolean fromMagazine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra(AuthActivity.AUTH_WITH_COINS, withCoins)
                .putExtra(AuthActivity.LOGIN_FROM_MAGAZINE, fromMagazine);
        if (coins >= 0) intent.putExtra(AuthActivity.COINS_COUNT, coins);
        // setup runs the activity through create, start and resume; settle then lets its first
        // calls finish.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The hub, then its email button: the tabs of the email screen. */
    private static AuthActivity openEmailTabs() {
        AuthActivity activity = open(false, -1, false);
        tap(activity, R.id.loginButton);
        return activity;
    }

    /**
     * Switches without a smooth scroll, so the tab is in place once settled; on the two-tab
     * screen, position 1 is sign-up.
     */
    private static void showTab(Activity activity, int position) {
        ViewPager2 pager = view(activity, R.id.loginEmailViewPager);
        pager.setCurrentItem(position, false);
        settle();
    }

    /**
     * Reads the validation message shown under the field's TextInputLayout.
     */
    private static CharSequence error(Activity activity, int layoutId) {
        return ((TextInputLayout) view(activity, layoutId)).getError();
    }

    /**
     * A completed sign-in finishes the activity with RESULT_OK and stores a token and the profile
     * of the address used.
     */
    private static void assertSignedIn(Activity activity, String email) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(Screens.koin(SessionService.class).getUserToken());
        assertEquals(email, Screens.koin(SessionService.class).getProfile().getEmail());
    }

    // The sign-in hub

    @Test
    public void hubOfferingCoinsShowsThemAndItsEmailButtonOpensTheSignUpTab() {
        // Coins offered with a count of 50, which the counter is expected to show.
        AuthActivity activity = open(true, 50, false);

        assertEquals(string(R.string.login_with_coins_title), text(activity, R.id.titleText));
        assertEquals(View.VISIBLE, view(activity, R.id.coinsCounter).getVisibility());
        assertEquals("50", text(activity, R.id.coin_counter));
        tap(activity, R.id.loginLegals);
        Intent legal = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, legal.getAction());
        assertEquals(string(R.string.legals_link), legal.getDataString());

        tap(activity, R.id.loginButton);
        TabLayout tabs = view(activity, R.id.loginEmailTabs);
        // With coins offered, only the sign-up tab exists.
        assertEquals(1, tabs.getTabCount());
        assertEquals(string(R.string.login_email_tab_signup), tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void hubFromTheMagazineWithoutCoinsHidesTheCounterAndOffersBothTabs() {
        // Opened from the magazine without coins; -1 leaves the coin count out.
        AuthActivity activity = open(false, -1, true);

        assertEquals(string(R.string.login_title_from_magazine), text(activity, R.id.loginTitle));
        assertEquals(string(R.string.login_title), text(activity, R.id.titleText));
        assertEquals(View.GONE, view(activity, R.id.coinsCounter).getVisibility());
        tap(activity, R.id.loginButton);
        TabLayout tabs = view(activity, R.id.loginEmailTabs);
        // Without coins both tabs exist, with sign-in first.
        assertEquals(2, tabs.getTabCount());
        assertEquals(string(R.string.login_email_tab_signin), tabs.getTabAt(0).getText().toString());
    }

    // Email sign-in

    @Test
    public void goodPairSignsInFetchesTheProfileAndResyncsTheTopics() {
        // Signs in, follows serie 2, then logs out, so the topic can only come back from the
        // server at the next sign-in.
        String email = Screens.signIn();
        Screens.koin(FeedRepository.class).setSerieFollowed(2, true).blockingAwait();
        Screens.koin(AuthService.class).logout();
        AuthActivity activity = openEmailTabs();

        // Spaces around the address check trimming, since the stored profile email must equal the
        // bare address.
        type(activity, R.id.loginEmailInput, " " + email + " ");
        type(activity, R.id.loginPasswordInput, "password1");
        tap(activity, R.id.loginSubmit);

        assertSignedIn(activity, email);
        // The topics resubscribed after sign-in are exactly the one serie followed.
        assertEquals(Collections.singletonList(2), session.getSubscribedTopics());
    }

    @Test
    public void malformedEmailAndShortPasswordAreRefusedBeforeAnyCall() {
        AuthActivity activity = openEmailTabs();

        // An address without a top-level domain and a seven-character password are both expected
        // to fail the form checks.
        type(activity, R.id.loginEmailInput, "reader@example");
        type(activity, R.id.loginPasswordInput, "1234567");
        tap(activity, R.id.loginSubmit);

        assertEquals(string(R.string.form_email_format_error), error(activity, R.id.loginEmailLayout));
        assertEquals(string(R.string.form_password_format_error), error(activity, R.id.loginPasswordLayout));
        assertFalse(activity.isFinishing());
        // No token is stored, so the form stopped before signing in.
        assertNull(session.getUserToken());
    }

    @Test
    public void wrongPairShowsTheLoginError() {
        String email = Screens.newAccount("password1");
        AuthActivity activity = openEmailTabs();

        type(activity, R.id.loginEmailInput, email);
        type(activity, R.id.loginPasswordInput, "password2");
        tap(activity, R.id.loginSubmit);

        // The refusal shows as a toast, and the activity stays open.
        assertEquals(string(R.string.login_error), lastToast());
        assertFalse(activity.isFinishing());
        // The submit button stays visible for another try.
        assertEquals(View.VISIBLE, view(activity, R.id.loginSubmit).getVisibility());
    }

    // Sign-up

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        AuthActivity activity = openEmailTabs();
        // Index 1 is the sign-up tab.
        showTab(activity, 1);
        // The random part keeps the address unused on each run.
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";

        type(activity, R.id.signupNicknameInput, "Nightreader");
        type(activity, R.id.signupEmailInput, email);
        type(activity, R.id.signupPasswordInput, "password1");
        tap(activity, R.id.signupSubmit);

        assertSignedIn(activity, email);
        assertEquals("Nightreader", session.getProfile().getNickname());
    }

    @Test
    public void signUpChecksNicknameEmailAndPassword() {
        AuthActivity activity = openEmailTabs();
        showTab(activity, 1);

        // Each value should fail its own check, and all three errors show at once.
        type(activity, R.id.signupNicknameInput, "Abc");
        type(activity, R.id.signupEmailInput, "not an email");
        type(activity, R.id.signupPasswordInput, "short");
        tap(activity, R.id.signupSubmit);

        assertEquals(string(R.string.form_nickname_format_error), error(activity, R.id.signupNicknameLayout));
        assertEquals(string(R.string.form_email_format_error), error(activity, R.id.signupEmailLayout));
        assertEquals(string(R.string.form_password_format_error), error(activity, R.id.signupPasswordLayout));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpWithAnAddressAlreadyUsedShowsItsError() {
        String email = Screens.newAccount("password1");
        AuthActivity activity = openEmailTabs();
        showTab(activity, 1);

        type(activity, R.id.signupNicknameInput, "Someone");
        type(activity, R.id.signupEmailInput, email);
        type(activity, R.id.signupPasswordInput, "password2");
        tap(activity, R.id.signupSubmit);

        // The taken-address error is set on the email field rather than shown as a toast.
        assertEquals(string(R.string.signup_account_already_created), error(activity, R.id.signupEmailLayout));
        assertFalse(activity.isFinishing());
        assertNull(session.getUserToken());
    }

    // Forgot password

    @Test
    public void forgotPasswordSendsTheResetMailForTheTypedEmail() {
        String email = Screens.newAccount("password1");
        AuthActivity activity = openEmailTabs();
        // The address typed on the sign-in tab is expected to carry over into the reset form.
        type(activity, R.id.loginEmailInput, email);

        tap(activity, R.id.loginForgotPassword);
        assertEquals(email, text(activity, R.id.forgotPasswordEmailInput));
        tap(activity, R.id.forgotPasswordSubmit);

        assertEquals(string(R.string.forgot_password_sent, email), lastToast());
        // Once the mail is sent, the reset fragment is removed and the sign-in form is back.
        assertNull(Screens.fragment(activity, ForgotPasswordFragment.class));
        assertNotNull(activity.findViewById(R.id.loginSubmit));
    }

    @Test
    public void forgotPasswordForAnUnknownAddressShowsTheErrorAndStays() {
        AuthActivity activity = openEmailTabs();
        type(activity, R.id.loginEmailInput, "nobody-here@example.com");
        tap(activity, R.id.loginForgotPassword);

        tap(activity, R.id.forgotPasswordSubmit);

        assertEquals(string(R.string.forgot_password_error), lastToast());
        // On failure the reset fragment stays open for a correction.
        assertNotNull(Screens.fragment(activity, ForgotPasswordFragment.class));
    }

    // Facebook sign-in

    @Test
    public void facebookTokenGoesToTheSocialSignIn() {
        // The signed-in profile is expected to carry this token as its email, as assertSignedIn
        // compares them.
        String token = "reader-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        AuthActivity activity = open(false, -1, false);

        // Queues the token that the next Facebook login returns.
        LoginManager.StandIn.nextToken(token);
        tap(activity, R.id.facebookButton);

        assertSignedIn(activity, token);
    }

    @Test
    public void facebookCancelledLeavesTheHubSignedOut() {
        AuthActivity activity = open(false, -1, false);

        // No token is queued here, and the test expects the cancelled path.
        tap(activity, R.id.facebookButton);

        assertEquals(string(R.string.login_facebook_cancelled), lastToast());
        assertFalse(activity.isFinishing());
        assertNull(session.getUserToken());
    }

    @Test
    public void facebookAccountWithoutMailShowsItsDialog() {
        AuthActivity activity = open(false, -1, false);

        // A token with this prefix is expected to give an account without an email.
        LoginManager.StandIn.nextToken("nomail-" + UUID.randomUUID());
        tap(activity, R.id.facebookButton);

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button closes it; the hub stays open and signed out.
        dialog.findViewById(R.id.facebookErrorDialogCTA).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(session.getUserToken());
    }
}
