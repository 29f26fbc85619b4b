/*
 * Shows up to three selectable options (naghdi, check and nesie) plus an optional hint text, and
 * returns the chosen option's code to the activity that started it. onCreate creates the
 * presenter, finds the views and attaches the listeners, then hands four boolean intent extras to
 * the presenter. The presenter sets the title and each element's visibility through the view
 * callbacks. A tap on an option makes the presenter set the result code and then finish the
 * activity.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.valvatec.dcfontview.DCTextView;

public class SelectNahvePardakhtActivity extends BaseActivity implements SelectNahvePardakhtInterface.MainView {
    private RelativeLayout naghdiLayout, checkLayout, nesieLayout;
    private DCTextView titleText, hintEjareAbzarText;
    private LinearLayout closeLayout;
    private SelectNahvePardakhtPresenter presenter;

    private void setClickListeners() {
        // These method references call presenter directly, so onCreate must assign presenter
        // before any tap reaches them; it does so before setClickListeners.
        naghdiLayout.setOnClickListener(this::onNaghdiClicked);
        checkLayout.setOnClickListener(this::onCheckClicked);
        nesieLayout.setOnClickListener(this::onNesieClicked);
        closeLayout.setOnClickListener(this::onCloseClicked);
    }

    private void findViews() {
        naghdiLayout = findViewById(IdRes.layout_naghdi);
        checkLayout = findViewById(IdRes.layout_check);
        nesieLayout = findViewById(IdRes.layout_nesie);
        titleText = findViewById(IdRes.text_title);
        // hintEjareAbzarText has no click handling; only its visibility changes, driven by the
        // is_ejare_abzar extra.
        hintEjareAbzarText = findViewById(IdRes.text_hint_ejare_abzar);
        closeLayout = findViewById(IdRes.layout_close);
    }

    private void onNaghdiClicked(View v) {
        presenter.onNaghdiSelected();
    }

    private void onCheckClicked(View v) {
        presenter.onCheckSelected();
    }

    private void onNesieClicked(View v) {
        presenter.onNesieSelected();
    }

    /**
     * Finishes without setResult, so the caller receives the default canceled result and no
     * value_nahve extra.
     */
    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideCheck() {
        checkLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideHintEjareAbzar() {
        hintEjareAbzarText.setVisibility(View.GONE);
    }

    @Override
    public void hideNaghdi() {
        naghdiLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNesie() {
        nesieLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_select_nahve_pardakht);
        presenter = new SelectNahvePardakhtPresenter(this);
        findViews();
        setClickListeners();
        // Missing extras read as false, which hides that option or the hint. For example, only
        // is_check=true leaves the check option as the single choice.
        presenter.showOptions(getIntent().getBooleanExtra("is_naghdi", false)
                , getIntent().getBooleanExtra("is_check", false)
                , getIntent().getBooleanExtra("is_nesie", false)
                , getIntent().getBooleanExtra("is_ejare_abzar", false));
    }

    @Override
    public void setResultNahve(int nahve) {
        // The code travels back in value_nahve with RESULT_OK; the screen closes only when the
        // presenter then calls finishActivity.
        Intent data = new Intent();
        data.putExtra("value_nahve", nahve);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void setTextTitle() {
        titleText.setText(getString(ResourceIds2.select_nahve_pardakht_title));
    }

    @Override
    public void showCheck() {
        checkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHintEjareAbzar() {
        hintEjareAbzarText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNaghdi() {
        naghdiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNesie() {
        nesieLayout.setVisibility(View.VISIBLE);
    }
}
