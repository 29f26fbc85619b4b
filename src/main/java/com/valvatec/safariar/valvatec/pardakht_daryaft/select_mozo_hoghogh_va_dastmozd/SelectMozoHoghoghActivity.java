/*
 * Shows two purchase-type rows and lets a presenter turn a tap into a PurchaseType code that goes
 * back to the caller. The code travels as an int extra under "value_nahve" with RESULT_OK, set by
 * setResults before finishActivity closes the screen. The back row closes without a result, so the
 * caller sees RESULT_CANCELED.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_hoghogh_va_dastmozd;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.valvatec.dcfontview.DCTextView;

public class SelectMozoHoghoghActivity extends BaseActivity implements SelectHoghoghInterface.MainView {

    private RelativeLayout hoghoghLayout;
    private RelativeLayout paymankaranLayout;
    private LinearLayout backLayout;
    private DCTextView titleText;
    private SelectMozoHoghoghPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_select_mozo_hoghogh);

        presenter = new SelectMozoHoghoghPresenter(this);

        bindViews();

        setClickListeners();

        // Must follow bindViews, because setTetTitle writes into titleText.
        presenter.loadTitle();
    }

    private void setClickListeners() {

        hoghoghLayout.setOnClickListener(v -> presenter.selectHoghoghVaDastmozd());

        paymankaranLayout.setOnClickListener(v -> presenter.selectTasvieBedehiPaymankaran());

        // No setResult here, so the caller gets the default RESULT_CANCELED and does not act on
        // the return.
        backLayout.setOnClickListener(v -> finish());
    }

    private void bindViews() {
        hoghoghLayout = findViewById(IdRes.layout_hoghogh_va_dastmozd);
        paymankaranLayout = findViewById(IdRes.layout_tasvie_bedehi_paymankaran);
        titleText = findViewById(IdRes.txt_title);
        backLayout = findViewById(IdRes.layout_back);

    }

    @Override
    public void setTetTitle() {
        titleText.setText(getString(ResourceIds2.title_mozo_hoghogh));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setResults(int valueNahve) {

        Intent intent = new Intent();
        intent.putExtra("value_nahve", valueNahve);
        setResult(RESULT_OK, intent);
    }
}
