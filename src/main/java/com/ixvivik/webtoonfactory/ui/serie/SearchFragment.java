/*
 * Shows a search screen for series. Text typed into the field is sent to the SerieViewModel, whose
 * series list drives the loading, error, empty and result states. Results appear as one section of
 * a sectioned RecyclerView adapter. onViewCreated must run before the listeners or onDestroy,
 * because it assigns editText and searchRecyclerView, which they read. Picking a result sets
 * isSerieSelected, logs the serie id with the current search text and navigates; a fragment
 * destroyed without a pick logs only the typed text.
 */
package com.ixvivik.webtoonfactory.ui.serie;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import navigation.NavigationKt;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.StatefulFragment;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.KeyboardKt;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tracking.TrackingListener;

public final class SearchFragment extends StatefulFragment {

  /**
   * Resolved on the first getValue without synchronization, so it must be read from a single
   * thread. SerieViewModelProvider does the resolution.
   */
  private final Lazy viewModel;
  /**
   * Created once per fragment instance; onViewCreated attaches it to each newly created
   * RecyclerView.
   */
  private final SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter();
  private RecyclerView searchRecyclerView;
  private EditText editText;
  /**
   * Set when a result is clicked; onDestroy checks it to decide whether to log the search text as
   * a search that ended without a pick.
   */
  private boolean isSerieSelected = false;

  /**
   * An id-to-view cache created lazily by findCachedView and emptied in onDestroyView, so views of
   * a destroyed layout are not reused.
   */
  private HashMap viewCache23;

  public SearchFragment() {
    super(0);
    viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SerieViewModelProvider(
        this,
        null,
        null,
        new SearchFragmentOwnerProvider(this),
        null));
  }

  /**
   * Throws when called before onViewCreated has assigned the field.
   */
  public static final EditText getEditText(SearchFragment search) {
    EditText temp = search.editText;
    if (temp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editText");
    }
    return temp;
  }

  public static final SerieViewModel viewModelOf(SearchFragment search) {
    return search.getViewModel();
  }

  public static final void showSeries(SearchFragment search, List<Serie> series) {
    search.showSearchResults(series);
  }

  public static final void markSerieSelected(SearchFragment search, boolean isSelected) {
    search.isSerieSelected = isSelected;
  }

  private SerieViewModel getViewModel() {
    return (SerieViewModel) viewModel.getValue();
  }

  private void observeSeries() {
    // Bound to the view lifecycle owner, so updates stop when the view is destroyed and each new
    // view registers its own observer.
    getViewModel().getSeriesList().observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public final void onChanged(Object value) {
        this.handleResult((Resource) value);
      }

      public final void handleResult(Resource<? extends List<Serie>> it) {
        // A Success with null data counts as an empty list. Empty results clear the list and show
        // the empty state, while other results show content. Loading shows the loading state,
        // errors are logged with a generic error shown, and any other Resource type is ignored.
        if (it instanceof Success) {
          List<Serie> seriesList = it.getData();
          if (seriesList == null) {
            seriesList = CollectionsKt.emptyList();
          }
          if (seriesList.isEmpty()) {
            List<Serie> noSeries = CollectionsKt.emptyList();
            SearchFragment.this.showSeries(SearchFragment.this, noSeries);
            SearchFragment.this.showContentAndEmpty();
          } else {
            SearchFragment.this.showSeries(SearchFragment.this, seriesList);
            SearchFragment.this.showContent();
          }
        } else if (it instanceof Loading) {
          SearchFragment.this.showLoading();
        } else if (it instanceof WrappedErrorException) {
          Logger.log(it.getError());
          SearchFragment.this.showError(null);
        }
      }
    });
  }

  private void watchEditText(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(@Nullable Editable editable) {
        if (editable != null) {
          // Queries need at least two characters. Typing "a" clears the results without calling
          // the view model, while "ab" calls searchSeries("ab"), and each further edit searches
          // again.
          if (editable.toString().length() > 1) {
            SearchFragment.viewModelOf(SearchFragment.this).searchSeries(editable.toString());
          } else {
            List<Serie> noSeries = CollectionsKt.emptyList();
            SearchFragment.this.showSeries(SearchFragment.this, noSeries);
          }
        }
      }
    });
  }

  private void showSearchResults(List<Serie> searchResults) {
    // Each call rebuilds the adapter from scratch with a single section holding the new results.
    sectionedAdapter.removeAllSections();
    // Opens the clicked serie and tracks the search text that led to it
    final class SerieClickAction extends Lambda implements Function1 {
      SerieClickAction() {
        super(1);
      }

      @Override
      public Object invoke(Object item) {
        this.invoke((Serie) item);
        return Unit.INSTANCE;
      }

      public final void invoke(Serie serie) {
        Intrinsics.checkNotNullParameter(serie, "serie");
        SearchFragment.markSerieSelected(SearchFragment.this, true);
        // The search text is read at click time, so it is whatever the field holds then.
        SearchFragment.this.getDependency().logTextEvent(serie.getId(), SearchFragment.getEditText(SearchFragment.this).getText().toString());
        NavigationKt.navigateToSerie(SearchFragment.this, serie.getId(), null, serie);
      }
    }
    sectionedAdapter.addSection(new SearchResultSection(searchResults, new SerieClickAction()));
    // A full refresh is needed because every section was replaced.
    sectionedAdapter.notifyDataSetChanged();
  }

  /**
   * Only acts when the host is an AppCompatActivity; otherwise both steps are skipped. The toolbar
   * is installed first so the action bar read next belongs to it, and it then gets an up button
   * and an empty title.
   */
  private void setupToolbar() {
    AppCompatActivity it;
    Object activity = this.getActivity();
    boolean isAppCompat;
    if (activity instanceof AppCompatActivity) {
      isAppCompat = true;
    } else {
      isAppCompat = false;
    }

    it = (AppCompatActivity) (isAppCompat ? activity : null);
    if (it != null) {
      it.setSupportActionBar((Toolbar) this.findCachedView(R.id.searchToolbar));
    }

    activity = this.getActivity();
    if (activity instanceof AppCompatActivity) {
      isAppCompat = true;
    } else {
      isAppCompat = false;
    }

    it = (AppCompatActivity) (isAppCompat ? activity : null);
    if (it != null) {
      ActionBar actionBar = it.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Opts this fragment into options menu callbacks.
    setHasOptionsMenu(true);
    return inflater.inflate(R.layout.fragment_search, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Logs the typed text only when no result was picked. This reads editText, so onViewCreated
    // must have run or the uninitialized check throws.
    if (!isSerieSelected) {
      TrackingListener tracker = getDependency();
      EditText text = editText;
      if (text == null) {
        Intrinsics.throwUninitializedPropertyAccessException("editText");
      }

      tracker.logMessage(text.getText().toString());
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views belonging to the destroyed layout.
    clearViewCache();
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    View temp = view.findViewById(R.id.contentView);
    Intrinsics.checkNotNullExpressionValue(temp, "view.findViewById<RecyclerView>(R.id.contentView)");
    searchRecyclerView = (RecyclerView) temp;
    if (searchRecyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("searchRecyclerView");
    }

    // The long-lived adapter is reattached to the new RecyclerView each time the view is created.
    searchRecyclerView.setAdapter(sectionedAdapter);
    temp = view.findViewById(R.id.search);
    Intrinsics.checkNotNullExpressionValue(temp, "view.findViewById<EditText>(R.id.search)");
    editText = (EditText) temp;
    if (editText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editText");
    }
    editText.requestFocus();
    EditText input = editText;
    if (input == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editText");
    }
    // The watcher, observer and toolbar setup below all rely on the views assigned above, so they
    // must come after.
    watchEditText(input);
    observeSeries();
    setupToolbar();
    input = editText;
    if (input == null) {
      Intrinsics.throwUninitializedPropertyAccessException("editText");
    }
    KeyboardKt.showKeyboard(getContext(), input);

    final RecyclerView resultsView = searchRecyclerView;
    if (resultsView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("searchRecyclerView");
    }

    // Hides the keyboard as soon as the user scrolls through results
    resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Runs on every scroll state change, idle included, but only once the list has items; with
        // an empty list the keyboard stays open.
        if (manager != null && manager.getItemCount() > 0) {
          KeyboardKt.hideKeyboard(recyclerView.getContext(), SearchFragment.getEditText(SearchFragment.this));
        }
      }
    });
  }

  @Override
  public void clearViewCache() {
    HashMap cache = viewCache23;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Returns a cached view by id; on a miss it looks the id up under the current root and caches
   * the result. Returns null when the fragment has no view. A lookup that finds nothing caches
   * null, so that id is searched again on the next call.
   */
  public View findCachedView(int id) {
    if (viewCache23 == null) {
      viewCache23 = new HashMap();
    }

    View view = (View) viewCache23.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache23.put(id, view);
    }

    return view;
  }

  @Override
  public void onAttach(@NotNull Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        // The mode is set on the host activity's window, so it remains in effect for that activity
        // after this fragment is gone unless something else changes it.
        window.setSoftInputMode(32);
      }

    }
  }
}
