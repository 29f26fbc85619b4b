/*
 * Holds the fetched items and the user's selection and drives both the screen and its rows. start
 * sets the title and calls loadItems, which shows the loading view, fetches the list and, on
 * success, replaces the items and selects all of them; fetch errors show the error view, whose
 * button calls loadItems again. toggleSelection moves one item in or out of the selection, and
 * submit sends the selected items but refuses when none are selected. Rows are filled through the
 * one ItemView the adapter set most recently.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht;

import context.DefaultMarahelSakhtEntity;
import app.enums.ItemKind;

import com.valvatec.safariar.valvatec.model.server.get_data.GetDefaultMarahelSakht;
import com.valvatec.safariar.valvatec.model.server.upload.DefaultMarahelSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.List;

public class MarahelSakhtPishFarzPresenter {

    /**
     * The fetched list, cleared and refilled on each successful load; adapter positions index into
     * it.
     */
    private List<DefaultMarahelSakhtEntity> items = new ArrayList<>();
    /**
     * Selected entities, matched by equals through contains and remove; every item is selected
     * after each load.
     */
    private List<DefaultMarahelSakhtEntity> selectedItems = new ArrayList<>();

    /**
     * Set by the adapter just before each updateItemView call, so it always points at the row
     * being bound.
     */
    private MarahelSakhtPishFarzInterface.ItemView itemView;
    private MarahelSakhtPishFarzInterface.MainView view;

    MarahelSakhtPishFarzPresenter(MarahelSakhtPishFarzInterface.MainView addMarahelSakhtInterface) {

        this.view = addMarahelSakhtInterface;
    }

    void submit() {

        // With nothing selected, only a toast is shown and no request is made.
        if (selectedItems.size() == 0) {

            view.showErrorNoSelectItem();

        } else {

            view.showDialogSendToServer();

            // The service gets the current selection list, in the order items were added to it.
            SendDataHandeler sendDataToServerheandeler =
                    new DefaultMarahelSakhtService(selectedItems);

            sendDataToServerheandeler.setOnMessageResultServer(new OnMessageResultServer() {

                @Override
                public void onChangeStateSendData
                        (List stateSendDataToServerInfos) {
                }

                @Override
                public void onFinish
                        (String message, StateSendDataToServerEnum state) {

                    view.dismissDialogSendToServer();

                    // On success the screen shows the message, sets RESULT_OK and closes; an error
                    // keeps the screen open so the user can submit again.
                    if (state == StateSendDataToServerEnum.FINAL_ERROR) {

                        view.showErrorMessage(message);

                    } else if (state == StateSendDataToServerEnum
                            .FINAL_SUCCESS) {

                        view.showSuccessMessage(message);
                        view.setOnFinishAddDefault();
                        view.finishActivity();
                    }
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum onError) {

                    // An error code also keeps the screen open with the selection unchanged.
                    view.dismissDialogSendToServer();
                    view.showErrorCode(onError);
                }

                @Override
                public void onInvalidUser() {

                    view.onInvalidUser();
                }
            });
            sendDataToServerheandeler.startSending();
        }
    }

    void toggleSelection(int position) {

        // Example: after a load of A, B and C all three are selected; tapping B removes it, and
        // tapping B again adds it back at the end, so the selection becomes A, C, B.
        if (selectedItems.contains(items.get(position))) {

            selectedItems.remove(items.get(position));

        } else {

            selectedItems.add(items.get(position));
        }

        // Only the toggled row is refreshed, so its checkbox is rebound from the new selection.
        view.notifyAdapter(position);
    }

    void loadItems() {

        // Hides the list and error areas before fetching, so a retry from the error view shows
        // only the loading area.
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();

        GetDefaultMarahelSakht getDefaultOstan = new GetDefaultMarahelSakht();
        getDefaultOstan.setOnResultGetFromServer(new OnResultGetFromServer() {

            @Override
            public void error() {

                // A failed fetch hides both the list and the loading areas and shows the error
                // view with its retry button.
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void errorCodePage(int page, int totalPage,
                                      OnErrorCodeEnum onerror) {

                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
                // The error-code case also shows the code's message as a toast.
                view.showErrorCode(onerror);
            }

            @Override
            public void errorPage(int page, int totalPage) {

                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void onInvalidUser() {

                view.onInvalidUser();
            }

            @Override
            public void success() {

                view.showNormalView();
                view.hideSendingView();
                view.hideErrorView();

                // Items and selection are replaced together, so no entity from an earlier load
                // stays selected.
                items.clear();
                items.addAll(getDefaultOstan.getDefaultMarahelSakhtEntities());
                selectedItems.clear();
                // Every fetched item starts out selected; the user deselects the ones not wanted.
                selectedItems.addAll(getDefaultOstan.getDefaultMarahelSakhtEntities());

                view.notifyAdapter();
            }

            // The page callbacks are left empty; only success fills the list.
            @Override
            public void successPage(int page, int totalPage) {

            }

            @Override
            public void totalPage(int totalPage) {

            }
        });
        getDefaultOstan.start();
    }

    /**
     * Zero before the first successful load, so the list starts empty.
     */
    public int getCount() {

        return items.size();
    }

    /**
     * Always the ITEM code, and the adapter inflates a row only for that type.
     */
    public int getViewType() {

        return ItemKind.ITEM.getCode();
    }

    /**
     * Expects setItemView to have been called for this same row; the name is set in both branches,
     * and only the checkbox state differs.
     */
    void updateItemView(int position) {
        if (selectedItems.contains(items.get(position))) {

            itemView.showCheckCheckBox();
            itemView.setTextName(items.get(position).getName());

        } else {

            itemView.showUncheckCheckBox();
            itemView.setTextName(items.get(position).getName());
        }
    }

    public void setItemView(MarahelSakhtPishFarzInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Sets the title before loading so it shows while the fetch runs.
     */
    public void start() {

        view.setTitle();
        loadItems();
    }
}
