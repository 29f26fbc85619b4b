/*
 * Callbacks through which a sync reports progress counts against a total, overall success, and
 * separate failures: invalid user, invalid project, no current project, an error code or an error
 * message.
 */
package com.valvatec.safariar.valvatec.model.server.sync;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface StateSyncInterface {

    void onChangeSaveData(int save, int all);

    void onAllData(int allData);

    void onChangeSizeData(int size, int all);

    void onSuccess(String shahr);

    void onInvalidUser();

    void onInvalidProject(String error);

    void onErrorCode(OnErrorCodeEnum onErrorCodeEnum);

    void onErrorMessage(String error);

    void onNotFountCurrentProject();
}
