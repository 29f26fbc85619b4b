/*
 * Screen where the user picks what a receipt is for. Each option row forwards its tap to
 * SelectMozoDaryaftPresenter, which records the choice and asks this activity to open the next
 * picker or DaryaftActivity. Follow-up pickers are started for a result under the three request
 * codes, and onActivityResult routes OK answers back into the presenter by code. The optional
 * "key_id_sms" extra is handed to the presenter at creation and decides whether the payment-method
 * picker is skipped.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.data.BaseActivity;
import app.data.SelectMode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft.DaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list.SaierMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_forosh_daryaft.FilterMozoForoshDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_daryaft.SelectNahveDaryaftActivity;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Activity for selecting the type of Daryaft (income reception) transaction.
 */
public class SelectMozoDaryaftActivity extends BaseActivity implements FilterAddDaryaftInterface.MainView {
    /**
     * onActivityResult uses these codes to tell the three picker answers apart, so each must stay
     * distinct.
     */
    public static int REQUEST_NAHVE_DARYAFT = 1;
    public static int REQUEST_MOZO_FOROSH = 2;
    public static int REQUEST_SAIER_MOZO = 3;

    private SelectMozoDaryaftPresenter presenter;

    // Views
    private DCTextView titleText;
    private DCTextView textSubtitle;
    private LinearLayout layoutBack;
    private RelativeLayout layoutCashierCharge;
    private RelativeLayout layoutDeposit;
    private RelativeLayout layoutReturnFromMaterials;
    private RelativeLayout layoutCalibration;
    private RelativeLayout layoutReturnFromTools;
    private RelativeLayout layoutSalesIncome;
    private RelativeLayout layoutSaier;

    /**
     * Order matters: the presenter's init calls setTetTitle and the subtitle setters, so bindViews
     * must run before init.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.activity_select_mozo_daryaft);
        presenter = new SelectMozoDaryaftPresenter(this);
        bindViews();
        setupListeners();
        // A missing extra gives 0, which the presenter treats as having no SMS id.
        presenter.init(Long.valueOf(getIntent().getLongExtra("key_id_sms", 0)));
    }

    private void bindViews() {
        titleText = findViewById(IdRes.text_title);
        textSubtitle = findViewById(IdRes.text_subtitle);
        layoutBack = findViewById(IdRes.layout_back);
        layoutCashierCharge = findViewById(IdRes.layout_sharje_tankhah);
        layoutDeposit = findViewById(IdRes.layout_vam);
        layoutReturnFromMaterials = findViewById(IdRes.layout_bargasht_masaleh);
        layoutCalibration = findViewById(IdRes.layout_tasvie);
        layoutReturnFromTools = findViewById(IdRes.layout_bargasht_abzar);
        layoutSalesIncome = findViewById(IdRes.layout_daramad_forosh);
        layoutSaier = findViewById(IdRes.layout_saier);
    }

    /**
     * Each option row calls exactly one presenter select method. Back closes the screen without
     * starting anything.
     */
    private void setupListeners() {
        layoutCashierCharge.setOnClickListener(view -> onCashierChargeClicked(view));
        layoutDeposit.setOnClickListener(view -> onDepositClicked(view));
        layoutReturnFromMaterials.setOnClickListener(view -> onReturnFromMaterialsClicked(view));
        layoutCalibration.setOnClickListener(view -> onCalibrationClicked(view));
        layoutReturnFromTools.setOnClickListener(view -> onReturnFromToolsClicked(view));
        layoutSalesIncome.setOnClickListener(view -> onSalesIncomeClicked(view));
        layoutSaier.setOnClickListener(view -> onSaierClicked(view));
        layoutBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void onReturnFromToolsClicked(View view) {
        this.presenter.selectReturnFromTools();
    }

    private void onReturnFromMaterialsClicked(View view) {
        this.presenter.selectReturnFromMaterials();
    }

    private void onCalibrationClicked(View view) {
        this.presenter.selectCalibration();
    }

    private void onCashierChargeClicked(View view) {
        this.presenter.selectCashierCharge();
    }

    private void onDepositClicked(View view) {
        this.presenter.selectDeposit();
    }

    private void onSalesIncomeClicked(View view) {
        this.presenter.selectSalesIncome();
    }

    private void onSaierClicked(View view) {
        this.presenter.selectSaier();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Opens the list in SINGLE_SELECT mode by putting the mode value under
     * "type_call_ajza_sakhat1". The chosen id is read back in onActivityResult under
     * "id_select_saier_mozo_daryaft".
     */
    @Override
    public void startSelectSaierMozoDaryaft() {
        Intent intent = new Intent(this, SaierMozoDaryaftActivity.class);
        intent.putExtra("type_call_ajza_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, REQUEST_SAIER_MOZO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Cancelled answers are ignored, so the presenter keeps its
        // state and this screen stays open. Missing extras default to 0.
        if (requestCode == REQUEST_NAHVE_DARYAFT && resultCode == -1) {
            this.presenter.startDaryaft(intent.getIntExtra("value_nahve", 0));
        } else if (requestCode == REQUEST_MOZO_FOROSH && resultCode == -1) {
            this.presenter.setMozoForosh(intent.getIntExtra("key_value_mozo_forosh", 0));
        } else if (requestCode == REQUEST_SAIER_MOZO && resultCode == -1) {
            this.presenter.setSaierId(intent.getLongExtra("id_select_saier_mozo_daryaft", 0));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Started for a result under REQUEST_NAHVE_DARYAFT; the picked method comes back as
     * "value_nahve" and goes to presenter.startDaryaft.
     */
    @Override
    public void startSelectNahveDaryaft(boolean isNaghdi, boolean isCheck, boolean isNesie) {
        Intent intent = new Intent(this, SelectNahveDaryaftActivity.class);
        intent.putExtra("is_naghdi", isNaghdi);
        intent.putExtra("is_check", isCheck);
        intent.putExtra("is_nesie", isNesie);
        startActivityForResult(intent, REQUEST_NAHVE_DARYAFT);
    }

    @Override
    public void setTetTitle() {
        this.titleText.setText(getString(ResourceIds2.title_select_mozo_daryaft));
    }

    /**
     * Shows the same subtitle resource as setTextDaryaftTankhah.
     */
    @Override
    public void setTextAvordeSarmaiegozar() {
        this.textSubtitle.setText(getString(ResourceIds2.subtitle_select_mozo_daryaft));
    }

    @Override
    public void setTextDaryaftTankhah() {
        this.textSubtitle.setText(getString(ResourceIds2.subtitle_select_mozo_daryaft));
    }

    /**
     * Started without a result. The presenter finishes this activity right after, and mozoForosh
     * and saierMozoDaryaft arrive as 0 when those choices were not made.
     */
    @Override
    public void startDaryaftActivity(int mozoDaryaft, int nahveDaryaft, int mozoForosh, long saierMozoDaryaft, long smsId) {
        Intent intent = new Intent(this, DaryaftActivity.class);
        intent.putExtra("key_mozo_daryaft", mozoDaryaft);
        intent.putExtra("key_mozo_forosh", mozoForosh);
        intent.putExtra("key_nahve_daryaft", nahveDaryaft);
        intent.putExtra("key_saier_mozo_daryaft", saierMozoDaryaft);
        intent.putExtra("id_sms", smsId);
        startActivity(intent);
    }

    @Override
    public void startSelectMozoForosh() {
        startActivityForResult(new Intent(this, FilterMozoForoshDaryaftActivity.class), REQUEST_MOZO_FOROSH);
    }
}
