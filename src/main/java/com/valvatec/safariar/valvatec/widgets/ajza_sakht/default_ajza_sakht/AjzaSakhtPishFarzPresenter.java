/*
 * Holds the loaded item list and the selected subset, and drives the screen through MainView.
 * start sets the title and loads; a successful load replaces both lists, so every item starts out
 * selected. Clicks toggle an item in or out of the selection, and sendData uploads the selection.
 * On final success it closes the screen with a success result. Binding a row relies on setItemView
 * having just been called for that row, and selection membership uses contains and remove, so it
 * follows the entity's equals.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht;

import app.enums.ItemKind;

import com.valvatec.safariar.valvatec.model.server.get_data.GetDefaultAjzaSakht;
import com.valvatec.safariar.valvatec.model.server.upload.DefaultAjzaSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import context.AjzaSakhtEntity;

import java.util.ArrayList;
import java.util.List;

public class AjzaSakhtPishFarzPresenter {

    private AjzaSakhtPishFarzInterface.MainView view;
    private AjzaSakhtPishFarzInterface.ItemView itemView;

    private List<AjzaSakhtEntity> items = new ArrayList<>();
    private List<AjzaSakhtEntity> selectedItems = new ArrayList<>();

    AjzaSakhtPishFarzPresenter(AjzaSakhtPishFarzInterface.MainView view){
        this.view = view;
    }

    void sendData() {
        // With nothing selected, only an error toast is shown and no request is made.
        if (selectedItems.size() == 0)
            view.showErrorNoSelectItem();
        else {
            view.showDialogSendToServer();

            final SendDataHandeler sendDataService = new DefaultAjzaSakhtService(selectedItems);
            sendDataService.setOnMessageResultServer(new OnMessageResultServer()
            {
                @Override
                public void onChangeStateSendData(List errorCodeMessage) {

                }

                @Override
                public void onFinish(String message, StateSendDataToServerEnum result) {
                    view.dismissDialogSendToServer();

                    // Results other than FINAL_ERROR and FINAL_SUCCESS only close the dialog and
                    // leave the screen open.
                    if (result == StateSendDataToServerEnum.FINAL_ERROR)
                        view.showErrorMessage(message);
                    else if (result == StateSendDataToServerEnum.FINAL_SUCCESS)
                    {
                        view.showSuccessMessage(message);
                        // The result is set before finishing so the caller receives RESULT_OK.
                        view.setOnFinishAddDefault();
                        view.finishActivity();
                    }
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                    view.dismissDialogSendToServer();
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onInvalidUser() {
                    view.onInvalidUser();
                }
            });
            sendDataService.startSending();
        }
    }

    void toggleItem(final int position) {
        // Example: if the item at position 2 is selected, it is removed, and notifyAdapter(2)
        // rebinds that row with its check box unchecked; a second click adds it back.
        if (selectedItems.contains(items.get(position)))
            selectedItems.remove(items.get(position));
        else
            selectedItems.add(items.get(position));

        view.notifyAdapter(position);
    }

    void loadItems() {
        // Only the loading panel shows while the request runs.
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();

        final GetDefaultAjzaSakht request = new GetDefaultAjzaSakht();
        request.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void success() {
                view.showNormalView();
                view.hideSendingView();
                view.hideErrorView();

                // The list is replaced rather than appended to, so a reload does not duplicate
                // rows.
                items.clear();
                items.addAll(request.getDefaultAjzaSakhtEntities());

                // Every loaded item starts out selected.
                selectedItems.clear();
                selectedItems.addAll(request.getDefaultAjzaSakhtEntities());

                view.notifyAdapter();
            }

            @Override
            public void error() {
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void errorPage(int page, int totalPage) {
                // A failed page is treated like a full failure. Per-page success and total-page
                // callbacks are ignored; only success() fills the list.
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void successPage(int page, int totalPage) {
            }

            @Override
            public void totalPage(int totalPage) {
            }

            @Override
            public void errorCodePage(int page, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
                // Besides switching to the error panel, the specific error code is shown as a
                // toast.
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        request.start();
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Every row uses this one kind, which the adapter compares against when binding.
     */
    public int getItemViewType() {
        return ItemKind.ITEM.getCode();
    }

    public void start() {
        view.setTitle();
        // The title is set once here; the reload button calls loadItems alone.
        loadItems();
    }

    /**
     * Requires setItemView to have been called for this row just before. Both branches set the
     * same name and differ only in the check box state.
     */
    void bindItem(final int position){
        if (selectedItems.contains(items.get(position))) {
            itemView.showCheckCheckBox();
            itemView.setTextName(items.get(position).getName());
        } else {
            itemView.showUncheckCheckBox();
            itemView.setTextName(items.get(position).getName());
        }
    }

    public void setItemView(final AjzaSakhtPishFarzInterface.ItemView itemView) {
        this.itemView = itemView;
    }
}
