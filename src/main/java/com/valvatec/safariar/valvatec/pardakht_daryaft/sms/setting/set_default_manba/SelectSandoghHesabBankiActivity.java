/*
 * Shows the funds and bank accounts from which the user picks a default source for one bank
 * account and project user. onCreate reads both ids from the intent extras and hands them to a
 * SourceListPresenter. The presenter switches between the loading, error and list views through
 * the MainView methods here, and closes the screen with an OK result after a pick.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba;

import app.data.BaseActivity;
import com.valvatec.safariar.valvatec.R;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SelectSandoghHesabBankiActivity
        extends BaseActivity implements SelectSandoghHesabBankiInterface.MainView {

    private DCTextView titleText;
    private LinearLayout backLayout;

    private RecyclerView recyclerView;

    private View errorLayout;
    private View loadingLayout;

    private LinearLayout retryLayout;

    private SourceListAdapter adapter;

    /**
     * Created in onCreate before initList, because the adapter is built with it.
     */
    private SourceListPresenter presenter;
    @Override
    public void notifyData() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    private void initList() {
        // The retry button reloads both lists through the presenter.
        retryLayout.setOnClickListener(this::onRetryClick);
        adapter = new SourceListAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initBackListener() {
        backLayout.setOnClickListener(this::onBackClick);
    }

    private void initViews() {
        titleText = findViewById(R.id.txt_title);
        backLayout = findViewById(R.id.layout_back);
        recyclerView = findViewById(R.id.recycler_view);
        errorLayout = findViewById(R.id.layout_error);
        // The layout_sending view serves as the loading indicator shown while the lists are
        // fetched.
        loadingLayout = findViewById(R.id.layout_sending);
        retryLayout = findViewById(R.id.layout_retry);
    }

    private void onRetryClick(View arg) {
        presenter.retry();
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sandogh_hesab_banki);
        presenter = new SourceListPresenter(this);
        // Views must be found before the listeners and the adapter are attached to them.
        initViews();
        initBackListener();
        initList();
        // Missing extras default to 0.
        presenter.load(
                getIntent().getLongExtra("project_user_id", 0L),
                getIntent().getLongExtra("bank_account_id", 0L)
        );
    }

    @Override
    public void setTitle() {
        titleText.setText(R.string.title_select_sandogh_hesab_banki);
    }

    @Override
    public void hideNormalView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutError() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSendingToServer() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingToServer() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setResultOK() {
        setResult(RESULT_OK);
    }
}
