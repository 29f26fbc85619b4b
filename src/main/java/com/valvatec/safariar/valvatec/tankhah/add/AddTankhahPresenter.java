/*
 * Drives a screen that creates or edits one tankhah. It loads the tankhah, fills the pardakht list
 * from PaymentRepository and the daryaft list from ReceiptHelper on a background thread, tracks
 * which rows are selected, and maps one flat adapter list onto the info, kholase, header and item
 * views. openTankhah must be called first, because it sets tankhah and isEditMode, which the info
 * row, the title, the loader and the save path read. While isCalculating is set, getItemCount
 * reports zero rows; onCalculationFinished clears the flag on the main thread and redraws. Each
 * selection change refreshes the kholase totals, and onSaveClick validates the selection before
 * TankhahService sends it.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import android.os.CountDownTimer;

import app.calendar.PersianDateUtils;
import app.data.BasePresenter;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ReceiptHelper;
import app.data2.TankhahRepository;
import app.data2.UserSession;
import app.database.gen.Schedule;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.TankhahService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import app.dates.CalendarDay;

import threading.ThreadUtils;

import ui.validation.ValidationError;

import validator.TankhahValidator;

import adapter.ItemViewType;

import java.util.ArrayList;
import java.util.List;

public class AddTankhahPresenter extends BasePresenter<AddTankhahInterface.MainView> {

    /**
     * Row views handed in by the adapter. Each bind method writes to whichever view was set last,
     * so the matching setter must run before bindHeader, bindInfo, bindItem or bindKholase.
     */
    private AddTankhahInterface.HeaderView headerView;
    private AddTankhahInterface.ItemView itemView;
    private AddTankhahInterface.InfoView infoView;
    private AddTankhahInterface.KholaseView kholaseView;

    /**
     * Set while data is loading. It blocks reentry into startLoadingData and onSaveClick, and it
     * makes getItemCount return 0.
     */
    private boolean isCalculating = false;
    /**
     * Chooses which field onDateSelected writes: true after onStartDateClick (label), false after
     * onEndDateClick (note).
     */
    private boolean selectingStartDate = false;
    /**
     * Only becomes true for a new tankhah whose number is 1, which shows the editable number field
     * in the info row.
     */
    private boolean isNumberEditable = false;

    /**
     * label holds the start date, note the end date, code the sharh text and priority the number.
     * A null startId selects the add title and makes onFilterClick pass -1.
     */
    private Schedule tankhah;
    /**
     * True when TankhahRepository found an existing tankhah. It chooses UPDATE over STORE and the
     * edit-mode branch of loadLists.
     */
    private boolean isEditMode;
    /**
     * True when the project has more than one current member; only then are registrant names
     * looked up for rows.
     */
    private boolean hasMultipleAccounts = false;

    /**
     * Receipts minus payments over the tankhahs returned by TankhahRepository.getPrevious, shown
     * as the opening balance in the kholase row.
     */
    private long balance = 0;
    private List relatedTankhahs = new ArrayList();
    /**
     * The selected lists hold the same instances as the full lists, so membership is tested with
     * contains, and every selected item also has a row.
     */
    private List<AddTankhahData> pardakhtItems = new ArrayList<>();
    private List<AddTankhahData> selectedPardakhts = new ArrayList<>();
    private List<DaryaftItem> daryaftItems = new ArrayList<>();
    private List<DaryaftItem> selectedDaryafts = new ArrayList<>();

    AddTankhahPresenter(AddTankhahInterface.MainView view) {
        super(view);
    }

    // ─── Adapter ───

    public int getItemViewType(int position) {
        // Row layout is 0 info, 1 kholase, 2 filter header, then the pardakht header at 3 with its
        // items from 4, then the daryaft header and its items. With 3 pardakht and 2 daryaft rows:
        // pardakht header 3, items 4 to 6, daryaft header 7, items 8 and 9.
        if (position == 0) {
            return ItemViewType.INFO_TANKHAH.getType();
        }
        else if (position == 1) {
            return ItemViewType.KHOLASE.getType();
        }
        else if (position == 2) {
            return ItemViewType.HEADER_FILTER.getType();
        }
        else {
            // With no pardakht rows, the daryaft header moves up to position 3.
            if (pardakhtItems.size() == 0) {
                if (position == 3) {
                    return ItemViewType.HEADER_DARYAFT.getType();
                }
                else {
                    return ItemViewType.ITEM_DARYAFT.getType();
                }
            }
            else {
                if (position == 3) {
                    return ItemViewType.HEADER_PARDAKHT.getType();
                }
                else if (position < pardakhtItems.size() + 4) {
                    return ItemViewType.ITEM_PARDAKHT.getType();
                }
                else if (position == pardakhtItems.size() + 4) {
                    return ItemViewType.HEADER_DARYAFT.getType();
                }
                else {
                    return ItemViewType.ITEM_DARYAFT.getType();
                }
            }
        }
    }

    public int getItemCount() {
        // Zero rows while loading keeps the adapter from binding lists that the background thread
        // is still filling.
        if (isCalculating) {
            return 0;
        }
        else {
            // The info and kholase rows are always present. The filter header is added when either
            // list has items, and each non-empty list adds its items plus one header. With 3
            // pardakht and 2 daryaft rows: 2 + 1 + 4 + 3 = 10.
            int count = 2;
            if (pardakhtItems.size() + daryaftItems.size() > 0) {
                count++;
            }
            if (pardakhtItems.size() > 0) {
                count += pardakhtItems.size() + 1;
            }
            if (daryaftItems.size() > 0) {
                count += daryaftItems.size() + 1;
            }
            return count;
        }
    }

    public void bindHeader(int position) {
        // The pardakht header at 3 counts as a pardakht position, so any other header reaching the
        // else branch is the daryaft one.
        if (isPardakhtPosition(position)) {
            headerView.setTextHeaderPardakht();
            headerView.setTedadSelect(selectedPardakhts.size(), pardakhtItems.size());
            // Equal sizes mean everything is selected, because selections are only taken from the
            // item list; the button then offers to clear the selection.
            if (selectedPardakhts.size() == pardakhtItems.size()) {
                headerView.setTitleCancelSelectAllPardakht();
            }
            else {
                headerView.setTitleSelectAllPardakht();
            }
        }
        else {
            headerView.setTextHeaderDaryaft();
            headerView.setTedadSelect(selectedDaryafts.size(), daryaftItems.size());
            if (selectedDaryafts.size() == daryaftItems.size()) {
                headerView.setTitleCancelSelectAllDaryaft();
            }
            else {
                headerView.setTitleSelectAllDaryaft();
            }
        }
    }

    public void bindInfo() {
        // The number field is shown only while the number is editable, with priority rendered in
        // Persian digits.
        if (isNumberEditable) {
            infoView.showLayoutShomareTankhah();
            infoView.setShomareTankhah(PersianNumbers.toPersianDigits(tankhah.getPriority()));
        }
        else {
            infoView.hideLayoutShomareTankhah();
        }

        infoView.setAztarikh(tankhah.getLabel());
        infoView.setTaTarikh(tankhah.getNote());
        // A null code shows as an empty description.
        infoView.setSharh(tankhah.getCode() == null ? "" : tankhah.getCode());
    }

    public void bindItem(int position) {
        if (isPardakhtPosition(position)) {
            AddTankhahData pardakht = getPardakhtItemAt(position);

            if (selectedPardakhts.contains(pardakht)) {
                itemView.valueCheckBox(true);
            }
            else {
                itemView.valueCheckBox(false);
            }

            // isDaryaftHeaderPosition is true at pardakhtItems.size() + 3, which is the last
            // pardakht row, directly above the daryaft header. That row draws no dash separator.
            if (isDaryaftHeaderPosition(position)) {
                itemView.hideDashView();
            }
            else {
                itemView.showDashView();
            }

            if (pardakht.getResource().getHidden()) {
                itemView.visibleIcImage();
            }
            else {
                itemView.invisibleIcImage();
            }

            // The description holds the pardakht row's date, the same value the lists are sorted
            // by.
            itemView.setTarikh(PersianNumbers.trimToEightDigits(pardakht.getDescription()));
            itemView.setSharh(pardakht.getResource().getHost());
            itemView.setMablagh(PersianNumbers.formatWithSeparators(pardakht.getResource().getStamp()));

            // A category is only set when the project has several members, so single-member
            // projects hide the registrant.
            if (pardakht.getCategory() == null) {
                itemView.hideSabtKonandeh();
            }
            else {
                itemView.showSabtKonandeh();
                itemView.setNameSabtKonandeh(ProjectRepository.getFullName(pardakht.getCategory()));
            }

            if (pardakht.getMahal() == null && pardakht.getAccount() == null && pardakht.getKind() == null) {
                itemView.hideLayoutMahal();
            }
            else {
                itemView.showLayoutMahal();
            }

            // The first non-null of mahal, account and kind decides the icon and the resource
            // text.
            if (pardakht.getMahal() != null) {
                itemView.setIcHesabBanki();
                itemView.setNameResource(pardakht.getMahal().getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(pardakht.getMahal().getSecondLabel()));
            }
            else if (pardakht.getAccount() != null) {
                itemView.setIcSandogh();
                itemView.setNameResource(pardakht.getAccount().getName());
            }
            else if (pardakht.getKind() != null) {
                itemView.setIcKharjCheck();
                itemView.setResourceCheck(pardakht.getKind().getLastName());
            }
        }
        else {
            DaryaftItem daryaft = getDaryaftItemAt(position);

            if (selectedDaryafts.contains(daryaft)) {
                itemView.valueCheckBox(true);
            }
            else {
                itemView.valueCheckBox(false);
            }

            // isLastDaryaftPosition matches the final row of the list, which draws no dash
            // separator. With 3 pardakht and 2 daryaft rows, that is position 3 + 3 + 2 + 1 = 9.
            if (isLastDaryaftPosition(position)) {
                itemView.hideDashView();
            }
            else {
                itemView.showDashView();
            }

            if (daryaft.getRecord().isSynced()) {
                itemView.visibleIcImage();
            }
            else {
                itemView.invisibleIcImage();
            }

            itemView.setTarikh(PersianNumbers.trimToEightDigits(daryaft.getDate()));
            itemView.setSharh(daryaft.getRecord().getTitle());
            // The record's timestamp is shown as the amount, and sumSelectedDaryaft adds the same
            // value.
            itemView.setMablagh(PersianNumbers.formatWithSeparators(daryaft.getRecord().getTimestamp()));

            if (daryaft.getRegistrant() == null) {
                itemView.hideSabtKonandeh();
            }
            else {
                itemView.showSabtKonandeh();
                itemView.setNameSabtKonandeh(ProjectRepository.getFullName(daryaft.getRegistrant()));
            }

            if (daryaft.getHesabBanki() == null && daryaft.getSandogh() == null) {
                itemView.hideLayoutMahal();
            }
            else {
                itemView.showLayoutMahal();
            }

            // A bank account wins over a fund when both are set.
            if (daryaft.getHesabBanki() != null) {
                itemView.setIcHesabBanki();
                itemView.setNameResource(daryaft.getHesabBanki().getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(daryaft.getHesabBanki().getSecondLabel()));
            }
            else if (daryaft.getSandogh() != null) {
                itemView.setIcSandogh();
                itemView.setNameResource(daryaft.getSandogh().getName());
            }
        }
    }

    public void bindKholase() {
        // The opening balance comes from computeBalance; negative values are drawn red.
        kholaseView.setMandehAzGhabl(PersianNumbers.formatSigned(balance));
        if (balance >= 0) {
            kholaseView.mandeAzGhablBlack();
        }
        else {
            kholaseView.mandeAzGhablRed();
        }

        long sumPardakht = sumSelectedPardakht();
        long sumDaryaft = sumSelectedDaryaft();

        kholaseView.setSumPardakht(PersianNumbers.formatSigned(sumPardakht));
        kholaseView.setSumDaryaft(PersianNumbers.formatWithSeparators(sumDaryaft));

        // Remaining balance is the opening balance minus selected payments plus selected receipts.
        // Example: balance 1000, pardakht 300 and daryaft 200 give 900, drawn black; balance 100
        // with pardakht 300 gives -200, drawn red.
        long mande = balance - sumPardakht + sumDaryaft;
        kholaseView.setSumMandeh(PersianNumbers.formatSigned(mande));

        if (mande >= 0) {
            kholaseView.mandeBlack();
        }
        else {
            kholaseView.mandeRed();
        }

        kholaseView.setTypeAmount(UserSession.getCurrencyUnit());
    }

    // ─── Public API ───

    public void openTankhah(long tankhahId) {
        MyApplication.getApiClient().getDatabase();

        // Order matters: loadTankhah sets tankhah and isEditMode, which updateTitle and the loader
        // then read.
        loadTankhah(tankhahId);
        updateTitle();
        startLoadingData();
    }

    public void restoreSelection(long[] pardakhtIds, long[] daryaftIds) {
        // The selection comes back as ids. Rows are then re-sorted so selected ones lead, each
        // group in date order, before the full redraw.
        restoreSelectedPardakhts(pardakhtIds);
        TankhahListHelper.sortPardakhtsSelectedFirst(pardakhtItems, selectedPardakhts);

        restoreSelectedDaryafts(daryaftIds);
        TankhahListHelper.sortDaryaftsSelectedFirst(daryaftItems, selectedDaryafts);

        getView().notifyAdapter();
    }

    public void onDateSelected(CalendarDay date) {
        String d = PersianDateUtils.toDateString(date.getDate());
        // The flag set by the last start or end date click decides which field receives the date.
        // Row 0 is the info row that shows both dates.
        if (selectingStartDate) {
            tankhah.setLabel(d);
        } else {
            tankhah.setNote(d);
        }
        getView().refreshAdapter(0);
    }

    public void onScrollChanged(int dy) {
        // Only a positive dy hides the keyboard; scrolling the other way leaves it open.
        if (dy > 0) {
            getView().hideKeyboard();
        }
    }

    public void setHeaderView(AddTankhahInterface.HeaderView headerView) {
        this.headerView = headerView;
    }

    public void setItemView(AddTankhahInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void setInfoView(AddTankhahInterface.InfoView infoView) {
        this.infoView = infoView;
    }

    public void setKholaseView(AddTankhahInterface.KholaseView kholaseView) {
        this.kholaseView = kholaseView;
    }

    public void onNumberChanged(String text) {
        if (isNumberEditable) {
            // Empty text stores 0. Non-digit text, or a value above Integer.MAX_VALUE, is
            // ignored and the previous number is kept.
            if (text != null && !text.equals("")) {
                try {
                    tankhah.setPriority(Integer.parseInt(text));
                }
                catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            else {
                tankhah.setPriority(0);
            }
        }
    }

    public void onDescriptionChanged(String text) {
        // Stored as the tankhah code, which bindInfo shows as the description.
        tankhah.setCode(text);
    }

    public void onStartDateClick() {
        selectingStartDate = true;
        getView().startSelectTarikh(tankhah.getLabel());
    }

    public void onCancelClick() {
        getView().startDialogConfirmCancel();
    }

    public void onFilterClick() {
        // Passes -1 when the tankhah has no startId. The current selections go along as ids, built
        // with the same keys restoreSelection matches on.
        if (tankhah.getStartId() == null) {
            getView().startFilterTankhah(-1L, getSelectedPardakhtIds(), getSelectedDaryaftIds());
        } else {
            getView().startFilterTankhah(tankhah.getStartId(), getSelectedPardakhtIds(), getSelectedDaryaftIds());
        }
    }

    public void onItemClick(int position) {
        if (isPardakhtPosition(position)) {
            AddTankhahData pardakht = getPardakhtItemAt(position);

            // Toggles the clicked row in or out of its section's selection.
            if (selectedPardakhts.contains(pardakht)) {
                selectedPardakhts.remove(pardakht);
            }
            else {
                selectedPardakhts.add(pardakht);
            }

            // Redraws the section header, whose selected count and select-all text depend on the
            // selection.
            getView().refreshAdapter(getPardakhtHeaderPosition());
        }
        else {
            DaryaftItem daryaft = getDaryaftItemAt(position);

            if (selectedDaryafts.contains(daryaft)) {
                selectedDaryafts.remove(daryaft);
            }
            else {
                selectedDaryafts.add(daryaft);
            }

            getView().refreshAdapter(getDaryaftHeaderPosition());
        }

        // Row 1 is the kholase row, whose totals change with every selection; the clicked row then
        // redraws its checkbox.
        getView().refreshAdapter(1);
        getView().refreshAdapter(position);
    }

    public void onSelectAllClick(int position) {
        if (isPardakhtPosition(position)) {
            // When everything is selected, the section is cleared. Otherwise every item is
            // selected, replacing any partial selection, and then the whole list redraws.
            if (selectedPardakhts.size() == pardakhtItems.size()) {
                selectedPardakhts.clear();
            }
            else {
                selectedPardakhts.clear();
                selectedPardakhts.addAll(pardakhtItems);
            }
        }
        else {
            if (selectedDaryafts.size() == daryaftItems.size()) {
                selectedDaryafts.clear();
            }
            else {
                selectedDaryafts.clear();
                selectedDaryafts.addAll(daryaftItems);
            }
        }

        getView().notifyAdapter();
    }

    public void onSaveClick() {
        // Ignored while loading, because the lists are still being filled.
        if (!isCalculating) {
            // The validator reports through this callback; only SUCCESSFULL leads on to
            // saveTankhah.
            TankhahValidator validator = new TankhahValidator(result -> {
                onCheckResult(result);
            });

            try {
                // An exception thrown by validate is printed and the save does not go ahead.
                validator.validate(tankhah, selectedPardakhts, selectedDaryafts);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void onEndDateClick() {
        selectingStartDate = false;
        getView().startSelectTarikh(tankhah.getNote());
    }

    public void onBackClick() {
        getView().finishActivity();
    }

    // ─── Private Methods ───

    private void startLoadingData() {
        // The flag makes a second call do nothing until onCalculationFinished clears it.
        if (!isCalculating) {
            isCalculating = true;

            // Clearing everything and notifying while isCalculating is set empties the list on
            // screen before the thread runs.
            relatedTankhahs.clear();
            pardakhtItems.clear();
            selectedPardakhts.clear();
            daryaftItems.clear();
            selectedDaryafts.clear();

            getView().hideKeyboard();
            getView().notifyAdapter();

            // Started before the thread, so a quick load can finish before the calculating layout
            // ever shows.
            startCalculatingTimer();

            Thread task = new Thread() {
                private void finishOnUiThread() {
                    onCalculationFinished();
                }

                @Override
                public void run() {
                    try {
                        // Runs on the background thread and writes the lists, balance and
                        // hasMultipleAccounts.
                        loadAllData();
                    }
                    catch (Exception ex) {
                        // A failure is only printed. The finish step below still runs, so the
                        // screen leaves the loading state with whatever was filled.
                        ex.printStackTrace();
                    }

                    // View updates are posted back to the main thread.
                    ThreadUtils.runOnMainThread(() -> finishOnUiThread());
                }
            };

            task.start();
        }
    }

    // Shows the calculating layout only if loading takes longer than 150 ms
    private void startCalculatingTimer() {
        new CountDownTimer(150, 150) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (isCalculating) {
                    getView().showCalculatingLayout();
                }
            }
        }.start();
    }

    private void onCalculationFinished() {
        // Cleared before notifyAdapter so that getItemCount reports the real rows.
        isCalculating = false;
        getView().hideCalculatingLayout();
        getView().notifyAdapter();
    }

    private void onCheckResult(ValidationError code) {
        if (code == ValidationError.SUCCESSFULL) {
            saveTankhah();
        }
        else {
            getView().showErorrCode(code);
        }
    }

    private void saveTankhah() {
        getView().startDialogSendToServer();

        final TankhahService tankhahService;
        // An existing tankhah is sent as UPDATE and a new one as STORE.
        if (!isEditMode) {
            tankhahService = new TankhahService(tankhah, selectedPardakhts, selectedDaryafts, TypeActionServerEnum.STORE);
        } else {
            tankhahService = new TankhahService(tankhah, selectedPardakhts, selectedDaryafts, TypeActionServerEnum.UPDATE);
        }
        tankhahService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // Every state closes the progress dialog; only the two final states act further.
                getView().dismissDialogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    getView().setResultOK();

                    // Only a newly stored tankhah opens its kholase screen, using the startId from
                    // the service's tankhah, before this screen closes.
                    if (!isEditMode) {
                        getView().startKholaseActivity(tankhahService.getTankhah().getStartId());
                    }
                    getView().finishActivity();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum error) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(error);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {

            }
        });
        tankhahService.startSending();
    }

    private void loadTankhah(long code) {
        // Looks the tankhah up by project and the given id; no match means a new tankhah is built
        // and isEditMode stays false.
        tankhah = TankhahRepository.findTankhah(UserSession.getProjectId(), code);
        if (tankhah == null) {
            isEditMode = false;
            createNewTankhah();
        } else {
            isEditMode = true;
        }
    }

    private void loadAllData() {
        MyApplication.getApiClient().getDatabase();

        // Lists load before the balance. computeBalance needs tankhah, which loadTankhah set
        // before the thread started.
        loadLists();
        computeBalance();
    }

    private void loadLists() {
        List myList = ProjectRepository.getCurrentMembers(UserSession.getProjectId());
        // More than one current member turns on registrant lookups in the built rows.
        hasMultipleAccounts = myList.size() > 1;

        // For a new tankhah, every row from loadTankhahPayments and getCashAndPassedChecks is
        // listed and preselected, sorted by date.
        if (!isEditMode) {
            List pardakhtList = PaymentRepository.loadTankhahPayments(UserSession.getProjectId());
            List daryaftList = ReceiptHelper.getCashAndPassedChecks(UserSession.getProjectId());

            pardakhtItems.clear();
            pardakhtItems.addAll(TankhahListHelper.buildPardakhtItems(pardakhtList, hasMultipleAccounts));
            daryaftItems.clear();
            daryaftItems.addAll(TankhahListHelper.buildDaryaftItems(daryaftList, hasMultipleAccounts));

            TankhahListHelper.sortPardakhts(pardakhtItems);
            selectedPardakhts.clear();
            selectedPardakhts.addAll(pardakhtItems);

            TankhahListHelper.sortDaryafts(daryaftItems);
            selectedDaryafts.clear();
            selectedDaryafts.addAll(daryaftItems);

            // Runs after sorting, because it reads the first and last selected rows as the
            // earliest and latest dates.
            clampTankhahDates();

            // createNewTankhah gives priority 1 only when getMaxNumber returned 0, so only then
            // does the number become editable.
            if (tankhah.getPriority() == 1) {
                isNumberEditable = true;
            }
        } else {
            // In edit mode, the rows already attached to this tankhah form the selection, sorted
            // by date.
            List tankhahPayList = PaymentRepository.loadPaymentsByTankhah(UserSession.getProjectId(), tankhah.getStartId());
            selectedPardakhts.clear();
            selectedPardakhts.addAll(TankhahListHelper.buildPardakhtItems(tankhahPayList, hasMultipleAccounts));
            TankhahListHelper.sortPardakhts(selectedPardakhts);

            List tankhahReceiptList = ReceiptHelper.getReceiptsByTankhah(UserSession.getProjectId(), tankhah.getStartId());
            selectedDaryafts.clear();
            selectedDaryafts.addAll(TankhahListHelper.buildDaryaftItems(tankhahReceiptList, hasMultipleAccounts));
            TankhahListHelper.sortDaryafts(selectedDaryafts);

            List unpaidPardakhtList = PaymentRepository.loadTankhahPayments(UserSession.getProjectId());
            List unpaidDaryaftList = ReceiptHelper.getCashAndPassedChecks(UserSession.getProjectId());
            // The full lists are the attached rows first, then the sorted rows from the general
            // queries. The attached instances are shared with the selection, so contains matches
            // them.
            pardakhtItems.addAll(selectedPardakhts);

            List unpaidPardakhts = TankhahListHelper.buildPardakhtItems(unpaidPardakhtList, hasMultipleAccounts);
            TankhahListHelper.sortPardakhts(unpaidPardakhts);
            pardakhtItems.addAll(unpaidPardakhts);

            daryaftItems.addAll(selectedDaryafts);
            List unpaidDaryafts = TankhahListHelper.buildDaryaftItems(unpaidDaryaftList, hasMultipleAccounts);
            TankhahListHelper.sortDaryafts(unpaidDaryafts);
            daryaftItems.addAll(unpaidDaryafts);
        }
    }

    private void clampTankhahDates() {
        // Only a tankhah without a startId has its dates moved; one with a startId keeps its
        // current label and note.
        if (tankhah == null || tankhah.getStartId() != null) {
            return;
        }

        // An empty string marks a bound not yet found.
        String earliest = "";
        String latest = "";

        // The lists are sorted by date, so the first and last selected rows give each list's
        // earliest and latest date.
        if (selectedPardakhts.size() > 0) {
            earliest = selectedPardakhts.get(0).getDescription();
            latest = selectedPardakhts.get(selectedPardakhts.size() - 1).getDescription();
        }

        if (selectedDaryafts.size() > 0) {
            if (!earliest.equals("")) {
                // A positive compare means the pardakht date is later, so the daryaft date becomes
                // the start. Example: if pardakht rows start on day 5 and daryaft rows on day 2,
                // earliest becomes the day-2 date.
                if (PersianDateUtils.compareDates(earliest, selectedDaryafts.get(0).getDate()) > 0) {
                    earliest = selectedDaryafts.get(0).getDate();
                }
            }
            else {
                earliest = selectedDaryafts.get(0).getDate();
            }

            if (!latest.equals("")) {
                if (PersianDateUtils.compareDates(latest, selectedDaryafts.get(selectedDaryafts.size() - 1).getDate()) < 0) {
                    latest = selectedDaryafts.get(selectedDaryafts.size() - 1).getDate();
                }
            }
            else {
                latest = selectedDaryafts.get(selectedDaryafts.size() - 1).getDate();
            }
        }

        // With both selections empty, the label and note are left unchanged.
        if (!earliest.equals("")) {
            tankhah.setLabel(earliest);
        }

        if (!latest.equals("")) {
            tankhah.setNote(latest);
        }
    }

    private void createNewTankhah() {
        tankhah = new Schedule();
        // endId holds the project id. priority is one above the project's highest number; for
        // example, a highest number of 4 gives 5.
        tankhah.setEndId(UserSession.getProjectId());
        tankhah.setPriority(TankhahRepository.getMaxNumber(UserSession.getProjectId()) + 1);
    }

    private void computeBalance() {
        long totalIncome = 0;
        long totalExpense = 0;

        // Only the tankhahs that getPrevious returns for this one are summed.
        relatedTankhahs = TankhahRepository.getPrevious(UserSession.getProjectId(), tankhah);

        // Each tankhah adds its receipt sum and subtracts its payment sum. Example: receipts 500
        // and 300 with payments 200 and 100 give a balance of 500.
        for (Schedule item : (List<Schedule>) relatedTankhahs) {
            List receipts = ReceiptHelper.getReceiptsByTankhah(UserSession.getProjectId(), item.getStartId());
            totalIncome += ReceiptHelper.sumAmounts(receipts);

            List payments = PaymentRepository.loadPaymentsByTankhah(UserSession.getProjectId(), item.getStartId());
            totalExpense += PaymentRepository.sumPaymentAmounts(payments);
        }

        balance = totalIncome - totalExpense;
    }

    private long sumSelectedPardakht() {
        long sum = 0;
        for (AddTankhahData item : (List<AddTankhahData>) selectedPardakhts) {
            // Uses the same stamp value that is shown as the row amount.
            sum += item.getResource().getStamp();
        }
        return sum;
    }

    private long sumSelectedDaryaft() {
        long sum = 0;
        for (DaryaftItem item : (List<DaryaftItem>) selectedDaryafts) {
            sum += item.getRecord().getTimestamp();
        }
        return sum;
    }

    private void updateTitle() {
        // Three titles: new with number 1, new with any other number, or edit when a startId
        // exists.
        if (tankhah.getStartId() == null && tankhah.getPriority() == 1) {
            getView().setTitleFirstTankhah();
        }
        else if (tankhah.getStartId() == null) {
            getView().setTitleAddTankhah(PersianNumbers.toPersianDigits(tankhah.getPriority()));
        }
        else {
            getView().setTitleEditTankhah(PersianNumbers.toPersianDigits(tankhah.getPriority()));
        }
    }

    private int getPardakhtHeaderPosition() {
        // Fixed at 3, because pardakht rows, when present, follow the filter header at 2.
        return 3;
    }

    private boolean isPardakhtPosition(int position) {
        // Returns true for every position below pardakhtItems.size() + 4, which covers the
        // pardakht header and items; with no pardakht rows it is always false.
        if (pardakhtItems.size() == 0) {
            return false;
        }
        else {
            if (position < pardakhtItems.size() + 4) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    private int getDaryaftHeaderPosition() {
        // Example: with 3 pardakht rows the daryaft header is at 7.
        if (pardakhtItems.size() == 0) {
            return 3;
        }
        else {
            return pardakhtItems.size() + 4;
        }
    }

    private boolean isDaryaftHeaderPosition(int position) {
        if (position == pardakhtItems.size() + 3) {
            return true;
        }
        else {
            return false;
        }
    }

    private AddTankhahData getPardakhtItemAt(int position) {
        // Items start at 4, one past the pardakht header.
        return (AddTankhahData) pardakhtItems.get(position - 4);
    }

    private DaryaftItem getDaryaftItemAt(int position) {
        if (pardakhtItems.size() == 0) {
            return (DaryaftItem) daryaftItems.get(position - 4);
        }
        else {
            // Skips the pardakht items and the daryaft header. With 3 pardakht rows, position 8
            // maps to index 8 - 4 - 3 - 1 = 0.
            return (DaryaftItem) daryaftItems.get(position - 4 - pardakhtItems.size() - 1);
        }
    }

    private boolean isLastDaryaftPosition(int position) {
        if (pardakhtItems.size() == 0) {
            if (position == daryaftItems.size() + 3) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            if (position == pardakhtItems.size() + 3 + daryaftItems.size() + 1) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    private void restoreSelectedPardakhts(long[] ids) {
        // Rebuilds the selection from ids matched on the owner id, taking the first match per id.
        // Ids with no row are dropped, and a null array leaves nothing selected.
        selectedPardakhts.clear();

        if (ids != null) {
            for (long id : ids) {
                for (AddTankhahData item : (List<AddTankhahData>) pardakhtItems) {
                    if (item.getResource().getOwnerId() == id) {
                        selectedPardakhts.add(item);
                        break;
                    }
                }
            }
        }
    }

    private void restoreSelectedDaryafts(long[] ids) {
        selectedDaryafts.clear();

        if (ids != null) {
            for (long id : ids) {
                for (DaryaftItem item : (List<DaryaftItem>) daryaftItems) {
                    // Daryaft rows are matched on the record's project id, the key that
                    // getSelectedDaryaftIds writes.
                    if (item.getRecord().getProjectId() == id) {
                        selectedDaryafts.add(item);
                        break;
                    }
                }
            }
        }
    }

    private long[] getSelectedPardakhtIds() {
        long[] ids = new long[selectedPardakhts.size()];

        for (int i = 0; i < selectedPardakhts.size(); i++) {
            // Uses the same key that restoreSelectedPardakhts matches on, in selection order.
            ids[i] = selectedPardakhts.get(i).getResource().getOwnerId();
        }

        return ids;
    }

    private long[] getSelectedDaryaftIds() {
        long[] ids = new long[selectedDaryafts.size()];

        for (int i = 0; i < selectedDaryafts.size(); i++) {
            ids[i] = selectedDaryafts.get(i).getRecord().getProjectId();
        }

        return ids;
    }

}
