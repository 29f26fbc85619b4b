/*
 * Drives the version-check screen: initialize stores the app identifier and current version name,
 * sets the title and starts a check. A check puts the view into the sending state, then asks
 * CheckNewVersionService for version data; on the service's final result it switches to one of the
 * error, not-update or updated panels. The entity from the last successful response backs the list
 * rows and the three link actions, so those read a freshly constructed entity until a response
 * arrives.
 */
package com.valvatec.safariar.valvatec.miscellanies.check_new_version;

import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.model.server.upload.CheckNewVersionService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import context.CheckNewUpdateEntity;

import items.ItemViewType;

import java.util.List;

public class CheckNewVersionPresenter {
    /**
     * Replaced only on FINAL_SUCCESS, so a later failed check keeps the previous response's data.
     */
    private CheckNewUpdateEntity updateInfo = new CheckNewUpdateEntity();
    private String versionName;
    private String appIdentifier;
    private CheckNewVersionInterface.MainView view;
    private CheckNewVersionInterface.ViewItem viewItem;

    CheckNewVersionPresenter(CheckNewVersionInterface.MainView view) {
        this.view = view;
    }

    /**
     * Builds a new service per call, so pressing check again starts an independent request, and
     * whichever finishes last sets the visible panel.
     */
    private void requestVersionInfo() {
        CheckNewVersionService service = new CheckNewVersionService(appIdentifier);
        service.setOnMessageResultServer(
                new OnMessageResultServer() {
                    @Override
                    public void onChangeStateSendData(List lstSendState) {
                    }

                    @Override
                    public void onFinish(String SqlitePrimaryKey, StateSendDataToServerEnum stateSendDataToServerEnum) {
                        // Only FINAL_ERROR and FINAL_SUCCESS change the screen; any other state
                        // passed here leaves the sending panel showing.
                        if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR)
                            showErrorState();
                        else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            updateInfo = service.getCheckNewUpdateEntity();
                            // When isLatestVersion() is true the not-update panel is shown,
                            // otherwise the updated panel with green bars.
                            if (updateInfo.isLatestVersion())
                                showNotUpdated();
                            else
                                showUpdated();
                        }
                    }

                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                        showErrorState();
                    }

                    @Override
                    public void onInvalidUser() {
                    }
                });
        service.startSending();
    }

    /**
     * Each show method hides the three other panels and shows one, so exactly one of the four
     * panels stays visible; this error path does not refresh the list.
     */
    private void showErrorState() {
        view.hideViewSendingToServer();
        view.showViewErrorSendToServer();
        view.hideViewNotUpdate();
        view.hideViewUpdated();
        view.setTextVersionNameFeliViewErrorServer(PersianNumbers.toPersianDigitsString(versionName));
    }

    private void showNotUpdated() {
        view.hideViewSendingToServer();
        view.hideViewErrorSendToServer();
        view.showViewNotUpdate();
        view.hideViewUpdated();
        view.setTextVersionNameFeliViewNotUpdate(PersianNumbers.toPersianDigitsString(versionName));
        view.setTextVersionNameAkharViewNotUpdate(PersianNumbers.toPersianDigitsString(updateInfo.getLatestVersionName()));
        view.setTarikhEntesharAkharinNoskheViewNotUpdate(PersianNumbers.toPersianDigitsString(updateInfo.getReleaseDate()));
        // Runs after onFinish stored the new entity, so the adapter rereads the new items.
        view.refreshAdapterProperty();
    }

    private void showUpdated() {
        view.hideViewSendingToServer();
        view.hideViewErrorSendToServer();
        view.hideViewNotUpdate();
        view.showViewUpdated();
        view.setStatusBarGreen();
        view.setBackgroundToolbarGreen();
        view.setTextVersionNameFeliViewUpdated(PersianNumbers.toPersianDigitsString(versionName));
        view.setTextVersionNameTitleViewUpdated(PersianNumbers.toPersianDigitsString(versionName));
        view.setTarikhEntesharAkharinNoskheViewUpdated(PersianNumbers.toPersianDigitsString(updateInfo.getReleaseDate()));
        view.refreshAdapterProperty();
    }

    public void openFirstLink() {
        view.startUrl(updateInfo.getFirstLink());
    }

    public void openSecondLink() {
        view.startUrl(updateInfo.getSecondLink());
    }

    public void openThirdLink() {
        view.startUrl(updateInfo.getThirdLink());
    }

    public void checkForUpdate() {
        view.setStatusBarBlue();
        view.showViewSendingToServer();
        view.hideViewErrorSendToServer();
        view.hideViewNotUpdate();
        view.hideViewUpdated();
        view.setTextVersionNameFeliViewSendinToServer(PersianNumbers.toPersianDigitsString(versionName));
        requestVersionInfo();
    }

    /**
     * Any exception from getItems() or size(), such as a null list, is printed and reported as
     * zero rows.
     */
    public int getItemCount() {
        try {
            return updateInfo.getItems().size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getItemViewType() {
        return ItemViewType.ITEM.getValue();
    }

    /**
     * Needs setViewItem first; the cast assumes each entry is a String, otherwise it throws
     * ClassCastException.
     */
    public void bindViewItem(int position) {
        viewItem.setText((String) updateInfo.getItems().get(position));
    }

    public void setViewItem(CheckNewVersionInterface.ViewItem viewItem) {
        this.viewItem = viewItem;
    }

    public void initialize(String appIdentifier, String versionName) {
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
        view.setTitle();
        checkForUpdate();
    }
}
