/*
 * Decides where the app goes after the splash screen. onActivityCreated first ensures a Firebase
 * messaging token: a stored one is reused, otherwise one is fetched and saved to SessionService,
 * and the onboarding check follows whatever the outcome. That check observes
 * checkOnboardingStatus. When onboarding is needed, genres are loaded and, if any, saved into the
 * view model before onboarding opens. An expired session leads to gdrp1, while empty genres,
 * errors or no need for onboarding lead home. Only Success and error results act; other Resource
 * states are ignored.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.ui.InjectedFragment;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.domain.entity.GenreEnum;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import navigation.NavigationHelper;

import app.onboarding.OnboardingNavigation;
import app.onboarding.OnboardingViewModel;

import domain.SessionService;

public final class SplashscreenFragment extends InjectedFragment
{
    private final Lazy onboardingViewModel;
    
    private final Lazy preferences;
    
    private HashMap viewCache15;
    
    public SplashscreenFragment() {
        super(com.ixvivik.webtoonfactory.R.layout.fragment_splashscreen);
        final SplashScopeProvider scopeProvider = new SplashScopeProvider(this);
        // The Koin view model uses the activity-based owner from SplashScopeProvider and is
        // created without locking on first main-thread access.
        this.onboardingViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)new SplashViewModelProvider(this, null, null, scopeProvider, null));
        // The SessionService is resolved once from Koin's root scope, under a lock.
        this.preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)new PreferencesProvider(this, null, null));
    }
    
    /**
     * Static bridges let the anonymous listener and the local reference classes below reach
     * private members.
     */
    public static final SessionService prefsOf(final SplashscreenFragment splashscreenFragment) {
        return splashscreenFragment.getPreferences();
    }
    
    public static final void onGenresResult(final SplashscreenFragment splashscreenFragment, final Resource resource) {
        splashscreenFragment.onGenresObserved(resource);
    }
    
    public static final void onOnboardingResult(final SplashscreenFragment splashscreenFragment, final Resource resource) {
        splashscreenFragment.onNeedToSeeOnboardingObserved(resource);
    }
    
    public static final void checkOnboardingAfterToken(final SplashscreenFragment splashscreenFragment) {
        splashscreenFragment.observeOnboardingNeeded();
    }
    
    /**
     * Observes loadGenres for the view's lifecycle. The local function reference routes each
     * Resource to onGenresObserved.
     */
    private final void observeGenres() {
        final LiveData loadGenres = this.getOnboardingViewModel().loadGenres();
        final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class GenresReference extends FunctionReferenceImpl implements Function1
        {
            GenresReference(final SplashscreenFragment fragment) {
                // The name and signature strings only describe the referenced method for Kotlin
                // reflection; actual calls go through handle.
                super(1, fragment, SplashscreenFragment.class, "onGenresObserved",
                        "onGenresObserved(Lcom/ixvivik/webtoonfactory/base/Resource;)V", 0);
            }
            
            @Override
            public Object invoke(final Object o) {
                this.handle((Resource)o);
                // Returning Unit keeps FunctionObserver's null check on the result from failing.
                return Unit.INSTANCE;
            }
            
            public final void handle(final Resource<? extends List<? extends GenreEnum>> p1) {
                // A null Resource emission throws here before it reaches the fragment.
                Intrinsics.checkNotNullParameter(p1, "p1");
                SplashscreenFragment.onGenresResult((SplashscreenFragment)this.receiver, p1);
            }
        }
        final GenresReference genresReference = new GenresReference(this);
        loadGenres.observe(lifecycleOwner, new FunctionObserver(genresReference));
    }

    /**
     * With no activity attached, no token is requested and no navigation follows.
     */
    private final void fetchFirebaseToken() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Intrinsics.checkNotNullExpressionValue(messaging, "FirebaseMessaging.getInstance()");
            // The listener is tied to the activity, so Play services removes it when the activity
            // stops and a later result is not delivered.
            messaging.getToken().addOnCompleteListener(activity, new OnCompleteListener<String>() {
                @Override
                public final void onComplete(final Task<String> task) {
                    Intrinsics.checkNotNullParameter((Object)task, "task");
                    // A failure is recorded to Crashlytics and logged. A success stores a non-null
                    // token, and the labelled break skips the null-token log.
                    handleResult: {
                        if (!task.isSuccessful()) {
                            final Exception exception = task.getException();
                            if (exception != null) {
                                AndroidApplication.Companion.getCrashlytics().recordException(exception);
                            }
                            final StringBuilder sb = new StringBuilder();
                            sb.append("FIREBASE TOKEN: Fetching FCM registration token failed ");
                            sb.append(task.getException());
                            Logger.logError(sb.toString());
                        }
                        else {
                            final String token = (String)task.getResult();
                            if (token != null) {
                                SplashscreenFragment.prefsOf(SplashscreenFragment.this).setFirebaseToken(token);
                                Logger.logDebug("FIREBASE TOKEN: Retrieve firebase token");
                                break handleResult;
                            }
                            Logger.logDebug("FIREBASE TOKEN: Firebase token is null !");
                        }
                    }
                    // Every outcome, including failure, proceeds to the onboarding check. If the
                    // view is already gone, getViewLifecycleOwner throws IllegalStateException,
                    // which is logged instead of crashing, and no navigation happens.
                    try {
                        SplashscreenFragment.checkOnboardingAfterToken(SplashscreenFragment.this);
                    }
                    catch (final IllegalStateException ex) {
                        Logger.logException((Throwable)ex);
                        Logger.logDebug("firebase complete and then crash");
                    }
                }
            });
        }
    }
    
    private final OnboardingViewModel getOnboardingViewModel() {
        return (OnboardingViewModel)this.onboardingViewModel.getValue();
    }
    
    private final SessionService getPreferences() {
        return (SessionService)this.preferences.getValue();
    }
    
    private final void navigateToGdrp() {
        NavigationHelper.navigateSafely(FragmentKt.findNavController(this), com.ixvivik.webtoonfactory.R.id.action_splashscreenFragment_to_gdrp1Fragment);
    }
    
    private final void navigateToHome() {
        NavigationHelper.navigateSafely(FragmentKt.findNavController(this), com.ixvivik.webtoonfactory.R.id.action_splashscreenFragment_to_homeFragment);
    }
    
    /**
     * Stores the genres in the view model, then navigates with the directions from
     * OnboardingNavigation.
     */
    private final void saveGenresAndContinue(final List<? extends GenreEnum> genres) {
        this.getOnboardingViewModel().setGenres(genres);
        final NavDirections directions = OnboardingNavigation.Companion.actionToOnboarding();
        FragmentKt.findNavController(this).navigate(directions);
    }
    
    /**
     * Example: Success with an empty list or null data goes home, and Success with two genres
     * saves them and opens onboarding. An error also goes home, and any other state does nothing.
     */
    private final void onGenresObserved(final Resource<? extends List<? extends GenreEnum>> resource) {
        if (resource instanceof Success) {
            final Collection collection = (Collection<GenreEnum>)resource.getData();
            if (collection == null || collection.isEmpty()) {
                this.navigateToHome();
            }
            else {
                this.saveGenresAndContinue(resource.getData());
            }
        }
        else if (resource instanceof WrappedErrorException) {
            this.navigateToHome();
        }
    }
    
    /**
     * areEqual against TRUE treats null data as false. Example: Success(true) loads genres.
     * Success(false) or Success(null) goes to gdrp1 when the session has expired and home
     * otherwise. An error goes home.
     */
    private final void onNeedToSeeOnboardingObserved(final Resource<Boolean> resource) {
        if (resource instanceof Success) {
            if (Intrinsics.areEqual(resource.getData(), Boolean.TRUE)) {
                this.observeGenres();
            }
            else if (this.getOnboardingViewModel().isSessionExpired()) {
                this.navigateToGdrp();
            }
            else {
                this.navigateToHome();
            }
        }
        else if (resource instanceof WrappedErrorException) {
            this.navigateToHome();
        }
    }
    
    /**
     * Observes checkOnboardingStatus for the view's lifecycle through a function reference to
     * onNeedToSeeOnboardingObserved. It needs a live view, since getViewLifecycleOwner throws
     * without one.
     */
    private final void observeOnboardingNeeded() {
        final LiveData checkOnboardingStatus = this.getOnboardingViewModel().checkOnboardingStatus();
        final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class OnboardingNeededReference extends FunctionReferenceImpl implements Function1
        {
            OnboardingNeededReference(final SplashscreenFragment fragment) {
                super(1, fragment, SplashscreenFragment.class, "onNeedToSeeOnboardingObserved",
                        "onNeedToSeeOnboardingObserved(Lcom/ixvivik/webtoonfactory/base/Resource;)V", 0);
            }
            
            @Override
            public Object invoke(final Object o) {
                this.handle((Resource)o);
                return Unit.INSTANCE;
            }
            
            public final void handle(final Resource<Boolean> p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                SplashscreenFragment.onOnboardingResult((SplashscreenFragment)this.receiver, p1);
            }
        }
        final OnboardingNeededReference onboardingNeededReference = new OnboardingNeededReference(this);
        checkOnboardingStatus.observe(lifecycleOwner, new FunctionObserver(onboardingNeededReference));
    }
    
    @Override
    public void onDestroyView() {
        // The view cache is cleared together with the view.
        super.onDestroyView();
        this.clearViewCache();
    }
    
    @Override
    public void clearViewCache() {
        final HashMap viewCache15 = this.viewCache15;
        if (viewCache15 != null) {
            viewCache15.clear();
        }
    }
    
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // A stored token skips the fetch and is not refreshed here. Both paths end in
        // observeOnboardingNeeded: this one calls it synchronously, the fetch path only after the
        // token task completes.
        final String token = this.getPreferences().getFirebaseToken();
        if (token != null) {
            Logger.logDebug("FIREBASE TOKEN: Retrieve firebase token");
            this.observeOnboardingNeeded();
        }
        else {
            this.fetchFirebaseToken();
        }
    }
}
