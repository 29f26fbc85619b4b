/*
 * Feeds the presenter's visible items into a RecyclerView. For each bound row it installs click
 * listeners, builds an ItemView that writes into that row's widgets, stores it on the presenter,
 * and then asks the presenter to bind the position. The presenter decides what each row shows
 * while the adapter only touches widgets. The item count also comes straight from the presenter.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import app.resources.DrawableRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import compat.ColorResolver;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class AjzaSakhtAdapter extends RecyclerView.Adapter<AjzaSakhtAdapter.AjzaSakhtViewHolder> {

    private AjzaSakhtPresenter presenter ;
    private AppCompatActivity activity ;
    /**
     * Loaded once in the constructor and shared by every row's icon.
     */
    private Drawable defaultDrawable;

    /**
     * The second parameter is the presenter despite its name.
     */
    AjzaSakhtAdapter(AppCompatActivity activity, AjzaSakhtPresenter adapter) {
        this.activity = activity;
        this.presenter=adapter;
        defaultDrawable= ColorResolver.getDrawable(activity, DrawableRes.ajza_icon);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public AjzaSakhtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_ajza_sakht, parent, false);
        return new AjzaSakhtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AjzaSakhtViewHolder holder, int position) {
        // Order matters: bindItemView must store this row's ItemView on the presenter before
        // bindItem uses it, otherwise the presenter would write into the previously bound row.
        bindItemView(holder, position);
        presenter.bindItem(position);
    }

    private void bindItemView(AjzaSakhtViewHolder holder, int position) {
        // The listeners capture the position given to this bind; a later rebind of the holder
        // replaces them.
        holder.itemLayout.setOnClickListener(v -> onItemClick(position, v));
        holder.itemLayout.setOnLongClickListener(v -> onItemLongClick(position, v));
        // The menu icon triggers the same presenter call as a long press, so it too does nothing
        // in single-select mode.
        holder.menuLayout.setOnClickListener(v -> onMenuClick(position, v));

        // A new anonymous ItemView is made per bind and the presenter keeps only the latest one,
        // so it is meant for the bindItem call that follows.
        presenter.setItemView(new AjzaSakhtInterfase.ItemView() {
            @Override
            public void setName(String name) {
                holder.nameText.setText(name);

            }

            @Override
            public void showLayoutSharh() {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutSharh() {
                holder.descriptionText.setVisibility(View.GONE);

            }

            @Override
            public void showLayoutCoding() {
                holder.codingLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void hideLayoutCoding() {
                holder.codingLayout.setVisibility(View.GONE);

            }

            @Override
            public void showLayoutMenu() {
                holder.menuLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutMenu() {
                holder.menuLayout.setVisibility(View.GONE);
            }

            @Override
            public void setSharh(String sharh) {
                holder.descriptionText.setText(sharh);
            }

            @Override
            public void setDefaultSharh() {
                holder.descriptionText.setText(activity.getString(StringRes.default_sharh));
            }

            @Override
            public void setDrawableAjza() {
                holder.iconImage.setImageDrawable(defaultDrawable);
            }


            @Override
            public void setTextCodeHesabdari(String status) {
                holder.codeText.setText(status);
            }

        });
    }


    private void onItemClick(int position, View v) {
        presenter.onItemClick(position);
    }

    private boolean onItemLongClick(int position, View v) {
        presenter.onItemLongClick(position);
        // Returning true consumes the long press, so a plain click does not also fire.
        return true;
    }

    private void onMenuClick(int position, View v) {
        presenter.onItemLongClick(position);
    }



    /**
     * Holds the row widgets, looked up once per inflated view so rebinding skips findViewById.
     */
    public class AjzaSakhtViewHolder extends RecyclerView.ViewHolder{

        LinearLayout itemLayout ;
        ImageView iconImage ;
        DCTextView nameText ;
        DCTextView descriptionText ;
        DCTextView codeText;
        LinearLayout menuLayout;
        LinearLayout codingLayout ;


        public AjzaSakhtViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(IdRes.item_layout);
            codingLayout =itemView.findViewById(IdRes.coding_layout);
            iconImage = itemView.findViewById(IdRes.icon_image);
            nameText = itemView.findViewById(IdRes.name_text);
            descriptionText=itemView.findViewById(IdRes.description_text);
            descriptionText=itemView.findViewById(IdRes.description_text);
            menuLayout =itemView.findViewById(IdRes.menu_layout);
            codeText=itemView.findViewById(IdRes.code_text);
        }
    }

}
