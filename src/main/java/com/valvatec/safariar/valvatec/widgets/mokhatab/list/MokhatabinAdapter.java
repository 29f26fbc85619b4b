/*
 * Shows the presenter's flat row list as four row kinds: contact items, alphabet headers, group
 * headers and a horizontal strip of selected contacts. The presenter supplies the row count and
 * each row's type. For item, alphabet and group rows, onBindViewHolder first registers a callback
 * that wraps this holder, then calls the presenter's bind method for that position. The presenter
 * writes the row's data back through that callback, so the order matters: swapped, the data would
 * land in the previously bound holder. Click listeners send the bound position back to the
 * presenter. The favourite icons are loaded once and shared by every row.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import androidx.appcompat.content.res.AppCompatResources;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AvatarProvider;
import ui.RowType;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class MokhatabinAdapter extends RecyclerView.Adapter {

    //ui
    private AvatarProvider avatarCreator;
    private Activity activity;
    private Drawable favoriteIcon, notFavoriteIcon;

    //vars
    private ContactListPresenter presenter;

    /**
     * Loads the two favourite drawables once so rows reuse them instead of decoding per bind.
     * Objects.requireNonNull makes construction fail with NullPointerException if the favourite
     * drawable cannot be loaded.
     */
    MokhatabinAdapter(Activity activity, ContactListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        avatarCreator = new AvatarProvider(activity);

        notFavoriteIcon = AppCompatResources.getDrawable(activity.getApplicationContext(), DrawableRes.notFavorite);
        Drawable icon = AppCompatResources.getDrawable(activity.getApplicationContext(), DrawableRes.favorite);
        // The drawable is wrapped with DrawableCompat so the tint also applies on older platform
        // versions.
        favoriteIcon = DrawableCompat.wrap(Objects.requireNonNull(icon));
        DrawableCompat.setTint(favoriteIcon, activity.getResources().getColor(ColorRes.favoriteTint));

    }

    private void bindAlphabet(AlphabetViewHolder holder) {
        // AlghapetView has a single method, so a lambda over this holder implements it; the
        // presenter supplies the header text.
        presenter.setAlphabetView(value -> setAlphabetText(holder, value));
    }

    private void bindGroup(GroupViewHolder holder, int position) {

        // The listener reports the position captured at this bind to toggleSelectAll.
        holder.layoutSelectAll.setOnClickListener(v -> onGroupClick(position, v));

        // Each group bind replaces the presenter's registered GroupView, so until the next bind
        // its calls affect only this holder. layoutSelectAll is hidden as INVISIBLE, so it keeps
        // its space in the row.
        presenter.setGroupView(new MokhatabinInterface.GroupView() {
            @Override
            public void showTik() {
                holder.imageTik.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideTik() {
                holder.imageTik.setVisibility(View.GONE);
            }

            @Override
            public void setTextMokhatabin() {
                holder.textGroup.setText(activity.getString(ResourceIds2.mokhatabin));
            }

            @Override
            public void setTextEntekhabi() {
                holder.textGroup.setText(activity.getString(ResourceIds2.entekhabi));
            }

            @Override
            public void hideLayoutSelectAll() {
                holder.layoutSelectAll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showLayoutSelectAll() {
                holder.layoutSelectAll.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindItem(ItemViewHolder holder, int position) {

        // A plain tap goes to onItemClick and a long press to onItemLongClick; the menu area at
        // onItemSelect reports a long press too, so both gestures reach the presenter by the same
        // path.
        holder.container.setOnClickListener(v -> onItemClick(position, v));
        holder.container.setOnLongClickListener(v -> onItemLongClick(position, v));
        holder.layoutMenu.setOnClickListener(v -> onItemSelect(position, v));
        holder.layoutFavorite.setOnClickListener(v -> onFavoriteClick(position, v));

        // Like the group case, this callback is registered before presenter.bindItemRow so the
        // presenter writes the name, avatar, favourite and selection state into this holder.
        presenter.setItemView(new MokhatabinInterface.ItemView() {
            @Override
            public void showBackgroundTik() {
                holder.backgroundTik.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideBackgroundTik() {
                holder.backgroundTik.setVisibility(View.GONE);
            }

            @Override
            public void setBackground(long idContact) {
                // The row background is the avatar drawable AvatarProvider builds for this contact
                // id.
                holder.backgroundSelected.setBackground(avatarCreator.getAvatar(idContact));
            }

            @Override
            public void setTextFirstAlphabet(String value) {
                holder.textFirstAlphabet.setText(value);
            }

            @Override
            public void setTextNameContact(String value) {
                holder.textName.setText(value);
            }

            @Override
            public void setTextHamkari(String value) {
                holder.textHamkari.setText(value);
            }

            @Override
            public void showImageFavorite() {
                holder.imageFavorite.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideImageFavorite() {
                holder.imageFavorite.setVisibility(View.GONE);
            }

            @Override
            public void showLoadingFavorite() {
                holder.loadingFavorite.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoadingFavorite() {
                holder.loadingFavorite.setVisibility(View.GONE);
            }

            @Override
            public void setFavorite() {
                // Both favourite states set one of the shared drawables from the constructor
                // rather than a per-row copy.
                holder.imageFavorite.setImageDrawable(favoriteIcon);
            }

            @Override
            public void setNotFavorite() {
                holder.imageFavorite.setImageDrawable(notFavoriteIcon);
            }

            @Override
            public void hideLayoutMenu() {
                holder.layoutMenu.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutMenu() {
                holder.layoutMenu.setVisibility(View.VISIBLE);
            }
        });

    }

    private void bindSelectedContacts(SelectedContactsViewHolder holder) {
        // A new nested adapter and horizontal layout manager are built on every bind of this row;
        // they share this adapter's AvatarProvider and presenter.
        ContactListAdapter adapter = new ContactListAdapter(activity, avatarCreator, presenter);
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);

    }

    private static void setAlphabetText(AlphabetViewHolder viewHolder, String value){
        viewHolder.textAlphabet.setText(value);
    }

    private void onGroupClick(int position, View v) {
        presenter.toggleSelectAll(position);
    }

    private void onItemClick(int position, View v) {
        presenter.onItemClick(position);
    }

    private boolean onItemLongClick(int position, View v) {
        presenter.onItemLongClick(position);
        // Returning true consumes the long press, so the plain click listener does not run on
        // release.
        return true;
    }

    private void onItemSelect(int position, View v) {
        presenter.onItemLongClick(position);
    }

    private void onFavoriteClick(int position, View v) {
        presenter.toggleFavorite(position);
    }

    @Override
    public int getItemCount() {
        // The presenter alone decides the row count, so notifyAdapter must follow any change to
        // its rows.
        return presenter.getRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Values must match the RowType values tested in onCreateViewHolder and onBindViewHolder.
        return presenter.getRowType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types other than ITEM, ALPHABET or GROUP all fall through to the selected-contacts
        // layout, including any unknown value.
        if (i == RowType.ITEM.getValue()) {

            View view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.itemMokhatab, viewGroup, false);
            return new ItemViewHolder(view);

        } else if (i == RowType.ALPHABET.getValue()) {

            View view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.itemAlphabet, viewGroup, false);
            return new AlphabetViewHolder(view);

        } else if (i == RowType.GROUP.getValue()) {

            View view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.itemGroup, viewGroup, false);
            return new GroupViewHolder(view);

        } else {

            View view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.itemSelectedContacts, viewGroup, false);

            return new SelectedContactsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class onCreateViewHolder made for the same type. The
        // selected-contacts branch has no presenter bind step, because it only attaches the nested
        // list.
        if (presenter.getRowType(position) == RowType.ITEM.getValue()) {

            bindItem((ItemViewHolder) holder, position);
            presenter.bindItemRow(position);

        } else if (presenter.getRowType(position) == RowType.ALPHABET.getValue()) {

            bindAlphabet((AlphabetViewHolder) holder);
            presenter.bindAlphabetRow(position);

        } else if (presenter.getRowType(position) == RowType.GROUP.getValue()) {

            bindGroup((GroupViewHolder) holder, position);
            presenter.bindGroupRow(position);

        } else {
            bindSelectedContacts((SelectedContactsViewHolder) holder);
        }
    }

    /**
     * Looks up the horizontal list once when the holder is created; bindSelectedContacts later
     * gives it a layout manager and adapter.
     */
    class SelectedContactsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        SelectedContactsViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(IdRes.recyclerSelected);

        }
    }

    /**
     * layoutSelectAll is both the click target for toggleSelectAll and the area that GroupView
     * shows or hides.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        DCTextView textGroup;
        RelativeLayout layoutSelectAll;
        ImageView imageTik;

        GroupViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            textGroup = itemView.findViewById(IdRes.textGroup);
            layoutSelectAll = itemView.findViewById(IdRes.layoutTik);
            imageTik = itemView.findViewById(IdRes.imageTik);

        }
    }

    class AlphabetViewHolder extends RecyclerView.ViewHolder {

        DCTextView textAlphabet;

        AlphabetViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            textAlphabet = itemView.findViewById(IdRes.textAlphabet);

        }
    }

    /**
     * Finds every child view once per holder, so rebinding a recycled row only changes text,
     * visibility and drawables.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        DCTextView textFirstAlphabet, textName, textHamkari;
        RelativeLayout backgroundSelected, backgroundTik, layoutFavorite;
        ImageView imageAvatar, imageFavorite;
        SpinKitView loadingFavorite;
        LinearLayout layoutMenu;

        ItemViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(IdRes.layoutItem);
            textFirstAlphabet = itemView.findViewById(IdRes.textFirstAlphabet);
            textName = itemView.findViewById(IdRes.textName);
            textHamkari = itemView.findViewById(IdRes.textHamkari);
            backgroundSelected = itemView.findViewById(IdRes.backgroundSelected);
            backgroundTik = itemView.findViewById(IdRes.layoutTik);
            imageAvatar = itemView.findViewById(IdRes.imageTik);
            imageFavorite = itemView.findViewById(IdRes.imageFavorite);
            loadingFavorite = itemView.findViewById(IdRes.loadingFavorite);
            layoutFavorite = itemView.findViewById(IdRes.layoutFavorite);
            layoutMenu = itemView.findViewById(IdRes.layoutMenu);

        }
    }

}
