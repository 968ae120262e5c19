/*
 * Shows an edition's episodes, then one separator, then its recommended series, all in one
 * sectioned RecyclerView. The constructor prepares a lazily resolved account view model and the
 * adapter. onCreateView finds the list, and onActivityCreated attaches the adapter and fills it.
 * Tapping an episode opens it only when the account is active and otherwise goes to login. Tapping
 * a series navigates to that series.
 */
package app.edition.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.NavigationKt;
import app.settings.AccountViewModel;
import app.ui.StatefulFragment;

import com.ixvivik.webtoonfactory.R;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import java.util.HashMap;

public final class EditionSeriesFragment extends StatefulFragment {

	private final Edition edition;
	private final SectionedRecyclerViewAdapter adapter;
	private RecyclerView episodeList;

	public EditionSeriesFragment(Edition edition) {
		super();
		this.edition = edition;
		EditionSeriesOwnerProvider ownerProvider = new EditionSeriesOwnerProvider(this);
		// With NONE the lazy is not synchronized, so it must only be read from one thread. Here
		// that is the click handler. The view model is not resolved until the first episode tap.
		viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
				new EditionSeriesViewModelProvider(this, null, null, ownerProvider, null));
		adapter = new SectionedRecyclerViewAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edition_tab, container, false);
		// episodeList is only assigned here, so setupRecyclerView must not run before
		// onCreateView.
		episodeList = (RecyclerView) view.findViewById(R.id.contentViewSummary);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupRecyclerView();
		populateEpisodes(edition);
	}

	private void setupRecyclerView() {
		episodeList.setLayoutManager(new LinearLayoutManager(getContext()));
		episodeList.setAdapter(adapter);
	}

	private final Lazy viewModel;

	private AccountViewModel getViewModel() {
		return (AccountViewModel) viewModel.getValue();
	}

	private void populateEpisodes(Edition edition) {
		// The adapter is a field that outlives the view. Clearing it first means a recreated view
		// does not get every section appended a second time.
		adapter.removeAllSections();
		for (Episode episode : edition.getEpisodes()) {
			adapter.addSection(
					new EditionEpisodeSection(episode, it -> {
						// Opening an episode requires an active account, otherwise go to login
						if (getViewModel().isAccountActive()) {
							int editionId = edition.getId();
							NavigationKt.openEpisode(this, it.getId(), editionId);
						} else {
							NavigationKt.navigateToLogin(this, true);
						}
						return Unit.INSTANCE;
					}));
		}
		// Exactly one separator sits between episodes and series. It is added even when both lists
		// are empty.
		adapter.addSection(new EditionSeparatorSection(edition));
		for (Serie serie : edition.getSeries()) {
			adapter.addSection(new EditionRecommendedSerieSection(serie, new EditionSeriesSerieListener(serie, this)));
		}
		// A single full refresh is done once, after all sections are in place.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	private HashMap cache;

	@Override
	public void clearViewCache() {
		HashMap cache = this.cache;
		// cache is only cleared when it has been created.
		if (cache != null) {
			cache.clear();
		}
	}
}
