/*
 * Shows a report list for the current project in four tabs (AJZA1, AJZA2, MARHALE1, MARHALE2).
 * Each tab is loaded in the background by a different GhaymatReportBuilder method, and all four
 * receive the same four ids. Intent extras describe a route that fixes some of those ids; the
 * route is shown as a slash-separated path, tabs already fixed are hidden, and the first open tab
 * is picked. Selecting a tab clears the list and the search, loads on a worker thread, then on the
 * UI thread sorts rows by amount, shows their total and hands them to GhaymatAdapter. A search box
 * narrows the shown rows by title, and header buttons toggle an adapter display flag or request an
 * export file from a server service, whose link opens in LinkDownloadActivity.
 */
package com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode;

import app.data.BaseActivity;
import app.data2.LedgerEntryHelper;
import app.data2.AjzaSakhtRepository;
import app.data2.PhaseStore;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.SessionInfo;
import app.database.gen.Task;
import com.valvatec.safariar.valvatec.R;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import compat.ColorResolver;

import report.ReportTab;

import context.ReportItem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGhaymatTamamShodeService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Uses BaseActivity's showSuggestPremium, showErrorMessage, showSuccessMessage and showErorrCode
 * for user messages. The tab ids and route arrays are set once in onCreate, while items and
 * showingAll change on every load.
 */
public class GhaymatTamamshodeActivity extends BaseActivity {


    /**
     * A child activity that returns RESULT_OK under either of these request codes sets
     * resultChanged and reloads the current tab (see onActivityResult).
     */
    public static int requestCodeTankhah = 1;
    public static int requestCodeDefault = 322;

    // View
    private LinearLayout closeButton;
    private LinearLayout searchOpenLayout;
    private LinearLayout clearSearchButton;
    private LinearLayout loadingLayout;
    private LinearLayout filterButton;
    private LinearLayout sortOrderLayout;

    private RadioGroup tabRadioGroup;
    private RadioButton tabAjza1Radio;
    private RadioButton tabAjza2Radio;
    private RadioButton tabMarhale1Radio;
    private RadioButton tabMarhale2Radio;

    private RecyclerView itemRecyclerView;
    private DCEditText searchInput;
    private View searchPlaceholderView;
    private View searchInputContainer;

    private DCTextView subtitleView;
    private DCTextView headerTitleView;
    private DCTextView totalAmountView;
    private DCTextView routeText;
    private View emptyTabsHint;
    private ImageView sortOrderIcon;

    // Resource
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private int negativeColor;
    private int positiveColor;
    private Drawable checkedSortIcon;
    private Drawable uncheckedSortIcon;

    // State
    private boolean resultChanged = false;
    /**
     * Starts as AJZA1 and is replaced by the select_menu extra in onCreate. updateTabVisibility
     * may then override it, and each selectX method sets it again. Background loads compare
     * against it to drop results for a tab that is no longer shown.
     */
    private ReportTab selectedTab = ReportTab.AJZA1;

    // ID
    private Long ajza1Id = LedgerEntryHelper.SKIP_ID;
    /**
     * Each of the four tab ids, ajza1Id above included, stays SKIP_ID unless the route extras set
     * it. updateTabVisibility hides a tab whose id is greater than SKIP_ID, and every load passes
     * all four ids to the report builder.
     */
    private Long ajza2Id = LedgerEntryHelper.SKIP_ID;
    private Long marhale1Id = LedgerEntryHelper.SKIP_ID;
    private Long marhale2Id = LedgerEntryHelper.SKIP_ID;

    // DATA
    private List<ReportItem> items = new ArrayList<>();
    /**
     * Toggled by filterButton and passed to GhaymatAdapter through setData and setShowDetails;
     * updateSortControls uses it to pick the icon. The row order never reads it, since showItems
     * always orders by compareByAmount.
     */
    private boolean sortDescending = false;
    /**
     * True from resetList until showItems or a non-empty search puts rows on screen. The delayed
     * spinner only appears while it is still true, and toggleSortOrder only updates the adapter
     * once it is false.
     */
    private boolean showingAll = true;
    /**
     * Parallel arrays read from the intent: routeCallTypes[i] says which tab id routeCallIds[i]
     * fixes. readRouteExtras replaces missing extras with empty arrays, so neither is null after
     * onCreate, and both go unchanged to the export service.
     */
    private long[] routeCallIds;
    private int[] routeCallTypes;
    private GhaymatAdapter itemAdapter;

    // COUNT
    private int hiddenTabCount = 0;
    /**
     * Per-project level counts read in onCreate. A count of exactly 1 hides the matching level-2
     * tab, and only a count above 1 lets updateTabVisibility auto-select that tab.
     */
    private int ajza2Count;
    private int marhale2Count;

    /**
     * Runs on every text change. The filtered list is a copy, so items keeps every loaded row and
     * an empty query restores them all. Because showItems already sorted items in place, the copy
     * is in amount order and is not sorted again.
     */
    private void filterBySearch() {
        String keyword = Objects.requireNonNull(searchInput.getText()).toString();
        List<ReportItem> filtered = new ArrayList<>();
        filtered.clear();
        filtered.addAll(items);
        // An empty query goes through showItems, which re-sorts items and totals the full copy.
        if (keyword.equals("")) {
            // all items
            showItems(filtered);
        } else {
            showingAll = false;
            loadingLayout.setVisibility(View.GONE);
            searchOpenLayout.setVisibility(View.VISIBLE);


            // Walking from the end means remove(i) only shifts rows that were already checked; a
            // forward loop would skip the row after each removal. The match is a case-sensitive
            // substring test on the title, so keyword "ab" keeps "cab" but drops "AB".
            for (int i = filtered.size() - 1; i >= 0; i--) {
                if (!filtered.get(i).getTitle().contains(keyword)) {
                    filtered.remove(i);
                }
            }
            // The total covers only the matching rows, so it changes while the user types.
            updateTotal(filtered);
            itemAdapter.setData(filtered, selectedTab, sortDescending);
        }
    }

    /**
     * Hides the spinner, shows the search opener and sorts items in place. It then passes items,
     * not its argument, to the adapter; the argument only feeds the total, so callers pass items
     * or a full copy of it.
     */
    private void showItems(List<ReportItem> original) {

        showingAll = false;
        loadingLayout.setVisibility(View.GONE);
        searchOpenLayout.setVisibility(View.VISIBLE);

        sortItems();
        updateTotal(original);

        itemAdapter.setData(items, selectedTab, sortDescending);
    }

    /**
     * Sums in a long and colours the text by sign, with zero counted as positive. For example,
     * amounts 120 and -200 give -80 in negativeColor, and an empty list gives 0 in positiveColor.
     */
    private void updateTotal(List<ReportItem> original) {
        long total = 0;
        for (ReportItem item : original) {
            total += item.getAmount();
        }
        totalAmountView.setText(PersianNumbers.formatSigned(total));

        if (total >= 0) totalAmountView.setTextColor(positiveColor);
        else totalAmountView.setTextColor(negativeColor);
    }

    private void sortItems() {
        // Sorts in place with the largest amount first; filterBySearch relies on items staying in
        // this order.
        Collections.sort(items, (a, b) -> compareByAmount(a, b));
    }

    /**
     * Checking a radio fires onTabChecked through the listener set earlier in onCreate, and that
     * loads the tab. AJZA1 also calls selectAjza1 directly, so its load runs even when checking
     * raises no change event.
     */
    private void restoreSelectedTab() {
        if (selectedTab == ReportTab.AJZA1) {
            tabAjza1Radio.setChecked(true);
            selectAjza1();
        } else if (selectedTab == ReportTab.AJZA2) {
            tabAjza2Radio.setChecked(true);
        } else if (selectedTab == ReportTab.MARHALE1) {
            tabMarhale1Radio.setChecked(true);
        } else if (selectedTab == ReportTab.MARHALE2) {
            tabMarhale2Radio.setChecked(true);
        }

        updateSortControls();
    }

    /**
     * All four selectX methods follow the same steps: reset the list, mark their own radio bold in
     * the selected colour and the others regular, then build rows off the UI thread. They differ
     * only in the builder method, which here is buildReportByGroup.
     */
    private void selectAjza1() {
        resetList();

        selectedTab = ReportTab.AJZA1;
        tabAjza1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_selected_text));
        tabAjza2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza1Radio.setTypeface(boldTypeface);
        tabAjza2Radio.setTypeface(regularTypeface);
        tabMarhale1Radio.setTypeface(regularTypeface);
        tabMarhale2Radio.setTypeface(regularTypeface);

        // The build runs on a new thread. Its result is applied on the UI thread only if AJZA1 is
        // still selected, so a slow load cannot overwrite a tab the user has since moved to.
        new Thread() {
            public void run() {

                final List<ReportItem> loaded = new ArrayList<>();
                try {
                    GhaymatReportBuilder builder = new GhaymatReportBuilder();
                    // If the build throws, loaded stays empty, and an empty list is what gets
                    // shown.
                    loaded.addAll(builder.buildReportByGroup(GhaymatTamamshodeActivity.this, UserSession.getProjectId(), ajza1Id, ajza2Id, marhale1Id, marhale2Id));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    if (selectedTab == ReportTab.AJZA1) {
                        items = loaded;
                        showItems(items);
                    }
                });
            }
        }.start();
    }

    /**
     * Same steps as selectAjza1, with buildReportByGroupWithAccount as the data source.
     */
    private void selectAjza2() {
        resetList();


        selectedTab = ReportTab.AJZA2;
        tabAjza1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_selected_text));
        tabMarhale1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza1Radio.setTypeface(regularTypeface);
        tabAjza2Radio.setTypeface(boldTypeface);
        tabMarhale1Radio.setTypeface(regularTypeface);
        tabMarhale2Radio.setTypeface(regularTypeface);

        new Thread() {
            public void run() {

                final List<ReportItem> loaded = new ArrayList<>();
                try {
                    GhaymatReportBuilder builder = new GhaymatReportBuilder();
                    loaded.addAll(builder.buildReportByGroupWithAccount(GhaymatTamamshodeActivity.this, UserSession.getProjectId(), ajza1Id, ajza2Id, marhale1Id, marhale2Id));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    // Discarded if another tab was selected while the build ran.
                    if (selectedTab == ReportTab.AJZA2) {
                        items = loaded;
                        showItems(items);
                    }
                });
            }
        }.start();


    }

    /**
     * Same steps as selectAjza1, with buildReportByProduct as the data source.
     */
    private void selectMarhale1() {
        resetList();


        selectedTab = ReportTab.MARHALE1;
        tabAjza1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_selected_text));
        tabMarhale2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza1Radio.setTypeface(regularTypeface);
        tabAjza2Radio.setTypeface(regularTypeface);
        tabMarhale1Radio.setTypeface(boldTypeface);
        tabMarhale2Radio.setTypeface(regularTypeface);

        new Thread() {
            public void run() {
                final List<ReportItem> loaded = new ArrayList<>();
                try {
                    GhaymatReportBuilder builder = new GhaymatReportBuilder();
                    loaded.addAll(builder.buildReportByProduct(GhaymatTamamshodeActivity.this, UserSession.getProjectId(), ajza1Id, ajza2Id, marhale1Id, marhale2Id));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    if (selectedTab == ReportTab.MARHALE1) {
                        items = loaded;
                        showItems(items);
                    }
                });
            }

        }.start();
    }

    /**
     * Same steps as selectAjza1, with buildReportByProductWithAccount as the data source.
     */
    private void selectMarhale2() {
        resetList();

        selectedTab = ReportTab.MARHALE2;
        tabAjza1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabAjza2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale1Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_text));
        tabMarhale2Radio.setTextColor(ColorResolver.getColor(this, R.color.tab_selected_text));
        tabAjza1Radio.setTypeface(regularTypeface);
        tabAjza2Radio.setTypeface(regularTypeface);
        tabMarhale1Radio.setTypeface(regularTypeface);
        tabMarhale2Radio.setTypeface(boldTypeface);
        new Thread() {
            public void run() {
                final List<ReportItem> loaded = new ArrayList<>();
                try {
                    GhaymatReportBuilder builder = new GhaymatReportBuilder();
                    loaded.addAll(builder.buildReportByProductWithAccount(GhaymatTamamshodeActivity.this, UserSession.getProjectId(), ajza1Id, ajza2Id, marhale1Id, marhale2Id));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                runOnUiThread(() -> {
                    if (selectedTab == ReportTab.MARHALE2) {
                        items = loaded;
                        showItems(items);
                    }
                });
            }

        }.start();
    }

    /**
     * Swaps the input back for its placeholder and empties the text. Emptying it runs the
     * TextWatcher from setupSearch, so filterBySearch shows the current items again.
     */
    private void clearSearch() {

        KeyboardUtils.hideKeyboard(this);

        searchPlaceholderView.setVisibility(View.VISIBLE);
        searchInputContainer.setVisibility(View.GONE);
        searchInput.setText("");
    }

    /**
     * The option picked in the dialog is delivered to onFileCreated, which sends the export
     * request.
     */
    private void showCreateFileDialog() {
        CreateFileDialog dialog = new CreateFileDialog(ExportOption.pdfOrExcelOptions());
        dialog.setOnSelectTypeListener(this::onFileCreated);
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    /**
     * Flips the flag and the icon at once, but only passes the flag to the adapter while rows are
     * shown. While a load is pending, the next setData call in showItems carries the new value
     * instead. Adapter errors are printed and ignored.
     */
    private void toggleSortOrder() {
        sortDescending = !sortDescending;          // false→true true→false
        updateSortControls();
        try {
            if (!showingAll) {
                itemAdapter.setShowDetails(sortDescending);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. clearSearch can run filterBySearch, which sets showingAll false and
     * fills the adapter with the old items, so showingAll is set true and the adapter emptied only
     * after it. The timer then shows the spinner only if the new load has not finished within 150
     * ms.
     */
    private void resetList() {

        clearSearch();
        showingAll = true;
        startDelayedShow();
        itemAdapter.setData(new ArrayList<>(), selectedTab, sortDescending);
        // The total is blanked, not set to 0, until the new rows arrive.
        totalAmountView.setText("");
    }

    /**
     * Called once from onCreate, after the route ids are known. The first chain picks the first
     * open tab in the order AJZA1, AJZA2, MARHALE1, MARHALE2, replacing the intent's choice; if
     * every id is fixed, the intent's tab is kept. Level-2 tabs are only picked when their count
     * exceeds 1.
     */
    private void updateTabVisibility() {
        if (ajza1Id.equals(LedgerEntryHelper.SKIP_ID)) {
            selectedTab = ReportTab.AJZA1;
        } else if (ajza2Count > 1 && ajza2Id.equals(LedgerEntryHelper.SKIP_ID)) {
            selectedTab = ReportTab.AJZA2;
        } else if (marhale1Id.equals(LedgerEntryHelper.SKIP_ID)) {
            selectedTab = ReportTab.MARHALE1;
        } else if (marhale2Count > 1 && marhale2Id.equals(LedgerEntryHelper.SKIP_ID)) {
            selectedTab = ReportTab.MARHALE2;
        }
        // Each hidden tab adds one to hiddenTabCount, which starts at 0 and is later passed to the
        // adapter constructor.
        if (ajza1Id > LedgerEntryHelper.SKIP_ID) {
            hiddenTabCount++;
            tabAjza1Radio.setVisibility(View.GONE);
        } else {
            tabAjza1Radio.setVisibility(View.VISIBLE);
        }

        // A level count of 1 hides this tab whatever its id is.
        if (ajza2Count == 1) {
            tabAjza2Radio.setVisibility(View.GONE);
            hiddenTabCount++;
        } else {
            if (ajza2Id == null || ajza2Id > LedgerEntryHelper.SKIP_ID) {
                hiddenTabCount++;
                tabAjza2Radio.setVisibility(View.GONE);
            } else {
                tabAjza2Radio.setVisibility(View.VISIBLE);
            }
        }

        if (marhale1Id == null || marhale1Id > LedgerEntryHelper.SKIP_ID) {
            hiddenTabCount++;
            tabMarhale1Radio.setVisibility(View.GONE);
        } else {
            tabMarhale1Radio.setVisibility(View.VISIBLE);
        }

        if (marhale2Count == 1) {
            tabMarhale2Radio.setVisibility(View.GONE);
            hiddenTabCount++;
        } else {
            if (marhale2Id == null || marhale2Id > LedgerEntryHelper.SKIP_ID) {
                hiddenTabCount++;
                tabMarhale2Radio.setVisibility(View.GONE);
            } else {
                tabMarhale2Radio.setVisibility(View.VISIBLE);
            }
        }

        // The hint is hidden once three or more of the four tabs are hidden. For example, with
        // both counts at 1 and ajza1Id fixed by the route, three tabs are hidden and the hint
        // goes. With nothing fixed and both counts at 2, no tab is hidden and the hint shows.
        if (hiddenTabCount >= 3) {
            emptyTabsHint.setVisibility(View.GONE);
        } else {
            emptyTabsHint.setVisibility(View.VISIBLE);
        }

    }

    private void setupTabListener() {
        tabRadioGroup.setOnCheckedChangeListener(this::onTabChecked);
    }

    /**
     * Must run after updateTabVisibility, because hiddenTabCount is read only once, here, for the
     * adapter constructor.
     */
    private void setupRecycler() {
        itemAdapter = new GhaymatAdapter(this, hiddenTabCount, sortDescending);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerView.setAdapter(itemAdapter);
        itemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls with a positive dy hide the keyboard; any failure is printed and
                // ignored.
                if (dy > 0) {
                    try {
                        KeyboardUtils.hideKeyboard(GhaymatTamamshodeActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Every edit refilters immediately, including the programmatic clear in clearSearch.
     */
    private void setupSearch() {
        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                filterBySearch();
            }
        });
        clearSearchButton.setOnClickListener(this::onClearClicked);
    }

    /**
     * Besides the titles, this wires the buttons: sortOrderLayout opens the export dialog and
     * filterButton toggles the display flag.
     */
    private void setupClicks() {
        headerTitleView.setText(getString(R.string.report_title));
        subtitleView.setText(UserSession.getCurrencyUnit());
        searchOpenLayout.setOnClickListener(this::onSearchOpenClicked);
        closeButton.setOnClickListener(this::onBackClicked);
        sortOrderLayout.setOnClickListener(this::onAddFileClicked);
        filterButton.setOnClickListener(this::onSortClicked);
    }

    /**
     * Walks the route in order. Each entry fixes the id of the tab whose code matches its type and
     * appends its name to the path text. NOTHING_ID and ANY_ID get fixed labels; any other id is
     * looked up, and requireNonNull throws if no part or phase is found. routeCallIds must be at
     * least as long as routeCallTypes, and types matching no tab are skipped without adding text.
     */
    private void readRouteExtras() {
        routeCallTypes = getIntent().getIntArrayExtra("call_type_route");
        routeCallIds = getIntent().getLongArrayExtra("call_id_route");

        if (routeCallTypes != null) {
            StringBuilder route = new StringBuilder();

            for (int i = 0; i < routeCallTypes.length; i++) {

                String name = null;

                if (routeCallTypes[i] == ReportTab.AJZA1.getCode()) {

                    ajza1Id = routeCallIds[i];

                    if (ajza1Id.equals(LedgerEntryHelper.NOTHING_ID)) {
                        name = getString(R.string.label_nothing);
                    } else if (ajza1Id.equals(LedgerEntryHelper.ANY_ID)) {
                        name = getString(R.string.label_any);
                    } else {
                        // Parts are looked up within the current project; the AJZA2 branch below
                        // uses the same lookup.
                        Task part = AjzaSakhtRepository.findPart(UserSession.getProjectId(), ajza1Id);
                        Objects.requireNonNull(part);
                        name = part.getName();
                    }

                    // Only the first entry is prefixed with its tab label; later entries add just
                    // a slash and the name. For example, types AJZA1 then MARHALE1 give
                    // label_ajza1, "/", the part name, "/", the phase title.
                    if (i == 0) {
                        route.append(getString(R.string.label_ajza1) + "/");
                        route.append(name);
                    } else {
                        route.append("/");
                        route.append(name);
                    }
                } else if (routeCallTypes[i] == ReportTab.AJZA2.getCode()) {

                    ajza2Id = routeCallIds[i];

                    if (ajza2Id.equals(LedgerEntryHelper.NOTHING_ID)) {
                        name = getString(R.string.label_nothing);
                    } else if (ajza2Id.equals(LedgerEntryHelper.ANY_ID)) {
                        name = getString(R.string.label_any);
                    } else {
                        Task subpart = AjzaSakhtRepository.findPart(UserSession.getProjectId(), ajza2Id);
                        Objects.requireNonNull(subpart);
                        name = subpart.getName();
                    }
                    if (i == 0) {
                        route.append(getString(R.string.label_ajza2) + "/");
                        route.append(name);
                    } else {
                        route.append("/");
                        route.append(name);
                    }

                } else if (routeCallTypes[i] == ReportTab.MARHALE1.getCode()) {

                    marhale1Id = routeCallIds[i];

                    if (marhale1Id.equals(LedgerEntryHelper.NOTHING_ID)) {
                        name = getString(R.string.label_nothing);
                    } else if (marhale1Id.equals(LedgerEntryHelper.ANY_ID)) {
                        name = getString(R.string.label_any);
                    } else {
                        // Phase ids are server ids, resolved through PhaseStore within the current
                        // project.
                        SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), marhale1Id);
                        Objects.requireNonNull(phase);
                        name = phase.getTitle();
                    }
                    if (i == 0) {
                        route.append(getString(R.string.label_marhale1) + "/");
                        route.append(name);
                    } else {
                        route.append("/");
                        route.append(name);
                    }
                } else if (routeCallTypes[i] == ReportTab.MARHALE2.getCode()) {
                    marhale2Id = routeCallIds[i];

                    if (marhale2Id.equals(LedgerEntryHelper.NOTHING_ID)) {
                        name = getString(R.string.label_nothing);
                    } else if (marhale2Id.equals(LedgerEntryHelper.ANY_ID)) {
                        name = getString(R.string.label_any);
                    } else {
                        SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), marhale2Id);
                        Objects.requireNonNull(phase);
                        name = phase.getTitle();

                    }

                    if (i == 0) {
                        route.append(getString(R.string.label_marhale2) + "/");
                        route.append(name);
                    } else {
                        route.append("/");
                        route.append(name);
                    }
                }

            }
            routeText.setVisibility(View.VISIBLE);
            routeText.setText(route);
        } else {
            // Empty arrays instead of null keep getRouteIds, getRouteTypes and the export request
            // working when the screen opens without a route.
            routeCallTypes = new int[0];
            routeCallIds = new long[0];
            routeText.setVisibility(View.GONE);
        }
    }

    /**
     * Fonts and colours must be loaded before any selectX call, since those methods apply them to
     * the tab radios. The two drawables are the two icon states used by updateSortControls.
     */
    private void loadResources() {
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
        positiveColor = ColorResolver.getColor(this, R.color.amount_positive);
        negativeColor = ColorResolver.getColor(this, R.color.amount_negative);
        checkedSortIcon = ColorResolver.getDrawable(this, R.drawable.ic_sort_order_checked);
        uncheckedSortIcon = ColorResolver.getDrawable(this, R.drawable.ic_sort_order_unchecked);
    }

    /**
     * Must run before the rest of onCreate's setup, because every later step reads these fields.
     * The sort-order layout is made visible here.
     */
    private void bindViews() {
        searchPlaceholderView = findViewById(R.id.imvSearch);
        subtitleView = (DCTextView) findViewById(R.id.projectName);
        headerTitleView = (DCTextView) findViewById(R.id.listTitle);
        routeText = (DCTextView) findViewById(R.id.txtPathTitle);
        closeButton = (LinearLayout) findViewById(R.id.backButton);
        searchOpenLayout = (LinearLayout) findViewById(R.id.linearOpenSearch);
        searchInputContainer = findViewById(R.id.searchInputContainer);
        searchInput = (DCEditText) findViewById(R.id.filterInput);
        clearSearchButton = (LinearLayout) findViewById(R.id.clearSearch);
        itemRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewTankhah);
        itemRecyclerView.setNestedScrollingEnabled(false);
        loadingLayout = (LinearLayout) findViewById(R.id.linearProgress);
        totalAmountView = (DCTextView) findViewById(R.id.total_tankhah);
        emptyTabsHint = findViewById(R.id.linearEmptyLevel);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tabRadioGroup);
        tabAjza1Radio = (RadioButton) findViewById(R.id.tabAjza1Radio);
        tabAjza2Radio = (RadioButton) findViewById(R.id.tabAjza2Radio);
        tabMarhale1Radio = (RadioButton) findViewById(R.id.tabMarhale1Radio);
        tabMarhale2Radio = (RadioButton) findViewById(R.id.tabMarhale2Radio);
        sortOrderLayout = (LinearLayout) findViewById(R.id.linearSortOrder);
        sortOrderLayout.setVisibility(View.VISIBLE);
        filterButton = (LinearLayout) findViewById(R.id.linearFilter);
        sortOrderIcon = (ImageView) findViewById(R.id.imvSortOrder);
    }

    /**
     * Called by the RadioGroup whenever the checked radio changes, including from
     * restoreSelectedTab. Each branch starts a load, and then the sort controls are updated for
     * the new tab.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tabAjza1Radio) {
            selectAjza1();
        } else if (checkedId == R.id.tabAjza2Radio) {
            selectAjza2();
        } else if (checkedId == R.id.tabMarhale1Radio) {
            selectMarhale1();
        } else if (checkedId == R.id.tabMarhale2Radio) {
            selectMarhale2();
        }
        updateSortControls();
    }

    private void onClearClicked(View v) {
        clearSearch();
    }

    private void onSearchOpenClicked(View v) {
        searchPlaceholderView.setVisibility(View.GONE);
        searchInputContainer.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the overridden finish, so a pending RESULT_OK is delivered.
     */
    private void onBackClicked(View v) {
        finish();
    }

    private void onAddFileClicked(View v) {
        showCreateFileDialog();
    }

    private void onSortClicked(View v) {
        toggleSortOrder();
    }

    /**
     * Returns -1 when a has the larger amount, so sorting puts larger amounts first; amounts 5,
     * -3, 12 sort to 12, 5, -3. Comparing instead of subtracting avoids a long difference that
     * might not fit the int result.
     */
    private static int compareByAmount(ReportItem a, ReportItem b) {
        long xa = a.getAmount();
        long xb = b.getAmount();
        if (xa > xb) {
            return -1;
        }
        if (xa < xb) {
            return 1;
        }
        return 0;
    }

    /**
     * The filter button, which toggles the display flag, is only offered on the two AJZA tabs; the
     * icon reflects the flag on every tab.
     */
    private void updateSortControls() {

        if (selectedTab == ReportTab.AJZA1 || selectedTab == ReportTab.AJZA2)
            filterButton.setVisibility(View.VISIBLE);
        else
            filterButton.setVisibility(View.GONE);

        if (sortDescending)
            sortOrderIcon.setImageDrawable(checkedSortIcon);
        else
            sortOrderIcon.setImageDrawable(uncheckedSortIcon);
    }

    /**
     * The 150 ms delay keeps fast loads from flashing the spinner; tick events are unused.
     */
    private void startDelayedShow() {
        new CountDownTimer(150, 150) {
            public void onFinish() {
                if (showingAll) {
                    // show spinner only if  still loading "all" items
                    loadingLayout.setVisibility(View.VISIBLE);
                    searchOpenLayout.setVisibility(View.GONE);
                }
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Sends the current route arrays, selected tab, search text and chosen option to the export
     * service. The loading dialog closes on both end callbacks. Only FINAL_SUCCESS opens
     * LinkDownloadActivity, passing the link from the service's result under key_download_file.
     */
    private void onFileCreated(ExportOption exportOption) {
        LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        int[] types = routeCallTypes;
        long[] ids = routeCallIds;
        ReportTab tab = selectedTab;
        String searchQuery = Objects.requireNonNull(searchInput.getText()).toString();

        GetFileGhaymatTamamShodeService service = new GetFileGhaymatTamamShodeService(types, ids, tab, searchQuery, exportOption);

        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                loading.dismiss();
                // Any other final state only closes the dialog.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    showErrorMessage(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    showSuccessMessage(message);
                    Intent intent = new Intent(GhaymatTamamshodeActivity.this, LinkDownloadActivity.class);
                    intent.putExtra("key_download_file", service.getLinkDownloadEntity().getLink());
                    startActivity(intent);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                loading.dismiss();
                showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onChangeStateSendData(List pendings) {

            }

            @Override
            public void onInvalidUser() {
            }
        });

        service.startSending();

    }

    /**
     * Reports RESULT_OK to the caller only if a child screen returned RESULT_OK while this screen
     * was open; otherwise the caller gets the default result.
     */
    @Override
    public void finish() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Returns the field's own array, which is never null after onCreate.
     */
    public long[] getRouteIds() {
        return this.routeCallIds;
    }

    public int[] getRouteTypes() {
        return this.routeCallTypes;
    }


    /**
     * Both recognised request codes are handled the same way; other codes and non-OK results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeTankhah && resultCode == RESULT_OK) {
            resultChanged = true;
            reloadSelectedTab();
        } else if (requestCode == requestCodeDefault && resultCode == RESULT_OK) {
            resultChanged = true;
            reloadSelectedTab();
        }
    }


    /**
     * The order of these calls is required. Views come before anything that touches them, and
     * route ids before updateTabVisibility. Fonts, colours and the adapter come before
     * restoreSelectedTab starts the first load. The tab listener must be set before
     * restoreSelectedTab, so checking a radio loads its tab. updateTabVisibility may replace the
     * tab read from select_menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_tankhah);
        marhale2Count = ProjectSettingHelper.getSettingLevelB(UserSession.getProjectId());
        ajza2Count = ProjectSettingHelper.getSettingLevelA(UserSession.getProjectId());
        bindViews();
        selectedTab = ReportTab.fromCode(getIntent().getIntExtra("select_menu", ReportTab.AJZA1.getCode()));
        readRouteExtras();
        loadResources();
        showPremiumIfNeeded();
        setupClicks();
        setupSearch();
        setupTabListener();
        updateTabVisibility();
        setupRecycler();
        restoreSelectedTab();
    }

    /**
     * Failures while prompting are printed and swallowed, so the screen still opens.
     */
    public void showPremiumIfNeeded() {
        try {
            if (ProjectRepository.shouldPromptRandomly()) {
                super.showSuggestPremium();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloading resets the search and the list, like a fresh tab selection.
     */
    public void reloadSelectedTab() {
        if (selectedTab == ReportTab.AJZA1) {
            selectAjza1();
        } else if (selectedTab == ReportTab.AJZA2) {
            selectAjza2();

        } else if (selectedTab == ReportTab.MARHALE1) {
            selectMarhale1();

        } else if (selectedTab == ReportTab.MARHALE2) {
            selectMarhale2();

        }
    }
}
