/*
 * Adapter for the list screen that holds no data of its own: the item count and each row's content
 * come from the presenter. On each bind it wires that row's click listeners, gives the presenter
 * an ItemView that writes into that row's holder, then calls presenter.bindItem, so the presenter
 * fills the row through the ItemView set just before. The three icon drawables are loaded once in
 * the constructor and shared by every row.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder must cast;
 * onCreateViewHolder only ever creates ItemViewHolder, so the cast holds.
 */
public class MarahelSakhtAdapter extends RecyclerView.Adapter {
    private AppCompatActivity context;
    private MarahelSakhtListPresenter presenter;
    private Drawable marahelDrawable;
    private Drawable notFavoriteDrawable;
    private Drawable favoriteDrawable;

    MarahelSakhtAdapter(AppCompatActivity context, MarahelSakhtListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        marahelDrawable = ContextCompat.getDrawable(context, DrawableRes.ic_marahel);

        notFavoriteDrawable =
                AppCompatResources.getDrawable(context.getApplicationContext(), DrawableRes.ic_not_favorite);

        // This local variable hides the field of the same name, so the field is set below through
        // this. requireNonNull throws a NullPointerException if the resource fails to load, before
        // wrap gets a null.
        Drawable favoriteDrawable =
                AppCompatResources.getDrawable(context.getApplicationContext(), DrawableRes.ic_favorite);
        Objects.requireNonNull(favoriteDrawable);

        // The tint goes only on the favorite icon; the not-favorite icon keeps its own colours.
        this.favoriteDrawable = DrawableCompat.wrap(favoriteDrawable);

        DrawableCompat.setTint(this.favoriteDrawable,
                context.getResources().getColor(ColorRes.favorite_tint));
    }

    /*  Override    */

    @Override
    public int getItemCount() {
        // The count is read live from the presenter, so after its data changes notifyAdapter must
        // run, or the list works from an old size.
        return presenter.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(
                        ResourceIds.item_marahel_sakht, parent, false);

        // viewType is ignored, so every row uses the same layout.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Order matters: bindItem writes through the ItemView that bindItemView has just set, so
        // calling them the other way round would fill the holder bound before this one.
        bindItemView(
                (ItemViewHolder) holder, position);

        presenter.bindItem(position);
    }

    /*  0N Click    */

    private void onItemClick(int position, View view) {
        presenter.onItemClick(position);
    }

    private boolean onItemLongClick(int position, View view) {
        presenter.onItemMenuClick(position);
        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }

    private void onMenuClick(int position, View view) {
        // A tap on the menu area and a long press on the row both open the same item menu.
        presenter.onItemMenuClick(position);
    }

    private void onFavoriteClick(int position, View view) {
        presenter.toggleFavorite(position);
    }

    /*  Init    */

    private void bindItemView(ItemViewHolder holder, int position) {

        // The lambdas capture the position at bind time, so after rows are inserted, removed or
        // moved the adapter must be notified so that rows rebind with their new positions.
        holder.itemLayout.setOnClickListener(view -> onItemClick(position, view));

        holder.itemLayout.setOnLongClickListener(view -> onItemLongClick(position, view));

        holder.menuLayout.setOnClickListener(view -> onMenuClick(position, view));

        holder.favoriteButton.setOnClickListener(view -> onFavoriteClick(position, view));

        // A new ItemView is created on every bind and holds only this holder; its show and hide
        // pairs change visibility only, and the presenter picks which ones apply to the row.
        presenter.setItemView(new MarahelSakhtInterface.ItemView() {
            @Override
            public void hideImageFavorite() {
                holder.favoriteIcon.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutCoding() {
                holder.codingLayout.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutMenu() {
                holder.menuLayout.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutSharh() {
                holder.sharhText.setVisibility(View.GONE);
            }

            @Override
            public void hideLoadingFavorite() {
                holder.favoriteLoading.setVisibility(View.GONE);
            }

            @Override
            public void setDefaultSharh() {
                // Puts the fixed text from the resources in place of an item-specific value.
                holder.sharhText.setText(
                        context.getString(ResourceIds2.default_sharh));
            }

            @Override
            public void setDrawableMarahel() {
                holder.icon.setImageDrawable(marahelDrawable);
            }

            @Override
            public void setIsFavorite() {
                // Uses the tinted copy made in the constructor.
                holder.favoriteIcon.setImageDrawable(favoriteDrawable);
            }

            @Override
            public void setIsNotFavorite() {
                holder.favoriteIcon.setImageDrawable(notFavoriteDrawable);
            }

            @Override
            public void setName(String name) {
                holder.nameText.setText(name);
            }

            @Override
            public void setSharh(String name) {
                holder.sharhText.setText(name);
            }

            @Override
            public void setTextCodeHesabdari(String name) {
                holder.codeText.setText(name);
            }

            @Override
            public void showImageFavorite() {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutCoding() {
                holder.codingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutMenu() {
                holder.menuLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLayoutSharh() {
                holder.sharhText.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLoadingFavorite() {
                holder.favoriteLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /*  Class   */

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        LinearLayout itemLayout;
        DCTextView nameText;
        DCTextView sharhText;
        LinearLayout menuLayout;
        LinearLayout codingLayout;
        DCTextView codeText;
        SpinKitView favoriteLoading;
        ImageView favoriteIcon;
        RelativeLayout favoriteButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(IdRes.img_icon);
            menuLayout = itemView.findViewById(IdRes.layout_menu);
            itemLayout = itemView.findViewById(IdRes.layout_item);
            codingLayout = itemView.findViewById(IdRes.layout_coding);
            nameText = itemView.findViewById(IdRes.txt_name);
            sharhText = itemView.findViewById(IdRes.txt_sharh);
            codeText = itemView.findViewById(IdRes.txt_code);
            favoriteLoading = itemView.findViewById(IdRes.loading_favorite);
            favoriteIcon = itemView.findViewById(IdRes.img_favorite);
            favoriteButton = itemView.findViewById(IdRes.layout_favorite);

            // Every new holder starts with the favorite button visible, whatever the layout sets.
            favoriteButton.setVisibility(View.VISIBLE);
        }
    }
}
