/*
 * Runs a two-tab cheque list screen, with one tab for pardakht (payment) cheques and one for
 * daryaft (received) cheques, and acts as the passive view for MororCheckhaPresenter. Clicks,
 * search text, scroll movement and results from other screens are forwarded to the presenter. The
 * presenter calls back through the MainView methods to swap adapters, toggle tab styling, show
 * dialogs and start other activities. Views, typefaces, the loading dialog, the presenter and both
 * adapters must exist before initScreen runs, because the presenter's first callbacks touch them.
 */
package com.valvatec.safariar.valvatec.report.moror_checkha;

import app.resources.ResourceIds2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.KeyboardUtils;
import app.domain.SortOrder;
import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.ui.LoadingDialog;
import calendar.DayPagerFragment;
import toast.ToastUtils;
import context.OptionItem;
import compat.ColorResolver;
import app.ui.choice.ChoiceDialog;
import app.sort.SortDialog;
import app.vaziat.VaziatSelectDialog;
import app.dates.CalendarDay;
import app.model.KholaseType;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

/**
 * Holds no list data itself: it keeps view references, two adapters that share the presenter, and
 * styling values reused when the presenter switches tabs.
 */
public class MororChekHaActivity extends BaseActivity implements MororCheckhaInterface.MainView {

    private MororCheckhaPresenter presenter;
    private DCTextView typeAmountSumText;
    private DCTextView titleText;
    private View titleBar;
    private View normalView;
    private LinearLayout backButton;
    private LinearLayout refreshButton;
    private LinearLayout sortButton;
    private LinearLayout vaziatFilterButton;
    private LinearLayout vaziatFilterButtonSecondary;
    private View pardakhtActiveIndicator;
    private View pardakhtInactiveIndicator;
    private View daryaftActiveIndicator;
    private View daryaftInactiveIndicator;
    private View searchBar;
    private DCEditText searchEditText;
    private LinearLayout searchButton;
    private DCTextView pardakhtTabText;
    private DCTextView daryaftTabText;
    private DCTextView sumText;
    private RecyclerView recyclerView;
    private ReceivedChecksAdapter daryaftAdapter;
    private PaymentChecksAdapter pardakhtAdapter;
    private Typeface boldTypeface;
    private Typeface lightTypeface;
    private int activeColor;
    private int inactiveColor;
    /**
     * Request code for the account or cash-box picker, checked again in onActivityResult. The
     * other launches use the literal codes 78 and 232.
     */
    public static int requestCodeSelectAccount = 5444;
    private LinearLayout calculatingLayout;
    private FloatingActionButton downButton;
    private LinearLayout sumFilterButton;
    private LoadingDialog sendToServerDialog;

    /**
     * The setup order matters. bindViews fills the view fields that every later step uses. The
     * presenter is created before setupListeners because both adapters are built with it.
     * initScreen comes last, so any view callback it makes finds the adapters, dialog and
     * listeners already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.F2);

        bindViews();
        loadTypefaces();
        sendToServerDialog = new LoadingDialog(this);
        presenter = new MororCheckhaPresenter(this);
        setupTabClicks();
        setupSearchWatcher();
        setupListeners();

        // Both flags default to false when the launching intent omits them, and the presenter
        // decides what to show from the pair.
        boolean isShowPardakht = getIntent().getBooleanExtra("is_show_pardakhtani", false);
        boolean isShowDaryaft = getIntent().getBooleanExtra("is_show_daryaftani", false);
        presenter.initScreen(isShowPardakht, isShowDaryaft);
    }

    @Override
    protected void onDestroy() {
        // Clears the day-click listener that startSelectTarikh registers through a static setter
        // on CalendarAdapter. Without this, the calendar could still call into this screen's
        // presenter after the activity is gone.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }

    /**
     * Wires the buttons and the list. It also creates both adapters, which stay detached until the
     * presenter calls setAdapterPardakht or setAdapterDaryaft.
     */
    private void setupListeners() {
        this.downButton.setOnClickListener(this::onDownButtonClick);
        refreshButton.setOnClickListener(this::onRefreshClick);
        sortButton.setOnClickListener(this::onSortClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Reports every scroll to the presenter, which uses it to decide things such as showing or
        // hiding the down button.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The presenter receives, in order: the scroll delta dy, the number of attached
                // child views, the total item count and the first visible adapter position. The
                // local names do not match these values, so read them from the calls on the right.
                int firstVisibleItem = layoutManager.getChildCount();
                int firstCompletelyVisibleItem = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                presenter.onScrolled(dy, firstVisibleItem, firstCompletelyVisibleItem, lastVisibleItem);

            }
        });

        pardakhtAdapter = new PaymentChecksAdapter(this, presenter);
        daryaftAdapter = new ReceivedChecksAdapter(this, presenter);
    }

    private void onDownButtonClick(View view) {
        // The presenter drives the scroll and comes back through smothScrollToEnd.
        presenter.scrollToEnd();
    }

    private void setupSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only afterTextChanged is used, so the presenter gets the full current text after
            // each edit, including the empty string when the field is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(searchEditText.getText().toString());
            }
        });

        searchButton.setOnClickListener(this::onSearchClick);
    }

    /**
     * This button clears the search rather than starting one; the presenter can push new text back
     * through setTextSearch.
     */
    private void onSearchClick(View view) {
        presenter.clearSearch();
    }

    private void setupTabClicks() {
        vaziatFilterButton.setOnClickListener(this::onVaziatFilterClick);
        vaziatFilterButtonSecondary.setOnClickListener(this::onVaziatFilterSecondaryClick);
        backButton.setOnClickListener(this::onBackClick);
        sumFilterButton.setOnClickListener(this::onSumFilterClick);
    }

    /**
     * Loads the two fonts and colours used to mark the active and inactive tab. They are loaded
     * once here and reused on every tab switch.
     */
    private void loadTypefaces() {
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Bold.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inactiveColor = ColorResolver.getColor(this, ColorRes.p);
        activeColor = ColorResolver.getColor(this, ColorRes.F);
    }

    private void bindViews() {
        typeAmountSumText = this.findViewById(IdRes.am);

        titleBar = this.findViewById(IdRes.Kl);
        titleText = titleBar.findViewById(IdRes.ml);

        normalView = this.findViewById(IdRes.kn);

        backButton = this.findViewById(IdRes.y6);
        refreshButton = this.findViewById(IdRes.qe);
        sortButton = this.findViewById(IdRes.a3);
        vaziatFilterButton = this.findViewById(IdRes.bb);
        vaziatFilterButtonSecondary = this.findViewById(IdRes.sb);
        // Forces the secondary filter button and the sum filter button visible, whatever the
        // layout declares, because both have click handlers in setupTabClicks.
        vaziatFilterButtonSecondary.setVisibility(View.VISIBLE);
        pardakhtInactiveIndicator = this.findViewById(IdRes.m3);
        pardakhtActiveIndicator = this.findViewById(IdRes.c3);
        daryaftInactiveIndicator = this.findViewById(IdRes.l3);
        daryaftActiveIndicator = this.findViewById(IdRes.b3);

        searchBar = this.findViewById(IdRes.Nl);
        searchEditText = this.findViewById(IdRes.Vf);
        searchButton = this.findViewById(IdRes.o0);

        pardakhtTabText = this.findViewById(IdRes.Yj);
        daryaftTabText = this.findViewById(IdRes.Ji);

        sumText = this.findViewById(IdRes.qc);
        recyclerView = this.findViewById(IdRes.af);
        calculatingLayout = this.findViewById(IdRes.g1);
        downButton = this.findViewById(IdRes.U3);

        sumFilterButton = this.findViewById(IdRes.Ma);
        sumFilterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Despite the field name, the refresh button switches the list to the pardakht tab.
     */
    private void onRefreshClick(View view) {
        presenter.switchToPardakht();
    }

    /**
     * The sort button switches to the daryaft tab; sorting itself is reached through the secondary
     * vaziat button.
     */
    private void onSortClick(View view) {
        presenter.switchToDaryaft();
    }

    /**
     * The primary vaziat button opens the search bar, not a filter.
     */
    private void onVaziatFilterClick(View view) {
        presenter.openSearch();
    }

    private void onVaziatFilterSecondaryClick(View view) {
        presenter.openSortDialog();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSumFilterClick(View view) {
        presenter.openFileDialog();
    }

    /**
     * Closes the single-choice dialog before handing the picked item to the presenter as the
     * selected location (mahal).
     */
    private void onVaziatSelected(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        presenter.onMahalSelected(item);
    }

    private void onFileCreated(ExportOption option) {
        presenter.downloadFile(option);
    }

    private void onSortSelected(OptionItem option, SortOrder order) {
        presenter.onSortSelected(option, order);
    }

    private void onVaziatListSelected(List list) {
        presenter.onVaziatSelected(list);
    }



    /**
     * Opens the account and cash-box picker in single-select mode. The three flags choose which
     * sections the picker shows, and the result returns under requestCodeSelectAccount.
     */
    @Override
    public void clickSelectMahal(boolean hesabBanki, boolean sandogh, boolean kharjCheck) {

        Intent intent = new Intent(this, HesabBankiSandoghActivity.class);
        intent.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("show_layout_hesab_banki", hesabBanki);
        intent.putExtra("show_layout_sandogh", sandogh);
        intent.putExtra("show_layout_kharj_check", kharjCheck);
        startActivityForResult(intent, requestCodeSelectAccount);
    }

    @Override
    public void dismissDialogSendToServer() {
        sendToServerDialog.dismiss();
    }

    @Override
    public void hideCalculatingLayout() {
        calculatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideDownButton() {
        downButton.hide();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void hideNormalView() {
        normalView.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchBar() {
        searchBar.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapterDaryaft() {
        daryaftAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyAdapterPardakht() {
        pardakhtAdapter.notifyDataSetChanged();
    }

    /**
     * Results are only handled with RESULT_OK; cancelled or unknown requests are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 78 comes back from the kholase screens started by startKholaseDaryaft and
        // startKholasePardakht, so the list is reloaded after viewing or changing an entry.
        if (requestCode == 78 && resultCode == RESULT_OK) {
            presenter.refresh();
        } else if (requestCode == requestCodeSelectAccount && resultCode == RESULT_OK) {
            // Both ids default to 0 when the picker leaves one out, so a pick of only a sandogh
            // arrives with hesab id 0, and the reverse.
            presenter.selectByIds(data.getLongExtra("id_select_sandogh", 0L), data.getLongExtra("id_select_hesab_banki", 0L));
        } else if (requestCode == 232 && resultCode == RESULT_OK) { // select mokhatab
            // Code 232 is the contact picker started by startSelectMokhatab; a missing id is
            // passed on as 0.
            presenter.selectHesabById(data.getLongExtra("id_select_contact",0));
        }
    }

    /**
     * Shows a single-choice list; the listener lambda captures the dialog so onVaziatSelected can
     * dismiss it.
     */
    @Override
    public void selectOneItemSelectVaziat(List optionItems) {
        ChoiceDialog dialog = new ChoiceDialog(MororChekHaActivity.this, optionItems, getString(ResourceIds2.h3));
        dialog.setOnItemSelectedListener(item -> onVaziatSelected(dialog, item));
        dialog.show();
    }

    /**
     * The four tab-state methods each set text colour, typeface and the pair of indicator views.
     * The presenter is expected to pair one active call with the other tab's inactive call so that
     * only one tab looks selected.
     */
    @Override
    public void setActiveDaryaft() {
        daryaftTabText.setTextColor(activeColor);
        daryaftTabText.setTypeface(boldTypeface);
        daryaftInactiveIndicator.setVisibility(View.GONE);
        daryaftActiveIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void setActivePardakht() {
        pardakhtTabText.setTextColor(activeColor);
        pardakhtTabText.setTypeface(boldTypeface);
        pardakhtActiveIndicator.setVisibility(View.VISIBLE);
        pardakhtInactiveIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setAdapterDaryaft() {
        recyclerView.setAdapter(daryaftAdapter);
    }

    @Override
    public void setAdapterPardakht() {
        recyclerView.setAdapter(pardakhtAdapter);
    }

    @Override
    public void setInactivePardakht() {
        pardakhtTabText.setTextColor(inactiveColor);
        pardakhtTabText.setTypeface(lightTypeface);
        pardakhtActiveIndicator.setVisibility(View.GONE);
        pardakhtInactiveIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInctiveDaryaft() {
        daryaftTabText.setTextColor(inactiveColor);
        daryaftTabText.setTypeface(lightTypeface);
        daryaftInactiveIndicator.setVisibility(View.VISIBLE);
        daryaftActiveIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setSumValue(String convertToMony) {
        sumText.setText(convertToMony);
    }

    @Override
    public void setTextSearch(String string) {
        searchEditText.setText(string);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.Q7));
    }

    @Override
    public void setTypeAmountSum(String s) {
        typeAmountSumText.setText(s);
    }

    @Override
    public void showCalculatingLayout() {
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDilogSendToServer() {
        sendToServerDialog.show();
    }

    @Override
    public void showDownButton() {
        downButton.show();
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum onErrorCodeEnum) {

            ToastUtils.show(this,onErrorCodeEnum.getMessage(this), ToastUtils.DEFAULT_DURATION,3);
    }

    @Override
    public void showErrorMessage(String string) {
        ToastUtils.show(this, string, ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showErrorNotValidSelectTarikh() {
        showErrorMessage(getString(ResourceIds2.L8));
    }

    @Override
    public void showErrorPardakhtInTankhahNotChange() {
        ToastUtils.show(this, getString(ResourceIds2.l3), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showHintNotChangeCheclKharjShode() {
        ToastUtils.show(this, getString(ResourceIds2.w4), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showLayoutNormal() {
        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String string) {
        ToastUtils.show(this, string, ToastUtils.DEFAULT_DURATION, 1);
    }

    @Override
    public void showToolbar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Targets the position equal to the adapter's item count, so it needs an adapter to be set
     * first. The presenter only calls it once a tab's adapter is attached.
     */
    @Override
    public void smothScrollToEnd() {
        recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount());
    }

    /**
     * The tag names the dialog in the fragment manager. The chosen ExportOption goes back to the
     * presenter through onFileCreated.
     */
    @Override
    public void startDilogGetFile(List fileNames) {
        CreateFileDialog dialogFile = new CreateFileDialog(fileNames);
        dialogFile.setOnSelectTypeListener(this::onFileCreated);
        dialogFile.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    /**
     * The dialog starts with the presenter's current field and direction. A new choice comes back
     * as an OptionItem and SortOrder pair through onSortSelected.
     */
    @Override
    public void startDilogSort(List optionItems, OptionItem orderBy, SortOrder sortOrder) {
        SortDialog dialog = new SortDialog(this, optionItems, orderBy, sortOrder);
        dialog.setOnSortSelectedListener(this::onSortSelected);
        dialog.show();
    }

    /**
     * Both kholase launches share request code 78 and differ only in the KholaseType value and the
     * id they carry.
     */
    @Override
    public void startKholaseDaryaft(Long daryaftId) {


        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("type_show", KholaseType.DARYAFT.getValue());
        intent.putExtra("id", daryaftId);

        startActivityForResult(intent, 78);
    }

    @Override
    public void startKholasePardakht(Long pardakhtId) {

        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("type_show", KholaseType.PARDAKHT.getValue());
        intent.putExtra("id", pardakhtId);

        startActivityForResult(intent, 78);
    }

    /**
     * Fire-and-forget: the download screen gets the total file size and no result is awaited.
     */
    @Override
    public void startLinkDownload(long totalSizeFile) {
        Intent intent = new Intent(MororChekHaActivity.this, LinkDownloadActivity.class);
        intent.putExtra("key_download_file", totalSizeFile);
        startActivity(intent);
    }

    @Override
    public void startSelectMokhatab() {
        Intent intent = new Intent(this,MokhatabinActivity.class);
        intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, 232);
    }

    /**
     * The start date is set through a static setter before the fragment is created, so the pager
     * opens on that day.
     */
    @Override
    public void startSelectTarikh(String from) {
        DayPagerFragment.setDate(from);
        DayPagerFragment dayPager = new DayPagerFragment();
        dayPager.show(getSupportFragmentManager(), "dialog_fragment");
        // Each call replaces the shared listener. A tap closes the pager and sends the day to the
        // presenter as a Persian date string; long presses are ignored.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay mshamsiDate) {
                dayPager.dismiss();
                presenter.onDateSelected(PersianDateUtils.toDateString(mshamsiDate.getDate()));
            }

            @Override
            public void onLongClick(CalendarDay mshamsiDate) {

            }
        });
    }

    /**
     * Multi-select counterpart of selectOneItemSelectVaziat. It receives the chosen subset and the
     * full option list, and returns the selection as a List through onVaziatListSelected.
     */
    @Override
    public void startSelectVaziat(List optionItems, List all) {
        VaziatSelectDialog dialogSelectVaziatTankhah = new VaziatSelectDialog(this, optionItems, all, getString(ResourceIds2.h3));
        dialogSelectVaziatTankhah.setOnVaziatSelectedListener(this::onVaziatListSelected);
        dialogSelectVaziatTankhah.show();
    }

    @Override
    public void upKeyboardForSearch() {
        // Paired with showSearchBar so that the keyboard opens focused on the search field.
        KeyboardUtils.showKeyboard(MororChekHaActivity.this, searchEditText);
    }
}
