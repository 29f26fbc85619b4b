/*
 * Loads money units from the server into a list shared with the adapter, and answers count, row
 * and selection requests from that list. loadUnits resets the list and panels before each request.
 * The server callback swaps in the new list on success or shows the error panel on failure.
 * bindItem depends on setItemView having been called first.
 */
package com.valvatec.safariar.valvatec.project.unit_money;

import entity.NamedEntity;

import com.valvatec.safariar.valvatec.model.server.upload.GetUnitMoney;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.List;

public class UnitMoneyPresenter {

    private UnitMoneyInterface.MainView view;
    private UnitMoneyInterface.ItemView itemView;
    /**
     * Replaced, not refilled, on success; getUnitCount and bindItem read whichever list is
     * current.
     */
    private List unitItems = new ArrayList();

    UnitMoneyPresenter(UnitMoneyInterface.MainView view) {
        this.view = view;
    }

    private void fetchUnitMoney() {
        final GetUnitMoney getUnitMoney = new GetUnitMoney();
        getUnitMoney.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List states) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum result) {
                // States other than the two final ones are ignored, so the sending panel stays up
                // until a final result or an error code arrives.
                if (result == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.hideSendingToServer();
                    view.showLayoutError();
                } else if (result == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.hideSendingToServer();
                    view.hideLayoutError();
                    unitItems.clear();
                    unitItems = getUnitMoney.getUnitMoneyEntities();
                    view.notifyData();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.hideSendingToServer();
                view.showLayoutError();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        getUnitMoney.startSending();
    }

    public int getUnitCount() {
        return unitItems.size();
    }

    public void bindItem(int position) {
        NamedEntity namedEntity = (NamedEntity) unitItems.get(position);
        // Writes through the most recently set item view, which the adapter supplies just before
        // this call.
        itemView.setNaam(namedEntity.getName());
    }

    public void refreshUnits() {
        loadUnits();
    }

    void selectUnit(int position) {
        NamedEntity namedEntity = (NamedEntity) unitItems.get(position);
        // Sets the result before finishTask so the chosen id and name reach the caller.
        view.setOutput(namedEntity.getId(), namedEntity.getName());
        view.finishTask();
    }

    public void setItemView(UnitMoneyInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void loadUnits() {
        // Emptied before the fetch; on failure it stays empty, so getUnitCount reports zero.
        unitItems.clear();
        view.setTitle();
        view.hideLayoutError();
        view.showSendingToServer();
        fetchUnitMoney();
    }

}
