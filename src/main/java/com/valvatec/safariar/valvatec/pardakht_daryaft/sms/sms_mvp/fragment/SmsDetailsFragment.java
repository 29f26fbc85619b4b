/*
 * Shows one transaction record as a single pager page. onCreateView inflates the layout, binds the
 * views and click listeners, then hands the fragment's arguments to a details presenter, which
 * calls back into the setters below to fill in the bank, amount, date, payment-or-receipt marker
 * and bank image. Both buttons go through the list presenter given to the constructor, so they act
 * on the record that presenter holds as current, which the pager sets to the visible page.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.fragment;

import app.data.BaseFragment;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.calendar2.PersianDateFormatter;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ir.valvatec.dcfontview.DCTextView;

public class SmsDetailsFragment extends BaseFragment implements SmsDetailsInterface.MainView {
    private View root_layout;

    private AppCompatImageView image_info_des;
    private AppCompatImageView image_Avatar;
    private DCTextView price_text;
    private DCTextView data_text;
    private DCTextView cartNumber_text;
    private DCTextView des_text;

    private RelativeLayout pardakht_button_card;
    private RelativeLayout dariafet_button_card;

    private SmsDetailsPresenter mPresenter;
    /**
     * Set only by the one-argument constructor and handed to the details presenter in
     * onCreateView; both button actions reach it through that presenter.
     */
    private SmsListPresenter mListPresenter;

    /**
     * Used by SmsPagerAdapter.getItem, which also sets the arguments that loadDetails reads.
     */
    public SmsDetailsFragment(SmsListPresenter listPresenter) {
        mListPresenter = listPresenter;
    }

    /**
     * Used by the system when it re-creates the fragment; the page record comes from the arguments.
     */
    public SmsDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Create the view
        root_layout = inflater.inflate(LayoutRes.fragment_sms_details, container,
                false);

        // Create the presenter
        mPresenter = new SmsDetailsPresenter(this);

        // Bind the views
        bindViews();
        // Runs after bindViews because it attaches listeners to the two card fields that bindViews
        // fills.
        setClickListeners();

        // Initialize the presenter
        mPresenter.setListPresenter(mListPresenter);
        // loadDetails reads the record stored under the "sms_details" key, as built by
        // SmsListPresenter.buildDetailsArgs for this page's position.
        mPresenter.loadDetails(getArguments());

        return root_layout;
    }

    private void setClickListeners() {
        pardakht_button_card.setOnClickListener(this::onPaymentClick);
        dariafet_button_card.setOnClickListener(this::onReceiveClick);
    }

    private void bindViews() {
        image_info_des = root_layout.findViewById(IdRes.image_info_des);
        image_Avatar = root_layout.findViewById(IdRes.image_Avatar);
        price_text = root_layout.findViewById(IdRes.price_text);
        cartNumber_text = root_layout.findViewById(IdRes.cartNumber_text);
        data_text = root_layout.findViewById(IdRes.data_text);
        des_text = root_layout.findViewById(IdRes.des_text);
        pardakht_button_card = root_layout.findViewById(IdRes.pardakht_button_card);
        dariafet_button_card = root_layout.findViewById(IdRes.dariafet_button_card);
    }

    /**
     * Asks the list presenter to delete the record at its current index; that presenter then
     * reloads the list and shows a deleted message.
     */
    private void onPaymentClick(View view) {
        mPresenter.deleteSms();
    }

    /**
     * Leads to the receipt or payment category screen for the current record, or to the premium
     * dialog when the project lacks premium status.
     */
    private void onReceiveClick(View view) {
        mPresenter.openSmsAction();
    }

    @Override
    public void setBankName(String bankName, String accountName) {
        // The presenter passes the account number already converted to Persian digits, so a bank
        // name B and account A display as "B (A )".
        cartNumber_text.setText(bankName + " (" + accountName + " )");
    }

    @Override
    public void setTransactionAmount(String temp) {
        price_text.setText(temp);

    }

    @Override
    public void setTransactionData(String temp) {
        // The raw date string from the record is formatted through PersianDateFormatter, using
        // this fragment's context.
        data_text.setText(PersianDateFormatter.formatDateWithStatus(getContext(), temp));
    }

    @Override
    public void setTransactionBardasht() {
        image_Avatar.setImageResource(DrawableRes.ic_payment);
        des_text.setText(getResources().getString(StringRes.str_payment));
    }

    @Override
    public void setTransactionVariz() {
        image_Avatar.setImageResource(DrawableRes.ic_receipt);
        des_text.setText(getResources().getString(StringRes.str_receipt));
    }

    /**
     * Called when the bank image download reports an error code, showing a local placeholder
     * drawable instead.
     */
    @Override
    public void showImageError() {
        image_info_des.setVisibility(View.VISIBLE);
        // Glide failures are printed and swallowed, so the image view stays visible even if
        // loading fails.
        try {
            Glide.with(this).load(DrawableRes.ic_bank_placeholder).into(image_info_des);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    /**
     * The path comes from the image download service's success callback.
     */
    @Override
    public void showImageIcon(String path) {
        image_info_des.setVisibility(View.VISIBLE);
        try {
            Glide.with(this).load(path).into(image_info_des);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }
}
