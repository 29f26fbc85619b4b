/*
 * Asks ShahrPresenter for the row count and view type and lets the presenter fill each row. On
 * every bind it installs a click listener and an ItemView that writes into the holder being bound,
 * then asks the presenter to push that row's name through it.
 */
package com.valvatec.safariar.valvatec.project.shahr;

import app.resources.ResourceIds;

import app.recycler.ItemViewType;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShahrAdapter extends RecyclerView.Adapter{

    private Activity activity ;
    private ShahrPresenter presenter;

    ShahrAdapter(Activity activity , ShahrPresenter presenter ) {
        this.activity = activity;
        this.presenter = presenter;
    }


    @Override
    public int getItemCount() {
        return presenter.getCount();
    }


    @Override
    public int getItemViewType(int position) {
        // The presenter returns the ITEM code for every position, so onCreateViewHolder always
        // takes the inflating branch.
        return presenter.getItemType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (presenter.getItemType() == ItemViewType.ITEM.getCode()) {
            // bindItem has to run before presenter.bindItem, because the presenter writes the name
            // to whichever ItemView was set last; if the two were swapped, the text would land in
            // the previously bound row.
            bindItem((ShahrViewHolder) holder, position);
            presenter.bindItem(position);
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType == ItemViewType.ITEM.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_shahr, parent, false);
            return new ShahrViewHolder(view);
        }

        return null;
    }


    private void bindItem(ShahrViewHolder holder, int position) {

        // The listener keeps the position captured at bind time and passes it to selectItem.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectItem(position);
            }
        });


        presenter.setItemView(new ShahrInterface.ItemView() {
            @Override
            public void setNaam(String content) {
                holder.nameView.setText(content);
            }
        });

    }



}
