/*
 * Turns the presenter's rows into three kinds of RecyclerView row: a davatname header, a bazkhord
 * cover and notification items, choosing each by the type the presenter reports for the position.
 * Binding is split between the two: the adapter first points the presenter's single DavatnameView
 * or ItemView slot at the holder being bound, then asks the presenter to fill it, so the presenter
 * writes straight into that holder. Clicks are forwarded to the presenter with the position
 * captured at bind time.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import app.resources.DrawableRes;
import app.resources.ResourceIds;

import model.VahedDetail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class NotificationAdapter extends RecyclerView.Adapter {

    private NotificationPresenter presenter;
    private Activity activity;

    /**
     * Loaded once in the constructor and shared by every item row.
     */
    private Drawable unreadDrawable, readDrawable;

    NotificationAdapter(NotificationPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
        loadDrawables();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType got from presenter.getRowType, so each branch
        // matches one VahedDetail kind.
        if (viewType == VahedDetail.DAVATNAME.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_list_davatname, parent, false);
            return new DavatnameViewHolder(view);
        } else if (viewType == VahedDetail.PASOKH_BAZKHORD_COVER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_list_pasokh_bazkhord, parent, false);
            return new BazkhordCoverHolder(view);
        } else if (viewType == VahedDetail.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_list_sayer, parent, false);
            return new NotificationItemHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Asks the presenter again rather than reading the holder's type; both come from
        // getRowType, so the casts below match the holder built in onCreateViewHolder.
        int rowType = presenter.getRowType(position);
        if (rowType == VahedDetail.DAVATNAME.getValue()) {
            // The holder must be bound first, because updateDavatnameCount writes the count
            // through the DavatnameView that bindDavatnameHolder has just installed.
            bindDavatnameHolder(((DavatnameViewHolder) holder));
            presenter.updateDavatnameCount();
        } else if (rowType == VahedDetail.PASOKH_BAZKHORD_COVER.getValue()) {
            bindBazkhordHolder(((BazkhordCoverHolder) holder));
        } else if (rowType == VahedDetail.ITEM.getValue()) {
            // Same order for items: bindItemHolder installs the ItemView wrapping this holder,
            // then bindItem fills it; in the other order this row's data would go into the
            // previously bound holder.
            bindItemHolder(((NotificationItemHolder) holder), position);
            presenter.bindItem(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getRowType(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getRowCount();
    }

    private void bindDavatnameHolder(DavatnameViewHolder holder) {
        holder.container.setOnClickListener((View v) -> onDavatnameClick(v));
        presenter.setDavatnameView((String tedad) -> setDavatnameText(holder, tedad));
    }

    private void bindBazkhordHolder(BazkhordCoverHolder holder) {
        holder.container.setOnClickListener((View v) -> onBazkhordClick(v));
    }

    private void bindItemHolder(NotificationItemHolder holder, int position) {
        // Two click targets: the read area only toggles the read state, while the rest of the row
        // also opens the url of a tablighat notification.
        holder.readArea.setOnClickListener((View v) -> onItemClick(position, v));
        holder.container.setOnClickListener((View v) -> onItemLinkClick(position, v));
        // Replaces the presenter's one ItemView; each method writes into this holder, so the
        // object only serves until the next row is bound.
        presenter.setItemView(new NotificationInterface.ItemView() {
            @Override
            public void setReadBackground() {
                holder.actionButton.setImageDrawable(readDrawable);
            }

            @Override
            public void setUnreadBackground() {
                holder.actionButton.setImageDrawable(unreadDrawable);
            }

            @Override
            public void setSharh(String sharh) {
                holder.bodyView.setText(sharh);
            }

            @Override
            public void setTitle(String title) {
                holder.titleView.setText(title);
            }

            @Override
            public void setSendingBackground() {
                // The sending icon goes through Glide, while read and unread use the drawables
                // cached at construction.
                Glide.with(activity).load(DrawableRes.ic_sending).into(holder.actionButton);
            }

            @Override
            public void setTarikh(String text) {
                holder.dateView.setText(text);
            }

            @Override
            public void hideTarikhExpire() {
                holder.expireView.setVisibility(View.GONE);
            }

            @Override
            public void setTarikhExpire(String text) {
                holder.expireView.setText(text);
            }

            @Override
            public void showTarikhExpire() {
                holder.expireView.setVisibility(View.VISIBLE);
            }
        });
    }

    private static void setDavatnameText(DavatnameViewHolder holder, String tedad) {
        holder.titleText.setText(tedad);
    }

    private void loadDrawables() {
        unreadDrawable = ContextCompat.getDrawable(activity, DrawableRes.ic_notification_unread);
        readDrawable = ContextCompat.getDrawable(activity, DrawableRes.ic_notification_read);
    }

    private void onBazkhordClick(View v) {
        presenter.openBazkhord();
    }

    private void onDavatnameClick(View v) {
        presenter.openDavatnameScreen();
    }

    private void onItemClick(int position, View v) {
        presenter.markAsRead(position);
    }

    private void onItemLinkClick(int position, View v) {
        presenter.onTablighatClick(position);
    }

    static Activity getActivity(NotificationAdapter adapter) {
        return adapter.activity;
    }

    static Drawable getReadDrawable(NotificationAdapter adapter) {
        return adapter.readDrawable;
    }

    static Drawable getUnreadDrawable(NotificationAdapter adapter) {
        return adapter.unreadDrawable;
    }
}
