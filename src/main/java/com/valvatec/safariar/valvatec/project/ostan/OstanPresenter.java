/*
 * Holds the row list and drives both the screen and the list. reload resets the screen to a
 * loading state and starts a GetOstan request. Its success or error callback then updates items
 * and the visible layouts through MainView. A tap returns the row's id and name through the view
 * and finishes the screen.
 */
package com.valvatec.safariar.valvatec.project.ostan;

import com.valvatec.safariar.valvatec.model.server.get_data.GetOstan;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.OstanEntity;
import enums.ViewType;

import java.util.ArrayList;
import java.util.List;

public class OstanPresenter {
    private List<OstanEntity> items=new ArrayList<>();
    private OstanInterface.MainView view;
    /**
     * The adapter sets this before every bindItemView call, so it points at the holder bound last.
     */
    private OstanInterface.ItemView itemListener;

    OstanPresenter(OstanInterface.MainView view){
        this.view=view;
    }

    private void loadData(){
        GetOstan getOstan=new GetOstan();
        getOstan.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void successPage(int startPage, int lastPage) {

            }

            @Override
            public void errorPage(int startPage, int lastPage) {

            }

            @Override
            public void errorCodePage(int idPage, int count_restore, OnErrorCodeEnum error) {

            }

            @Override
            public void totalPage(int count_restore) {

            }

            @Override
            public void success() {
                view.hideSendingToServer();
                view.hideLayoutError();
                items.clear();
                // items now refers to the list GetOstan holds, so the clear above acts only on the
                // previous list.
                items=getOstan.getOstanEntities();
                view.notifyData();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void error() {
                view.hideSendingToServer();
                view.showLayoutError();
            }
        });
        getOstan.start();
    }

    public int getItemCount(){
        return items.size();
    }

    public int getItemViewType(){
        // Returns the same type for every position, which is why no position parameter is taken.
        return ViewType.ITEM.getValue();
    }

    public void bindItemView(int position) {
        OstanEntity entity=items.get(position);
        itemListener.setNaam(entity.getName());
    }

    public void refresh(){
        reload();
    }

    public void onItemClick(int position) {
        // position is the adapter position captured when the row was bound. setOutput must precede
        // finishTask so the result exists before the activity closes.
        OstanEntity entity=items.get(position);
        view.setOutput(entity.getId(),entity.getName());
        view.finishTask();
    }

    public void setItemView(OstanInterface.ItemView listener) {
        itemListener=listener;
    }

    public void reload(){
        items.clear();
        view.setTitle();
        view.hideLayoutError();
        view.showSendingToServer();
        loadData();
    }
}
