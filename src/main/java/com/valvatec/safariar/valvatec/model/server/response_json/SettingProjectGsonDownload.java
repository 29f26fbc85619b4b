/*
 * Holds a project's settings as parsed by Gson and turns them into local records. toProjectModel
 * builds one LayerRecord, and each build method maps a list of CodingGsonDownload entries to
 * Measurement objects. Each mapped entry gets an owning id and a SettingsCategory code, and that
 * code is what tells the two resulting lists apart. The methods share only the parsed fields and
 * can be called in any order.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.SettingsCategory;
import app.database.gen.LayerRecord;
import app.database.gen.Measurement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SettingProjectGsonDownload {

    @SerializedName("project_id")
    private Long projectId;

    @SerializedName("creator_user_id")
    private Long userCreatorId;

    @SerializedName("construction_phase_level")
    private int tedadMarahelSakht;

    @SerializedName("construction_component_level")
    private int tedadAjzaSakht;

    @SerializedName("use_imprest")
    private boolean useTankhah;

    @SerializedName("use_setting")
    private boolean isHesabdari;

    @SerializedName("accounting_software")
    private NarmafzarHesabdariGsonDownload narmafzarHesabdariGsonDownload;

    @SerializedName("project_accounting_codes")
    private List<CodingGsonDownload> projectDarJaryanGsonDownloads;

    @SerializedName("accounting_codes")
    private List<CodingGsonDownload> projectTankhahDarGsonDownloads;

    /**
     * Takes the owning id from the caller rather than the projectId field, so its entries can
     * carry a different id than those from buildTankhahDarList. An empty source gives an empty
     * list; a null one throws NullPointerException in the loop.
     */
    public List buildProjectDarJaryanList(Long projectServerId) {
        List projectDarJaryansList = new ArrayList();
        for (CodingGsonDownload projectDarJaryan : projectDarJaryanGsonDownloads) {
            Measurement projectDarJaryanEntity = projectDarJaryan.toModel();
            projectDarJaryanEntity.setProductId(projectServerId);
            // The category code is stored through setQuantity, and it marks the entry as a
            // TANZIMAT_PROJECT_DAR_JARYAN setting.
            projectDarJaryanEntity.setQuantity(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN.getCode());
            projectDarJaryansList.add(projectDarJaryanEntity);
        }
        return projectDarJaryansList;
    }

    public List buildTankhahDarList() {
        List tankhahDarList = new ArrayList();
        for (CodingGsonDownload tankhahDar : projectTankhahDarGsonDownloads) {
            Measurement tankhahDarEntity = tankhahDar.toModel();
            // Uses the parsed project_id field, unlike the other build method.
            tankhahDarEntity.setProductId(projectId);
            tankhahDarEntity.setQuantity(SettingsCategory.TANZIMAT_TANKHAH_DAR.getCode());
            tankhahDarList.add(tankhahDarEntity);
        }
        return tankhahDarList;
    }

    public LayerRecord toProjectModel() {
        LayerRecord project;
        // Without an accounting_software object, the name and id are passed as null, because
        // calling getName on a null object would throw.
        if (narmafzarHesabdariGsonDownload != null)
            project = new LayerRecord(projectId, userCreatorId, tedadMarahelSakht, tedadAjzaSakht, useTankhah, isHesabdari, narmafzarHesabdariGsonDownload.getName(), narmafzarHesabdariGsonDownload.getId());
        else
            project = new LayerRecord(projectId, userCreatorId, tedadMarahelSakht, tedadAjzaSakht, useTankhah, isHesabdari, null, null);
        return project;
    }
}
