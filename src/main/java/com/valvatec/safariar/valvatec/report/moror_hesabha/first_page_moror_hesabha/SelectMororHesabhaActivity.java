/*
 * Shows a menu of report choices and passes every tap to SelectMororHesabhaPresenter, which
 * decides what to open and calls back through the MainView methods implemented here. The plain
 * account review opens MororeHesabhaActivity directly. The per-contact turnover choice first opens
 * the contact list for a single pick, and once a contact comes back it opens the same review with
 * that contact's id. The presenter is created in onCreate before any view call, so it exists for
 * the title update and for every later click.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororeHesabhaActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import ir.valvatec.dcfontview.DCTextView;

public class SelectMororHesabhaActivity extends BaseActivity implements SelectMororHesabhaInterface.MainView {
    private SelectMororHesabhaPresenter presenter;

    private RelativeLayout gozareshLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout mororLayout;
    private LinearLayout closeLayout;
    private DCTextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_select_moror_hesabha);
        presenter = new SelectMororHesabhaPresenter(this);

        bindViews();
        setClickListeners();
        // Runs after bindViews because the presenter answers by calling setTitle, which writes to
        // titleText.
        presenter.updateTitle();
    }

    private void setClickListeners() {
        closeLayout.setOnClickListener(this::onCloseClick);
        gozareshLayout.setOnClickListener(this::onGozareshClick);
        contactLayout.setOnClickListener(this::onContactClick);
        mororLayout.setOnClickListener(this::onMororClick);
    }

    private void bindViews() {
        titleText = findViewById(IdRes.txt_title);
        closeLayout = findViewById(IdRes.layout_close);
        gozareshLayout =findViewById(IdRes.layout_gozaresh_naghdinegi);
        contactLayout =findViewById(IdRes.layout_gardesh_hesab);
        mororLayout = findViewById(IdRes.layout_moror_hesabha);
    }

    private void onCloseClick(View view) {
        presenter.onCloseClick();
    }

    private void onGozareshClick(View view) {
        presenter.onGozareshClick();
    }

    private void onContactClick(View view) {
        presenter.onContactClick();
    }

    private void onMororClick(View view) {
        presenter.onMororClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 367 is the code that startSelectContact uses. A cancelled pick returns no OK result, so
        // nothing opens. A result without the id extra gives 0.
        if (requestCode == 367 && resultCode == RESULT_OK) {
            presenter.onContactSelected(data.getLongExtra("id_select_contact", 0));
        }
    }

    @Override
    public void startGozareshNaghdinegi() {
        startActivity(new Intent(this, GozareshNaghdinegiActivity.class));
    }

    @Override
    public void startMororHesabha(boolean is_gardesh_hesab, long id_contact_gardesh) {
        // MororeHesabhaActivity reads both extras with defaults false and 0, so leaving them out
        // gives the same screen as passing false and 0.
        Intent intent = new Intent(this, MororeHesabhaActivity.class);
        intent.putExtra("is_gardesh_hesab", is_gardesh_hesab);
        intent.putExtra("id_contact_gardesh", id_contact_gardesh);
        startActivity(intent);
    }

    @Override
    public void startSelectContact() {
        Intent intent = new Intent(this, MokhatabinActivity.class);
        // Opens the contact list in single-select mode, and its answer arrives in onActivityResult
        // under request code 367.
        intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, 367);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_moror_hesabha));
    }
}
