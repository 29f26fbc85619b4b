/*
 * Lets the user choose one of three options (saati, roozaneh, mahaneh), then choose contacts, and
 * opens the matching screen with the chosen contact ids. Option taps go to KarkardPresenter, which
 * remembers the option and calls back through KarkardInterface.MainView to open the contact list.
 * The list's result returns through onActivityResult and goes back to the presenter, which then
 * calls one of the three start methods here. The payment button skips this flow and opens
 * PardakhtActivity directly.
 */
package com.valvatec.safariar.valvatec.karkard.karkard;

import app.accounting.PaymentChannel;
import app.accounting.PurchaseType;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.KarkardMahanehActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_saati.KarkardSaatiActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardActivity extends BaseActivity implements KarkardInterface.MainView {

    private RelativeLayout roozanehLayout, mahanehLayout, saatiLayout;
    private KarkardPresenter presenter;
    private DCTextView titleText;
    private LinearLayout backLayout;
    private RelativeLayout paymentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_karkard);

        // The presenter is created before any click listener is set, since every option click
        // calls into it.
        presenter = new KarkardPresenter(this);

        bindViews();
        setClickListeners();

        // The presenter answers by calling setTitle on this activity.
        presenter.showTitle();
    }

    private void bindViews() {
        titleText = findViewById(IdRes.txt_title);
        saatiLayout = findViewById(IdRes.layout_saati);
        roozanehLayout = findViewById(IdRes.layout_roozaneh);
        mahanehLayout = findViewById(IdRes.layout_mahaneh);
        backLayout = findViewById(IdRes.btn_back);
        paymentLayout = findViewById(IdRes.layout_pardakht);
    }

    private void setClickListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        saatiLayout.setOnClickListener(this::onSaatiClicked);
        roozanehLayout.setOnClickListener(this::onRoozanehClicked);
        mahanehLayout.setOnClickListener(this::onMahanehClicked);
        paymentLayout.setOnClickListener(this::onPaymentClicked);
    }

    private void onPaymentClicked(View view) {
        openPayment();
    }

    private void openPayment() {
        // Opens the payment screen preset with a purchase type code and a payment channel code,
        // then finishes so that back from payment does not return here.
        Intent intent = new Intent(this, PardakhtActivity.class);
        intent.putExtra("filter_add", PurchaseType.KARKARD_PAYMAN_KARAN.getCode());
        intent.putExtra("nahve_pardakht", PaymentChannel.ETEBARI.getCode());
        startActivity(intent);
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaatiClicked(View view) {
        presenter.selectSaati();
    }

    private void onRoozanehClicked(View view) {
        presenter.selectRoozane();
    }

    private void onMahanehClicked(View view) {
        presenter.selectMahane();
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_karkard));
    }

    @Override
    public void startSaatiActivity(long[] idMokhatabins) {
        Intent intent = new Intent(this, KarkardSaatiActivity.class);
        // The ids travel under "id_contacts", the key KarkardMahanehActivity reads in onCreate;
        // this activity stays on the back stack.
        intent.putExtra("id_contacts", idMokhatabins);
        startActivity(intent);
    }

    @Override
    public void startRoozanehActivity(long[] idMokhatabins) {
        Intent intent = new Intent(this, KarkardRoozanehActivity.class);
        intent.putExtra("id_contacts", idMokhatabins);
        startActivity(intent);
    }

    @Override
    public void startMahanehActivity(long[] idMokhatabins) {
        Intent intent = new Intent(this, KarkardMahanehActivity.class);
        intent.putExtra("id_contacts", idMokhatabins);
        startActivity(intent);
    }

    @Override
    public void startSelectContacts() {
        Intent intent = new Intent(this, MokhatabinActivity.class);

        // Asks the contact list for multi-select so that several contact ids can come back in one
        // result.
        intent.putExtra("type_mokhatabin_key", SelectMode.MULTI_SELECT.getValue());

        // Request code 435 must match the check in onActivityResult, or the selection is ignored.
        startActivityForResult(intent, 435);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, and cancelled picks, go only to the superclass; the
        // presenter is not called.
        if (435 == requestCode) {
            if (RESULT_OK == resultCode) {
                // The selected ids are read under "ids_select_conatcts", the key the contact list
                // must return them with.
                long[] idMustemers = data.getLongArrayExtra("ids_select_conatcts");

                presenter.onContactsSelected(idMustemers);
            }
        }
    }
}
