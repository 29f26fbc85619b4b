/*
 * Shows the project's sharing members in a RecyclerView while keeping all data in the presenter.
 * Before each row is bound, it gives the presenter a callback that writes into that row's holder,
 * then asks the presenter to bind the position. The presenter fills the row through that callback,
 * and the item count also comes from the presenter.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class UserSharingAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ProjectSettingPresenter presenter;

    UserSharingAdapter(Activity activity, ProjectSettingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Registers a callback that closes over this holder, so the presenter's next
     * bindUserSharingItem call updates these views.
     */
    private void bindSharingHolder(final UserSharingViewHolder holder) {

        presenter.setItemUserSharing(new ProjectSettingInterface.ItemUserSharingView() {
            @Override
            public void setSummery(String textSummery) {
                holder.summeryText.setText(textSummery);
            }

            @Override
            public void setNameuser(String textName) {
                holder.nameText.setText(textName);
            }

            @Override
            public void setActiveText() {

                holder.statusText.setText(activity.getString(StringRes.status_active));
            }

            @Override
            public void setPendingText() {

                holder.statusText.setText(activity.getString(StringRes.status_pending));
            }

            @Override
            public void showDash() {
                holder.dashView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideDash() {
                holder.dashView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getUserSharingCount();
    }

    /**
     * Order matters: the callback must be set before binding, because the presenter keeps one
     * callback slot and writes into whichever one was set last.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindSharingHolder((UserSharingViewHolder) holder);
        presenter.bindUserSharingItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_user_sharing, parent, false);
        return new UserSharingViewHolder(view);
    }

    class UserSharingViewHolder extends RecyclerView.ViewHolder {

        DCTextView summeryText;
        DCTextView nameText;
        DCTextView statusText;

        View dashView;

        UserSharingViewHolder(View view) {
            super(view);

            summeryText = (DCTextView) view.findViewById(IdRes.txt_summery);
            nameText = (DCTextView) view.findViewById(IdRes.txt_name_user);
            statusText = (DCTextView) view.findViewById(IdRes.txt_status);
            dashView = view.findViewById(IdRes.view_dash);
        }

    }
}
