/*
 * Builds and filters a check list and feeds it to the fragment and adapter. setMode starts the
 * load: it fetches two status groups of checks from the repository and wraps each check with its
 * looked-up receipt record into allItems. applyFilter then copies all, or only the matching, items
 * into visibleItems, which getItem and getItemCount read. Binding goes through a single ItemView
 * that the adapter swaps in before each bindItem call.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;
import app.data.BasePresenter;
import app.data.SelectMode;
import app.data2.CheckRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;

import context.KharjCheckItem;

import java.util.ArrayList;
import java.util.List;

public class KharjCheckPresenter extends BasePresenter {
    private SelectMode mode;
    private long currentUserId;

    /**
     * Every check loaded for the project; visibleItems holds the subset passing the current search
     * and is what positions index into.
     */
    private List allItems = new ArrayList();
    private List visibleItems = new ArrayList();
    private String searchQuery;
    private KharjCheckInterface.ItemView itemView;
    private List<Member> checks = new ArrayList<>();
    private HesabBankiSandoghPresenter listController;

    KharjCheckPresenter(KharjCheckInterface.MainView view) {
        super(view);

    }

    private KharjCheckItem getItem(int pos) {

        return (KharjCheckItem) visibleItems.get(pos);
    }

    private void loadChecks() {
        MyApplication.getApiClient().resetPrototypes();
        allItems.clear();

        // received checks that are not yet cashed or were returned
        checks = CheckRepository.getChecksByModelAndStatus(UserSession.getProjectId(), PaymentDirection.DARYAFT, TransferType.PASS_NASHODE);
        checks.addAll(CheckRepository.getChecksByModelAndStatus(UserSession.getProjectId(), PaymentDirection.DARYAFT, TransferType.BARGASHT_DADE_SHODE));
        for (Member c : checks) {
            KharjCheckItem fi = new KharjCheckItem();
            // The lookup uses the stored project id and the check's getAmount value; when it finds
            // nothing, the item gets no title and its amount cell is later left blank.
            ProjectRecord receipt = ReceiptHelper.getReceiptByServerId(currentUserId, c.getAmount());

            fi.setMember(c);
            fi.setRecord(receipt);
            if (receipt != null)
                fi.setTitle(receipt.getTitle());
            allItems.add(fi);

        }
        // An empty result shows the empty panel here; applyFilter below only hides it in the
        // unfiltered case.
        if (allItems.size() == 0) {
            ((KharjCheckInterface.MainView) getView()).showEmptyState();
        } else {
            ((KharjCheckInterface.MainView) getView()).hideEmptyState();
        }
        applyFilter();

    }

    private void applyFilter() {
        visibleItems.clear();
        // A null or empty query shows everything; otherwise matching is a case-sensitive substring
        // test on each item's description, so "ab" keeps "cab" but not "AB".
        if (searchQuery == null || searchQuery.equals("")) {
            visibleItems.addAll(allItems);
            ((KharjCheckInterface.MainView) getView()).notifyAdapter();
            if (visibleItems.size() > 0) {
                ((KharjCheckInterface.MainView) getView()).hideEmptyState();
            }

        } else {

            for (KharjCheckItem temp : (List<KharjCheckItem>) allItems) {
                if (temp.getDescription().contains(searchQuery)) {
                    visibleItems.add(temp);
                }
            }
            ((KharjCheckInterface.MainView) getView()).notifyAdapter();
            if (visibleItems.size() == 0) {
                ((KharjCheckInterface.MainView) getView()).showEmptyStateSearch();
            } else {
                ((KharjCheckInterface.MainView) getView()).hideEmptyState();
            }
        }
    }


    public void setSearchQuery(String query) {
        searchQuery = query;
        applyFilter();

    }

    public void clearSearch() {
        searchQuery = "";
        applyFilter();
    }

    /**
     * Clicks do nothing unless the list was opened in single-select mode; then the chosen check's
     * member id is returned and the activity closed.
     */
    public void onItemSelected(int pos) {
        if (mode == SelectMode.SINGLE_SELECT) {
            ((KharjCheckInterface.MainView) getView()).selectKharjCheck(getItem(pos).getMember().getId());
            ((KharjCheckInterface.MainView) getView()).finishActivity();
        }
    }

    public void refreshListView() {

        // With no checks at all there is nothing to search, so a message is shown instead of
        // switching the host to its search toolbar and raising the keyboard.
        if (allItems.size() == 0) {
            ((KharjCheckInterface.MainView) getView()).showMessageNoDataForSearch();
        } else {
            listController.showSearchToolbar();
            listController.hideNormalToolbar();
            listController.requestSearchKeyboard();

        }
    }

    // one extra row for the list header
    public int getItemCount() {
        // With three visible checks this returns 4; with none it returns 0, so the header is
        // hidden too.
        return visibleItems.size() > 0 ? visibleItems.size() + 1 : 0;
    }

    public void bindItem(int position) {
        KharjCheckItem item = getItem(position);
        // Empty strings are set explicitly below so a recycled row never keeps a previous check's
        // text.
        itemView.setTarikhCheck(PersianNumbers.trimToEightDigits(item.getMember().getFirstName()));
        itemView.setSharhCkeck(item.getDescription());
        if (item.getRecord() != null)
            itemView.setMablaghCheck(PersianNumbers.formatWithSeparators(item.getRecord().getTimestamp()));
        else
            itemView.setMablaghCheck("");
        if (item.getMember().getLastName() != null)
            itemView.setShomareChek(PersianNumbers.toPersianDigitsString(item.getMember().getLastName()));
        else
            itemView.setShomareChek("");

    }

    public void setMode(int value) {
        mode = SelectMode.fromValue(value);
        // loadChecks uses the id stored here for its receipt lookups, so it is read before
        // loading.
        currentUserId = UserSession.getProjectId();
        loadChecks();
    }

    public void attachItemView(KharjCheckInterface.ItemView itemView) {
        this.itemView = itemView;

    }

    public void setListController(HesabBankiSandoghPresenter listController) {
        this.listController = listController;
    }
}
