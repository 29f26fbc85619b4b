/*
 * Supplies the bank account rows of the SMS settings list but stores no data: the count and each
 * row's content come from SmsSettingPresenter. For every bind it first installs an ItemView that
 * writes into that row's views, then asks the presenter to bind the position, so the presenter's
 * calls land on the correct row. Row taps go back to the presenter with the bound position. Bank
 * logos are loaded with Glide, either from a file path or from a default drawable.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
import app.resources.ColorRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.valvatec.dcfontview.DCTextView;

/**
 * RecyclerView adapter for the SMS-Setting screen.
 * <p>
 * View binding uses {@link SmsSettingInterface.ItemView} as the interface
 * between the presenter and the view; the presenter drives the state.
 */
public class SmsSettingAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, resolve strings and colors, and as the Glide context.
     */
    private final AppCompatActivity        context;
    private final SmsSettingPresenter presenter;

    SmsSettingAdapter(AppCompatActivity context, SmsSettingPresenter presenter) {
        this.context   = context;
        this.presenter = presenter;
    }

    // ── RecyclerView.Adapter contract ───────────────────────────────────────

    @Override
    public int getItemCount() {
        // Returns 0 while the presenter's list is null.
        return presenter.getBankCount();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder only ever creates BankViewHolder. Order
        // matters here: the first call installs this holder's ItemView, and presenter.bindBankItem
        // writes through whichever ItemView was set last. Swapping the two calls would fill the
        // wrong row.
        bindBankItem((BankViewHolder) holder, position);
        presenter.bindBankItem(position);
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so layout params resolve.
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.item_sms_setting_bank, parent, false);
        return new BankViewHolder(view);
    }

    // ── ViewHolder ──────────────────────────────────────────────────────────

    class BankViewHolder extends RecyclerView.ViewHolder {

        LinearLayout                  itemLayout;
        AppCompatImageView            bankLogo;
        DCTextView                    bankNameText;
        DCTextView                    accountNumberText;
        DCTextView                    stateText;

        BankViewHolder(View view) {
            super(view);
            itemLayout        = view.findViewById(IdRes.layout_item);
            bankLogo          = view.findViewById(IdRes.img_bank_logo);
            bankNameText      = view.findViewById(IdRes.txt_bank_name);
            accountNumberText = view.findViewById(IdRes.txt_account_number);
            stateText         = view.findViewById(IdRes.txt_state);
        }
    }

    private void bindBankItem(BankViewHolder holder, int position) {
        // The position is captured at bind time, and the listener is replaced on every bind, so a
        // recycled holder reports its current position.
        holder.itemLayout.setOnClickListener(v -> onItemClick(position, v));
        // A fresh ItemView per bind replaces the presenter's previous one; it closes over this
        // holder, so the presenter's calls change only this row.
        presenter.setItemView(new SmsSettingInterface.ItemView() {
            @Override
            public void setBankName(String name) {
                holder.bankNameText.setText(name);
            }

            @Override
            public void setAccountNumber(String sheba) {
                holder.accountNumberText.setText(sheba);
            }

            @Override
            public void setTextActiveState() {
                holder.stateText.setText(context.getString(StringRes.state_active));
            }

            @Override
            public void setTextInactiveState() {
                holder.stateText.setText(context.getString(StringRes.state_inactive));
            }

            @Override
            public void stateColorInactive() {
                holder.stateText.setTextColor(
                        context.getResources().getColor(ColorRes.color_inactive));
            }

            @Override
            public void stateColorActive() {
                holder.stateText.setTextColor(
                        context.getResources().getColor(ColorRes.color_active));
            }

            @Override
            public void showImageBank(String imagePath) {
                // The logo is made visible before loading. A Glide exception is printed and leaves
                // the image as it was.
                holder.bankLogo.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).load(imagePath).into(holder.bankLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showImageBankDefault() {
                holder.bankLogo.setVisibility(View.VISIBLE);
                try {
                    // Fallback used when the presenter has marked this row's download as failed.
                    Glide.with(context).load(DrawableRes.bank_default).into(holder.bankLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onItemClick(int position, View view) {
        presenter.onBankItemClick(position);
    }
}
