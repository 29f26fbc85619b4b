/*
 * Loads the mozo list from the server and feeds it to the list screen and adapter. start sets the
 * title and calls reload, which shows the sending view and fetches with GetMozoBazkhord. Success
 * replaces items and refreshes the adapter; an error shows the error view. The adapter reads
 * getItemCount and getItemType, sets an ItemView for each bind, then calls bindItem.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp;

import app.model2.ItemType;

import com.valvatec.safariar.valvatec.model.server.get_data.GetMozoBazkhord;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.MozoBazkhordEntity;

import java.util.ArrayList;
import java.util.List;

public class MozoBazkhordPresenter {

    /**
     * Row target set by the adapter just before each bindItem. Only the latest one is kept.
     */
    private MozoBazkhordInterface.ItemView itemView;
    private MozoBazkhordInterface.MainView view;

    /**
     * Starts empty so getItemCount returns 0 before the first load completes.
     */
    private List<MozoBazkhordEntity> items;

    /**
     * position indexes items as they were bound. The output is set before finishing so the caller
     * receives it.
     */
    public void onItemClicked(int position) {
        MozoBazkhordEntity mozoBazkhord = items.get(position);
        view.setOutput(mozoBazkhord.getId(), mozoBazkhord.getTitle());
        view.finishActivity();
    }

    public void reload() {
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();
        loadItems();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemType() {
        return ItemType.ITEM.getCode();
    }

    public void bindItem(int position) {
        MozoBazkhordEntity mozoBazkhord = items.get(position);
        itemView.setTitleMozo(mozoBazkhord.getTitle());
        itemView.setIcMozo(mozoBazkhord.getIcon());
    }

    MozoBazkhordPresenter(MozoBazkhordInterface.MainView view) {
        items = new ArrayList<>();
        this.view = view;
    }

    public void setItemView(MozoBazkhordInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void start() {
        view.setTitle();
        reload();
    }

    private void loadItems() {
        final GetMozoBazkhord getMozoBazkhord = new GetMozoBazkhord();
        getMozoBazkhord.setOnResultGetFromServer(new OnResultGetFromServer() {

            @Override
            public void success() {
                view.hideErrorView();
                view.hideSendingView();
                view.showNormalView();
                // Cleared and refilled rather than reassigned, so the same list instance is kept.
                items.clear();
                items.addAll(getMozoBazkhord.getMozoBazkhordEntities());
                view.notifyAdapter();
            }

            // Only success, error and onInvalidUser act. The paging callbacks are left empty.
            @Override
            public void totalPage(int totalPage) {

            }

            @Override
            public void successPage(int currentPage, int totalPage) {

            }

            @Override
            public void errorPage(int currentPage, int totalPage) {

            }

            @Override
            public void errorCodePage(int currentPage, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {

            }

            @Override
            public void error() {
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        getMozoBazkhord.start();
    }
}
