/*
 * Parses one construction-component entry from the server and maps it, with its optional unit,
 * onto a Task.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Task;

import com.google.gson.annotations.SerializedName;

public class AjzaSakhtGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // id پروژه
    @SerializedName("project_id")
    private Long projectId;

    // عنوان
    @SerializedName("name")
    private String naam;

    // توضیحات
    @SerializedName("description")
    private String sharh;

    // کد حسابداری
    @SerializedName("accounting_code")
    private String code;

    // سازه نگار آیدی
    @SerializedName("creator_user_id")
    private Long userCreatorId;

    // آیدی والد
    @SerializedName("parent_id")
    private Long parentId;

    // سطح -> type
    @SerializedName("type")
    private Integer type;

    // واحد
    @SerializedName("unit")
    private UnitAjzaSakhtGsonDownload unitAjzaSakhtGsonDownload;

    /**
     * Names differ between the two sides: the accounting code goes into status, parent_id into
     * userId, creator_user_id into buildingId and type into level.
     */
    public Task toModel() {
        Task task = new Task();
        task.setId(serverId);
        task.setProjectId(projectId);
        task.setName(naam);
        task.setDescription(sharh);
        task.setStatus(code);
        task.setUserId(parentId);
        task.setBuildingId(userCreatorId);
        // With no unit object, the three unit fields are set to null explicitly; otherwise the
        // unit's id, name and symbol go into createdAt, remark and token.
        if (unitAjzaSakhtGsonDownload == null) {
            task.setCreatedAt(null);
            task.setRemark(null);
            task.setToken(null);
        } else {
            task.setCreatedAt(unitAjzaSakhtGsonDownload.getId());
            task.setRemark(unitAjzaSakhtGsonDownload.getNaam());
            task.setToken(unitAjzaSakhtGsonDownload.getSymbol());
        }

        task.setLevel(type);
        return task;
    }
}
