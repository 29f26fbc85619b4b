/*
 * Hosts the list screen and implements MainView by switching view visibility, setting texts and
 * starting other screens on the presenter's orders. onCreate binds views and wires clicks, search
 * and scrolling to the presenter. It then starts the presenter with the ids and period code from
 * the launching Intent. A line tap opens the summary screen for a result with request code 27, and
 * an OK result makes the presenter reload. The file button leads to a format dialog, then an
 * export request shown with a loading dialog, and on success the download screen. Calls to finish
 * pass through the presenter so it can set the result first.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.karkard.kholase_karkard.KholaseKarkardActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class MororeKarkardhaActivity extends BaseActivity implements MororKarkardInterface.MainView {

    private RecyclerView recyclerView;
    private MororKarkardAdapter adapter;
    private View searchBar;

    /**
     * One loading dialog, shown while an export request runs and dismissed when it ends.
     */
    private LoadingDialog dialogSendToServer;

    private DCTextView sumLabelText;
    private DCTextView sumValueText;
    private DCTextView titleText;
    private DCTextView typeAmountText;
    private LinearLayout searchButton;
    private LinearLayout normalLayout;
    private LinearLayout clearSearchButton;
    private LinearLayout calculatingLayout;
    private LinearLayout fileButton;
    private LinearLayout backButton;
    private DCEditText searchEditText;
    private View toolbar;

    private MororKarkardPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before the listeners and the adapter because both hold it. The
        // adapter must exist before initialize, which calls notifyAdapter during the first load.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityMororeKarkardha);

        dialogSendToServer = new LoadingDialog(this);


        presenter = new MororKarkardPresenter(this);

        bindViews();
        setupClickListeners();
        setupSearch();
        setupRecyclerView();

        // Missing extras fall back to 0.
        presenter.initialize(getIntent().getLongExtra("id_moror_karkard_key", 0L),
                getIntent().getIntExtra("type_karkard_key", 0),
                getIntent().getLongExtra("id_contact_key", 0L));
    }

    private void bindViews() {
        typeAmountText = findViewById(IdRes.txtTypeAmount);
        toolbar = findViewById(IdRes.toolbar);
        titleText = findViewById(IdRes.txtTitle);
        backButton = findViewById(IdRes.btnBack);
        searchButton = findViewById(IdRes.btnSearch);

        normalLayout = findViewById(IdRes.layoutNormal);
        searchBar = findViewById(IdRes.searchBar);

        searchEditText = findViewById(IdRes.edtSearch);
        clearSearchButton = findViewById(IdRes.btnClearSearch);
        calculatingLayout = findViewById(IdRes.layoutCalculating);

        recyclerView = findViewById(IdRes.recyclerView);

        sumValueText = findViewById(IdRes.txtSumValue);
        sumLabelText = findViewById(IdRes.txtSumLabel);
        fileButton = findViewById(IdRes.btnFile);
        fileButton.setVisibility(View.VISIBLE);
    }

    private void setupClickListeners() {
        searchButton.setOnClickListener(this::onSearchClick);
        backButton.setOnClickListener(this::onBackClick);

        fileButton.setOnClickListener(this::onFileClick);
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
                // Every edit, including the setTextSearch calls made by the presenter, reaches the
                // presenter here.
                presenter.onSearchTextChanged(s.toString());
            }
        });
        clearSearchButton.setOnClickListener(this::onClearSearchClick);
    }

    private void setupRecyclerView() {
        adapter = new MororKarkardAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Scroll deltas go to the presenter, which hides the keyboard when dy is positive.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onScroll(dy);
            }
        });
    }


    private void onClearSearchClick(View v) {
        presenter.onSearchClosed();
    }

    private void onSearchClick(View v) {
        presenter.onSearchOpen();
    }

    /**
     * Goes through the overridden finish, so the presenter can set the result first.
     */
    private void onBackClick(View v) {
        finish();
    }

    private void onFileClick(View v) {
        presenter.onAttachClick();
    }

    private void onFileSelected(ExportOption option) {
        presenter.sendFileRequest(option);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 27 is the request code used by startKholaseKarkard. An OK result from that screen makes
        // the presenter reload from the ledger and later return RESULT_OK itself.
        if (requestCode == 27 && resultCode == RESULT_OK) {
            presenter.onResultRefresh();
        }
    }

    @Override
    public void setTextSearch(String text) {
        searchEditText.setText(text);
    }

    /**
     * The presenter's delayed timer calls showCalculatingLayout and hideNormalView together, and
     * onLoadFinished reverses them with hideCalculatingLayout and showLayoutNormal.
     */
    @Override
    public void showCalculatingLayout() {
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCalculatingLayout() {
        calculatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutNormal() {
        normalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNormalView() {
        normalLayout.setVisibility(View.GONE);
    }

    /**
     * Rebinds every row. The adapter reads count, types and content from the presenter, so no data
     * is passed here.
     */
    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only sets the result; finishActivity closes the screen afterwards.
     */
    @Override
    public void setResultChange() {
        setResult(RESULT_OK);
    }

    @Override
    public void setSumMahane(String sum, String mablagh) {
        // The label shows the count or duration in parentheses after its fixed text, for example "
        // (3)", and the value text shows the amount total.
        sumLabelText.setText(getString(ResourceIds2.sumMahane) + " (" + sum + ")");
        sumValueText.setText(mablagh);
    }

    @Override
    public void setSumRoozane(String sum, String mablagh) {
        sumLabelText.setText(getString(ResourceIds2.sumRoozane) + " (" + sum + ")");
        sumValueText.setText(mablagh);
    }

    @Override
    public void setSumSaati(String sum, String mablagh) {
        sumLabelText.setText(getString(ResourceIds2.sumSaati) + " (" + sum + ")");
        sumValueText.setText(mablagh);
    }

    /**
     * Every finish call is routed through the presenter, which may set RESULT_OK and then calls
     * finishActivity.
     */
    @Override
    public void finish() {
        presenter.onBackPressed();
    }

    @Override
    public void finishActivity() {
        // Calls super.finish, because calling finish here would go back to the presenter and loop.
        super.finish();
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void settypeAmountSum(String title) {
        typeAmountText.setText(title);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, searchEditText);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void startKholaseKarkard(Long idFaaliyat) {
        Intent intent = new Intent(this, KholaseKarkardActivity.class);
        intent.putExtra("id", idFaaliyat);
        // Request code 27 is the one checked in onActivityResult.
        startActivityForResult(intent, 27);
    }

    @Override
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchBar() {
        searchBar.setVisibility(View.GONE);
    }

    @Override
    public void startDilogGetFile(List<ExportOption> pdfAndExcelOptions) {
        CreateFileDialog dialog = new CreateFileDialog(pdfAndExcelOptions);
        // The chosen option flows through onFileSelected to presenter.sendFileRequest.
        dialog.setOnSelectTypeListener(this::onFileSelected);
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }


    @Override
    public void dismissDialogSendToServer() {
        dialogSendToServer.dismiss();
    }


    @Override
    public void showDilogSendToServer() {
        dialogSendToServer.show();
    }

    @Override
    public void startLinkDownload(long idDownload) {

        Intent intent = new Intent(this, LinkDownloadActivity.class);
        // Passes the id of the link entity returned by the export service.
        intent.putExtra("key_download_file", idDownload);
        startActivity(intent);
    }


}
