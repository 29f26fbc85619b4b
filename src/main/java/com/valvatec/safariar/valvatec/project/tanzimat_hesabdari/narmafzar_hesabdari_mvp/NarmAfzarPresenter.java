/*
 * Holds the screen's state. It fetches entries from the server, keeps the full list and a
 * name-filtered copy, and tells the view which area and toolbar to show. A successful fetch
 * replaces the full list and refilters it with the current search text. The adapter reads counts,
 * types and names from the filtered list, plus one extra add row. Selecting a row returns that
 * filtered entry and closes the page.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import app.list.ViewType;

import com.valvatec.safariar.valvatec.model.server.get_data.GetNarmafzarHesabdari;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.NarmafzarHesabdariEntity;

import java.util.ArrayList;
import java.util.List;

public class NarmAfzarPresenter {

    private List<NarmafzarHesabdariEntity> allItems = new ArrayList<>();
    /**
     * Positions passed in by the adapter always index this list, never allItems.
     */
    private List<NarmafzarHesabdariEntity> filteredItems = new ArrayList<>();

    private String searchText = "";

    private NarmafzarHesabdariInterface.MainView view;
    /**
     * Only one ItemView is held, and each bind replaces it, so bindItem writes to the most
     * recently bound holder.
     */
    private NarmafzarHesabdariInterface.ItemView itemView;

    NarmAfzarPresenter(NarmafzarHesabdariInterface.MainView view) {
        this.view = view;
    }

    public void start() {
        refresh();
    }

    private void fetchFromServer() {
        GetNarmafzarHesabdari getNarmafzarHesabdari = new GetNarmafzarHesabdari();
        getNarmafzarHesabdari.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void totalPage(int totalPage) {

            }

            @Override
            public void successPage(int page, int totalPage) {

            }

            @Override
            public void errorCodePage(int page, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {

            }

            @Override
            public void errorPage(int page, int totalPage) {

            }

            @Override
            public void success() {
                view.hideLayoutSending();
                view.hideLayoutError();
                view.showLayoutNormal();

                allItems.clear();
                allItems = getNarmafzarHesabdari.getNarmafzarHesabdariEntities();
                // Reapplies the current search text to the new data and notifies the adapter.
                filterItems();
            }

            @Override
            public void error() {
                view.hideLayoutSending();
                view.showLayoutError();
                view.hideLayoutNormal();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });

        getNarmafzarHesabdari.start();
    }

    // ================== ADAPTER UTILS ==================

    public int getItemCount() {
        // One slot past the entries is the add row. With 3 filtered entries the count is 4 and
        // position 3 is ADD; with none, only the add row shows.
        return filteredItems.size() + 1; // + add
    }

    public int getItemType(int position) {
        if (position < filteredItems.size())
            return ViewType.ITEM.getValue();
        return ViewType.ADD.getValue();
    }

    // ================== BIND ==================

    public void bindItem(int position) {
        // Relies on setItemView having been called for this row just before, as the adapter does.
        NarmafzarHesabdariEntity item = filteredItems.get(position);
        itemView.setNaamNarmafzar(item.getName());
    }

    // ================== SEARCH ==================

    public void onSearchTextChanged(String textSearched) {
        searchText = textSearched;
        filterItems();
    }

    private void filterItems() {

        filteredItems.clear();

        // A null or empty search shows all entries.
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);

        } else {

            for (NarmafzarHesabdariEntity item : allItems) {
                // Case-sensitive substring match: a search of "bc" keeps "Abcd", but "ab" does
                // not.
                if (item.getName().contains(searchText))
                    filteredItems.add(item);
            }
        }
        view.notifyData();
    }

    // ================== USER ACTIONS ==================

    void onAddClicked() {
        view.startBazKhordNarmAfzar();
    }

    void onCancelSearch() {
        searchText = "";
        view.setSearchText("");

        view.showToolbarNormal();
        view.hideToolbarSearch();
        view.hideKeyBoard();

        filterItems();
    }

    void onSearchRequested() {
        // Search opens only when at least one entry is visible; on an empty list the tap does
        // nothing.
        if (filteredItems.size() != 0) {
            view.showToolbarSearch();
            view.hideToolbarNormal();
            view.upKeyboard();
        }
    }

    public void onItemSelected(int position) {
        NarmafzarHesabdariEntity moduleEntity = filteredItems.get(position);
        // setOutput comes before finishPage, so the result is set before the activity closes.
        view.setOutput(moduleEntity);
        view.finishPage();
    }

    public void setItemView(NarmafzarHesabdariInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void refresh() {
        view.showLayoutSending();
        view.hideLayoutNormal();
        view.hideLayoutError();

        view.showToolbarNormal();
        view.hideToolbarSearch();

        allItems.clear();
        // The adapter is not notified here; the lists stay empty until a successful fetch calls
        // filterItems.
        filteredItems.clear();

        fetchFromServer();
    }

    public void onScrolled(int dy) {
        if (dy > 0) {
            view.hideKeyBoard();
        }
    }
}
