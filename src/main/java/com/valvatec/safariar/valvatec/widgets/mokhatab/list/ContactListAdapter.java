/*
 * Shows the contacts picked in multi-select mode as a list with one row per selected contact. The
 * presenter owns all the data: the item count is its selected count, and every bind first
 * registers a SelectView wired to the row's views, then asks the presenter to fill that row, so
 * the name, initials and avatar land in the holder just bound. Tapping a row asks the presenter to
 * drop that selection.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import com.valvatec.safariar.valvatec.R;
import app.util.AvatarProvider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class ContactListAdapter extends RecyclerView.Adapter {


    private Activity context;
    private AvatarProvider avatarProvider;
    private ContactListPresenter presenter;

    ContactListAdapter(Activity context, AvatarProvider avatarProvider, ContactListPresenter presenter) {
        this.context = context;
        this.avatarProvider = avatarProvider;
        this.presenter = presenter;
    }

    /**
     * Caches the views of one selected-contact row, looked up once when the row layout is inflated
     * and reused on every later bind.
     */
    public class SelectedContactHolder extends RecyclerView.ViewHolder {

         LinearLayout container;
         DCTextView firstAlphabetText;
         DCTextView nameText;
         RelativeLayout avatarLayout;
         RelativeLayout menuLayout;
        ImageView favoriteIcon;

        SelectedContactHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            firstAlphabetText = view.findViewById(R.id.firstAlphabetText);
            nameText = view.findViewById(R.id.nameText);
            avatarLayout = view.findViewById(R.id.avatar_layout);
            menuLayout = view.findViewById(R.id.menu_layout);
            favoriteIcon = view.findViewById(R.id.favorite_icon);
        }
    }

    /**
     * Replaces the presenter's single SelectView on every bind, so the presenter only ever writes
     * to the row bound most recently. Each call must be followed directly by
     * presenter.bindSelectRow for the same position.
     */
    private void bindRow(SelectedContactHolder holder, int position) {

        // The lambda keeps the position from bind time, and removeSelected uses it as an index
        // into the presenter's selected list.
        holder.container.setOnClickListener(view -> onRemoveClick(position, view));

        presenter.setSelectView(new MokhatabinInterface.SelectView() {
            @Override
            public void setBackground(long id) {
                holder.avatarLayout.setBackground(avatarProvider.getAvatar(id));
            }

            @Override
            public void setTextFirstAlphabet(String text) {
                holder.firstAlphabetText.setText(text);
            }

            @Override
            public void setTextNameContact(String text) {
                holder.nameText.setText(text);
            }
        });
    }

    private void onRemoveClick(int position, View view) {
        presenter.removeSelected(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getSelectedCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        SelectedContactHolder holder = (SelectedContactHolder) holderBase;
        // The order matters: bindSelectRow writes through whichever SelectView the presenter last
        // received. Calling it first would fill the previously bound holder.
        bindRow(holder, position);
        presenter.bindSelectRow(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the inflated view detached, because RecyclerView attaches the
        // holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.z_contact_element_multi_select, parent, false);
        return new SelectedContactHolder(view);
    }


}
