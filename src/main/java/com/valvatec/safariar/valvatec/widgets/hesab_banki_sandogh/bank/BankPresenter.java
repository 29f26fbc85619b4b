/*
 * Holds the bank list and runs its loading. reload resets the screen to its loading state and
 * starts a GetBank request. The request's callbacks either swap in the returned list and refresh
 * the adapter, or show the error layout. The adapter reads counts and rows from here, and a
 * selection becomes the view's result and closes the view.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank;

import app.model.type.ItemType;

import context.BankEntity;

import com.valvatec.safariar.valvatec.model.server.get_data.GetBank;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import java.util.ArrayList;
import java.util.List;

// ─────────────────────────────── Presenter ──────────────────────────────
public class BankPresenter {

    private BankInterface.MainView view;
    /**
     * The adapter replaces this on every bind, and bindItem writes to whichever row was set last.
     */
    private BankInterface.ItemView itemView;
    private List                        items = new ArrayList<>();

    BankPresenter(BankInterface.MainView view) {
        this.view = view;
    }

    public int getItemCount()  { return items.size(); }

    public int getItemType()   { return ItemType.ITEM.getCode(); }

    public void bindItem(int position) {
        BankEntity item = (BankEntity) items.get(position);
        itemView.setNaam(item.getName());
    }

    void refresh() { reload(); }

    void onItemSelected(int position) {
        BankEntity item = (BankEntity) items.get(position);
        view.setOutput(item.getId(), item.getName());
        view.finishTask();
    }

    public void setItemView(BankInterface.ItemView itemView) { this.itemView = itemView; }

    public void reload() {
        // The list is emptied before each request; the adapter is only notified once a load
        // succeeds.
        items.clear();
        view.setTitle();
        view.hideLayoutError();
        view.showSendingToServer();
        fetchBanks();
    }

    private void fetchBanks() {
        GetBank service = new GetBank();
        service.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override  public void success()     { onLoadSuccess(service); }
            @Override  public void error()       { onLoadError();   }
            @Override  public void onInvalidUser(){ view.onInvalidUser(); }
            // The paging callbacks are left empty; only success, error and invalid-user are
            // handled.
            @Override  public void totalPage(int total)                              {}
            @Override  public void successPage(int page, int total)                  {}
            @Override  public void errorPage(int page, int total)                    {}
            @Override  public void errorCodePage(int page, int total, OnErrorCodeEnum code) {}
        });
        service.start();
    }

    private void onLoadSuccess(GetBank service) {
        view.hideSendingToServer();
        view.hideLayoutError();
        items.clear();
        // After this the field refers to the list the service returned, rather than the old list
        // being refilled.
        items = service.getBankEntities();
        view.notifyData();
    }

    private void onLoadError() {
        view.hideSendingToServer();
        view.showLayoutError();
    }

}
