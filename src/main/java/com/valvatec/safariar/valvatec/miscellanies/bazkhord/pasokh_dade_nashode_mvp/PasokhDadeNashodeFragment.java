/*
 * Shows a list page whose rows come from BazkhordPresenter.getBazkhordItems(), which is read
 * afresh on every bind and count, so the page shows whatever that shared list holds when the
 * RecyclerView asks for it. Tapping a row starts KholaseBazkhordActivity with the row's id and the
 * flag false under key_is_pasokh_dade_shode. Vertical scrolling runs one of two static Runnables
 * that the host registers through the setters. Because both are stored on the class, every
 * instance of this page shares them, and they stay set after any one view is destroyed.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_nashode_mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhordPresenter;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp.KholaseBazkhordActivity;

import context.BazkhordEntity;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Page of the feedback screen with the unanswered feedbacks that BazkhordPresenter loaded. A row
 * opens the feedback's summary; scrolling tells the screen to show or hide its add button.
 */
public class PasokhDadeNashodeFragment extends Fragment {
    /**
     * Runs when the list scrolls back toward its start (negative dy). A null value means nothing
     * happens. The last setter call wins for all instances.
     */
    private static Runnable scrollUpListener;
    private static Runnable scrollDownListener;

    /**
     * Replaces the shared listener for every instance. Passing null turns off the upward-scroll
     * callback.
     */
    public static void setScrollUpListener(Runnable listener) {
        scrollUpListener = listener;
    }

    public static void setScrollDownListener(Runnable listener) {
        scrollDownListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_bazkhord_list, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bazkhord, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The cast assumes the presenter's list holds only BazkhordEntity objects; any
                // other type throws ClassCastException here. The list is looked up on each bind,
                // so it must still hold at least position + 1 entries when this runs.
                BazkhordEntity bazkhord = (BazkhordEntity) BazkhordPresenter.getBazkhordItems().get(position);
                ((DCTextView) holder.itemView.findViewById(R.id.txt_mozo)).setText(bazkhord.getMozo());
                ((DCTextView) holder.itemView.findViewById(R.id.txt_sharh)).setText(bazkhord.getText());
                ((DCTextView) holder.itemView.findViewById(R.id.txt_tarikh)).setText(bazkhord.getDate());
                // The lambda captures this bind's entity. A recycled holder gets a new listener on
                // each bind and so never opens the row it showed before.
                holder.itemView.setOnClickListener(v -> openBazkhord(bazkhord.getId()));
            }

            @Override
            public int getItemCount() {
                // The count comes straight from the shared list. Nothing in this class notifies
                // the adapter, so changes to that list appear only when something else triggers a
                // rebind.
                return BazkhordPresenter.getBazkhordItems().size();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy is the vertical change since the last callback. A positive dy selects the
                // down listener, a negative dy the up one, and zero selects none. Example: dy = 12
                // runs scrollDownListener, dy = -5 runs scrollUpListener, and a layout pass
                // reporting dy = 0 runs nothing.
                Runnable listener = dy > 0 ? scrollDownListener : dy < 0 ? scrollUpListener : null;
                if (listener != null) {
                    listener.run();
                }
            }
        });
        return rootView;
    }

    private void openBazkhord(long id) {
        Intent intent = new Intent(getActivity(), KholaseBazkhordActivity.class);
        // The id and the false flag travel as extras under fixed string keys, which the receiving
        // screen must spell the same way.
        intent.putExtra("key_id_bazkhord", id);
        intent.putExtra("key_is_pasokh_dade_shode", false);
        startActivity(intent);
    }
}
