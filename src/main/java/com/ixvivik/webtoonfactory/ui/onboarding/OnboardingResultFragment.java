/*
 * Shows the onboarding result for one series and lets the user start reading it or skip. The
 * series comes lazily from the navigation arguments and fills the image and title in
 * onViewCreated, while onActivityCreated wires the read and skip buttons. Read calls
 * observeEpisode, which asks OnboardingViewModel for the series' episode and reacts to each
 * Resource state: loading shows the overlay, success turns the prompt off and opens the reader,
 * and an error offers a retry dialog. Skip and the dialog's cancel both lead to the gdrp1
 * destination. Views are found through an id-keyed cache that is emptied in onDestroyView.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.ui.Loading;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.serie.NetworkState;
import com.facebook.drawee.view.SimpleDraweeView;

import app.episode.SerieArgs;


import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import logging.Logger;

import app.onboarding.OnboardingViewModel;
import app.onboarding.ResultArgs;

import dialog.DialogStyler;
import app.util.ViewsKt;

import com.ixvivik.webtoonfactory.R;

public final class OnboardingResultFragment extends StatefulFragment
{
    /**
     * Resolved on first access without locking (LazyThreadSafetyMode.NONE), so it must only be
     * read from one thread, which here is the main thread that fragment callbacks and LiveData
     * observers run on.
     */
    private final Lazy onboardingViewModel;
    
    /**
     * Reads ResultArgs from the fragment's argument bundle on first access; ResultArgsProvider
     * throws IllegalStateException if the fragment has no arguments.
     */
    private final NavArgsLazy resultArgs;
    
    /**
     * Holds the series taken from the navigation arguments, computed once under the default
     * synchronized lazy. Every series id, image and title used below comes from it.
     */
    private final Lazy serie;
    
    /**
     * Maps view ids to found views. It is created on the first lookup and emptied when the view is
     * destroyed.
     */
    private HashMap viewCache13;
    
    public OnboardingResultFragment() {
        super(com.ixvivik.webtoonfactory.R.layout.fragment_onboarding_result);
        final ResultScopeProvider scopeProvider = new ResultScopeProvider(this);
        // The view model is built through Koin by ResultViewModelProvider, which is given a
        // ResultScopeProvider that yields a ViewModelOwner made from the hosting activity.
        this.onboardingViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)new ResultViewModelProvider(this, null, null, scopeProvider, null));
        this.resultArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ResultArgs.class), (Function0)new ResultArgsProvider(this));
        final class SerieProvider extends Lambda<Serie> implements Function0<Serie>
        {
            SerieProvider()
            {
                super(0);
            }
            
            @Override
            public final Serie invoke()
            {
                return OnboardingResultFragment.resultArgsOf(OnboardingResultFragment.this).getSerie();
            }
        }
        this.serie = LazyKt.lazy((Function0)new SerieProvider());
    }
    
    /**
     * Static bridges let the anonymous listeners and the observer below call private members.
     * retryEpisode just reruns observeEpisode, and skipOnboarding runs openGdrpFlow.
     */
    public static final void retryEpisode(final OnboardingResultFragment onboardingResultFragment) {
        onboardingResultFragment.observeEpisode();
    }
    
    public static final OnboardingViewModel onboardingViewModelOf(final OnboardingResultFragment onboardingResultFragment) {
        return onboardingResultFragment.getOnboardingViewModel();
    }
    
    public static final ResultArgs resultArgsOf(final OnboardingResultFragment onboardingResultFragment) {
        return onboardingResultFragment.getResultArgs();
    }
    
    public static final void openReaderFor(final OnboardingResultFragment onboardingResultFragment, final int n) {
        onboardingResultFragment.openReader(n);
    }
    
    public static final void skipOnboarding(final OnboardingResultFragment onboardingResultFragment) {
        onboardingResultFragment.openGdrpFlow();
    }
    
    public static final void showLoadError(final OnboardingResultFragment onboardingResultFragment) {
        onboardingResultFragment.showErrorDialog();
    }
    
    /**
     * Each call asks the view model to load an episode for the series id and observes the returned
     * LiveData with the view's lifecycle owner. So it must run while the view exists, and updates
     * stop once that view is destroyed.
     */
    private final void observeEpisode() {
        this.getOnboardingViewModel().loadEpisode(this.getSerie().getId()).observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object o) {
                this.onResult((Resource)o);
            }
            
            public final void onResult(final Resource<FullEpisode> resource) {
                // On success the loading overlay is hidden and the onboarding prompt is turned off
                // before navigating. A Success without data still opens the reader, with episode
                // id -1.
                if (resource instanceof Success) {
                    final FrameLayout frameLayout = (FrameLayout)OnboardingResultFragment.this.findCachedView(R.id.loadingView);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "loadingView");
                    frameLayout.setVisibility(View.GONE);
                    OnboardingResultFragment.onboardingViewModelOf(OnboardingResultFragment.this).disableOnboardingPrompt();
                    final OnboardingResultFragment onboardingResultFragment = OnboardingResultFragment.this;
                    final FullEpisode fullEpisode = (FullEpisode)resource.getData();
                    int id;
                    if (fullEpisode != null) {
                        id = fullEpisode.getId();
                    } else {
                        id = -1;
                    }
                    OnboardingResultFragment.openReaderFor(onboardingResultFragment, id);
                }
                else if (resource instanceof Loading) {
                    final FrameLayout frameLayout2 = (FrameLayout)OnboardingResultFragment.this.findCachedView(R.id.loadingView);
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "loadingView");
                    frameLayout2.setVisibility(View.VISIBLE);
                }
                else if (resource instanceof WrappedErrorException) {
                    Logger.logException(resource.getError());
                    final FrameLayout frameLayout3 = (FrameLayout)OnboardingResultFragment.this.findCachedView(R.id.loadingView);
                    Intrinsics.checkNotNullExpressionValue(frameLayout3, "loadingView");
                    frameLayout3.setVisibility(View.GONE);
                    OnboardingResultFragment.showLoadError(OnboardingResultFragment.this);
                }
            }
        });
    }
    
    private final OnboardingViewModel getOnboardingViewModel() {
        return (OnboardingViewModel)this.onboardingViewModel.getValue();
    }
    
    private final ResultArgs getResultArgs() {
        return (ResultArgs)this.resultArgs.getValue();
    }
    
    private final Serie getSerie() {
        return (Serie)this.serie.getValue();
    }
    
    /**
     * Reports the read with the series id, then navigates twice. The first navigation uses the
     * action to the finished fragment. The second goes to the reader destination with arguments
     * built from episode n, the series id and ONLINE network state, and the last two arguments are
     * left null.
     */
    private final void openReader(final int n) {
        this.getDependency().onOnboardingSerieRead(this.getSerie().getId());
        FragmentKt.findNavController(this).navigate(com.ixvivik.webtoonfactory.R.id.action_onboardingResultFragment_to_onBoardingFinishedFragment);
        final NavController navController = FragmentKt.findNavController(this);
        final int destinationId = com.ixvivik.webtoonfactory.R.id.showReaderSerie;
        navController.navigate(destinationId, SerieArgs.createArguments(n, this.getSerie().getId(), NetworkState.ONLINE, null, null));
    }
    
    /**
     * Reports the skip with the series id, then leaves for the gdrp1 destination. The skip button
     * turns the prompt off before this runs.
     */
    private final void openGdrpFlow() {
        this.getDependency().onOnboardingSkipped(this.getSerie().getId());
        FragmentKt.findNavController(this).navigate(com.ixvivik.webtoonfactory.R.id.action_onboardingResultFragment_to_gdrp1Fragment);
    }
    
    /**
     * Builds a two-button error dialog. Retry goes through onRetry, which loads the episode again.
     * Cancel dismisses the onboarding prompt and goes straight to gdrp1 without reporting a skip
     * through the dependency.
     */
    private final void showErrorDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder((Context)this.getContext(), com.ixvivik.webtoonfactory.R.style.AlertDialogStyle)
                .setTitle((CharSequence)this.getString(com.ixvivik.webtoonfactory.R.string.onboarding_error_title))
                .setMessage((CharSequence)this.getString(com.ixvivik.webtoonfactory.R.string.onboarding_result_reader_error_content))
                .setPositiveButton((CharSequence)this.getString(com.ixvivik.webtoonfactory.R.string.onboarding_error_retry), (DialogInterface.OnClickListener)new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        OnboardingResultFragment.this.onRetry();
                    }
                })
                .setNegativeButton((CharSequence)this.getString(com.ixvivik.webtoonfactory.R.string.onboarding_error_cancel), (DialogInterface.OnClickListener)new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        OnboardingResultFragment.onboardingViewModelOf(OnboardingResultFragment.this).dismissOnboardingPrompt();
                        FragmentKt.findNavController(OnboardingResultFragment.this).navigate(com.ixvivik.webtoonfactory.R.id.action_onboardingResultFragment_to_gdrp1Fragment);
                    }
                }).create();
        // Button colours are applied after show(), using the dialog's own context.
        if (alertDialog != null) {
            alertDialog.show();
            final Context context = alertDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            DialogStyler.setButtonColors(alertDialog, context, com.ixvivik.webtoonfactory.R.color.orange, com.ixvivik.webtoonfactory.R.color.dark_grey);
        }
    }
    
    @Override
    public void onDestroyView() {
        // Cached views belong to the hierarchy being torn down. The map is cleared so lookups for
        // the next view reach its new hierarchy.
        super.onDestroyView();
        this.clearViewCache();
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        super.onViewCreated(view, bundle);
        // Fills the header from the series: insets on the root layout, the vertical icon as the
        // image URI, and the series title formatted into onboarding_result_title.
        final ConstraintLayout constraintLayout = (ConstraintLayout)this.findCachedView(R.id.onboardingResultLayout);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "onboardingResultLayout");
        final Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ViewsKt.applyInsets(constraintLayout, context);
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView)this.findCachedView(R.id.onboardingResultImage);
        Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "onboardingResultImage");
        simpleDraweeView.setImageURI(this.getSerie().getVerticalIcon());
        final TextView textView = (TextView)this.findCachedView(R.id.onboardingResultTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "onboardingResultTitle");
        textView.setText((CharSequence)this.getString(com.ixvivik.webtoonfactory.R.string.onboarding_result_title, new Object[] { this.getSerie().getTitle() }));
    }
    
    @Override
    public void clearViewCache() {
        final HashMap viewCache13 = this.viewCache13;
        if (viewCache13 != null) {
            viewCache13.clear();
        }
    }
    
    @Override
    public void onRetry() {
        // The base class's retry handling runs first, then the episode is requested again and a
        // new observer attached.
        super.onRetry();
        this.observeEpisode();
    }
    
    /**
     * Returns the view for id i, looking it up under the root view on a miss. If the fragment has
     * no view, either not yet or not any more, null is returned and nothing is cached. A null
     * found by findViewById is stored, but it reads as a miss next time, so the lookup is simply
     * repeated.
     */
    public View findCachedView(final int i) {
        if (this.viewCache13 == null) {
            this.viewCache13 = new HashMap();
        }
        View view;
        if ((view = (View)this.viewCache13.get(i)) == null) {
            final View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            this.viewCache13.put(i, view = rootView.findViewById(i));
        }
        return view;
    }
    
    /**
     * The buttons are wired once the view exists. Read starts loading the episode, and skip
     * disables the prompt before running the skip flow.
     */
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        ((Button)this.findCachedView(R.id.onboardingResultReadButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                OnboardingResultFragment.retryEpisode(OnboardingResultFragment.this);
            }
        });
        ((Button)this.findCachedView(R.id.onboardingResultSkipButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                OnboardingResultFragment.onboardingViewModelOf(OnboardingResultFragment.this).disableOnboardingPrompt();
                OnboardingResultFragment.skipOnboarding(OnboardingResultFragment.this);
            }
        });
    }
}
