/*
 * Screen that lists a cash report in a RecyclerView and acts as the passive MainView of
 * GozareshNaghdinegiPresenter. Every click, text change and scroll is forwarded to the presenter,
 * and the presenter calls back the public show, hide, start and set methods to change what is
 * visible. onCreate creates the presenter first, then binds views, resolves colors, wires
 * listeners and the list, and only then calls presenter.start(), so every view field is set before
 * the presenter can use it. The sort, export and date-picking dialogs report the user's choice
 * through presenter methods. Returning from a summary screen with RESULT_OK triggers
 * presenter.refresh().
 */
package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import compat.ColorResolver;
import app.domain.SortOrder;
import app.model.KholaseType;
import app.ui.LoadingDialog;
import calendar.DayPagerFragment;
import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.dates.CalendarDay;
import app.sort.SortDialog;
import context.OptionItem;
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
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

public class GozareshNaghdinegiActivity extends BaseActivity implements GozareshNaghdinegiInterface.MainView {

    private View toolbarView, searchBarView;
    private FloatingActionButton downFab;
    private RecyclerView recyclerView;
    private DCTextView mandehTitleTextView, mandehTextView, typeAmountSumTextView;
    private DCTextView titleTextView;
    private DCEditText searchEditText;
    private LinearLayout normalLayout;
    private LinearLayout calculatingLayout;
    private LoadingDialog sendToServerDialog;
    private GozareshNaghdinegiPresenter presenter;
    /**
     * Adapter bound to the same presenter; notifyAdapter redraws every row through it.
     */
    private GozareshNaghdinegiAdapter adapter;

    private LinearLayout back;
    /**
     * Toolbar buttons for search, sort and file export, in that order; bindViews makes all three
     * visible.
     */
    private LinearLayout action1, action2, action3;
    /**
     * Holds the search bar's clear button; a tap hands clearing to the presenter instead of
     * emptying the box here.
     */
    private LinearLayout search;

    /**
     * Colors resolved once in loadColors and reused by mandeBlue and mandeRed to tint the balance
     * text.
     */
    private int blue, red;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gozaresh_naghdinegi);

        // get presenter
        presenter = new GozareshNaghdinegiPresenter(this);
        // Created once here and reused for every send; the presenter shows and dismisses it only
        // through showDilogSendToServer and dismissDialogSendToServer.
        sendToServerDialog = new LoadingDialog(this);

        // view
        bindViews();

        // color
        loadColors();

        // click
        initActionButtons();
        // Listeners are wired only after bindViews, because each one dereferences a view field
        // found there.
        initSearch();
        // The list is set up last: its adapter needs the presenter, and presenter.start() follows
        // right after, so the presenter talks only to a fully bound screen.
        initRecyclerView();

        // start
        presenter.start();
    }

    /**
     * The adapter takes its row count and row types from the presenter, so the list is exactly as
     * long as presenter.getItemCount() reports.
     */
    private void initRecyclerView() {
        downFab.setOnClickListener(this::onDownClick);
        adapter = new GozareshNaghdinegiAdapter(this, presenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The presenter receives, in order, dy, getChildCount() (rows currently laid out),
                // getItemCount() (all rows) and findFirstVisibleItemPosition(). For example,
                // scrolling up 12 px on a 40-row list with 8 rows laid out and row 5 at the top
                // sends (-12, 8, 40, 5). Keep this order if updateDownButton changes.
                int findFirstVisibleItemPosition = linearLayoutManager.getChildCount();
                int findLastVisibleItemPosition = linearLayoutManager.getItemCount();
                int findLastCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                presenter.updateDownButton(dy, findFirstVisibleItemPosition, findLastVisibleItemPosition, findLastCompletelyVisibleItemPosition);
            }
        });
    }

    /**
     * Every change to the search box reaches presenter.search with the full current text,
     * including text written by setTextSearch, since setText also fires afterTextChanged.
     */
    private void initSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.search(editable.toString());
            }
        });
        // The clear button leaves the text as it is; the presenter may empty it by calling
        // setTextSearch back.
        search.setOnClickListener(this::onSearchClick);
    }

    private void initActionButtons() {
        action1.setOnClickListener(this::onFirstActionClick);
        action2.setOnClickListener(this::onSecondActionClick);
        action3.setOnClickListener(this::onThirdActionClick);
        back.setOnClickListener(this::onBackClick);
    }

    private void loadColors() {
        blue = ColorResolver.getColor(this, ColorRes.blue);
        red = ColorResolver.getColor(this, ColorRes.red);
    }

    /**
     * Looks up every view the screen uses. The three action buttons are forced visible here, and
     * the calculating layout starts hidden until showCalculatingLayout is called.
     */
    private void bindViews() {
        typeAmountSumTextView = this.findViewById(IdRes.txt_type_amount_sum);

        toolbarView = this.findViewById(IdRes.toolbar);
        titleTextView = this.findViewById(IdRes.txt_title);
        back = this.findViewById(IdRes.btn_back);
        action1 = this.findViewById(IdRes.btn_search);
        action1.setVisibility(View.VISIBLE);
        action2 = this.findViewById(IdRes.btn_sort);
        action2.setVisibility(View.VISIBLE);
        action3 = this.findViewById(IdRes.btn_get_file);
        action3.setVisibility(View.VISIBLE);

        searchBarView = this.findViewById(IdRes.search_bar);
        searchEditText = this.findViewById(IdRes.edt_search);
        // btn_clear_search is stored in the field named search and wired to clearing the search,
        // not opening it.
        search = this.findViewById(IdRes.btn_clear_search);

        recyclerView = this.findViewById(IdRes.recycler_view);
        normalLayout = this.findViewById(IdRes.layout_normal);
        mandehTextView = this.findViewById(IdRes.txt_mandeh);

        calculatingLayout = this.findViewById(IdRes.layout_calculating);
        calculatingLayout.setVisibility(View.GONE);

        downFab = this.findViewById(IdRes.fab_down);
        mandehTitleTextView = this.findViewById(IdRes.txt_title_mandeh);
    }

    private void onDownClick(View view) {
        presenter.scrollToEnd();
    }

    private void onSearchClick(View view) {
        presenter.clearSearch();
    }

    private void onFirstActionClick(View view) {
        presenter.openSearch();
    }

    private void onSecondActionClick(View view) {
        presenter.openSortDialog();
    }

    private void onThirdActionClick(View view) {
        presenter.openGetFileDialog();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFileSelected(ExportOption option) {
        presenter.sendReportToServer(option);
    }

    private void onSortSelected(OptionItem option, SortOrder order) {
        presenter.applySort(option, order);
    }

    // setter
    public void smothScrollToEnd() {
        // Targets the position equal to the adapter's item count. requireNonNull throws if no
        // adapter is attached, which holds once initRecyclerView has run.
        recyclerView.smoothScrollToPosition(Objects.requireNonNull(recyclerView.getAdapter()).getItemCount());
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setTitle() {
        titleTextView.setText(getString(StringRes.title_gozaresh_naghdinegi));
    }

    public void setTextSearch(String text) {
        searchEditText.setText(text);
    }

    public void setTypeAmountSum(String text) {
        typeAmountSumTextView.setText(text);
    }

    public void setTitleMandeh(String title) {
        mandehTitleTextView.setText(title);
    }

    // start
    public void startDilogSort(List<OptionItem> items, OptionItem selectedItem, SortOrder selectedSort) {
        // The dialog opens preset to the presenter's current option and order; the user's choice
        // returns through onSortSelected into presenter.applySort.
        SortDialog sortDialog = new SortDialog(this, items, selectedItem, selectedSort);
        sortDialog.setOnSortSelectedListener(this::onSortSelected);
        sortDialog.show();
    }

    public void startDilogGetFile(List<ExportOption> items) {
        // The chosen export option goes to presenter.sendReportToServer; the tag only names this
        // dialog in the fragment manager.
        CreateFileDialog dialog = new CreateFileDialog(items);
        dialog.setOnSelectTypeListener(this::onFileSelected);
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    public void startSelectTarikh(String titleActivity) {
        // The title and the day-click listener are both set through class-level calls, not through
        // the new fragment instance.
        DayPagerFragment.setDate(titleActivity);
        DayPagerFragment newFragment = new DayPagerFragment();
        newFragment.show(getSupportFragmentManager(), "dialog_fragment");
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                // A tap closes the picker, then forwards the day to presenter.onDateSelected as a
                // string from PersianDateUtils; long presses do nothing.
                newFragment.dismiss();
                presenter.onDateSelected(PersianDateUtils.toDateString(day.getDate()));
            }

            @Override
            public void onLongClick(CalendarDay day) {
            }
        });
    }

    public void startLinkDownload(long idDoanloadFile) {
        Intent i = new Intent(this, LinkDownloadActivity.class);
        // The file id travels under key_download_file for LinkDownloadActivity.
        i.putExtra("key_download_file", idDoanloadFile);
        startActivity(i);
    }

    /**
     * Opens the shared summary screen with the DARYAFT type. The PARDAKHT variant uses the same
     * request code 331, so onActivityResult cannot tell the two apart and refreshes after either.
     */
    public void startKholaseDaryaft(Long idDaryaftHesab) {
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", idDaryaftHesab);
        intent.putExtra("type_show", KholaseType.DARYAFT.getValue());
        startActivityForResult(intent, 331);
    }

    /**
     * Same as startKholaseDaryaft except for the PARDAKHT value in type_show.
     */
    public void startKholasePardakht(Long idDaryaftHesab) {
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("id", idDaryaftHesab);
        intent.putExtra("type_show", KholaseType.PARDAKHT.getValue());
        startActivityForResult(intent, 331);
    }

    // visi
    public void showToolbar() {
        toolbarView.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        toolbarView.setVisibility(View.GONE);
    }

    public void showSearchBar() {
        searchBarView.setVisibility(View.VISIBLE);
    }

    public void hideSearchBar() {
        searchBarView.setVisibility(View.GONE);
    }

    public void showLayoutNormal() {
        normalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This also hides the down button, and showLayoutNormal does not bring it back; showDownButton
     * must be called separately.
     */
    public void hideNormalView() {
        normalLayout.setVisibility(View.GONE);
        downFab.hide();
    }

    public void showCalculatingLayout() {
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    public void hideCalculatingLayout() {
        calculatingLayout.setVisibility(View.GONE);
    }

    public void showDownButton() {
        downFab.show();
    }

    public void hideDownButton() {
        downFab.hide();
    }

    public void showDilogSendToServer() {
        sendToServerDialog.show();
    }

    public void dismissDialogSendToServer() {
        sendToServerDialog.dismiss();
    }

    public void showViewMandeh(String mandehKol) {
        // Edits the button's existing layout params in place. A zero subject removes the
        // ALIGN_PARENT_BOTTOM rule, so the button stops hugging the parent's bottom while the
        // balance row shows.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downFab.getLayoutParams();
        normalLayout.setVisibility(View.VISIBLE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // Passing a resource id makes the TextView load the string itself, which overwrites any
        // title set earlier through setTitleMandeh.
        mandehTitleTextView.setText(StringRes.mandeh_kol);
        mandehTextView.setText(mandehKol);
    }

    public void hideViewMandeh() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downFab.getLayoutParams();
        normalLayout.setVisibility(View.GONE);
        // A non-zero subject turns the bottom-alignment rule back on, pinning the button to the
        // parent's bottom once the balance row is gone.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
    }

    /**
     * Uses the color resolved in loadColors; the presenter decides between blue and red.
     */
    public void mandeBlue() {
        mandehTextView.setTextColor(blue);
    }

    public void mandeRed() {
        mandehTextView.setTextColor(red);
    }

    // erorr
    public void showErorrCode(OnErrorCodeEnum codeError) {
        // The error enum builds its own message text from this context before it is shown as a
        // toast.
        showErrorMessage(codeError.getMessage(this));
    }

    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.FONT, 3);
    }

    public void showErrorNotValidSelectTarikh() {
        showErrorMessage(getString(StringRes.error_not_valid_select_tarikh));
    }

    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.FONT, 1);
    }

    public void upKeyboardForSearch() {
        KeyboardUtils.show(this, searchEditText);
    }

    public void hideKeyboard() {
        KeyboardUtils.hide(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a screen started with 331 asks the presenter to refresh; a
        // cancelled return leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 331) {
            presenter.refresh();
        }
    }
}
