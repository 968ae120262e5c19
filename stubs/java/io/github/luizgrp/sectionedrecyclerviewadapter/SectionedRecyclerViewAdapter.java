// Stand-in for SectionedRecyclerViewAdapter 3.x (io.github.luizgrp.sectionedrecyclerviewadapter), which no registry serves: only the members this app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of {@link Section}s laid end to end. Each added section gets two view
 * types of its own (header and item), so a holder is only ever bound by the section that created it.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();
    private final List<Integer> headerViewTypes = new ArrayList<>();
    // view type -> section; an even type is the section's header, the next odd type its items
    private final SparseArray<Section> sectionsByViewType = new SparseArray<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private int nextViewType = 0;

    public void addSection(Section section) {
        sections.add(section);
        headerViewTypes.add(nextViewType);
        sectionsByViewType.put(nextViewType, section);
        sectionsByViewType.put(nextViewType + 1, section);
        nextViewType += 2;
    }

    public void removeAllSections() {
        sections.clear();
        headerViewTypes.clear();
        sectionsByViewType.clear();
        // pooled holders belong to the removed sections' view types and can never be reused
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.getRecycledViewPool().clear();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionIndexAt(position);
        int local = position - sectionStart(index);
        boolean header = sections.get(index).hasHeader() && local == 0;
        return headerViewTypes.get(index) + (header ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sectionsByViewType.get(viewType);
        boolean header = viewType % 2 == 0;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = sectionIndexAt(position);
        Section section = sections.get(index);
        int local = position - sectionStart(index);
        if (section.hasHeader()) {
            if (local == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            local--;
        }
        section.onBindItemViewHolder(holder, local);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
    }

    private int sectionIndexAt(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            start += sections.get(i).getSectionItemsTotal();
            if (position < start) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("No section at position " + position);
    }

    private int sectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += sections.get(i).getSectionItemsTotal();
        }
        return start;
    }
}
