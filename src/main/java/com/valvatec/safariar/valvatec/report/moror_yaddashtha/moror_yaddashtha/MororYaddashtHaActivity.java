/*
 * Shows the current project's notes as a list the user can search, filter, sort, export, edit and
 * delete. Notes come from YaddashtRepository. Only those that pass the static fileFilter go into
 * allNotes, which compareNotes then sorts. The live search text narrows allNotes into
 * filteredNotes, and that list is copied into NoteListAdapter. reloadNotes rebuilds everything
 * from the repository; it runs on create, when the filter screen finishes, on reset, after a
 * successful delete and after an edit returns RESULT_OK. Row actions reach the activity through a
 * static listener on NoteListAdapter. It is set on create and on resume and cleared on destroy.
 */
package com.valvatec.safariar.valvatec.report.moror_yaddashtha.moror_yaddashtha;

import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import app.database.gen.Catalog;
import app.database.gen.Property;

import app.domain.SortField;
import app.domain.SortOrder;

import app.data.BaseActivity;

import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.data2.YaddashtRepository;

import context.FileFilter;

import app.calendar.PersianDateUtils;

import app.util.KeyboardUtils;

import app.ui.LoadingDialog;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.main.calender.OnChangeNoteCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileMororYaddashthaService;
import com.valvatec.safariar.valvatec.model.server.upload.YaddashtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.report.moror_yaddashtha.filter_moror_yaddashtha.FilterMororYaddashtActivity;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists notes with search, filtering, sorting and export; editing a note
 * opens AddYaddashtActivity.
 */
public class MororYaddashtHaActivity extends BaseActivity {

    /**
     * Criteria shared by loading, sorting and export. It is static so the static compareNotes can
     * read it. onCreate and resetFilter replace it with a new FileFilter, and it must exist before
     * reloadNotes runs, because matchesFilter dereferences it.
     */
    public static FileFilter fileFilter;
    /**
     * Notes that passed matchesFilter, in sorted order; this is the source for every search pass.
     */
    private ArrayList allNotes = new ArrayList<>();
    /**
     * The subset of allNotes whose name contains the search text. The adapter copies this list
     * instead of sharing it, so changes reach the screen only through setNotes.
     */
    private ArrayList filteredNotes = new ArrayList<>();

    private LinearLayout backButton;
    private LinearLayout searchButton;
    private LinearLayout filterButton;
    private LinearLayout resetFilterButton;
    private LinearLayout searchToggleButton;   // closes search field
    private LinearLayout createFileButton;

    private DCEditText searchEditText;
    private RecyclerView recyclerView;
    private NoteListAdapter adapter;
    private DCTextView titleText;
    private View headerBar;
    private View searchBar;

    private void bindViews() {
        headerBar = findViewById(IdRes.headerBar);
        titleText = headerBar.findViewById(IdRes.headerTitle);
        backButton = findViewById(IdRes.backButton);
        searchButton = findViewById(IdRes.searchButton);
        filterButton = findViewById(IdRes.filterButton);
        // These buttons are made visible here, but setupButtons hides resetFilterButton again, so
        // it starts hidden until a filter is applied.
        filterButton.setVisibility(View.VISIBLE);
        resetFilterButton = findViewById(IdRes.resetFilterButton);
        resetFilterButton.setVisibility(View.VISIBLE);
        searchBar = findViewById(IdRes.searchBar);
        searchEditText = findViewById(IdRes.searchEditText);
        searchToggleButton = findViewById(IdRes.closeSearchButton);
        createFileButton = findViewById(IdRes.createFileButton);
        createFileButton.setVisibility(View.VISIBLE);
        recyclerView = findViewById(IdRes.notesRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void hideSearchInput() {
        KeyboardUtils.hideKeyboard(this);
        searchBar.setVisibility(View.GONE);
        // Clearing the text fires the TextWatcher, which reruns applyFilter and so restores the
        // unsearched list.
        searchEditText.setText("");
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Every edit re-filters immediately. Matching is a case-sensitive substring test on
            // the note name.
            @Override public void afterTextChanged(Editable s) { applyFilter(); }
        });
        searchToggleButton.setOnClickListener(v -> showHeader(v));
    }

    private void setupButtons() {
        titleText.setText(getString(StringRes.titleMororYaddashtHa));
        searchButton.setOnClickListener(v -> showSearchInput(v));
        filterButton.setOnClickListener(v -> openFilter(v));
        // Hidden until updateFilterState finds a non-empty filter.
        resetFilterButton.setVisibility(View.GONE);
        resetFilterButton.setOnClickListener(v -> resetFilter(v));
        backButton.setOnClickListener(v -> onBackClicked(v));
        createFileButton.setOnClickListener(v -> onCreateFileClicked(v));
    }

    private void setupRecyclerView() {
        // The adapter copies filteredNotes at construction. It must be created before the first
        // reloadNotes, because applyFilter calls adapter.setNotes.
        adapter = new NoteListAdapter(this, filteredNotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll (positive dy) dismisses the keyboard. Any failure is
                // printed and ignored.
                if (dy > 0) {
                    try { KeyboardUtils.hideKeyboard(MororYaddashtHaActivity.this); }
                    catch (Exception e) { e.printStackTrace(); }
                }
            }
        });
    }

    private void showHeader(View v) {
        headerBar.setVisibility(View.VISIBLE);
        hideSearchInput();
    }

    private void showSearchInput(View v) {
        // The search bar replaces the header. showHeader reverses this and clears the query.
        headerBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the soft keyboard without forcing it. Errors, including a
            // missing service, are only printed.
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void updateFilterState() {
        // The reset button is visible only while the filter holds criteria. The list is then
        // rebuilt with the new criteria.
        if (fileFilter.isEmpty()) resetFilterButton.setVisibility(View.GONE);
        else resetFilterButton.setVisibility(View.VISIBLE);
        reloadNotes();
    }

    private void openFilter(View v) {
        // The callback is registered before launch so the filter screen can trigger
        // updateFilterState when it finishes.
        FilterMororYaddashtActivity.setOnFinishTask(() -> updateFilterState());
        startActivity(new Intent(this, FilterMororYaddashtActivity.class));
    }

    private void resetFilter(View v) {
        // A fresh FileFilter drops all criteria; reloadNotes then reapplies it, which shows every
        // note of the project.
        fileFilter = new FileFilter();
        resetFilterButton.setVisibility(View.GONE);
        reloadNotes();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCreateFileClicked(View v) {
        showCreateFileDialog();
    }

    /** Opens the export dialog; the chosen option requests the file from the server. */
    private void showCreateFileDialog() {
        // The dialog offers the PDF or Excel options; the chosen one is passed to requestNoteFile.
        CreateFileDialog dialog = new CreateFileDialog(ExportOption.pdfOrExcelOptions());
        dialog.setOnSelectTypeListener(exportOption -> requestNoteFile(exportOption));
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    private void requestNoteFile(ExportOption exportOption) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The export request carries the current fileFilter, so the server file reflects the same
        // criteria as the list, though not the live search text.
        GetFileMororYaddashthaService sendDataHandeler = new GetFileMororYaddashthaService(fileFilter, exportOption);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                // Any final state dismisses the loading dialog first, so it never stays on screen
                // after the server answers.
                loadingDialog.dismiss();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    showErrorMessage(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    showSuccessMessage(message);
                    Intent intent = new Intent(MororYaddashtHaActivity.this, LinkDownloadActivity.class);
                    // On success the download screen receives only the file name, under the key
                    // "key_download_file".
                    intent.putExtra("key_download_file", sendDataHandeler.getLinkDownloadEntity().getFileName());
                    startActivity(intent);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                loadingDialog.dismiss();
                // Error codes take a separate path from message results and are shown through
                // showErorrCode.
                showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {}

            @Override
            public void onChangeStateSendData(List dataSendToServer) {}
        });
        sendDataHandeler.startSending();
    }

    /** Reloads the notes, re-sorts, re-filters and refreshes the adapter. */
    private void reloadNotes() {
        // Order matters: clear, refill with matching notes, sort, then search. Sorting before
        // applyFilter lets filteredNotes keep the sorted order.
        allNotes.clear();
        addMatchingNotes(YaddashtRepository.getNotesByProject(UserSession.getProjectId()));
        sortNotes();
        applyFilter();
    }

    private void applyFilter() {
        filteredNotes.clear();
        // A null or empty query shows all of allNotes; otherwise a note is kept only if its name
        // contains the query.
        if (searchEditText.getText() == null || searchEditText.getText().toString().equals("")) {
            filteredNotes.addAll(allNotes);
        } else {
            for (Catalog note : (ArrayList<Catalog>) allNotes) {
                if (note.getName().contains(searchEditText.getText().toString())) {
                    filteredNotes.add(note);
                }
            }
        }
        adapter.setNotes(filteredNotes);
    }

    /** Adds only notes that match the current filter. */
    private void addMatchingNotes(List<Catalog> notes) {
        for (Catalog note : notes) {
            try {
                // If matchesFilter throws on one note, for example on a malformed date, that note
                // is skipped and loading continues.
                if (matchesFilter(note)) allNotes.add(note);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean matchesFilter(Catalog note) {
        // The note's code is compared as a date against the filter bounds by
        // PersianDateUtils.compareDates. A note before the start or after the end is rejected, so
        // both bounds are inclusive.
        if (PersianDateUtils.compareDates(note.getCode(), fileFilter.getStartDate()) < 0
                || PersianDateUtils.compareDates(note.getCode(), fileFilter.getEndDate()) > 0) {
            return false;
        }
        // The filter's own search text is applied separately from the live search box, as a
        // case-sensitive substring of the name.
        if (fileFilter.getSearchText() != null && !fileFilter.getSearchText().equals("")
                && !note.getName().contains(fileFilter.getSearchText())) {
            return false;
        }
        // An empty contact list means no contact restriction. Otherwise the note needs a unitId
        // equal to one selected contact's id, and a note with no unitId is always rejected.
        if (fileFilter.getContacts().size() > 0) {
            if (note.getUnitId() == null) return false;
            for (Property contact : (List<Property>) fileFilter.getContacts()) {
                if (contact.getId().equals(note.getUnitId())) return true;
            }
            return false;
        }
        return true;
    }

    private void sortNotes() {
        Collections.sort(allNotes, (o1, o2) -> {
            return compareNotes((Catalog) o1, (Catalog) o2);
        });
    }

    /**
     * Under SortOrder.SOODI, TARIKH compares codes from lhs to rhs, and any other field compares
     * names the same way. Any other order reverses both comparisons. Equal codes are broken by id:
     * under SOODI, ids 5 and 3 give 1, so id 3 sorts first, and the other order puts id 5 first.
     * Equal names are left tied.
     */
    private static int compareNotes(Catalog lhs, Catalog rhs) {
        if (fileFilter.getSortOrder() == SortOrder.SOODI) {
            if (fileFilter.getSortField() == SortField.TARIKH) {
                int result = lhs.getCode().compareTo(rhs.getCode());
                if (result == 0) return lhs.getId() > rhs.getId() ? 1 : -1;
                return result;
            } else {
                return lhs.getName().compareTo(rhs.getName());
            }
        } else {
            if (fileFilter.getSortField() == SortField.TARIKH) {
                int result = rhs.getCode().compareTo(lhs.getCode());
                if (result == 0) return lhs.getId() > rhs.getId() ? -1 : 1;
                return result;
            } else {
                return rhs.getName().compareTo(lhs.getName());
            }
        }
    }

    public void checkPremium() {
        try {
            // The premium suggestion appears only when the repository's random check passes.
            // Errors are printed and ignored.
            if (ProjectRepository.shouldPromptRandomly()) {
                super.showSuggestPremium();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Static accessors for reloading and re-filtering from callbacks. */
    static void refreshAfterDelete(MororYaddashtHaActivity activity) {
        activity.reloadNotes();
    }

    static void onSearchChanged(MororYaddashtHaActivity activity) {
        activity.applyFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 343 is the request code onEdit uses to open AddYaddashtActivity, so only a confirmed
        // edit reloads the list.
        if (requestCode == 343 && resultCode == Activity.RESULT_OK) {
            reloadNotes();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's listener is static and shared, so registering again on resume points it
        // back at this instance.
        registerNoteCallbacks();
    }

    @Override
    protected void onDestroy() {
        // Clearing the static listener stops the adapter from holding a callback into a destroyed
        // activity.
        NoteListAdapter.setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityMororYaddashtHa);
        // The filter is created before bindViews and reloadNotes, because both the list build and
        // later sorting read it.
        fileFilter = new FileFilter();
        bindViews();
        setupButtons();
        setupSearch();
        setupRecyclerView();
        checkPremium();
        reloadNotes();
        registerNoteCallbacks();
    }

    private void registerNoteCallbacks() {
        NoteListAdapter.setListener(new OnChangeNoteCalenderInterface() {
            @Override
            public void onDelete(Catalog note) {
                LoadingDialog loadingDialog = new LoadingDialog(MororYaddashtHaActivity.this);
                loadingDialog.show();
                // A delete request for the note goes to the server; the local list changes only
                // after FINAL_SUCCESS.
                SendDataHandeler sendDataHandeler = new YaddashtService("", note, TypeActionServerEnum.DELETE);
                sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
                    @Override
                    public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                        loadingDialog.dismiss();
                        if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                            ToastUtils.showToast(MororYaddashtHaActivity.this, message,
                                    ToastUtils.TOAST_STYLE, 3);
                        } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            ToastUtils.showToast(MororYaddashtHaActivity.this, message,
                                    ToastUtils.TOAST_STYLE, 1);
                            // A successful delete rebuilds the list from the repository, not by
                            // removing the row in place.
                            refreshAfterDelete(MororYaddashtHaActivity.this);
                        }
                    }
                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(MororYaddashtHaActivity.this,
                                onErrorCodeEnum.getMessage(MororYaddashtHaActivity.this),
                                ToastUtils.TOAST_STYLE, 3);
                    }
                    @Override
                    public void onInvalidUser() {
                        // An invalid-user answer is handed to the activity's own onInvalidUser
                        // handling.
                        MororYaddashtHaActivity.this.onInvalidUser();
                    }
                    @Override
                    public void onChangeStateSendData(List dataSendToServer) {}
                });
                sendDataHandeler.startSending();
            }

            @Override
            public void onEdit(Catalog note) {
                Intent intent = new Intent(MororYaddashtHaActivity.this, AddYaddashtActivity.class);
                intent.putExtra("id_note", note.getId());
                // This request code is checked in onActivityResult to decide whether to reload
                // after the edit.
                MororYaddashtHaActivity.this.startActivityForResult(intent, 343);
            }
        });
    }
}
