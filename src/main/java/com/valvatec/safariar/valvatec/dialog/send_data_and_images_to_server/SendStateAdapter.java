/*
 * Turns the presenter's state list into RecyclerView rows of one kind, one row per state. The
 * adapter keeps no list of its own: the count and view type come from SendStatePresenter, and
 * binding a row first installs an ItemView wrapping that row's holder in the presenter, then asks
 * the presenter to apply the state at that position through it. Text colors are resolved once in
 * the constructor and reused by every row.
 */
package com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server;

import app.resources.ColorRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.util.PersianNumbers;

import app.model.type.ItemType;

import compat.ColorResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SendStateAdapter extends RecyclerView.Adapter {

    private Context context;
    private SendStatePresenter sendStatePresenter;
    /**
     * Colors used by the ItemView setters: sending for sending and resending text, waiting for
     * queued states, sent for image successes, and result for data success and every error.
     */
    private int colorResult , colorSending , colorSent , colorWaiting;

    SendStateAdapter(Context context, SendStatePresenter sendStatePresenter){
        this.context = context;
        this.sendStatePresenter = sendStatePresenter;
        this.colorSent = ColorResolver.getColor(this.context, ColorRes.status_text);
        this.colorSending = ColorResolver.getColor(this.context, ColorRes.status_sending);
        this.colorResult = ColorResolver.getColor(this.context, ColorRes.status_text);
        this.colorWaiting = ColorResolver.getColor(this.context, ColorRes.status_text);
    }

    @Override
    public int getItemCount() {
        return this.sendStatePresenter.getStateCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same code, so only one view type is ever requested.
        return this.sendStatePresenter.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // bindItemView must run before bindState, because bindState drives whichever ItemView the
        // presenter holds, and it holds just one: the one for the row being bound.
        int viewType = this.sendStatePresenter.getViewType();
        if (viewType == ItemType.ITEM.getCode()) {
            bindItemView((SendStateViewHolder) holder,position);
            this.sendStatePresenter.bindState(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates item_send_state for the presenter's single view type without attaching it to
        // parent, since RecyclerView adds the row itself.
        if(viewType==sendStatePresenter.getViewType()){
            View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.item_send_state, parent, false);
            viewHolder = new SendStateViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Each call replaces the presenter's ItemView with one tied to this holder; the anonymous
     * class captures holder, so its setters write only to this row, and the previous ItemView is
     * dropped.
     */
    private void bindItemView(SendStateViewHolder holder,int position) {

        sendStatePresenter.setItemView(new SendDataAndImagesInterface.ItemView() {

            @Override
            public void showSuccesImage() {
                holder.successImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSuccesImage() {
                holder.successImage.setVisibility(View.GONE);
            }

            @Override
            public void showErrorImage() {
                holder.errorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideErrorImage() {
                holder.errorImage.setVisibility(View.GONE);
            }

            @Override
            public void showSending() {
                holder.spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSending() {
                holder.spinner.setVisibility(View.GONE);
            }

            @Override
            public void setTextAndColorDarEntezarErsalEtallat() {
                // Data setters take no index, since the data row needs no number.
                holder.statusText.setText(context.getString(ResourceIds2.waiting_send_data));
                holder.statusText.setTextColor(colorWaiting);
            }

            @Override
            public void setTextAndColorDarEntezarErsalImage(int index) {
                // Image texts append a space and the index converted by
                // PersianNumbers.toPersianDigits; for index 2 this is the waiting-image text, a
                // space, then the converted 2.
                holder.statusText.setText(context.getString(ResourceIds2.waiting_send_image)+" "+ PersianNumbers.toPersianDigits(index));
                holder.statusText.setTextColor(colorWaiting);
            }

            @Override
            public void setTextAndColorDarHalErsalDobareEtallat() {
                holder.statusText.setText(context.getString(ResourceIds2.resending_data));
                holder.statusText.setTextColor(colorSending);
            }

            @Override
            public void setTextAndColorDarHalErsalDobareImage(int index) {
                holder.statusText.setText(context.getString(ResourceIds2.resending_image)+" "+ PersianNumbers.toPersianDigits(index));
                holder.statusText.setTextColor(colorSending);
            }

            @Override
            public void setTextAndColorDarHalErsalEtallat() {
                holder.statusText.setText(context.getString(ResourceIds2.sending_data));
                holder.statusText.setTextColor(colorSending);
            }

            @Override
            public void setTextAndColorDarHalErsalImage(int index) {
                holder.statusText.setText(context.getString(ResourceIds2.sending_image)+" "+ PersianNumbers.toPersianDigits(index));
                holder.statusText.setTextColor(colorSending);
            }

            @Override
            public void setTextAndColorErsalMoafaghEtallat() {
                holder.statusText.setText(context.getString(ResourceIds2.send_data_success));
                holder.statusText.setTextColor(colorResult);
            }

            @Override
            public void setTextAndColorErsalMoafaghGhablan(int index) {
                // Success texts put the index between the image word and the outcome text, for
                // example the image text, a space, the converted 3, a space, then the sent-before
                // text.
                holder.statusText.setText( context.getString(ResourceIds2.image)+" "+ PersianNumbers.toPersianDigits(index)+ " " +context.getString(ResourceIds2.sent_before));
                holder.statusText.setTextColor(colorSent);
            }

            @Override
            public void setTextAndColorErsalMoafaghImage(int index) {
                holder.statusText.setText( context.getString(ResourceIds2.image)+" "+ PersianNumbers.toPersianDigits(index)+ " " +context.getString(ResourceIds2.sent_success));
                holder.statusText.setTextColor(colorSent);
            }

            @Override
            public void setTextAndColorKhataDarErsalEtallat() {
                holder.statusText.setText(context.getString(ResourceIds2.send_data_error));
                holder.statusText.setTextColor(colorResult);
            }

            @Override
            public void setTextAndColorKhataDarErsalImage(int index) {
                holder.statusText.setText( context.getString(ResourceIds2.send_image_error)+" "+ PersianNumbers.toPersianDigits(index));
                holder.statusText.setTextColor(colorResult);
            }


        });
    }

}
