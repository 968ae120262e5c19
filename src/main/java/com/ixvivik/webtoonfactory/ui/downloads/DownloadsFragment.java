/*
 * Shows the series saved for offline reading as a list, and lets the user open or delete each one.
 * When the view is created, the fragment observes the series from the lazily resolved
 * DownloadViewModel. On success it either builds a new SerieAdapter or shows the empty state. A
 * tap opens a serie in offline mode. A long press shows a confirmation dialog whose delete button
 * observes the view model's delete result, then removes the row and closes the dialog, which is
 * kept in a field for that purpose and for onDestroyView.
 */
package com.ixvivik.webtoonfactory.ui.downloads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import com.ixvivik.webtoonfactory.ui.serie.NetworkState;

import dialog.DialogStyler;
import download.DownloadViewModel;
import download.SerieAdapter;
import logging.Logger;
import navigation.NavigationKt;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

public final class DownloadsFragment extends StatefulFragment {
    private HashMap viewCache;
    private RecyclerView seriesRecyclerView;
    /**
     * Resolved by ViewModelStoreProvider on the first getValue call and cached after that.
     */
    private final Lazy viewModel$delegate;
    private SerieAdapter adapter;
    /**
     * The open delete confirmation, or null. showDeleteDialog sets it and onDestroyView clears it,
     * so the delete observer's null check skips a dialog that is already gone.
     */
    private AlertDialog deleteDialog;

    public DownloadsFragment() {
        super(0);
        // The owner provider goes to ViewModelStoreProvider as its fourth argument, the slot named
        // extrasProducer, and the qualifier and other producers are null. NONE skips locking, so
        // first access must not race across threads.
        StoreHolderProvider storeHolder = new StoreHolderProvider(this);
        // View model is resolved lazily, scoped to this fragment
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(this, null, null, storeHolder, null));
    }

    /**
     * Requires onViewCreated to have set seriesRecyclerView first. Each call replaces the layout
     * manager and builds a new adapter from the list, so every non-empty load result rebuilds the
     * whole list rather than updating it.
     */
    private final void bindSeries(List<Serie> list) {
        RecyclerView recyclerView = this.seriesRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Null items are ignored. Otherwise the serie opens with NetworkState.OFFLINE, passing the
        // Serie object along with its id.
        Function1<Serie, Unit> itemClickListener = serie -> {
            if (serie != null) {
                NavigationKt.openSerie(DownloadsFragment.this, serie.getId(), NetworkState.OFFLINE, serie);
            }
            return Unit.INSTANCE;
        };
        // Returns true only when a serie was present, so the long press counts as handled only in
        // that case.
        Function1<Serie, Boolean> longClickListener = serie -> {
            if (serie != null) {
                DownloadsFragment.openDeleteDialog(DownloadsFragment.this, serie);
                return true;
            }
            return false;
        };
        this.adapter = new SerieAdapter(list, itemClickListener, longClickListener);
        RecyclerView recyclerView2 = this.seriesRecyclerView;
        SerieAdapter serieAdapter = this.adapter;
        recyclerView2.setAdapter(serieAdapter);
    }

    /**
     * Each call observes a fresh LiveData tied to the view lifecycle, so its result is delivered
     * only while the view is alive.
     */
    private final void deleteSerie(Serie serie) {
        LiveData<Resource<Unit>> liveData = this.getViewModel().deleteSerie(serie);
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Observer<Resource<Unit>> observer = new Observer<Resource<Unit>>() {

            @Override
            public final void onChanged(Resource<Unit> result) {
                // Any Resource that is neither Success nor WrappedErrorException is ignored and
                // leaves the dialog as it is.
                if (result instanceof Success) {
                    // The row is removed from the current adapter instead of reloading the whole
                    // list.
                    DownloadsFragment.getAdapter(DownloadsFragment.this).removeSerie(serie);
                    AlertDialog alertDialog = DownloadsFragment.getDeleteDialog(DownloadsFragment.this);
                    if (alertDialog == null) {
                        return;
                    }
                    alertDialog.dismiss();
                } else if (result instanceof WrappedErrorException) {
                    Logger.error("OFFLINE delete serie error : " + result.getError());
                    Fragment fragment = DownloadsFragment.this;
                    String errorString = fragment.getString(R.string.error_default_message);
                    FragmentActivity fragmentActivity = fragment.requireActivity();
                    Toast toast = Toast.makeText(fragmentActivity, errorString, Toast.LENGTH_SHORT);
                    toast.show();
                    AlertDialog alertDialog = DownloadsFragment.getDeleteDialog(DownloadsFragment.this);
                    if (alertDialog == null) {
                        return;
                    }
                    alertDialog.dismiss();
                }
            }
        };
        liveData.observe(owner, observer);
    }

    private final DownloadViewModel getViewModel() {
        return (DownloadViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Replaces deleteDialog with the new dialog. Only the delete button triggers deletion, while
     * cancel has no listener and just closes the dialog.
     */
    private final void showDeleteDialog(Serie serie) {
        AlertDialog alertDialog = new AlertDialog.Builder(this.getContext(), R.style.AlertDialogStyle).setTitle(serie.getTitle()).setMessage(this.getString(R.string.download_delete_popup_confirmation_content)).setPositiveButton(this.getString(R.string.download_delete_popup_confirmation_delete_button), new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                DownloadsFragment.performDeleteSerie(DownloadsFragment.this, serie);
            }
        }).setNegativeButton(this.getString(R.string.download_delete_popup_confirmation_cancel_button), null).create();
        this.deleteDialog = alertDialog;
        if (alertDialog != null) {
            alertDialog.show();
            // Button colours are set after show because AlertDialog creates its buttons when it is
            // shown.
            Context context = alertDialog.getContext();
            DialogStyler.setButtonColors(alertDialog, context, R.color.red, R.color.orange);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloads, container, false);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and nulling the field stops
        // later callbacks from touching it.
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
            this.deleteDialog = null;
        }
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragment_downloads must give contentView as a RecyclerView, or this cast fails.
        View contentView = view.findViewById(R.id.contentView);
        this.seriesRecyclerView = (RecyclerView) contentView;
        LiveData<Resource<List<Serie>>> liveData = this.getViewModel().loadSeries();
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // recreated view registers its own observer without duplicates.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Observer<Resource<List<Serie>>> observer = new Observer<Resource<List<Serie>>>() {

            @Override
            public final void onChanged(Resource<List<Serie>> result) {
                if (result instanceof Success) {
                    List<Serie> series = result.getData();
                    // A Success with null data counts as empty: null becomes emptyList(), which
                    // leads to showContentAndEmpty().
                    if (series == null) {
                        series = CollectionsKt.emptyList();
                    }
                    if (series.isEmpty()) {
                        DownloadsFragment.this.showContentAndEmpty();
                    } else {
                        // bindSeries runs only for non-empty lists, so an empty result never
                        // creates an adapter.
                        DownloadsFragment.submitSeriesList(DownloadsFragment.this, series);
                        DownloadsFragment.this.showContent();
                    }
                } else if (result instanceof WrappedErrorException) {
                    FragmentActivity fragmentActivity = DownloadsFragment.this.requireActivity();
                    Toast toast = Toast.makeText(fragmentActivity, R.string.error_default_message, Toast.LENGTH_SHORT);
                    toast.show();
                    Logger.error("error " + result.getError());
                }
            }
        };
        liveData.observe(owner, observer);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // No-op when the cache was never created.
        if (hashMap == null) return;
        hashMap.clear();
    }

    /**
     * These static accessors let the lambdas and anonymous listeners above reach private members
     * through the fragment passed in.
     */
    public static final void submitSeriesList(DownloadsFragment fragment, List<Serie> series) {
        fragment.bindSeries(series);
    }

    public static final void performDeleteSerie(DownloadsFragment fragment, Serie serie) {
        fragment.deleteSerie(serie);
    }

    public static final SerieAdapter getAdapter(DownloadsFragment fragment) {
        return fragment.adapter;
    }

    public static final AlertDialog getDeleteDialog(DownloadsFragment fragment) {
        return fragment.deleteDialog;
    }

    public static final void openDeleteDialog(DownloadsFragment fragment, Serie serie) {
        fragment.showDeleteDialog(serie);
    }
}
