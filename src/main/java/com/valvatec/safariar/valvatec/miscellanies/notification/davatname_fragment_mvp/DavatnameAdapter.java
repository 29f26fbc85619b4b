/*
 * Binds the invitation list to a RecyclerView by handing all data work to DavatnamePresenter. The
 * item count and view type come from the presenter. Each bind installs a fresh ItemView callback
 * on the presenter, then asks the presenter to fill that row. Taps on either row area go back to
 * the presenter, which asks the host view to show an accept/reject dialog for the tapped position.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp;

import app.resources.DrawableRes;
import app.resources.ResourceIds;
import enums.ViewTypeEnum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DavatnameAdapter extends RecyclerView.Adapter{

    /**
     * Row status backgrounds, loaded once in the constructor and reused by every bound row.
     */
    private Drawable unreadBackground;
    private Drawable readBackground;

    private Context context;
    private DavatnamePresenter presenter;

    DavatnameAdapter(Context context, DavatnamePresenter presenter){

        this.context = context;
        this.presenter = presenter;

        // Both drawables are resolved from context at construction time, so a usable context must
        // be passed in.
        loadBackgrounds();
    }

    private void loadBackgrounds(){

        unreadBackground = ContextCompat.getDrawable(context, DrawableRes.unread_background);
        readBackground = ContextCompat.getDrawable(context, DrawableRes.read_background);
    }

    /**
     * Both click handlers make the same presenter call, so tapping either area opens the
     * accept/reject dialog. The view argument is not used.
     */
    private void onAcceptClick(int position, View view){

        presenter.askAcceptOrReject(position);
    }

    private void onRejectClick(int position, View view){

        presenter.askAcceptOrReject(position);
    }

    /**
     * Captures the holder in a new ItemView and registers it as the presenter's single current
     * ItemView, so the presenter's next bindItem call writes into this holder. The click lambdas
     * capture the position given to this bind.
     */
    private void bindItem(final DavatnameViewHolder holder, final int position){

        holder.dotLayout.setOnClickListener((View view) -> onAcceptClick(position, view));
        holder.contentLayout.setOnClickListener((View view) -> onRejectClick(position, view));

        presenter.setItemView(new DavatnameFragmentInterface.ItemView() {

            @Override
            public void hideTarikhExpire() {
                holder.expireView.setVisibility(View.GONE);
            }

            @Override
            public void setReadBackground() {
                holder.statusButton.setBackground(readBackground);
            }

            @Override
            public void setSharh(String data) {
                holder.descriptionView.setText(data);
            }

            @Override
            public void setTarikh(String data) {
                holder.dateView.setText(data);
            }

            @Override
            public void setTarikhExpire(String data) {
                holder.expireView.setText(data);
            }

            @Override
            public void setTitle(String data) {
                holder.titleView.setText(data);
            }

            @Override
            public void setUnreadBackground() {
                holder.statusButton.setBackground(unreadBackground);
            }

            @Override
            public void showTarikhExpire() {
                holder.expireView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showTreeDot() {
                holder.dotLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {

        return presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {

        return presenter.getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The order matters here. bindItem must run first so the presenter's ItemView points at
        // this holder when presenter.bindItem fills it.
        if(presenter.getViewType() == ViewTypeEnum.ITEM.getValue()){

            final DavatnameViewHolder mHolder = (DavatnameViewHolder) holder;

            bindItem(mHolder, position);
            presenter.bindItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == ViewTypeEnum.ITEM.getValue()){

            // attachToRoot is false because RecyclerView attaches row views itself.
            View v = LayoutInflater.from(context).inflate(ResourceIds.item_davatname, parent, false);
            return new DavatnameViewHolder(v);
        }

        return null;
    }

}
