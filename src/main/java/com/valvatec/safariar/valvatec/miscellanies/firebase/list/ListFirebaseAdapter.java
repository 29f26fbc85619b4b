package com.valvatec.safariar.valvatec.miscellanies.firebase.list;

import app.resources.Drawables;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import compat.ColorResolver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Item count and row content both come from the presenter, so its data is the only source for this
 * list.
 */
public class ListFirebaseAdapter extends RecyclerView.Adapter {

    //<editor-fold defaultstate="collapsed"  desc="Fields">

    private FirebaseListPresenter presenter;
    private Activity activity;

    private Drawable unreadBackground;
    private Drawable readBackground;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Constructors">

    ListFirebaseAdapter(FirebaseListPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
        // The read and unread drawables are loaded once and shared by every row.
        loadDrawables();

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Methods">
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View rootView = inflater.inflate(ResourceIds.item_list_firebase, parent, false);


        return new ListFirebaseViewHolder(rootView);
    }

    /**
     * The listeners capture the bind-time position. If rows move without a rebind, a click reports
     * the old index.
     */
    private void bindHolder(final ListFirebaseViewHolder holder, final int position) {
        holder.sendLayout.setOnClickListener(view -> onSendClick(position,view));
        holder.rowLayout.setOnClickListener(view -> onRowClick(position,view));

        // A fresh ItemView wraps this holder, so the presenter's next calls land on the row being
        // bound.
        ListFirebaseInterface.ItemView view = new ListFirebaseInterface.ItemView() {
            @Override
            public void setTitle(String titleFirebase) {
                holder.titleView.setText(titleFirebase);

            }

            @Override
            public void setSharh(String body) {
                holder.descriptionView.setText(body);

            }

            @Override
            public void setSendingBackground() {
                 // The sending indicator goes through Glide, while the read and unread drawables
                 // are set directly.
                 Glide.with(activity).load(Drawables.sending_indicator).into(holder.statusButton);
            }

            @Override
            public void setReadBackground() {
                holder.statusButton.setImageDrawable(readBackground);

            }

            @Override
            public void setUnreadBackground() {
                holder.statusButton.setImageDrawable(unreadBackground);

            }
        };
        presenter.setItemView(view);

    }

    private void loadDrawables() {
        unreadBackground = ColorResolver.getDrawable(activity, Drawables.unread_background);
        readBackground = ColorResolver.getDrawable(activity, Drawables.read_background);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order matters: bindHolder registers this holder's ItemView first, and only then does
        // bindItem fill it for this position.
        bindHolder((ListFirebaseAdapter.ListFirebaseViewHolder) holder, position);
        presenter.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="ListFirebaseViewHolder">

    class ListFirebaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowLayout;

        DCTextView titleView;
        DCTextView descriptionView;
        ImageButton statusButton;
        LinearLayout sendLayout;

        public ListFirebaseViewHolder(View rootView) {
            super(rootView);
            rowLayout = (LinearLayout) rootView.findViewById(ViewIds.row_layout);
            statusButton = (ImageButton) rootView.findViewById(ViewIds.status_button);
            titleView = (DCTextView) rootView.findViewById(ViewIds.title);
            descriptionView = (DCTextView) rootView.findViewById(ViewIds.sharh);
            sendLayout = (LinearLayout) rootView.findViewById(ViewIds.send_layout);


        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Events">

    private void onSendClick(int index, View v) {

        // The send area and the row body lead to different presenter actions for the same index.
        presenter.startSending(index);
    }

    private void onRowClick(int index, View v) {
        presenter.onItemClick(index);
    }


    //</editor-fold>

}
