/*
 * Hosts the per-entity breakdown list of the financial report. It builds the layout, wires clicks,
 * search text and scroll events to a ReportEntityPresenter, and implements MainView so the
 * presenter can drive visibility, colours, text, dialogs and navigation. The presenter is created
 * first and receives the report type and dashboard flag from the launching Intent once all views
 * are bound. Closing goes through the presenter: finish asks it to close, and it calls
 * finishActivity back. Detail screens are started for result with code 50, and an OK result tells
 * the presenter its data changed.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import app.ui.LoadingDialog;

import app.util.KeyboardUtils;

import compat.ColorResolver;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh.DetailTarakoneshActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class RizeEntityActivity extends BaseActivity implements RizeEntityInterface.MainView {

    private DCTextView typeAmountSumView, titleView, sumView;
    private DCEditText searchEditText;
    private LinearLayout backLayout, fundLayout, mojodiLayout, calculatingLayout, otherReceiptsLayout;
    private ReportEntityPresenter presenter;
    private ReportEntityAdapter adapter;
    private RecyclerView itemsRecycler;
    private View toolbarView, searchBarView;
    /**
     * Loading dialog for file sending, shown by showDilogSendToServer and closed by
     * dismissDialogSendToServer.
     */
    private LoadingDialog sendDialog;
    /**
     * Resolved once in loadColors, so sumValueBlue and sumValueRed only apply these cached values.
     */
    private int blueColor, redColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_rize_entity);

        // The presenter must exist before setupSearch and setupRecycler, because their listeners
        // and the adapter hold a reference to it.
        presenter = new ReportEntityPresenter(this);
        sendDialog = new LoadingDialog(this);

        // Order matters here: views are bound before listeners are attached, and colours are
        // loaded before presenter.init so any sum colour call it makes uses resolved values.
        bindViews();
        loadColors();
        setupFooterClicks();
        setupSearch();
        setupRecycler();

        // If the extras are missing, the report type defaults to 0 and the dashboard flag to
        // false.
        int noeGozaresh = getIntent().getIntExtra("noe_gozaresh_key", 0);
        boolean isDashboard = getIntent().getBooleanExtra("is_dashboard", false);
        presenter.init(noeGozaresh, isDashboard);
    }

    private void bindViews() {
        typeAmountSumView = findViewById(IdRes.txt_type_amount_sum);
        toolbarView = findViewById(IdRes.toolbar);
        titleView = findViewById(IdRes.txt_title);
        backLayout = findViewById(IdRes.layout_back);
        // fundLayout is the open-search button and mojodiLayout the close-search button, as their
        // ids and click handlers show. otherReceiptsLayout is the attach-file button.
        fundLayout = findViewById(IdRes.btn_open_search);
        searchBarView = findViewById(IdRes.search_bar);
        searchEditText = findViewById(IdRes.edt_search);
        mojodiLayout = findViewById(IdRes.btn_close_search);
        calculatingLayout = findViewById(IdRes.layout_calculating);
        itemsRecycler = findViewById(IdRes.recycler_items);
        sumView = findViewById(IdRes.txt_sum);
        otherReceiptsLayout = findViewById(IdRes.btn_attach_file);
        // Made visible unconditionally, so the export button is offered on this screen.
        otherReceiptsLayout.setVisibility(View.VISIBLE);
    }

    private void loadColors() {
        blueColor = ColorResolver.getColor(RizeEntityActivity.this, ColorRes.blue);
        redColor = ColorResolver.getColor(RizeEntityActivity.this, ColorRes.red);
    }

    private void setupFooterClicks() {
        mojodiLayout.setOnClickListener(this::onMojodiClick);
        fundLayout.setOnClickListener(this::onFundClick);
        backLayout.setOnClickListener(this::onBackClick);
        otherReceiptsLayout.setOnClickListener(this::onOtherReceiptsClick);
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged forwards anything; it passes the whole current text on
                // each edit. setTextSearch also passes through here, because setText fires the
                // watcher.
                presenter.onSearchTextChanged(s.toString());
            }
        });
    }

    private void setupRecycler() {
        adapter = new ReportEntityAdapter(RizeEntityActivity.this, presenter);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(RizeEntityActivity.this));
        itemsRecycler.setAdapter(adapter);

        itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the vertical delta is passed: positive while scrolling down, negative while
                // scrolling up.
                presenter.onListScrolled(dy);
            }
        });
    }

    // بستن جستوجو
    private void onMojodiClick(View view) {
        presenter.onSearchClosed();
    }

    // باز کردن جستوجو
    private void onFundClick(View view) {
        presenter.onSearchClicked();
    }

    private void onBackClick(View view) {
        // Calls the overridden finish, so the back button also goes through presenter.onClose.
        finish();
    }

    // ارسال فایل به سرور
    private void onOtherReceiptsClick(View view) {
        presenter.onAttachFileClicked();
    }

    // انتخاب فایل و ارسال به سرور
    private void onFileSelected(ExportOption type) {
        // Reached from the CreateFileDialog listener set in startDilogGetFile, carrying the option
        // the user picked.
        presenter.sendFileToServer(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 50 matches startDetailActivity. Only an OK result makes the presenter react, so
        // cancelling the detail screen changes nothing here.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            presenter.onDataChanged();
        }
    }

    // شروع اکتیوتی لینک دانلود
    @Override
    public void startLinkDownload(long id) {
        Intent intent = new Intent(this, LinkDownloadActivity.class);
        // The download screen receives the id under this key as a long extra.
        intent.putExtra("key_download_file", id);
        startActivity(intent);
    }

    // شروع اکتیویتی جزئیات تراکنش
    @Override
    public void startDetailActivity(int noeDetail, long idToEntity, boolean isDashboard) {
        Intent intent = new Intent(RizeEntityActivity.this, DetailTarakoneshActivity.class);
        intent.putExtra("noe_detail_tarakonesh", noeDetail);
        intent.putExtra("id_entity", idToEntity);
        intent.putExtra("is_dashboard", isDashboard);
        startActivityForResult(intent, 50);
    }

    // باز کردن دیالوگ ساخت فایل
    @Override
    public void startDilogGetFile(List<ExportOption> list) {
        // The option the user picks comes back through onFileSelected and on to the presenter.
        CreateFileDialog createFileDialog = new CreateFileDialog(list);
        createFileDialog.setOnSelectTypeListener(RizeEntityActivity.this::onFileSelected);
        createFileDialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    /**
     * Delegates closing to the presenter instead of calling super.finish() directly.
     */
    @Override
    public void finish() {
        // If the presenter does not call finishActivity, the activity stays open.
        presenter.onClose();
    }

    /**
     * Finishes the activity; called by the presenter.
     */
    @Override
    public void finishActivity() {
        // Since finish is overridden, this super.finish call is what actually closes the activity.
        super.finish();
    }

    @Override
    public void notifyAdapter() {
        // Full refresh: every visible row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideSearchBar() {
        searchBarView.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbar() {
        toolbarView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchBar() {
        searchBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbar() {
        toolbarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void sumValueBlue() {
        sumView.setTextColor(blueColor);
    }

    @Override
    public void sumValueRed() {
        sumView.setTextColor(redColor);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, searchEditText);
    }

    @Override
    public void setTypeAmountSum(String valueText) {
        typeAmountSumView.setText(valueText);
    }

    @Override
    public void setSumValue(String valueText) {
        sumView.setText(valueText);
    }

    @Override
    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void setTextSearch(String query) {
        searchEditText.setText(query);
    }

    @Override
    public void setResult() {
        // Marks this screen's result as OK for the activity that launched it, the same way this
        // screen treats an OK from the detail screen under code 50.
        setResult(RESULT_OK);
    }

    @Override
    public void showCalculatingLayout() {
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCalculatingLayout() {
        calculatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDilogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        sendDialog.dismiss();
    }
}
