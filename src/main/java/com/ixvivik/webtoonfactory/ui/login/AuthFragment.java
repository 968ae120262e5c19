/*
 * Runs a login screen that offers a Facebook login and a button leading to the next login step,
 * then closes the host activity once the user profile is synced. Navigation arguments are read
 * lazily into three values (magazine entry, login with coins, coin count) that set the title texts
 * and the coins counter in onViewCreated. A successful Facebook login hands its access token to
 * the auth view model, and a Success result there triggers completeLogin, which syncs the profile
 * through the account view model and, on success, sets the activity result and finishes the
 * activity. Both view models are resolved through Koin on first use and kept in the host
 * activity's store. The facebookLoginPending flag is cleared in onResume and set by either button,
 * and onDestroy reads it to decide whether the dependency's flow is reset.
 */
package com.ixvivik.webtoonfactory.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.settings.AccountViewModel;
import com.ixvivik.webtoonfactory.ui.login.AuthViewModel;
import auth.LoginFragmentDirections;
import auth.LoginNavArgs;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.ViewsKt;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.FacebookMissingMailException;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;
import com.ixvivik.webtoonfactory.ui.onboarding.view.CoinsCounterView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;

import java.util.HashMap;

/** A simple [Fragment] subclass. */
public final class AuthFragment extends StatefulFragment {
  /**
   * Resolved on the first call to getProfileViewModel; completeLogin uses it to sync the profile.
   */
  private final Lazy profileViewModel$delegate;

  /**
   * Parses LoginNavArgs from the fragment's arguments Bundle on first access. ArgumentsProvider
   * throws IllegalStateException when there are no arguments, so the three getters below fail in
   * that case.
   */
  private final NavArgsLazy navArgs$delegate;

  /**
   * This lazy and the next two each read one field of the nav args once and keep it. They use
   * Kotlin's default synchronized lazy, unlike the view-model lazies.
   */
  private final Lazy fromMagazine$delegate;

  private final Lazy loginWithCoins$delegate;

  private final Lazy coinCount$delegate;

  /**
   * Null until the first onResume, false after each resume, and true once either login button is
   * clicked. onDestroy resets the flow only when it is exactly false.
   */
  private Boolean facebookLoginPending;

  private final Lazy loginViewModel$delegate;

  /**
   * Receives the activity results that onActivityResult forwards and hands them to the
   * FacebookCallback registered in setupFacebookLogin.
   */
  private final CallbackManager callbackManager = CallbackManager.Factory.create();

  /**
   * Maps view ids to views found in the current view hierarchy. findCachedView creates it on
   * demand, and onDestroyView empties it.
   */
  private HashMap viewCache;

  public AuthFragment() {
    super(0);
    ActivityScopeOwner loginOwner = new ActivityScopeOwner(this);
    // NONE skips locking. Both view-model lazies are read only from lifecycle and UI callbacks in
    // this class.
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    // Resolution is deferred because the provider calls requireActivity, which throws if it runs
    // during construction, before the fragment is attached.
    this.loginViewModel$delegate =
        LazyKt.lazy(mode, new AuthViewModelProvider(this, null, null, loginOwner, null));
    ActivityScopeOwnerSecond profileOwner = new ActivityScopeOwnerSecond(this);
    this.profileViewModel$delegate =
        LazyKt.lazy(mode, new ProfileViewModelProvider(this, null, null, profileOwner, null));
    this.navArgs$delegate =
        new NavArgsLazy(Reflection.getOrCreateKotlinClass(LoginNavArgs.class), new ArgumentsProvider(this));
    this.fromMagazine$delegate = LazyKt.lazy(new FromMagazineProvider());
    this.loginWithCoins$delegate = LazyKt.lazy(new LoginWithCoinsProvider());
    this.coinCount$delegate = LazyKt.lazy(new CoinCountProvider());
  }

  private final boolean getFromMagazine() {
    Lazy delegate = this.fromMagazine$delegate;
    return (Boolean) delegate.getValue();
  }

  private final LoginNavArgs getNavArgs() {
    return (LoginNavArgs) this.navArgs$delegate.getValue();
  }

  private final boolean getLoginWithCoins() {
    Lazy delegate = this.loginWithCoins$delegate;
    return (Boolean) delegate.getValue();
  }

  /**
   * Unboxes the stored coin count. A negative value hides the counter in updateCoinsCounter.
   */
  private final int getCoinCount() {
    Lazy delegate = this.coinCount$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final AccountViewModel getProfileViewModel() {
    return (AccountViewModel) this.profileViewModel$delegate.getValue();
  }

  private final AuthViewModel getLoginViewModel() {
    return (AuthViewModel) this.loginViewModel$delegate.getValue();
  }

  /**
   * Observes the result on the view lifecycle, so updates stop once the view is destroyed. Success
   * moves on to completeLogin, Loading shows the loading state, and an error is shown and reported
   * to Crashlytics. Any other result type is ignored.
   */
  private final void loginWithFacebookToken(String accessToken) {
    this.getLoginViewModel().loginWithFacebookToken(accessToken).observe(
        this.getViewLifecycleOwner(),
        new Observer<Resource<Unit>>() {
          @Override
          public void onChanged(Resource<Unit> result) {
            if (result instanceof Success) {
              AuthFragment.this.completeLogin();
            } else if (result instanceof Loading) {
              AuthFragment.this.showLoading();
            } else if (result instanceof WrappedErrorException) {
              // showError also returns the screen to its content state, so the loading state from
              // an earlier Loading result is cleared.
              AuthFragment.this.showError(result.getError());
              FirebaseCrashlytics crashlytics = AndroidApplication.Companion.getCrashlytics();
              crashlytics.log("Error while creating an account with facebook token");
              Throwable error = result.getError();
              // The exception is recorded only for a non-null cause; the general log line above is
              // written either way.
              if (error != null) {
                crashlytics.recordException(error);
                crashlytics.log("E/FacebookToken: " + error.getLocalizedMessage());
              }
            }
          }
        });
  }

  /**
   * Second stage of login after the auth call succeeded. Only a successful profile sync ends the
   * activity; a failed sync keeps the user on this screen with the content shown again.
   */
  private final void completeLogin() {
    FragmentActivity activity = this.requireActivity();
    Toast toast = Toast.makeText(activity, R.string.login_successful, Toast.LENGTH_SHORT);
    toast.show();
    this.getProfileViewModel().syncUserProfile().observe(
        this.getViewLifecycleOwner(),
        new Observer<Resource<UserProfile>>() {
          @Override
          public void onChanged(Resource<UserProfile> result) {
            if (result instanceof Success) {
              AuthFragment.this.getDependency().finishLogin();
              FragmentActivity resultActivity = AuthFragment.this.getActivity();
              if (resultActivity != null) {
                // -1 is the value of Activity.RESULT_OK, which tells the calling activity that the
                // login went through.
                resultActivity.setResult(-1);
              }

              // The activity is fetched again and null-checked, so a detached fragment skips these
              // calls instead of throwing.
              FragmentActivity finishingActivity = AuthFragment.this.getActivity();
              if (finishingActivity != null) {
                finishingActivity.finish();
              }

            } else if (result instanceof Loading) {
              AuthFragment.this.showLoading();
            } else if (result instanceof WrappedErrorException) {
              AuthFragment.this.showContent();
              FragmentActivity errorActivity = AuthFragment.this.requireActivity();
              Toast errorToast = Toast.makeText(errorActivity, R.string.error_default_message, Toast.LENGTH_SHORT);
              errorToast.show();
              Throwable error = result.getError();
              if (error != null) {
                AndroidApplication.Companion.getCrashlytics().recordException(error);
              }

            }
          }
        });
  }

  private final void updateLoginTitle(boolean loginWithCoins) {
    if (loginWithCoins) {
      CharSequence title = this.getString(R.string.login_with_coins_title);
      ((TextView) this.findCachedView(R.id.titleText)).setText(title);
    } else {
      CharSequence title = this.getString(R.string.login_title);
      ((TextView) this.findCachedView(R.id.titleText)).setText(title);
    }
  }

  /**
   * A negative count hides the counter and leaves its number untouched. For example, -1 hides it,
   * while 0 shows it with a count of 0.
   */
  private final void updateCoinsCounter(int coinCount) {
    boolean visible = coinCount >= 0;
    View[] views = new View[1];
    views[0] = (CoinsCounterView) this.findCachedView(R.id.coinsCounter);
    ViewsKt.setVisible(visible, views);

    if (coinCount >= 0) {
      ((CoinsCounterView) this.findCachedView(R.id.coinsCounter)).setCoinCount(coinCount);
    }

  }

  /**
   * The Facebook SDK is fully initialized first if it is not yet, before the LoginManager is used
   * below.
   */
  private final void setupFacebookLogin() {
    if (!FacebookSdk.isInitialized()) {
      FacebookSdk.fullyInitialize();
    }

    ((Button) this.findCachedView(R.id.facebookButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        // Marks that a login was started, so a destroy while the Facebook screen covers this one
        // does not reset the flow.
        AuthFragment.this.facebookLoginPending = true;
        // Drop a previous Facebook session before asking for a new login.
        if (AccessToken.Companion.getCurrentAccessToken() != null) {
          LoginManager.getInstance().logOut();
        }

        // Only the email read permission is requested. The result comes back through
        // onActivityResult and callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(AuthFragment.this, CollectionsKt.listOf("email"));
      }
    });
    // Registers with the LoginManager singleton using this fragment's callbackManager. This runs
    // on every onViewCreated.
    LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onCancel() {
        // Cancel and error only show a long toast. The pending flag stays true until the next
        // onResume.
        FragmentActivity activity = AuthFragment.this.requireActivity();
        Toast toast = Toast.makeText(activity, R.string.login_facebook_cancelled, Toast.LENGTH_LONG);
        toast.show();
      }

      @Override
      public void onError(FacebookException exception) {
        FragmentActivity activity = AuthFragment.this.requireActivity();
        Toast toast = Toast.makeText(activity, R.string.login_facebook_error, Toast.LENGTH_LONG);
        toast.show();
      }

      @Override
      public void onSuccess(LoginResult loginResult) {
        // Only the token string is passed on; the rest of the login runs through
        // loginWithFacebookToken and completeLogin.
        AuthFragment.this.loginWithFacebookToken(loginResult.getAccessToken().getToken());
      }
    });
  }

  /**
   * Both steps apply only when the host is an AppCompatActivity. The toolbar becomes the support
   * action bar, its title is hidden, and the up and home affordances are shown.
   */
  private final void setupToolbar() {
    FragmentActivity activity = this.getActivity();
    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    if (appCompatActivity != null) {
      Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
      appCompatActivity.setSupportActionBar(toolbar);
    }

    FragmentActivity hostActivity = this.getActivity();
    AppCompatActivity hostAppCompatActivity =
        hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
    if (hostAppCompatActivity != null) {
      ActionBar actionBar = hostAppCompatActivity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_auth, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Reset the flow when the screen goes away without a login started since it was last resumed.
    Boolean pending = this.facebookLoginPending;
    // A null flag means onResume never ran, and true means a login was started; both skip the
    // reset.
    if (pending != null && !pending) {
      this.getDependency().resetFlow();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the destroyed hierarchy. Without clearing, findCachedView would
    // return those old views after the view is recreated.
    this.clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because the flag is cleared here, onDestroy resets the flow only if no button was pressed
    // since the screen last came to the front.
    this.facebookLoginPending = false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The magazine entry replaces the loginTitle text. This lookup does not use the view cache.
    if (this.getFromMagazine()) {
      View titleView = view.findViewById(R.id.loginTitle);
      ((TextView) titleView).setText(view.getResources().getString(R.string.login_title_from_magazine));
    }

    ((Button) this.findCachedView(R.id.loginButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        AuthFragment.this.facebookLoginPending = true;
        // The action receives the negation of the login-with-coins flag, so a flag of true passes
        // false.
        NavDirections action = LoginFragmentDirections.Companion.actionLoginToNext(!AuthFragment.this.getLoginWithCoins());
        FragmentKt.findNavController(AuthFragment.this).navigate(action);
      }
    });
    // These calls come after the view exists because each one looks views up through
    // findCachedView, which returns null when there is no view.
    this.setupToolbar();
    this.updateCoinsCounter(this.getCoinCount());
    this.updateLoginTitle(this.getLoginWithCoins());
    this.setupFacebookLogin();
    ((TextView) view.findViewById(R.id.loginLegals)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        // Opens the legal-notice URL from the string resource with an ACTION_VIEW intent, and the
        // system picks the app.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AuthFragment.this.getString(R.string.legals_link)));
        AuthFragment.this.startActivity(intent);
      }
    });
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void showError(Throwable error) {
    // A missing-email error gets a custom dialog. Any other error, whatever its cause, gets the
    // generic Facebook error toast.
    if (error instanceof FacebookMissingMailException) {
      View dialogView = this.getLayoutInflater().inflate(R.layout.facebook_login_error_dialog, null, false);
      DialogConfigurer configureDialog = new DialogConfigurer(dialogView);
      FragmentActivity activity = this.requireActivity();
      // The dialog is shown first because the CTA listener needs its DialogInterface to dismiss
      // it.
      DialogInterface dialog = AndroidDialogsKt.alert(activity, configureDialog).show();
      View ctaView = dialogView.findViewById(R.id.facebookErrorDialogCTA);
      ctaView.setOnClickListener(new DismissClickListener(dialog));
    } else {
      FragmentActivity activity = this.requireActivity();
      Toast toast = Toast.makeText(activity, R.string.login_facebook_error, Toast.LENGTH_SHORT);
      toast.show();
    }

    // The content state is restored in both branches, replacing any loading state.
    this.showContent();
  }

  // Looks a view up by id once and keeps it until the view is destroyed.
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A cached null counts as a miss, so an id that was not found is looked up again on each call.
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // Before onCreateView or after onDestroyView there is no root view, so null is returned and
      // nothing is cached.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // callbackManager must receive the result for the Facebook login to reach the callback
    // registered in setupFacebookLogin.
    this.callbackManager.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Anko passes the alert builder to invoke. It sets the inflated error layout as the dialog's
   * custom view and returns Unit, as Function1 requires.
   */
  static final class DialogConfigurer extends Lambda implements Function1 {
    final View dialogView;

    @Override
    public Object invoke(Object builder) {
      this.configureDialog((AlertBuilder) builder);
      return Unit.INSTANCE;
    }

    public final void configureDialog(AlertBuilder<? extends DialogInterface> builder) {
      View customView = this.dialogView;
      builder.setCustomView(customView);
    }

    DialogConfigurer(View dialogView) {
      super(1);
      this.dialogView = dialogView;
    }
  }

  /**
   * Function behind the auth view-model lazy. Koin resolves AuthViewModel for the fragment, using
   * the owner from ownerProducer; AuthFragment passes null for the qualifier, parameters and
   * extras.
   */
  static final class AuthViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    @Override
    public final ViewModel invoke() {
      return FragmentExtKt.getViewModel(this.fragment, this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(AuthViewModel.class), this.extrasProducer);
    }

    AuthViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.parameters = parameters;
      this.ownerProducer = ownerProducer;
      this.extrasProducer = extrasProducer;
    }
  }
  /**
   * Works like AuthViewModelProvider but resolves AccountViewModel, with the owner from
   * ActivityScopeOwnerSecond.
   */
  static final class ProfileViewModelProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 parameters;
    final Function0 ownerProducer;
    final Function0 extrasProducer;

    @Override
    public final ViewModel invoke() {
      return FragmentExtKt.getViewModel(this.fragment, this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.extrasProducer);
    }

    ProfileViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.parameters = parameters;
      this.ownerProducer = ownerProducer;
      this.extrasProducer = extrasProducer;
    }
  }
  /**
   * Reads the coin count from the nav args. invoke boxes it for the lazy, and getCoinCount unboxes
   * it.
   */
  final class CoinCountProvider extends Lambda implements Function0 {
    public final int readValue() {
      return AuthFragment.this.getNavArgs().getCoinCount();
    }

    @Override
    public Object invoke() {
      return this.readValue();
    }

    CoinCountProvider() {
      super(0);
    }
  }

  /**
   * Reads the login-with-coins flag from the nav args for its lazy.
   */
  final class LoginWithCoinsProvider extends Lambda implements Function0 {
    public final boolean readValue() {
      return AuthFragment.this.getNavArgs().isLoginWithCoins();
    }

    @Override
    public Object invoke() {
      return this.readValue();
    }

    LoginWithCoinsProvider() {
      super(0);
    }
  }

  /**
   * Reads the magazine-entry flag from the nav args for its lazy.
   */
  final class FromMagazineProvider extends Lambda implements Function0 {
    public final boolean readValue() {
      return AuthFragment.this.getNavArgs().isFromMagazine();
    }

    @Override
    public Object invoke() {
      return this.readValue();
    }

    FromMagazineProvider() {
      super(0);
    }
  }

  /**
   * Supplies the arguments Bundle to NavArgsLazy and throws IllegalStateException naming the
   * fragment when it has none.
   */
  static final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
        throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
      } else {
        return arguments;
      }
    }

    ArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }
  /**
   * Passes the host activity for both arguments of ViewModelOwner.from, so the view model is kept
   * in the activity's store and outlives this fragment's view.
   */
  static final class ActivityScopeOwner extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      FragmentActivity activity = this.fragment.requireActivity();
      return companion.from(activity, this.fragment.requireActivity());
    }

    ActivityScopeOwner(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  /**
   * Identical to ActivityScopeOwner; it feeds the profile view-model lazy.
   */
  static final class ActivityScopeOwnerSecond extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelOwner invoke() {
      ViewModelOwner.Companion companion = ViewModelOwner.Companion;
      FragmentActivity activity = this.fragment.requireActivity();
      return companion.from(activity, this.fragment.requireActivity());
    }

    ActivityScopeOwnerSecond(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  /**
   * Dismisses the Facebook error dialog when its CTA is clicked.
   */
  static final class DismissClickListener implements View.OnClickListener {
    final DialogInterface dialog;

    @Override
    public final void onClick(View view) {
      this.dialog.dismiss();
    }

    DismissClickListener(DialogInterface dialog) {
      this.dialog = dialog;
    }
  }

  /**
   * This method and the static ones after it give outside code access to private members. Each one
   * forwards directly to the member it names.
   */
  public static final boolean readLoginWithCoins(AuthFragment fragment) {
    return fragment.getLoginWithCoins();
  }

  public static final LoginNavArgs readNavArgs(AuthFragment fragment) {
    return fragment.getNavArgs();
  }

  public static final void loginWithToken(AuthFragment fragment, String token) {
    fragment.loginWithFacebookToken(token);
  }

  public static final void runCompleteLogin(AuthFragment fragment) {
    fragment.completeLogin();
  }

  /**
   * Sets the flag without going through onResume, which changes whether onDestroy resets the flow.
   */
  public static final void setFacebookLoginPending(AuthFragment fragment, Boolean pending) {
    fragment.facebookLoginPending = pending;
  }
}
