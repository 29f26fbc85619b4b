/*
 * Shows a screen of five sales-type rows and hands each tap to a presenter, which returns the
 * matching sales code through the view callbacks. The presenter calls setResaultForosh first and
 * then finishActivity, so the caller receives the code as an int extra under
 * "key_value_mozo_forosh" with RESULT_OK. The back row finishes without setting a result, which
 * Android reports to the caller as RESULT_CANCELED.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_forosh_daryaft;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.valvatec.dcfontview.DCTextView;

public class FilterMozoForoshDaryaftActivity extends BaseActivity implements FilterAddDaryaftMozoForoshInterface.MainView {

    private RelativeLayout soodorLayout;
    private RelativeLayout vahedLayout;
    private RelativeLayout zaietLayout;
    private RelativeLayout masalehLayout;
    private RelativeLayout abzarLayout;
    private LinearLayout backLayout;
    private DCTextView titleText;
    private FilterMozoForoshPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, since findViewById searches the current content
        // view.
        setContentView(ResourceIds.activity_filter_mozo_forosh_daryaft);

        presenter = new FilterMozoForoshPresenter(this);

        bindViews();

        setClickListeners();

        // Runs after bindViews because setTitle writes into titleText, which is null until then.
        presenter.loadTitle();
    }

    private void setClickListeners() {

        vahedLayout.setOnClickListener(v -> presenter.selectVahed());

        soodorLayout.setOnClickListener(v -> presenter.selectSoodorSorat());

        zaietLayout.setOnClickListener(v -> presenter.selectZaiet());

        masalehLayout.setOnClickListener(v -> presenter.selectMasaleh());

        abzarLayout.setOnClickListener(v -> presenter.selectAbzarVaMashinalat());

        backLayout.setOnClickListener(v -> finish());
    }

    private void bindViews() {
        vahedLayout = findViewById(IdRes.layout_forosh_vahed);
        soodorLayout = findViewById(IdRes.layout_soodor_sorat_vaziat);
        zaietLayout = findViewById(IdRes.layout_forosh_zaiet);
        masalehLayout = findViewById(IdRes.layout_forosh_masaleh);
        abzarLayout = findViewById(IdRes.layout_forosh_abzar);
        titleText = findViewById(IdRes.txt_title);
        backLayout = findViewById(IdRes.layout_back);
    }

    @Override
    public void setResaultForosh(int type) {

        Intent intent = new Intent();
        intent.putExtra("key_value_mozo_forosh", type);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.title_mozo_forosh));
    }
}
