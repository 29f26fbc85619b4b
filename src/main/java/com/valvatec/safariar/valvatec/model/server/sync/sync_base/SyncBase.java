/*
 * Runs the paged base sync: sendRequest posts the device uuid, the stored sync token and the page
 * number, and each reply is routed by the current page. The page-0 reply carries totals and
 * premium plans and decides whether to restart with an empty token, stop, or fetch page 1; later
 * pages are parsed record by record into lists of project users to add or delete, with unusable
 * records collected in errorJSONData. After the last page the collected changes are written, the
 * new token is stored and the listener is told the outcome. SyncBaseOk reports the error list to
 * the server when paging ends, and also when a page fails to parse. setStateSyncInterface must be
 * called before sendRequest, since the reply handlers call the listener.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_base;

import app.accounting.AccountStatus;
import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.model.server.sync.StateSyncInterface;
import com.valvatec.safariar.valvatec.model.server.sync.SyncGsonDownload;
import com.valvatec.safariar.valvatec.model.server.sync.TypeSyncEnum;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultSendToServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataToServer;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.PremiumPlanRepository;
import app.data2.ProjectRepository;
import app.data2.SyncHelper;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncBase {

    private static final String PROJECT = "ProjectUser";

    /**
     * Token sent as last_sync_time; read from SyncHelper at construction, so it may be null or
     * empty, and set to empty by restartSync.
     */
    private String timeSync;
    private boolean isSyncZero = false;
    private StateSyncInterface stateSyncInterface;
    private String uuid;
    private String versionCode;
    /**
     * False until the first reply of any kind; while false, a TIME_OUT resends the request once
     * instead of being reported. restartSync sets it false again.
     */
    private boolean flagRetry = false;
    /**
     * 0 means the next reply is handled as the initial one by handleInitialResponse, any higher
     * value sends it to handleNextPage; the value is also sent in each request body.
     */
    private int page = 0;
    /**
     * Records that could not be parsed or used; this same array is handed to SyncBaseOk, which
     * sends it and derives success from it being empty.
     */
    private JSONArray errorJSONData = new JSONArray();
    /**
     * Running total of records received over all pages, reported as progress.
     */
    private int countAllData = 0;

    private static final String KEY_RECORD_MODEL = "record_model";
    private static final String KEY_TYPE = "type";
    private static final String KEY_INDEX = "index";

    /**
     * Parsed page-0 reply; its data size, page count and time token are read by later pages, so
     * handleNextPage relies on handleInitialResponse having run first.
     */
    private SyncGsonDownload syncGsonDownload;
    /**
     * Created or updated project users gathered across all pages; together with the delete list,
     * they are written only by applyChanges after the last page.
     */
    private List<UserProfile> addProjectUsers = new ArrayList<>();
    private List<UserProfile> deleteProjectUsers = new ArrayList<>();

    /**
     * uuid goes into every request body and, with versionCode, into the final SyncBaseOk report.
     */
    public SyncBase(String uuid, String versionCode) {

        String last_sync_time = SyncHelper.getBaseSyncToken();
        timeSync = last_sync_time;
        if (last_sync_time == null || last_sync_time.equals("")) {
            isSyncZero = true;
        }
        this.uuid = uuid;
        this.versionCode = versionCode;
    }

    // Walks the records from index i on; records that cannot be handled go to errorJSONData
    private void processRecords(JSONArray jsonData, int i) {
        // Recursion stops past the last index, so an empty page adds nothing.
        if (i >= jsonData.length()) {
            return;
        }

        JSONObject obj = null;
        try {
            obj = jsonData.getJSONObject(i);
        } catch (Exception e) {
            e.printStackTrace();
            // When the element is not a JSON object, one error entry holding its index and the
            // whole page array is stored, and the method returns without recursing, so the rest of
            // this page is not processed.
            try {
                JSONObject object = new JSONObject();
                object.put(KEY_INDEX, i);
                object.put("data", jsonData);
                errorJSONData.put(object);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }

        try {
            String record_model = obj.optString(KEY_RECORD_MODEL);
            TypeSyncEnum type = TypeSyncEnum.fromType(obj.optString(KEY_TYPE));
            // Only ProjectUser records are handled; any other record_model, including a missing
            // key, which optString turns into an empty string, goes to the error list.
            switch (record_model) {
                case PROJECT:
                    ProjectSync projectSync = new ProjectSync(obj.getJSONObject("data"));
                    if (projectSync.parseProject()) {
                        // CREATE and UPDATE both go to the add list, DELETE to the delete list;
                        // any other type, or a record ProjectSync cannot parse, becomes an error
                        // entry.
                        if (type == TypeSyncEnum.UPDATE || type == TypeSyncEnum.CREATE) {
                            addProjectUsers.add(projectSync.getProject());
                        } else if (type == TypeSyncEnum.DELETE) {
                            deleteProjectUsers.add(projectSync.getProject());
                        } else {
                            errorJSONData.put(obj);
                        }
                    } else {
                        errorJSONData.put(obj);
                    }
                    break;
                default:
                    errorJSONData.put(obj);
            }
            processRecords(jsonData, i + 1);
        } catch (Exception e) {
            e.printStackTrace();
            errorJSONData.put(obj);
            processRecords(jsonData, i + 1);
        }
    }

    /**
     * If the Gson output cannot be read back as a JSONObject, an empty body is sent.
     */
    private JSONObject buildUploadObject() {
        JSONObject jsonBody = new JSONObject();
        SyncBaseGsonUpload upload = new SyncBaseGsonUpload(uuid, timeSync, page);
        try {
            jsonBody = new JSONObject(GsonSingleton.getInstance().getGson().toJson(upload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    private void handleNextPage(JSONObject jsonObject, String message) {
        try {
            JSONArray jsonData = jsonObject.getJSONArray("data");
            // Example: pages of 50 and then 20 records report progress 50 and then 70 against
            // getSizeAllData().
            countAllData = countAllData + jsonData.length();
            stateSyncInterface.onChangeSizeData(countAllData, syncGsonDownload.getSizeAllData());
            processRecords(jsonData, 0);
            // Pages run from 1 to getSizeAllPage(); with 3 pages, the replies for pages 1 and 2
            // request the next page and the reply for page 3 ends the run.
            if (page < syncGsonDownload.getSizeAllPage()) {
                page++;
                sendRequest();
            } else {
                // The report is sent before applyChanges, so its error list holds only errors
                // found while parsing records.
                sendSyncOk();
                applyChanges(message);
            }
        } catch (Exception e) {
            // A page without a data array, or any other failure here, ends the run: the report is
            // still sent and the listener gets the parse error code, with no changes applied and
            // the token left as it was.
            e.printStackTrace();
            sendSyncOk();
            stateSyncInterface.onErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
        }

    }

    private void handleInitialResponse(JSONObject jsonObject, String message) {
        syncGsonDownload = (SyncGsonDownload) GsonSingleton.getInstance().getGson().fromJson(jsonObject.toString(), SyncGsonDownload.class);

        // Premium data is stored before any branch, so it is saved even when a restart follows.
        syncGsonDownload.updatePremium(UserSession.getUserId(), null);
        PremiumPlanRepository.refreshAllPlans();
        PremiumPlanRepository.saveAllPlans(syncGsonDownload.getPremiumInitList());

        if (syncGsonDownload.isSyncZero()) {
            // page is still 0 here, so the new request's reply is again handled as an initial
            // response.
            restartSync();
        } else {
            // Three counts from the reply are stored in the session before progress starts at 0 of
            // the total.
            UserSession.setRankCode(syncGsonDownload.getCountNotif());
            UserSession.setKindCode(syncGsonDownload.getCountFeedback());
            UserSession.setStageCode(syncGsonDownload.getCountFirebase());
            stateSyncInterface.onAllData(syncGsonDownload.getSizeAllData());
            stateSyncInterface.onChangeSizeData(0, syncGsonDownload.getSizeAllData());
            // With no data there is nothing to fetch: the empty error report is sent and success
            // is reported at once; the stored token is not updated on this path.
            if (syncGsonDownload.getSizeAllData() > 0) {
                page++;
                sendRequest();
            } else {
                sendSyncOk();
                stateSyncInterface.onSuccess(message);
            }
        }
    }

    private void sendSyncOk() {
        SyncBaseOk syncBaseOk = new SyncBaseOk(uuid, versionCode, errorJSONData);
        syncBaseOk.send();
    }

    // Stores the collected project users; reports if the current user's current project was removed or deactivated
    private void applyChanges(String message) {
        try {
            // deleteUserMemberships runs for the current user id before any deletes or updates are
            // applied.
            ProjectRepository.deleteUserMemberships(UserSession.getUserId());
            boolean flagFound = false;
            for (UserProfile projectUser : deleteProjectUsers) {
                // A match needs the parent id to equal the session project id and the group id to
                // equal the session user id; equals is called on the record's values, so a null
                // one throws and ends in the parse error code.
                if (projectUser.getParentId().equals(UserSession.getProjectId())
                        && projectUser.getGroupId().equals(UserSession.getUserId()))
                    flagFound = true;

                ProjectRepository.deleteProjectUser(projectUser);
            }

            for (UserProfile addProjectUser : addProjectUsers) {
                // An added or updated record for the same project and user only sets flagFound
                // when getAge() differs from the code of AccountStatus.ACTIVE.
                if (addProjectUser.getParentId().equals(UserSession.getProjectId())
                        && addProjectUser.getGroupId().equals(UserSession.getUserId())
                        && addProjectUser.getAge() != AccountStatus.ACTIVE.getCode())
                    flagFound = true;

                ProjectRepository.updateProjectUser(addProjectUser);
            }


            // The new token is stored only after every write has succeeded; an exception skips it,
            // so the next run starts again from the old token.
            SyncHelper.setBaseSyncToken(syncGsonDownload.getTimeSync());
            if (flagFound) {
                stateSyncInterface.onNotFountCurrentProject();
            } else {
                stateSyncInterface.onSuccess(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateSyncInterface.onErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
        }
    }

    private void restartSync() {
        // Clearing flagRetry allows one more timeout retry for the fresh page-0 request.
        isSyncZero = true;
        flagRetry = false;
        timeSync = "";
        SyncHelper.resetBaseSyncToken();
        sendRequest();
    }

    public void setStateSyncInterface(StateSyncInterface stateSyncInterface) {
        this.stateSyncInterface = stateSyncInterface;
    }

    public void sendRequest() {
        // Each call builds a new body from the current page and token, so fields must be updated
        // before calling; the callbacks then drive the next step.
        SendDataToServer syncInit = new SendDataToServer("https://server.example/api/v3/sync/base", TypeRequestServerEnum.REQUEST_WITH_TOKEN, buildUploadObject(), 1);
        syncInit.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onError(String message) {
                flagRetry = true;
                stateSyncInterface.onErrorMessage(message);
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum errorCode) {
                // Example: a first page-0 request that times out while flagRetry is false is
                // resent once; a second timeout, or any timeout after a reply has arrived, goes to
                // the listener.
                if (errorCode == OnErrorCodeEnum.TIME_OUT && !flagRetry) {
                    flagRetry = true;
                    sendRequest();
                } else {
                    flagRetry = true;
                    stateSyncInterface.onErrorCode(errorCode);
                }
            }

            @Override
            public void onInvalidUser() {
                stateSyncInterface.onInvalidUser();
            }

            @Override
            public void onSuccess(JSONObject data, String message) {
                // Set before routing, so a timeout on any later page is reported rather than
                // retried.
                flagRetry = true;
                if (page == 0) {
                    handleInitialResponse(data, message);
                } else {
                    handleNextPage(data, message);
                }
            }
        });
        syncInit.send();
    }

}
