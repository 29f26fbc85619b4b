/*
 * Shows a searchable list of transactions for one entity, with a summary footer and a file-export
 * action, as the view half of a presenter pair. onCreate reads a detail type, an entity id and a
 * dashboard flag from the launching Intent and passes them to DetailTarakoneshPresenter. The
 * presenter then drives the screen back through the MainView callbacks implemented below. User
 * input is forwarded to the presenter: buttons, search text, scrolling and the export dialog
 * choice. The summary screens it opens report back through onActivityResult, and each OK result
 * calls onItemUpdated.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh;

import app.model.KholaseType;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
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
import com.valvatec.safariar.valvatec.enteghali.kholase.KholaseEnteghaliActivity;
import com.valvatec.safariar.valvatec.karkard.kholase_karkard.KholaseKarkardActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class DetailTarakoneshActivity extends BaseActivity implements DetailTarakoneshInterface.MainView {

    private LinearLayout backButton;
    private DCTextView titleView;
    private DCTextView typeAmountSumView;
    private LinearLayout kholaseButton;
    private DCEditText searchEditText;
    private LinearLayout paymentButton;
    private LinearLayout calculatingLayout;
    private RecyclerView recyclerView;
    private DCTextView sumValueView;
    private DCTextView footerTitleView;
    private View searchBar;
    private View toolbar;
    private LinearLayout karkardButton;

    /**
     * Shown and dismissed only through the MainView callbacks, so the presenter controls how long
     * it stays up; one instance is reused for every send.
     */
    private LoadingDialog sendToServerDialog;

    /**
     * Shared with the adapter, which asks it for the item count, the view types and the row
     * contents.
     */
    private DetailTarakoneshPresenter presenter;
    private DetailTarakoneshAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_detail_tarakonesh);

        // The presenter must exist before initRecyclerView runs, because that method passes it to
        // the adapter.
        this.presenter = new DetailTarakoneshPresenter(this);
        this.sendToServerDialog = new LoadingDialog(this);

        // Views are looked up first, because the init methods below attach listeners to them;
        // running those methods earlier would hit null fields.
        findViews();
        initButtons();
        initSearch();
        initRecyclerView();


        // Missing extras fall back to 0, 0L and false, so a launch without them still reaches init
        // with those defaults.
        int noe = getIntent().getIntExtra("noe_detail_tarakonesh", 0);
        long idEntity = getIntent().getLongExtra("id_entity", 0L);
        boolean isDashboard = getIntent().getBooleanExtra("is_dashboard", false);
        // init runs last, so any MainView callback it makes finds every view and the adapter
        // already in place.
        this.presenter.init(noe, idEntity, isDashboard);
    }

    private void initRecyclerView() {
        adapter = new DetailTarakoneshAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Each scroll step reports its vertical delta to the presenter. RecyclerView passes a
        // positive dy while the user scrolls down and a negative dy while scrolling up. It also
        // calls onScrolled with zero after a layout change.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onScrollChanged(dy);
            }
        });

    }

    private void initSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including text written by setTextSearch, so the presenter
            // also hears about changes made in code.
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(s.toString());
            }
        });

        paymentButton.setOnClickListener(this::onPaymentClicked);
    }

    private void initButtons() {
        kholaseButton.setOnClickListener(this::onKholaseClicked);
        backButton.setOnClickListener(this::onBackClicked);
        karkardButton.setOnClickListener(this::onKarkardClicked);
    }

    private void findViews() {
        toolbar = findViewById(IdRes.toolbar);
        titleView = findViewById(IdRes.title);
        typeAmountSumView = findViewById(IdRes.type_amount_sum);
        backButton = findViewById(IdRes.back_button);
        kholaseButton = findViewById(IdRes.kholase_button);
        searchBar = findViewById(IdRes.search_bar);
        searchEditText = findViewById(IdRes.search_text);
        paymentButton = findViewById(IdRes.payment_button);
        calculatingLayout = findViewById(IdRes.calculating_layout);
        recyclerView = findViewById(IdRes.recycler_view);
        sumValueView = findViewById(IdRes.sum_value);
        footerTitleView = findViewById(IdRes.footer_title);
        karkardButton = findViewById(IdRes.karkard_button);

        // Forced visible on every creation, whatever the layout file sets.
        karkardButton.setVisibility(View.VISIBLE);
    }

    private void onPaymentClicked(View view) {
        this.presenter.showSearch();
    }

    private void onKholaseClicked(View view) {
        this.presenter.openFileDialog();
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void onKarkardClicked(View view) {
        // The karkard button only asks the presenter to clear the search; it opens no screen
        // itself.
        this.presenter.clearSearch();
    }

    /**
     * Receives the option chosen in CreateFileDialog; the send itself is left to the presenter.
     */
    private void onFileCreated(ExportOption exportOption) {
        this.presenter.sendReportToServer(exportOption);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 187 (KholasePardakhtDaryaftActivity), 99 (KholaseEnteghaliActivity) and 949
        // (KholaseKarkardActivity) match the start methods below. Any of them returning RESULT_OK
        // refreshes through the presenter; other codes and canceled results are ignored.
        if (requestCode == 187 && resultCode == RESULT_OK) {
            presenter.onItemUpdated();
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            presenter.onItemUpdated();
        } else if (requestCode == 949 && resultCode == RESULT_OK) {
            presenter.onItemUpdated();
        }
    }

    @Override
    public void dismissDialogSendToServer() {
        this.sendToServerDialog.dismiss();
    }

    // The presenter decides when to close; finishActivity() does the actual finish.
    @Override
    public void finish() {
        presenter.onClose();
    }

    @Override
    public void finishActivity() {
        // Calls the framework finish directly. Calling this.finish() here would route back to
        // presenter.onClose instead of closing the screen.
        super.finish();
    }

    @Override
    public void hideCalculatingLayout() {
        this.calculatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void hideSearchBar() {
        this.searchBar.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbar() {
        this.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {
        // Rebinds every row, because the callback carries no information about which rows changed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setResult() {
        // A caller that started this screen with startActivityForResult receives RESULT_OK once it
        // finishes.
        this.setResult(RESULT_OK);
    }

    @Override
    public void setSumValue(String sum) {
        this.sumValueView.setText(sum);
    }

    @Override
    public void setTextSearch(String text) {
        // Setting the text fires the TextWatcher from initSearch, so this also reaches
        // presenter.onSearchTextChanged.
        this.searchEditText.setText(text);
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void setTitleFooterJam() {
        this.footerTitleView.setText(getString(StringRes.title_footer_jam));
    }

    @Override
    public void setTitleFooterMandeh() {
        this.footerTitleView.setText(getString(StringRes.title_footer_mandeh));
    }

    @Override
    public void setTypeAmountSum(String value) {
        this.typeAmountSumView.setText(value);
    }

    @Override
    public void showCalculatingLayout() {
        this.calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDilogSendToServer() {
        this.sendToServerDialog.show();
    }

    @Override
    public void showSearchBar() {
        this.searchBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbar() {
        this.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void startDilogGetFile(List<ExportOption> list) {
        CreateFileDialog dialog = new CreateFileDialog(list);
        // The chosen option comes back through onFileCreated.
        dialog.setOnSelectTypeListener(this::onFileCreated);
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    @Override
    public void startKholaseDaryaft(long idEntity) {
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", idEntity);
        // Payment and receipt summaries share one activity and request code 187; only the
        // type_show extra tells DARYAFT from PARDAKHT.
        intent.putExtra("type_show", KholaseType.DARYAFT.getValue());
        startActivityForResult(intent, 187);
    }

    @Override
    public void startKholaseEnteghali(long id) {
        Intent intent = new Intent(this, KholaseEnteghaliActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 99);
    }

    @Override
    public void startKholaseKarkard(long id) {
        Intent intent = new Intent(this, KholaseKarkardActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 949);
    }

    @Override
    public void startKholasePardakht(long id) {
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type_show", KholaseType.PARDAKHT.getValue());
        startActivityForResult(intent, 187);
    }

    @Override
    public void startLinkDownload(long idEntity) {
        // Started without a result, so nothing from this screen returns to onActivityResult.
        Intent intent = new Intent(this, LinkDownloadActivity.class);
        intent.putExtra("key_download_file", idEntity);
        startActivity(intent);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, this.searchEditText);
    }
}
