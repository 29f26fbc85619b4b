/*
 * Lists account movements in a RecyclerView and routes every tap, search edit, scroll and returned
 * result to MororHesabPresenter, which calls back through the MainView methods here to change what
 * is shown. The launch extras is_gardesh_hesab and id_contact_gardesh go to presenter.init, and
 * default to false and 0 when absent. Child screens open with fixed request codes, and
 * onActivityResult maps each OK result to one presenter call, so a code in a start method and the
 * branch that matches it must change together. Dialogs report back through private handlers that
 * only forward to the presenter.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.domain.SortOrder;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.ui.LoadingDialog;
import app.dates.CalendarDay;
import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.model.KholaseType;
import app.sort.SortDialog;
import app.vaziat.VaziatSelectDialog;
import calendar.DayPagerFragment;
import toast.ToastUtils;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.enteghali.kholase.KholaseEnteghaliActivity;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha.MororeKarkardhaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh.SelectSabtKonandehActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class MororeHesabhaActivity extends BaseActivity
        implements MororHesabInterface.MainView {

    private LinearLayout sabtLayout;

    private MororHesabAdapter adapter;

    private MororHesabPresenter presenter;

    private LinearLayout mahalLayout;
    private LinearLayout tarikhLayout;
    private LinearLayout backLayout;

    private DCTextView titleText;
    private RecyclerView recyclerView;
    private DCEditText searchEditText;
    /**
     * Bound to layout_normal. showLayoutNormal, hideNormalView and the balance methods all toggle
     * it.
     */
    private LinearLayout calculatingLayout;
    private DCTextView viewMandehText;
    private View toolbarView;
    private View searchBarView;
    /**
     * Bound to layout_calculating and hidden in bindViews until showCalculatingLayout shows it.
     */
    private LinearLayout calculatingLayoutBox;
    private FloatingActionButton fabButton;
    private LoadingDialog loadingDialog;
    /**
     * Bound to layout_close, and a tap on it clears the search.
     */
    private LinearLayout filterLayout;
    private DCTextView sumText;
    private DCTextView viewMandehLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_moror_hesabha);

        // Created before the views and the adapter because setupRecycler hands it to the adapter
        // and every listener forwards to it.
        presenter = new MororHesabPresenter(this);
        loadingDialog = new LoadingDialog(this);

        bindViews();
        setupClicks();
        setupSearch();
        setupRecycler();

        // Runs last, so any call the presenter makes back on the view finds the views bound, the
        // listeners set and the adapter attached. Missing extras give false and 0, the same as the
        // menu's plain review.
        presenter.init(getIntent().getBooleanExtra("is_gardesh_hesab", false), getIntent().getLongExtra("id_contact_gardesh", 0));
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy so that the shared calendar listener no longer points at
        // this activity once it is gone.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }

    private void setupRecycler() {
        fabButton.setOnClickListener(this::onFabClick);

        adapter = new MororHesabAdapter(this, presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reports scroll position to the presenter
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The presenter receives, in this order, the scroll delta dy, the number of
                // attached child views, the adapter's item count and the first visible position,
                // and its parameters take them in that same order.
                int firstVisibleItem = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount();
                int totalItemCount = layoutManager.findFirstVisibleItemPosition();

                presenter.updateDownButtonVisibility(dy, firstVisibleItem, lastVisibleItem, totalItemCount);
            }
        });
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every change, including text set through setTextSearch, so the
                // presenter also sees the text it sets itself.
                presenter.setSearchText(editable.toString());
            }
        });

        filterLayout.setOnClickListener(this::onFilterClick);
    }

    private void setupClicks() {
        sabtLayout.setOnClickListener(this::onSabtClick);
        mahalLayout.setOnClickListener(this::onMahalClick);
        tarikhLayout.setOnClickListener(this::onTarikhClick);
        backLayout.setOnClickListener(this::onBackClick);
    }

    private void bindViews() {
        sumText = findViewById(IdRes.txt_type_amount_sum);
        toolbarView = findViewById(IdRes.toolbar);
        titleText = findViewById(IdRes.txt_title);
        backLayout = findViewById(IdRes.layout_back);
        sabtLayout = findViewById(IdRes.layout_sabt);
        // These three toolbar actions are made visible here, whatever the layout file sets.
        sabtLayout.setVisibility(View.VISIBLE);
        mahalLayout = findViewById(IdRes.layout_mahal);
        mahalLayout.setVisibility(View.VISIBLE);
        tarikhLayout = findViewById(IdRes.layout_tarikh);
        tarikhLayout.setVisibility(View.VISIBLE);
        searchBarView = findViewById(IdRes.search_bar);
        searchEditText = findViewById(IdRes.edt_search);
        filterLayout = findViewById(IdRes.layout_close);
        recyclerView = findViewById(IdRes.recycler_view);
        calculatingLayout = findViewById(IdRes.layout_normal);
        viewMandehText = findViewById(IdRes.txt_mandeh);
        calculatingLayoutBox = findViewById(IdRes.layout_calculating);
        // Starts hidden, and only showCalculatingLayout reveals it.
        calculatingLayoutBox.setVisibility(View.GONE);
        fabButton = findViewById(IdRes.fab_down);
        viewMandehLabel = findViewById(IdRes.txt_mandeh_label);
    }

    private void onFabClick(View view) {
        presenter.scrollToEnd();
    }

    private void onFilterClick(View view) {
        // A tap on layout_close clears the search through the presenter and does not close the
        // screen. Only backLayout finishes the activity.
        presenter.clearSearch();
    }

    private void onSabtClick(View view) {
        presenter.openSearch();
    }

    private void onMahalClick(View view) {
        presenter.selectSort();
    }

    private void onTarikhClick(View view) {
        presenter.openFileDialog();
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row, because the presenter reports no positions for what changed.
        adapter.notifyDataSetChanged();
    }

    private void onBackClick(View view) {
        // Finishes without setting a result, and the menu screen opens this one with startActivity
        // and expects none.
        finish();
    }

    private void onFileSelected(ExportOption exportOption) {
        presenter.sendFileToServer(exportOption);
    }

    /**
     * Receives the option and order chosen in SortDialog and forwards both to
     * applySeveralItemSelection.
     */
    private void onSortSelected(OptionItem sortOption, SortOrder sortColumn) {
        presenter.applySeveralItemSelection(sortOption, sortColumn);
    }

    private void onSeveralItemsSelected(List<OptionItem> list) {
        presenter.applySelectedItems(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 33, 34 and 35 come back from the summary and work-review screens, and each one
        // calls a different presenter refresh method. Any result other than RESULT_OK changes
        // nothing.
        if(requestCode == 33 && resultCode == RESULT_OK) {
            presenter.refreshData();
        }
        else if(requestCode == 34 && resultCode == RESULT_OK) {
            presenter.refreshAll();
        }
        else if(requestCode == 35 && resultCode == RESULT_OK) {
            presenter.refreshList();
        }
        else if(requestCode == requestSelectSandogh && resultCode == RESULT_OK) {
            // Both ids are read with default 0, so a result that carries only one of them gives 0
            // for the other.
            presenter.applyAccountSelection(data.getLongExtra("id_select_sandogh", 0), data.getLongExtra("id_select_hesab_banki", 0));
        }
        else if(requestCode == 12 && resultCode == RESULT_OK) {
            // Code 12 is the contact pick from startSelectMokhatab, and the picked contact id is
            // passed to applyDateFilter.
            presenter.applyDateFilter(data.getLongExtra("id_select_contact", 0));
        }
        else if(requestCode == 146 && resultCode == RESULT_OK) {
            // Code 146 returns from startSelectSabtKonandeh with the chosen user id under
            // id_user_select.
            presenter.applyRecordFilter(data.getLongExtra("id_user_select", 0));
        }
    }

    /**
     * Request code used by startSelectMahal and matched by the requestSelectSandogh branch of
     * onActivityResult.
     */
    public static int requestSelectSandogh = 5444;

    @Override
    public void startSelectMahal(boolean show_layout_sandogh, boolean show_layout_hesab_banki, boolean show_layout_kharj_check) {
        Intent intent = new Intent(this, HesabBankiSandoghActivity.class);
        // The three booleans are passed through unchanged under their own names, and the result
        // returns under requestSelectSandogh.
        intent.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("show_layout_hesab_banki", show_layout_hesab_banki);
        intent.putExtra("show_layout_sandogh", show_layout_sandogh);
        intent.putExtra("show_layout_kharj_check", show_layout_kharj_check);
        startActivityForResult(intent, requestSelectSandogh);
    }

    @Override
    public void startSelectMokhatab() {
        Intent intent = new Intent(this, MokhatabinActivity.class);
        // This is the same single-select contact list as on the menu screen, but here its result
        // is read under code 12.
        intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, 12);
    }

    @Override
    public void startSelectSabtKonandeh() {
        Intent intent = new Intent(this, SelectSabtKonandehActivity.class);
        startActivityForResult(intent, 146);
    }

    @Override
    public void startDilogGetFile(List<ExportOption> listExport) {
        CreateFileDialog dialog = new CreateFileDialog(listExport);
        dialog.setOnSelectTypeListener(this::onFileSelected);
        // The chosen export option arrives in onFileSelected, which passes it to sendFileToServer.
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    @Override
    public void startDilogSort(List<OptionItem> sortOptions, OptionItem currentSorType, SortOrder currentSortColumn) {
        SortDialog dialog = new SortDialog(this, sortOptions, currentSorType, currentSortColumn);
        dialog.setOnSortListener(this::onSortSelected);
        dialog.show();
    }

    @Override
    public void showViewMandeh(String strMandeh) {
        // Both balance methods edit the FAB's existing RelativeLayout params in place, so the FAB
        // must sit inside a RelativeLayout or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                fabButton.getLayoutParams();

        calculatingLayout.setVisibility(View.VISIBLE);
        // An anchor of 0 removes the align-parent-bottom rule, so the FAB is no longer pinned to
        // the bottom edge while the balance is shown.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        viewMandehLabel.setText(StringRes.label_mandeh);
        viewMandehText.setText(strMandeh);
    }

    @Override
    public void hideViewMandeh() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                fabButton.getLayoutParams();

        calculatingLayout.setVisibility(View.GONE);
        // Any non-zero value turns the rule back on and pins the FAB to the bottom edge again.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
    }

    @Override
    public void showDilogSendToServer() {
        // One LoadingDialog, created in onCreate, serves every request, and
        // dismissDialogSendToServer closes the same instance.
        loadingDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        loadingDialog.dismiss();
    }

    @Override
    public void startLinkDownload(long id_tankhah_gardesh) {
        Intent intent = new Intent(this, LinkDownloadActivity.class);
        intent.putExtra("key_download_file", id_tankhah_gardesh);
        // Opened without a request code, so returning from it triggers no refresh.
        startActivity(intent);
    }

    @Override
    public void startKholaseDaryaft(Long id_daryaft) {
        // The DARYAFT and PARDAKHT summaries share KholasePardakhtDaryaftActivity and request code
        // 33, and only type_show tells them apart.
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", id_daryaft);
        intent.putExtra("type_show", KholaseType.DARYAFT.getValue());
        startActivityForResult(intent, 33);
    }

    @Override
    public void startKholasePardakht(Long id_pardakht) {
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", id_pardakht);
        intent.putExtra("type_show", KholaseType.PARDAKHT.getValue());
        startActivityForResult(intent, 33);
    }

    @Override
    public void startKholaseEnteghali(Long id_enteghali) {
        Intent intent = new Intent(this, KholaseEnteghaliActivity.class);
        intent.putExtra("id", id_enteghali);
        startActivityForResult(intent, 34);
    }

    @Override
    public void startMororKarkard(Long id_kharj_tolid, int type_hesab, Long id_moadel_riyali) {
        Intent intent = new Intent(this, MororeKarkardhaActivity.class);
        intent.putExtra("id_moror_karkard_key", id_kharj_tolid);
        intent.putExtra("type_karkard_key", type_hesab);
        intent.putExtra("id_contact_key", id_moadel_riyali);
        // Request code 35 makes an OK return call refreshList.
        startActivityForResult(intent, 35);
    }

    @Override
    public void setTextSearch(String text) {
        // Setting the text fires the search watcher, so this call also reaches
        // presenter.setSearchText.
        searchEditText.setText(text);
    }

    @Override
    public void setTypeAmountSum(String sumMablagh) {
        sumText.setText(sumMablagh);
    }

    @Override
    public void smothScrollToEnd() {
        recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount());
    }

    @Override
    public void startSelectSeveralItem(List<OptionItem> list, List<OptionItem> selectedList) {
        // The chosen items return through onSeveralItemsSelected to applySelectedItems.
        VaziatSelectDialog dialog = new VaziatSelectDialog(this, list, selectedList, getString(StringRes.title_select_items));
        dialog.setOnSelectListener(this::onSeveralItemsSelected);
        dialog.show();
    }

    @Override
    public void startSelectTarikh(String strSelectDay) {
        // The day to preselect is stored statically on DayPagerFragment before the fragment is
        // built.
        DayPagerFragment.setDate(strSelectDay);

        DayPagerFragment fragment =
                new DayPagerFragment();

        fragment.show(getSupportFragmentManager(),
                "dialog_fragment");

        // The listener is static on CalendarAdapter and is replaced on every call. Until then, or
        // until onDestroy clears it, it keeps this activity, the presenter and the fragment reachable.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                // Dismisses the picker first, then gives the presenter the day converted by
                // PersianDateUtils.toDateString.
                fragment.dismiss();
                presenter.applyDateSelection(
                        PersianDateUtils.toDateString(day.getDate()));
            }

            @Override
            public void onLongClick(CalendarDay calendarDay) {

            }
        });
    }

    @Override
    public void showErrorNotValidSelectTarikh() {
        showErrorMessage(getString(StringRes.error_invalid_tarikh));
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum errorCode) {
        showErrorMessage(errorCode.getMessage(this));
    }

    @Override
    public void showErrorMessage(String message) {
        // showSuccessMessage differs only in passing 1 instead of 3 as the last argument.
        ToastUtils.show(this,
                message,
                ToastUtils.DEFAULT_LENGTH,
                3);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this,
                message,
                ToastUtils.DEFAULT_LENGTH,
                1);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_moror_hesabha));
    }

    @Override
    public void setTitleGardesh(String title) {
        // For a title T, the header becomes the title_gardesh_hesab text followed by " - T".
        titleText.setText(getString(StringRes.title_gardesh_hesab) + " - " + title);
    }

    @Override
    public void showToolbar() {
        toolbarView.setVisibility(View.VISIBLE);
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
    public void hideSearchBar() {
        searchBarView.setVisibility(View.GONE);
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
    public void showDownButton() {
        fabButton.show();
    }

    @Override
    public void hideDownButton() {
        fabButton.hide();
    }

    @Override
    public void showLayoutNormal() {
        // Shows the same view that the balance methods toggle, but leaves the FAB's layout rule as
        // it is.
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCalculatingLayout() {
        calculatingLayoutBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNormalView() {
        // Also hides the FAB, which showLayoutNormal does not bring back.
        calculatingLayout.setVisibility(View.GONE);
        fabButton.hide();
    }

    @Override
    public void hideCalculatingLayout() {
        calculatingLayoutBox.setVisibility(View.GONE);
    }
}
