/*
 * Holds the ShahrEntity list for one ostan id and drives a MainView. reload clears the list, sets
 * the title, shows the loading state and starts a GetShahr request. On success the returned
 * entities replace the list and the view is notified; on error, loading is hidden and the error
 * layout is shown. Rows are filled through the most recently set ItemView, and selecting a row
 * sends back its id and name before the screen finishes.
 */
package com.valvatec.safariar.valvatec.project.shahr;

import com.valvatec.safariar.valvatec.model.server.get_data.GetShahr;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.ShahrEntity;

import app.recycler.ItemViewType;

import java.util.ArrayList;
import java.util.List;

public class ShahrPresenter {

    private ShahrInterface.MainView mainView;

    private long ostanId;

    /**
     * A raw list holding ShahrEntity objects; bindItem and selectItem cast each element back when
     * they read it.
     */
    private List items = new ArrayList<>();
    private ShahrInterface.ItemView itemView;

    ShahrPresenter(ShahrInterface.MainView context) {
        this.mainView = context;
    }

    private void loadShahrs() {

        GetShahr getShahr = new GetShahr(ostanId);

        getShahr.setOnResultGetFromServer(new OnResultGetFromServer() {

            @Override
            public void error() {

                mainView.hideSendingToServer();
                mainView.showLayoutError();

            }

            // The paging callbacks are left empty, so only success, error and onInvalidUser change
            // the view.
            @Override
            public void errorCodePage(int messagesSize, int messageType, OnErrorCodeEnum errorType) {

            }

            @Override
            public void errorPage(int page, int messageType) {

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

                items = getShahr.getShahrEntities();

                mainView.notifyData();


            }

            @Override
            public void successPage(int messagesSize, int messageType) {

            }

            @Override
            public void totalPage(int messageType) {

            }


        });

        getShahr.start();

    }

    public int getCount() {
        return items.size();
    }

    public int getItemType() {
        return ItemViewType.ITEM.getCode();
    }

    public void bindItem(int position) {
        ShahrEntity shahrEntity = (ShahrEntity) items.get(position);
        // Needs setItemView to have been called first; the adapter does this just before each
        // call.
        itemView.setNaam(shahrEntity.getName());
    }

    public void reload() {

        items.clear();

        mainView.setTitle();

        mainView.hideLayoutError();

        mainView.showSendingToServer();

        loadShahrs();

    }

    public void selectItem(int position) {

        ShahrEntity shahrEntity = (ShahrEntity) items.get(position);

        // The result is set before finishTask, so it is already in place when the activity
        // finishes.
        mainView.setOutput(shahrEntity.getId() , shahrEntity.getName());

        mainView.finishTask();

    }

    public void setItemView(ShahrInterface.ItemView itemView) {
        this.itemView = itemView;
    }


    public void setOstanId(long ostan) {

        ostanId = ostan;

       // Setting the id starts a load straight away.
       reload();



    }
}
