/*
 * Shows an email and password sign-in form, validates it and runs three observed steps after the
 * user submits. A submit click or the keyboard's done action runs attemptLogin, which observes the
 * login view model. On success, observeLoginResult refreshes the user profile and swaps topic
 * subscriptions. Then observeSessionState syncs the profile and finishes the host activity with an
 * OK result. Both view models are resolved lazily with the host activity as owner, and views are
 * looked up through a cache that lives until onDestroyView.
 */
package app.auth.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import org.koin.core.qualifier.Qualifier;
import app.settings.AccountViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.ContactFormKt;
import org.koin.androidx.viewmodel.ViewModelOwner;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginFragment extends StatefulFragment {

    /**
     * Resolved through Koin on first read. The NONE mode skips locking, which holds because every
     * read here happens in lifecycle callbacks, click listeners or LiveData observers on the main
     * thread.
     */
    private final Lazy authViewModel;

    /**
     * Resolved the same way as the login view model; the account view model handles profile
     * refresh, sync and topic subscriptions here.
     */
    private final Lazy sessionViewModel;
    /**
     * Maps view ids to views found under the current root. It stays null until the first lookup
     * and is emptied when the view is destroyed.
     */
    private HashMap viewCache33;

    public LoginFragment() {
        super(0);
        // requireActivity runs only when the lazy value is first read, so that read must happen
        // while the fragment is attached, or it throws. Using the activity as both owner and store
        // ties the view model to the activity, not to this fragment.
        Function0 authStore = new Function0<ViewModelOwner>() {
            public final ViewModelOwner invoke() {
                ViewModelOwner.Companion companion = ViewModelOwner.Companion;
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return companion.from(activity, requireActivity());
            }
        };
        LazyThreadSafetyMode mode=LazyThreadSafetyMode.NONE;
        this.authViewModel = LazyKt.lazy(mode, new Function0<ViewModel>() {
            public final ViewModel invoke() {
                return (ViewModel) FragmentExtKt.getViewModel(LoginFragment.this, (Qualifier)null, (Function0)null, authStore, Reflection.getOrCreateKotlinClass(LoginViewModel.class), (Function0)null);
            }
        });
        Function0 sessionStore = new Function0<ViewModelOwner>() {
            public final ViewModelOwner invoke() {
                ViewModelOwner.Companion companion = ViewModelOwner.Companion;
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return companion.from(activity, requireActivity());
            }
        };
        this.sessionViewModel = LazyKt.lazy(mode, new Function0<ViewModel>() {
            public final ViewModel invoke() {
                return (ViewModel) FragmentExtKt.getViewModel(LoginFragment.this, (Qualifier)null, (Function0)null, sessionStore, Reflection.getOrCreateKotlinClass(AccountViewModel.class), (Function0)null);
            }
        });
    }

    /**
     * These static bridges let the anonymous listeners and observers reach the private methods;
     * each one only forwards, and onLoginSucceeded leads to observeLoginResult.
     */
    public static final AccountViewModel sessionOf(LoginFragment $this) {
        return $this.getSessionViewModel();
    }

    public static final void onLoginSucceeded(LoginFragment $this) {
        $this.observeLoginResult();
    }

    public static final void observeSession(LoginFragment $this) {
        $this.observeSessionState();
    }

    public static final void submitLogin(LoginFragment $this) {
        $this.attemptLogin();
    }

    /**
     * Marks each invalid field with its own error so both can show at once, then calls both
     * validators again for the result. For example, a valid email with an invalid password sets
     * only the password error and returns false.
     */
    private final boolean validateInputs(String email, String password) {
        if (!ContactFormKt.isValidEmail(email)) {
            TextInputLayout layout = (TextInputLayout)this.findCachedViewById(R.id.loginEmailLayout);
            Intrinsics.checkNotNullExpressionValue(layout, "loginEmailLayout");
            layout.setError((CharSequence)this.getString(R.string.form_email_format_error));
        }

        if (!ContactFormKt.isValidPassword(password)) {
            TextInputLayout passwordLayout = (TextInputLayout)this.findCachedViewById(R.id.loginPasswordLayout);
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "loginPasswordLayout");
            passwordLayout.setError((CharSequence)this.getString(R.string.form_password_format_error));
        }

        return ContactFormKt.isValidEmail(email) && ContactFormKt.isValidPassword(password);
    }

    private final AccountViewModel getSessionViewModel() {
        return (AccountViewModel)this.sessionViewModel.getValue();
    }

    private final LoginViewModel getAuthViewModel() {
        return (LoginViewModel)this.authViewModel.getValue();
    }

    /**
     * Runs after login succeeds. It shows a success toast, then observes a profile refresh and
     * acts only on Success, ignoring Loading and error states.
     */
    private final void observeLoginResult() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        Toast toast = Toast.makeText(activity, R.string.login_successful, Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        this.getSessionViewModel().refreshUserProfile().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((Resource<UserProfile>) obj);
            }
            public final void onChanged(Resource<UserProfile> it) {
                if (it instanceof Success) {
                    UserProfile profile = (UserProfile)it.getData();
                    if (profile != null) {
                        LoginFragment.this.getDependency().logUserProfile(profile);
                    }

                    // The profile is read again from the resource; a missing profile leaves
                    // followedSeries null.
                    profile = (UserProfile)it.getData();
                    List followedSeries;
                    if (profile != null) {
                        followedSeries = profile.getFollowedSeries();
                    } else {
                        followedSeries = null;
                    }

                    // The previously recorded topics are read first and unsubscribed, with an
                    // empty list when none are recorded. The followed series are subscribed next,
                    // also falling back to an empty list. hasTopics receives the raw
                    // followedSeries, which may be null.
                    List subscribedTopics = LoginFragment.sessionOf(LoginFragment.this).getSubscribedTopics();
                    List previousTopics;
                    if (subscribedTopics == null) {
                        previousTopics = CollectionsKt.emptyList();
                    } else {
                        previousTopics = subscribedTopics;
                    }

                    LoginFragment.sessionOf(LoginFragment.this).unsubscribeTopics(previousTopics);
                    LoginFragment.sessionOf(LoginFragment.this).subscribeTopics(followedSeries != null ? followedSeries : CollectionsKt.emptyList());
                    LoginFragment.sessionOf(LoginFragment.this).hasTopics(followedSeries);
                    // The final profile sync starts only after the topic calls have been made.
                    LoginFragment.observeSession(LoginFragment.this);
                }

            }
        });
    }

    /**
     * Removes messages left by a previous attempt, so only errors from the current validation stay
     * visible.
     */
    private final void clearErrors() {
        TextInputLayout layout = (TextInputLayout)this.findCachedViewById(R.id.loginEmailLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "loginEmailLayout");
        layout.setError((CharSequence)null);
        layout = (TextInputLayout)this.findCachedViewById(R.id.loginPasswordLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "loginPasswordLayout");
        layout.setError((CharSequence)null);
    }

    /**
     * Last step of the flow: the sync result decides whether the activity closes, a loading state
     * shows, or the form returns with an error toast.
     */
    private final void observeSessionState() {
        this.getSessionViewModel().syncUserProfile().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((Resource<UserProfile>) obj);
            }
            public final void onChanged(Resource<UserProfile> it) {
                if (it instanceof Success) {
                    // getActivity is checked before each use because the fragment may already be
                    // detached when the result arrives.
                    Activity activity = LoginFragment.this.getActivity();
                    if (activity != null) {
                        // -1 is Activity.RESULT_OK, so the caller of this activity sees a
                        // successful login.
                        activity.setResult(-1);
                    }

                    activity = LoginFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else if (it instanceof Loading) {
                    LoginFragment.this.showLoading();
                } else if (it instanceof WrappedErrorException) {
                    LoginFragment.this.showContent();
                    FragmentActivity fragmentActivity = LoginFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
                    Toast toast = Toast.makeText(fragmentActivity, R.string.error_default_message, Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    Throwable throwable = it.getError();
                    // Only a non-null error is sent to Crashlytics, since the wrapped error can be
                    // absent.
                    if (throwable != null) {
                        AndroidApplication.Companion.getCrashlytics().recordException(throwable);
                    }
                }

            }
        });
    }

    /**
     * Clears old errors, reads the form and starts login only when validation passes. Otherwise
     * the field errors set by validateInputs stay shown and no request is made.
     */
    private final void attemptLogin() {
        this.clearErrors();
        AppCompatEditText input = (TextInputEditText)this.findCachedViewById(R.id.loginEmailInput);
        Intrinsics.checkNotNullExpressionValue(input, "loginEmailInput");
        // The email is trimmed so spaces around it are neither validated nor sent, while the
        // password is passed exactly as typed, spaces included.
        String email = StringsKt.trim(String.valueOf(input.getText())).toString();
        input = (TextInputEditText)this.findCachedViewById(R.id.loginPasswordInput);
        Intrinsics.checkNotNullExpressionValue(input, "loginPasswordInput");
        String password = String.valueOf(input.getText());
        if (this.validateInputs(email, password)) {
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
            // Success moves on to observeLoginResult, and a failure shows the fixed login error
            // through showError.
            this.getAuthViewModel().login(email, password).observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    onChanged((Resource<Unit>) obj);
                }
                public final void onChanged(Resource<Unit> it) {
                    if (it instanceof Success) {
                        LoginFragment.onLoginSucceeded(LoginFragment.this);
                    } else if (it instanceof Loading) {
                        LoginFragment.this.showLoading();
                    } else if (it instanceof WrappedErrorException) {
                        LoginFragment.this.showError((Throwable)null);
                    }

                }
            });
        }

    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the container here; the fragment machinery adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_auth_login_form, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is gone stops later lookups from returning views of the
        // destroyed hierarchy after a new view is created.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextView)this.findCachedViewById(R.id.loginForgotPassword)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Passes the email field's current text, untrimmed, as the "email" argument of the
                // forgot-password destination.
                NavController navController = FragmentKt.findNavController(LoginFragment.this);
                AppCompatEditText emailInput = (TextInputEditText)LoginFragment.this.findCachedViewById(R.id.loginEmailInput);
                Intrinsics.checkNotNullExpressionValue(emailInput, "loginEmailInput");
                navController.navigate(R.id.action_forgot_password, LoginArgumentsKt.createEmailArguments(String.valueOf(emailInput.getText())));
            }
        }));
        ((Button)this.findCachedViewById(R.id.loginSubmit)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The button and the done key both go through submitLogin, so they run the same
                // validation and request.
                LoginFragment.submitLogin(LoginFragment.this);
            }
        }));
        ((TextInputEditText)this.findCachedViewById(R.id.loginPasswordInput)).setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LoginFragment.submitLogin(LoginFragment.this);
                }

                // Returning false leaves the editor action unconsumed, so the system still applies
                // its default handling.
                return false;
            }
        }));
    }

    @Override
    public void clearViewCache() {
        // The map is created only on the first lookup, so it may still be null here.
        HashMap cache = this.viewCache33;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void showError(@Nullable Throwable throwable) {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        Toast toast = Toast.makeText(activity, R.string.login_error, Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        this.showContent();
    }

    // Caches view lookups until the view is destroyed.
    public View findCachedViewById(int viewId) {
        if (this.viewCache33 == null) {
            this.viewCache33 = new HashMap();
        }

        View view = (View)this.viewCache33.get(viewId);
        if (view == null) {
            view = this.getView();
            // With no root view, before creation or after destruction, the method returns null and
            // caches nothing.
            if (view == null) {
                return null;
            }

            view = view.findViewById(viewId);
            // An id that findViewById cannot find is stored as null, so the next call for it
            // searches the view again.
            this.viewCache33.put(viewId, view);
        }

        return view;
    }

}
