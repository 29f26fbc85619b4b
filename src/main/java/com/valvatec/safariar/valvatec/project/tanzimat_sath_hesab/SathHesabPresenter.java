/*
 * Holds the level settings record for the current project and turns user choices into view updates
 * and an upload. loadSettings must run before any other call, since every other method reads
 * settings; it looks up the stored record or builds a one-level default. Each choice writes the
 * option id into depth or rank, then redraws the labels through updateSathLabels. sendDataToServer
 * passes the record and both coding lists to SettingProjectService and reacts to its final state.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_sath_hesab;

import app.accounting.SettingsCategory;
import app.data2.CodingRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.LayerRecord;
import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SettingProjectService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import context.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class SathHesabPresenter {

    private SathHesabInterface.MainView view;
    /**
     * Null until loadSettings runs; after that it is always non-null.
     */
    private LayerRecord settings;
    /**
     * Both lists stay empty when no stored settings exist; otherwise loadSettings replaces them
     * with codings it loads.
     */
    private List tankhahItems = new ArrayList();
    private List projectItems = new ArrayList();

    SathHesabPresenter(SathHesabInterface.MainView view) {
        this.view = view;
    }

    private void updateSathLabels() {
        // Depth drives the Ajza label and rank drives the Marahel label. A value of 1 shows the
        // one-level text with its default hint; any other value, such as 2, shows the two-level
        // text and hides the hint.
        if (settings.getDepth() == 1) {
            view.setYekSathiAjza();
            view.showDefaultAjza();
        } else {
            view.setDowSathiAjza();
            view.hideDefaultAjza();
        }

        if (settings.getRank() == 1) {
            view.setYekSathiMarahel();
            view.showDefaultMarahel();
        } else {
            view.setDowSathiMarahel();
            view.hideDefaultMarahel();
        }
    }

    private List createSathOptions() {
        List items = new ArrayList();
        // The ids 1 and 2 become the depth or rank directly, so they must match the values
        // updateSathLabels tests.
        items.add(new OptionItem(Integer.valueOf(1), MyApplication.getAppContext().getString(ResourceIds2.yekSathi)));
        items.add(new OptionItem(Integer.valueOf(2), MyApplication.getAppContext().getString(ResourceIds2.dowSathi)));
        return items;
    }

    public void confirmBack() {
        view.startConfirmBack();
    }

    void selectSathMarahel() {
        List items = createSathOptions();
        view.startSelectSathMarahel(items);
    }

    void selectSathAjza() {
        List items = createSathOptions();
        view.startSelectSathAjza(items);
    }

    public void sendDataToServer() {
        view.showDialogSendToserver();
        SendDataHandeler handler = new SettingProjectService(settings, projectItems, tankhahItems);
        handler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List states) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum result) {
                view.dismissDialogSendToServer();
                // Only the two final states act; any other state leaves the view unchanged.
                // Success marks the result and closes the screen, while an error keeps it open for
                // another try.
                if (result == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    view.setResult();
                    view.finishActivity();
                } else if (result == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.dismissDialogSendToServer();
                view.showErorrCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        handler.startSending();
    }

    void selectAjzaItem(OptionItem item) {
        // Example: picking the second option stores depth 2, so updateSathLabels sets the
        // two-level Ajza text and hides its default hint.
        settings.setDepth((Integer) item.getId());
        updateSathLabels();
    }

    void selectMarahelItem(OptionItem item) {
        settings.setRank((Integer) item.getId());
        updateSathLabels();
    }

    public void loadSettings() {
        view.setTitle();

        MyApplication.getApiClient().resetPrototypes();

        settings = ProjectSettingHelper.findByProject(UserSession.getProjectId());

        if (settings != null) {
            // Tankhah codings are keyed by the record's owner id, and project codings by the
            // session's project id.
            tankhahItems = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_TANKHAH_DAR, settings.getOwnerId());
            projectItems = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN, UserSession.getProjectId());
        }

        // no stored settings for this project yet: start with one level for both
        if (settings == null) {
            settings = new LayerRecord();
            settings.setArchived(false);
            settings.setLabel(null);
            settings.setRevision(null);
            // The default record belongs to the current project and user and starts at one level
            // for both depth and rank.
            settings.setOwnerId(UserSession.getProjectId());
            settings.setDepth(1);
            settings.setRank(1);
            settings.setParentId(UserSession.getUserId());
            settings.setVisible(false);
        }

        updateSathLabels();
    }

    void finishView() {
        view.finishActivity();
    }

}
