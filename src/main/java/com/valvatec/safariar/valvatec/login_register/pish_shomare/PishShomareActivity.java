/*
 * Country-code picker screen that acts as the passive view for PishShomarePresenter. It forwards
 * clicks and search text to the presenter, and it shows or hides the toolbars, error layout and
 * progress layout when told to. onCreate creates the presenter before setListeners, because the
 * adapter is built with it, and calls loadData last, after the adapter is attached to the list. A
 * selected country goes back to the caller as an OK result just before the screen finishes.
 */
package com.valvatec.safariar.valvatec.login_register.pish_shomare;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class PishShomareActivity extends BaseActivity implements PishShomareInterface.MainView{

    private LinearLayout clearSearchButton, searchButton, retryButton;
    private RecyclerView countryList;
    private DCEditText searchEditText;
    private View toolbarNormal, toolbarSearch, layoutError, sendingProgress;
    private LinearLayout backButton;
    /**
     * Holds the country lists and the search state. The adapter reads from this same instance.
     */
    private PishShomarePresenter presenter;
    private PishShomareAdapter adapter;
    private DCTextView titleText;

    private void setListeners() {

        backButton.setOnClickListener(this::onBackClick);

        searchButton.setOnClickListener(this::onSearchClick);

        searchEditText.setOnChangeText(this::onSearchTextChanged);

        clearSearchButton.setOnClickListener(this::onCloseSearchClick);

        retryButton.setOnClickListener(this::onRetryClick);

        adapter=new PishShomareAdapter(PishShomareActivity.this,presenter);

        countryList.setLayoutManager(new LinearLayoutManager(this));

        countryList.setAdapter(adapter);
    }

    private void bindViews() {

        toolbarNormal = findViewById(IdRes.toolbar_normal);
        toolbarSearch = findViewById(IdRes.toolbar_search);
        searchEditText = findViewById(IdRes.edit_search);
        titleText = findViewById(IdRes.text_title);
        backButton=findViewById(IdRes.button_back);
        searchButton = findViewById(IdRes.button_search);
        clearSearchButton = findViewById(IdRes.button_close_search);
        countryList = findViewById(IdRes.list_country);
        layoutError = findViewById(IdRes.layout_error);
        sendingProgress = findViewById(IdRes.layout_sending);
        retryButton = findViewById(IdRes.button_retry);
    }

    private void onBackClick(View view) {
        // Back closes without calling setResult, so the caller gets a cancelled result and keeps
        // its earlier country.
        finish();
    }

    private void onSearchClick(View view) {
        presenter.openSearch();
    }

    private void onSearchTextChanged() {

        // Runs on every text change, so the list is refiltered as the user types.
        presenter.search(searchEditText.getText().toString());
    }

    private void onCloseSearchClick(View view) {

        presenter.clearSearch();
    }

    private void onRetryClick(View view) {

        presenter.retry();
    }

    @Override
    public void finishActivity() {

        // finishActivity and finishTask both just finish this screen.
        finish();
    }

    @Override
    public void finishTask() {
        finish();
    }

    @Override
    public void hideLayoutError() {
        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void hideSendingToServer() {

        sendingProgress.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarNormal() {

        toolbarNormal.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarSearch() {

        toolbarSearch.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {

        // Redraws every row, because the presenter rebuilds the whole filtered list on each
        // filter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_pish_shomare);

        // Hides any keyboard still open from the login screen, which raises one for the phone
        // field.
        KeyboardUtils.hideKeyboard(this);

        presenter=new PishShomarePresenter(this);

        bindViews();

        setListeners();

        presenter.loadData();
    }

    @Override
    public void setOutput(Long id,String label) {

        // Only sets the result; the caller reads it after finishActivity closes this screen. The
        // two keys are the ones LoginActivity.onActivityResult reads back.
        Intent intent = new Intent();
        intent.putExtra("id_countery_codde",id);
        intent.putExtra("name_countery_code",label);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setTextSearch(String query) {
        searchEditText.setText(query);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_country_code));
    }

    @Override
    public void showLayoutError() {
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingToServer() {
        sendingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this,searchEditText);
    }
}
