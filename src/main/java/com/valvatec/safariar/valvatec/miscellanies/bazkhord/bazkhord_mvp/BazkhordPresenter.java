/*
 * Runs the bazkhord screen's logic. It loads entries from the server, keeps them in two static
 * lists that the tab fragments can read through the public getters, and tells the view which
 * panel, tab styling and add button to show. init sets the title and calls reload, which clears
 * the lists, shows the sending view and starts the request. The server callback then refills the
 * lists and rebuilds the pager. Pager positions are taken to be the ResultStatus codes of the two
 * page types.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp;

import app.result.ResultStatus;

import com.valvatec.safariar.valvatec.model.server.get_data.GetBazkhord;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import context.BazkhordEntity;

import java.util.ArrayList;
import java.util.List;

public class BazkhordPresenter {
    /**
     * These lists are static, so they are shared by every presenter instance and outlive any one
     * of them. They are cleared and refilled in place, never replaced, so the objects handed out
     * by the getters stay the same.
     */
    private static List bazkhordItems = new ArrayList();
    private static List pasokhItems = new ArrayList();
    
    private BazkhordInterface.MainView view;
    
    BazkhordPresenter(BazkhordInterface.MainView mainView) {
        this.view = mainView;
    }

    static BazkhordInterface.MainView getView(BazkhordPresenter bazkhordPresenter) {
        return bazkhordPresenter.view;
    }

    static List peekBazkhordItems() {
        return bazkhordItems;
    }
    
    static List peekPasokhItems() {
        return pasokhItems;
    }
    
    public static List<BazkhordEntity> getBazkhordItems() {
        return bazkhordItems;
    }

    public static List<BazkhordEntity> getPasokhItems() {
        return pasokhItems;
    }

    private void loadBazkhords() {
        GetBazkhord getBazkhord = new GetBazkhord();
        // Only error, success and onInvalidUser change the screen; the page and error-code
        // callbacks do nothing.
        getBazkhord.setOnResultGetFromServer(new OnResultGetFromServer() {

            @Override
            public void error() {
                getView(BazkhordPresenter.this).hideNormalView();
                getView(BazkhordPresenter.this).showErrorView();
                getView(BazkhordPresenter.this).hideSendingView();
            }

            @Override
            public void errorCodePage(int i, int i2, OnErrorCodeEnum onErrorCodeEnum) {
            }

            @Override
            public void errorPage(int i, int i2) {
            }

            @Override
            public void onInvalidUser() {
                getView(BazkhordPresenter.this).onInvalidUser();
            }

            @Override
            public void success() {
                getView(BazkhordPresenter.this).showNormalView();
                getView(BazkhordPresenter.this).hideErrorView();
                getView(BazkhordPresenter.this).hideSendingView();
                getView(BazkhordPresenter.this).showAddButton();
                // Both lists are refilled before notifyViewPager, so the pager is rebuilt only
                // once all the new data is in place. The Nashode entities go into bazkhordItems
                // and the Shode entities into pasokhItems.
                BazkhordPresenter.peekBazkhordItems().clear();
                BazkhordPresenter.peekBazkhordItems().addAll(getBazkhord.getBazkhordPasokhDadeNashodeEntity());
                BazkhordPresenter.peekPasokhItems().clear();
                BazkhordPresenter.peekPasokhItems().addAll(getBazkhord.getBazkhordPasokhDadeShodeEntity());
                getView(BazkhordPresenter.this).notifyViewPager();
                // Nothing answered yet: switch to the unanswered tab
                if (BazkhordPresenter.peekPasokhItems().size() == 0) {
                    BazkhordPresenter.this.selectNashodeTab();
                }
            }

            @Override
            public void successPage(int i, int i2) {
            }

            @Override
            public void totalPage(int i) {
            }
        });
        getBazkhord.start();
    }

    private void showNashodeTab() {
        this.view.showAddButton();
        // Moves the pager first, then marks Nashode as active (green text and dash) and Shode as
        // inactive (gray text and dash). showShodeTab does the mirror image.
        this.view.setPageViewPager(ResultStatus.PASOKH_DADE_NASHODE.getCode());
        this.view.setGreenTextPasokhDadeNashode();
        this.view.showGreeenDashPasokhDadeNashode();
        this.view.hideGrayDashPasokhDadeNashode();
        this.view.setGrayTextPasokhDadeShode();
        this.view.hideGreenDashPasokhDadeShode();
        this.view.showGrayDashPasokhDadeShode();
    }

    private void showShodeTab() {
        this.view.showAddButton();
        this.view.setPageViewPager(ResultStatus.PASOKH_DADE_SHODE.getCode());
        this.view.setGreenTextPasokhDadeShode();
        this.view.showGreeenDashPasokhDadeShode();
        this.view.hideGrayDashPasokhDadeShode();
        this.view.setGrayTextPasokhDadeNashode();
        this.view.hideGreenDashPasokhDadeNashode();
        this.view.showGrayDashPasokhDadeNashode();
    }

    public void hideAddButtonNashode() {
        this.view.hideAddButton();
    }

    public void hideAddButtonShode() {
        this.view.hideAddButton();
    }

    public void showAddButtonNashode() {
        this.view.showAddButton();
    }

    public void showAddButtonShode() {
        this.view.showAddButton();
    }

    public void onAddRequested() {
        this.view.startAddBazkhord();
    }

    public void selectNashodeTab() {
        // Does nothing when the pager already shows the Nashode page. For example, if the current
        // item equals the Nashode code, no styling is redone.
        if (this.view.getCurrentPositionViewPager() != ResultStatus.PASOKH_DADE_NASHODE.getCode()) {
            showNashodeTab();
        }
    }

    public void selectShodeTab() {
        if (this.view.getCurrentPositionViewPager() != ResultStatus.PASOKH_DADE_SHODE.getCode()) {
            showShodeTab();
        }
    }

    public void reload() {
        // Clearing first leaves both lists empty while the request runs, and also after an error,
        // since the error callback does not refill them.
        bazkhordItems.clear();
        pasokhItems.clear();
        this.view.hideNormalView();
        this.view.hideErrorView();
        this.view.showSendingView();
        loadBazkhords();
    }

    public int getPageCount() {
        return 2;
    }

    public int getShodePageIndex() {
        return ResultStatus.PASOKH_DADE_SHODE.getCode();
    }

    public ResultStatus getPageType(int i) {
        return ResultStatus.fromCode(i);
    }

    public void onPageSelected(int i) {
        if (i == ResultStatus.PASOKH_DADE_SHODE.getCode()) {
            showShodeTab();
        } else if (i == ResultStatus.PASOKH_DADE_NASHODE.getCode()) {
            showNashodeTab();
        }
    }

    public void addBazkhord(BazkhordEntity bazkhordEntity) {
        // Index 0 puts the new entry first. notifyViewPager rebuilds the pager, and the activity's
        // rebuild resets the current item to the Shode page. That is why selectNashodeTab must run
        // afterwards to bring the Nashode page back. The success callback relies on the same reset
        // when pasokhItems is empty.
        bazkhordItems.add(0, bazkhordEntity);
        this.view.notifyViewPager();
        selectNashodeTab();
    }

    public void init() {
        this.view.setTitle();
        reload();
    }

}
