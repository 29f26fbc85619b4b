/*
 * Holds the unit list for the picker and runs its load. reload puts the screen into a loading
 * state and starts GetUnitAjzaSakht. Its callbacks either show the error layout, or swap in the
 * fetched list and ask the view to refresh. The adapter reads the count and names from here and
 * sets itemListener just before each bindName. onItemSelected turns a tapped position into the
 * screen's result.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import app.list.ViewType;

import com.valvatec.safariar.valvatec.model.server.get_data.GetUnitAjzaSakht;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.UnitAjzaSakhtEntity;

import java.util.ArrayList;
import java.util.List;

public class UnitPresenter {

    private UnitInterface.ItemView itemListener;
    private UnitInterface.MainView  mainView;
    /**
     * Starts empty, so getItemCount is 0 until a load succeeds; on success this reference is
     * replaced with the loader's own list.
     */
    private List<UnitAjzaSakhtEntity> items = new ArrayList<>();

    UnitPresenter(UnitInterface.MainView view) {
        this.mainView = view;


    }
    private void loadUnits() {
        GetUnitAjzaSakht      getMasoliShart  = new GetUnitAjzaSakht();
        getMasoliShart.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void error() {
                mainView.hideSendingToServer();
                mainView.showLayoutError();
            }

            @Override
            public void errorCodePage(int page, int errorId, OnErrorCodeEnum errorCode) {

            }

            @Override
            public void errorPage(int row, int e) {

            }

            @Override
            public void onInvalidUser() {
                mainView.onInvalidUser();
            }

            @Override
            public void success() {
                mainView.hideSendingToServer();
                mainView.hideLayoutError();
                items.clear();
                items = getMasoliShart.getUnitAjzaSakhtEntities();
                mainView.notifyData();

            }

            @Override
            public void successPage(int page, int row) {

            }

            @Override
            public void totalPage(int row) {

            }
        });

        getMasoliShart.start();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getViewType() {
        return ViewType.ITEM.getValue();
    }

    // Shows the symbol in parentheses after the name when one is set
    public void bindName(int pos) {
        // A unit named Meter with symbol m shows as Meter(m); with a null or empty symbol it shows
        // as Meter alone.
        UnitAjzaSakhtEntity unit= items.get(pos);
        if(unit.getSymbol()!=null && !unit.getSymbol().equals(""))
            itemListener.setNaam(unit.getName()+"("+ unit.getSymbol()+")");
        else
            itemListener.setNaam(unit.getName());
    }

    void refresh() {
        reload();
    }

    void onItemSelected(int pos) {
        UnitAjzaSakhtEntity item = items.get(pos);
        // The result is set before finishTask, so it is already in place when the screen finishes.
        mainView.setOutput(item);
        mainView.finishTask();
    }
    public void setItemView(UnitInterface.ItemView itemListener) {
        this.itemListener = itemListener;
    }
    public void reload() {
        items.clear();
        mainView.setTitle();
        mainView.hideLayoutError();
        mainView.showSendingToServer();

        loadUnits();
    }
}
