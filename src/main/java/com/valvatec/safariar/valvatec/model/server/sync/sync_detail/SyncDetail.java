/*
 * Downloads one project's changes from the sync server page by page, turns each record into a
 * local entity, and writes the whole batch to the local database in one background pass.
 * sendSyncRequest posts an upload built from the device uuid, the last sync token and the page
 * number. The page-0 answer is a header with counts, and parseRecords walks each later page,
 * sorting records into per-model add and delete lists or into errorJSONData. After the last page,
 * reportSyncOk sends the error list back and saveInBackground clears, applies and stores the new
 * token, reporting progress and outcome through the StateSyncInterface. setStateSyncInterface must
 * be called before sendSyncRequest, since every path reports through that listener.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.accounting.AccountStatus;

import app.data2.AjzaSakhtRepository;
import app.data2.EvlavoRepository;
import app.data2.BankAccountHelper;
import app.data2.ContactRepository;
import app.data2.FundHelper;
import app.data2.OtherIncomeHelper;
import app.data2.PaymentRepository;
import app.data2.PhaseStore;
import app.data2.ProjectLogStore;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.ReceiptHelper;
import app.data2.SyncHelper;
import app.data2.TankhahRepository;
import app.data2.TransferHelper;
import app.data2.UserSession;
import app.data2.YaddashtRepository;

import app.database.gen.Catalog;
import app.database.gen.ItemRecord;
import app.database.gen.LocationRecord;
import app.database.gen.MemberRecord;
import app.database.gen.ReferenceBundle;
import app.database.gen.Schedule;
import app.database.gen.SessionInfo;
import app.database.gen.Task;
import app.database.gen.UserProfile;

import context.AmvalPair;
import context.Contact;
import context.Payment;
import context.ProjectSetting;
import context.Receive;
import context.Transfer;

import com.valvatec.safariar.valvatec.model.server.sync.StateSyncInterface;
import com.valvatec.safariar.valvatec.model.server.sync.SyncGsonDownload;
import com.valvatec.safariar.valvatec.model.server.sync.TypeSyncEnum;
import com.valvatec.safariar.valvatec.model.server.sync.sync_base.ProjectSync;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultSendToServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataToServer;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import threading.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDetail {
    /**
     * JSON keys read from each downloaded record: the change type, the model name that selects the
     * parser, and the index stored when an entry of the page array cannot be read as an object.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_RECORD_MODEL = "record_model";
    private static final String KEY_INDEX = "index";

    /**
     * Values of record_model that parseRecords switches on; a record whose model matches none of
     * them is put into errorJSONData.
     */
    private static final String MARAHEL_SAKHT = "ConstructionPhase";
    private static final String PARDAKHT = "Payment";
    private static final String DARYAFT = "Receive";
    private static final String KARKARD = "Activity";
    private static final String ENTEGHALI = "Transfer";
    private static final String YADDASHT = "Note";
    private static final String TANKHAH = "Imprest";
    private static final String SETTING = "ProjectSetting";
    private static final String CONTACT = "Contact";
    private static final String EVLAVO = "Tool";
    private static final String AJZA_SAKHT = "ConstructionComponent";
    private static final String HESAB_BANKI = "BankAccount";
    private static final String SANDOGH = "Fund";
    private static final String SAIER_MOZO_DARYAFT = "OtherSubject";
    private static final String PROJECT = "ProjectUser";
    //مشخصات دستگاه
    private String uuid;
    /**
     * Sent only with the final ok report, not with each page request.
     */
    private String versionCode;
    /**
     * Token of the last finished detail sync for this project, sent with every page; null or empty
     * means a full download, and restartFullSync empties it.
     */
    private String timeSyncDetail;
    /**
     * 0 asks for the header that carries the counts, and 1 and up ask for data pages, so the
     * success handler picks its path by this value.
     */
    private int page;

    /**
     * When true, clearLocalDataForProject wipes the project's tables before the downloaded lists
     * are written, so the result reflects only what the server sent.
     */
    private boolean isSyncZero = false; // نشان دهنده دریافت تمامی اطلاعات است
    private boolean isValidProject = true; // آیا اطلاعات جذب شده مرتبط با یک پروژه است که در آن عضو میباشد
    /**
     * Errors and successes both set it, so a timeout is retried only if nothing has set it before;
     * restartFullSync clears it again.
     */
    private boolean flagRetry = false;//در صورتی که در حالت زمان بندی باشد در صورت اولین شکست دوباره تلاش میکند

    //اطلاعات داخلی
    private Long projectId;
    /**
     * Collects records that could not be parsed or matched, plus unreadable array entries; it
     * grows over all pages and is sent to the server by reportSyncOk.
     */
    private JSONArray errorJSONData = new JSONArray();
    /**
     * Running total of records received over all pages, reported against the server's total; pages
     * of 50 and 30 records report 50 and then 80.
     */
    private int countAllData = 0;

    //انتقال داده ها به پایگاه دادری
    private List<UserProfile> addProjectUsers = new ArrayList<>();
    /**
     * Each model has an add list for CREATE and UPDATE records and a delete list for DELETE
     * records; they fill over all pages and are written only once, after the last page.
     */
    private List<UserProfile> deleteProjectUsers = new ArrayList<>();
    private List<Contact> addContact = new ArrayList<>();
    private List<Contact> deleteContact = new ArrayList<>();
    private List<ReferenceBundle> addHesabBanki = new ArrayList<>();
    private List<ReferenceBundle> deleteHesabBanki = new ArrayList<>();
    private List<ItemRecord> addSandogh = new ArrayList<>();
    private List<ItemRecord> deleteSandogh = new ArrayList<>();
    private List<AmvalPair> addEvlavo = new ArrayList<>();
    private List<AmvalPair> deleteEvlavo = new ArrayList<>();
    private List<Task> addAjzaSakht = new ArrayList<>();
    private List<Task> deleteAjzaSakht = new ArrayList<>();
    private List<SessionInfo> addMarahelSakht = new ArrayList<>();
    private List<SessionInfo> deleteMarahelSakht = new ArrayList<>();
    private List<MemberRecord> addSaierMozoDaryaft = new ArrayList<>();
    private List<MemberRecord> deleteSaierMozoDaryaft = new ArrayList<>();
    private List<Catalog> addYaddasht = new ArrayList<>();
    private List<Catalog> deleteYaddasht = new ArrayList<>();
    private List<Payment> addObjectPardakht = new ArrayList<>();
    private List<Payment> deleteObjectPardakht = new ArrayList<>();
    private List<Receive> addObjectDaryaft = new ArrayList<>();
    private List<Receive> deleteObjectDaryaft = new ArrayList<>();
    private List<LocationRecord> addKarkard = new ArrayList<>();
    private List<LocationRecord> deleteKarkard = new ArrayList<>();
    private List<Transfer> addEnteghali = new ArrayList<>();
    private List<Transfer> deleteEnteghali = new ArrayList<>();
    private List<Schedule> addTankhah = new ArrayList<>();
    private List<Schedule> deleteTankhah = new ArrayList<>();
    private List<ProjectSetting> addObjectSettingProject = new ArrayList<>();
    private List<ProjectSetting> deleteObjectSettingProject = new ArrayList<>();
    //اطلاعات دریافت شده از سرور
    private SyncGsonDownload syncGsonDownload;
    /**
     * Receives every outcome and is called without a null check, so it has to be set before the
     * first request.
     */
    private StateSyncInterface stateSyncInterface;

    /**
     * Total and done counts for save progress; the total is the sum of all list sizes, fixed
     * before writing starts.
     */
    private int sizeAllDataForSave = 0;
    private int currentDataForSave = 0;




    /**
     * Checks that the signed-in user has an active membership in syncProjectId; a lookup that
     * throws counts as no membership, and in either case sendSyncRequest later only reports
     * NOT_FIND_PROJECT_TO_SYNC. The token is read for syncProjectId, while projectId, used for
     * clearing, saving and storing the next token, comes from the session.
     */
    public SyncDetail(String uuid, String versionCode, Long syncProjectId) {

        try {
            if (ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), syncProjectId) == null) isValidProject = false;
        } catch (Exception e) {
            e.printStackTrace();
            isValidProject = false;
        }
        //دریایفت زمان اخرین هماهنگی از تنظیمات
        timeSyncDetail = SyncHelper.getDetailSyncToken(syncProjectId);
        if (timeSyncDetail == null || timeSyncDetail.equals("")) isSyncZero = true;

        // Every sync starts with the header request.
        page = 0;
        this.uuid = uuid;
        this.versionCode = versionCode;
        projectId = UserSession.getProjectId();
    }

    /**
     * Serializes SyncDetailGsonUpload with the shared Gson and reparses it as a JSONObject; if the
     * reparse throws, the empty object created first is returned and sent as the body.
     */
    private JSONObject buildUploadJson() {
        JSONObject first = new JSONObject();
        SyncDetailGsonUpload upload = new SyncDetailGsonUpload(uuid, timeSyncDetail, page, UserSession.getProjectId());
        try {
            first = new JSONObject(GsonSingleton.getInstance().getGson().toJson(upload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return first;
    }

    /**
     * Runs at the start of each save, before any list is written, so the downloaded records land
     * on the cleared tables. Only a full sync clears the other project tables; an incremental sync
     * keeps them and applies the changes on top.
     */
    private void clearLocalDataForProject() {
        ProjectRepository.deleteProjectMemberships(projectId);// حذف تمامی کاربران پروژه
        //حذف اطلاعات مربوط به پروژه
        if (isSyncZero) {
            ContactRepository.deleteContactsByProject(projectId);
            BankAccountHelper.deleteAllBankAccounts(projectId);
            FundHelper.deleteProjectFunds(projectId);

            EvlavoRepository.deleteAmvalsByProject(projectId);
            AjzaSakhtRepository.deletePartsByProject(projectId);
            PhaseStore.deletePhasesByProject(projectId);

            OtherIncomeHelper.deleteProjectEntries(projectId);

                YaddashtRepository.deleteNotesByProject(projectId);
                PaymentRepository.removeProjectPayments(projectId);
                ReceiptHelper.deleteAllForProject(projectId);
                ProjectLogStore.deleteLogsByProject(projectId);
                TransferHelper.deleteAllTransfers(projectId);
                TankhahRepository.deleteTankhahsByProject(projectId);
            ProjectSettingHelper.deleteProjectSettings(projectId);
        }
    }

    /**
     * Runs on the background thread started by saveInBackground. The total is fixed first so
     * progress has a denominator, tables are cleared before writing, project users go before the
     * other tables, and the token is stored only after every write returns. If any step throws,
     * the parse-error callback fires and the stored token stays as it was, so the next sync starts
     * again from the previous token.
     */
    private void saveSyncedData(String message) {
        try {
            // For example, 2 contacts added, 1 contact deleted and 3 payments added give a total
            // of 6, and the progress ends at 6 of 6.
            sizeAllDataForSave = addProjectUsers.size() + deleteProjectUsers.size()
                    + addContact.size() + deleteContact.size()
                    + addHesabBanki.size() + deleteHesabBanki.size()
                    + addSandogh.size() + deleteSandogh.size()
                    + addEvlavo.size() + deleteEvlavo.size()
                    + addAjzaSakht.size() + deleteAjzaSakht.size()
                    + addMarahelSakht.size() + deleteMarahelSakht.size()
                    + addSaierMozoDaryaft.size() + deleteSaierMozoDaryaft.size()
                    + addYaddasht.size() + deleteYaddasht.size()
                    + addObjectPardakht.size() + deleteObjectPardakht.size()
                    + addObjectDaryaft.size() + deleteObjectDaryaft.size()
                    + addKarkard.size() + deleteKarkard.size()
                    + addEnteghali.size() + deleteEnteghali.size()
                    + addTankhah.size() + deleteTankhah.size() +
                    addObjectSettingProject.size() + deleteObjectSettingProject.size();
            currentDataForSave = 0;

            clearLocalDataForProject();
            // True when the current user's own membership row in the current project was removed
            // or changed; then the not-found callback replaces onSuccess.
            boolean isChangePu = applyProjectUserChanges();
            applyLocalChanges();

            //ثبت اخرین زمان بروزرسانی
            SyncHelper.setDetailSyncToken(projectId, syncGsonDownload.getTimeSync());

            if (isChangePu) {
                ThreadUtils.runOnMainThread(this::notifyProjectNotFound);
            } else {
                ThreadUtils.runOnMainThread(() -> notifySuccess(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnMainThread(this::notifyParseError);
        }
    }

    // Callbacks handed to ThreadUtils from the background save thread
    private void notifyProjectNotFound() { stateSyncInterface.onNotFountCurrentProject(); }
    private void notifySuccess(String msg) { stateSyncInterface.onSuccess(msg); }
    private void notifyParseError() { stateSyncInterface.onErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN); }
    /**
     * Each progress callback reports the same pair and reads the counter only when the main thread
     * runs it, so the value shown may already include later steps.
     */
    private void notifyNoteSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyPaymentSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyReceiveSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyActivitySaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyTransferSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyImprestSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifySettingSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyContactSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyBankAccountSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyFundSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyToolSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyConstructionComponentSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyConstructionPhaseSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyOtherSubjectSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }
    private void notifyProjectUserSaved() { stateSyncInterface.onChangeSaveData(currentDataForSave, sizeAllDataForSave); }

    /**
     * Handles every response after the header by adding the page's records to the lists, then
     * either requesting the next page or finishing. With getSizeAllPage() of 3, pages 1, 2 and 3
     * are fetched; at page 3 the test 3 < 3 fails and the save starts. A failure here, such as a
     * response with no data array, still sends the ok report with the errors so far, then reports
     * a parse error and does not save.
     */
    private void handlePageDownload(JSONObject response, String message) {
        try {
            JSONArray data = response.getJSONArray("data");
            countAllData += data.length();
            stateSyncInterface.onChangeSizeData(countAllData, syncGsonDownload.getSizeAllData());
            // Starts the walk at index 0; parseRecords recurses once per record.
            parseRecords(data, 0);
            if (page < syncGsonDownload.getSizeAllPage()) {
                page++;
                sendSyncRequest();
            } else {
                reportSyncOk();
                saveInBackground(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportSyncOk();
            stateSyncInterface.onErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
        }
    }
    /**
     * Handles the page-0 header, whose counts and flags decide whether the sync stops, restarts as
     * a full sync or moves on to page 1. updatePremium is called with the session user and project
     * before the user-limit check reads the header.
     */
    private void handleFirstDownload(JSONObject response, String message) {
        syncGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.toString(), SyncGsonDownload.class);
        syncGsonDownload.updatePremium(UserSession.getUserId(), projectId);
        // A user-limit result stops the sync here with onInvalidProject, so nothing is cleared,
        // saved or reported back.
        if (syncGsonDownload.isUserLimitExceeded()) {
            stateSyncInterface.onInvalidProject(message);
        } else if (syncGsonDownload.isSyncZero()) {
            // The server asked for a full sync; page is still 0, so the repeated request again
            // returns a header.
            restartFullSync();
        } else {
            // The total and a zero progress are reported before page 1 is requested.
            stateSyncInterface.onAllData(syncGsonDownload.getSizeAllData());
            stateSyncInterface.onChangeSizeData(0, syncGsonDownload.getSizeAllData());
            if (syncGsonDownload.getSizeAllData() > 0) {
                page++;
                sendSyncRequest();
            } else {
                // Nothing to download, but the save still runs. It clears memberships, and on a
                // full sync the other project tables too, and it stores the new token. onSuccess
                // fires from the background save with the message.
                reportSyncOk();
                saveInBackground(message);
            }
        }
    }

    /**
     * Writing can take long, so it runs on a new plain thread, and every UI callback from it is
     * posted with ThreadUtils.runOnMainThread.
     */
    private void saveInBackground(String message) {
        new Thread() {
            @Override
            public void run() {
                saveSyncedData(message);
            }
        }.start();
    }

    /**
     * Sends the collected error records with the device and project ids once downloading ends; it
     * is called before the save starts, so the report does not wait for the database writes.
     */
    private void reportSyncOk() {
        new SyncDetailOk(uuid, versionCode, errorJSONData, projectId).sendOk();
    }

    /**
     * Setting isSyncZero makes the later save wipe the project's tables, and the empty token makes
     * the next header request ask for everything. Clearing flagRetry gives the new request its one
     * timeout retry again.
     */
    private void restartFullSync() {
        isSyncZero = true;
        flagRetry = false;
        timeSyncDetail = "";
        SyncHelper.resetBaseSyncToken();
        sendSyncRequest();
    }

    /**
     * Writes each model's add and delete lists through that model's own repository in a fixed
     * order. After each one it adds both list sizes to currentDataForSave and posts a progress
     * callback. After 2 contacts and 1 bank account, for example, progress shows those 3 plus the
     * project users already counted.
     */
    private void applyLocalChanges() {
        ContactRepository.syncContacts(addContact, deleteContact);
        currentDataForSave += addContact.size() + deleteContact.size();
        ThreadUtils.runOnMainThread(this::notifyContactSaved);

        BankAccountHelper.syncBankAccounts(addHesabBanki, deleteHesabBanki);
        currentDataForSave += addHesabBanki.size() + deleteHesabBanki.size();
        ThreadUtils.runOnMainThread(this::notifyBankAccountSaved);

        FundHelper.applyUpdatesAndDeletes(addSandogh, deleteSandogh);
        currentDataForSave += addSandogh.size() + deleteSandogh.size();
        ThreadUtils.runOnMainThread(this::notifyFundSaved);

        EvlavoRepository.syncAmvals(addEvlavo, deleteEvlavo);
        currentDataForSave += addEvlavo.size() + deleteEvlavo.size();
        ThreadUtils.runOnMainThread(this::notifyToolSaved);

        AjzaSakhtRepository.syncParts(addAjzaSakht, deleteAjzaSakht);
        currentDataForSave += addAjzaSakht.size() + deleteAjzaSakht.size();
        ThreadUtils.runOnMainThread(this::notifyConstructionComponentSaved);

        PhaseStore.syncPhases(addMarahelSakht, deleteMarahelSakht);
        currentDataForSave += addMarahelSakht.size() + deleteMarahelSakht.size();
        ThreadUtils.runOnMainThread(this::notifyConstructionPhaseSaved);

        OtherIncomeHelper.applyUpdatesAndDeletes(addSaierMozoDaryaft, deleteSaierMozoDaryaft);
        currentDataForSave += addSaierMozoDaryaft.size() + deleteSaierMozoDaryaft.size();
        ThreadUtils.runOnMainThread(this::notifyOtherSubjectSaved);
        YaddashtRepository.syncNotes(addYaddasht, deleteYaddasht);
        currentDataForSave += addYaddasht.size() + deleteYaddasht.size();
        ThreadUtils.runOnMainThread(this::notifyNoteSaved);

        PaymentRepository.syncPayments(addObjectPardakht, deleteObjectPardakht);
        currentDataForSave += addObjectPardakht.size() + deleteObjectPardakht.size();
        ThreadUtils.runOnMainThread(this::notifyPaymentSaved);

        ReceiptHelper.syncReceipts(addObjectDaryaft, deleteObjectDaryaft);
        currentDataForSave += addObjectDaryaft.size() + deleteObjectDaryaft.size();
        ThreadUtils.runOnMainThread(this::notifyReceiveSaved);

        ProjectLogStore.syncLogs(addKarkard, deleteKarkard);
        currentDataForSave += addKarkard.size() + deleteKarkard.size();
        ThreadUtils.runOnMainThread(this::notifyActivitySaved);

        TransferHelper.syncTransfers(addEnteghali, deleteEnteghali);
        currentDataForSave += addEnteghali.size() + deleteEnteghali.size();
        ThreadUtils.runOnMainThread(this::notifyTransferSaved);

        TankhahRepository.syncTankhahs(addTankhah, deleteTankhah);
        currentDataForSave += addTankhah.size() + deleteTankhah.size();
        ThreadUtils.runOnMainThread(this::notifyImprestSaved);

        ProjectSettingHelper.applySettingChanges(addObjectSettingProject, deleteObjectSettingProject);
        currentDataForSave += addObjectSettingProject.size() + deleteObjectSettingProject.size();
        ThreadUtils.runOnMainThread(this::notifySettingSaved);
    }

    /**
     * Applies deletions before additions and flags any change to the current user's own row in the
     * current project. A deleted row whose getParentId matches the session project and whose
     * getGroupId matches the session user sets the flag. A matching added or updated row sets it
     * when getAge() differs from the code of AccountStatus.ACTIVE or getActive() is true. Every
     * row is still written whatever the flag.
     */
    private boolean applyProjectUserChanges() {
        boolean isChangePu = false;
        for (UserProfile item : deleteProjectUsers) {
            if (item.getParentId().equals(UserSession.getProjectId()) && item.getGroupId().equals(UserSession.getUserId())) {
                isChangePu = true;
            }
            ProjectRepository.deleteProjectUser(item);
        }
        for (UserProfile item : addProjectUsers) {
            if (item.getParentId().equals(UserSession.getProjectId()) && item.getGroupId().equals(UserSession.getUserId())) {
                if (item.getAge() != AccountStatus.ACTIVE.getCode() || item.getActive()) {
                    isChangePu = true;
                }
            }
            ProjectRepository.updateProjectUser(item);
        }
        // Counted before the other tables, so the first progress step covers the project users.
        currentDataForSave += addProjectUsers.size() + deleteProjectUsers.size();
        ThreadUtils.runOnMainThread(this::notifyProjectUserSaved);
        return isChangePu;
    }

    /**
     * Walks one page's records recursively, one call per index, so stack depth grows with the
     * number of records on the page. Each record is routed by record_model to its parser, which
     * reads the nested data object. A parse failure, a type other than CREATE, UPDATE or DELETE,
     * or an unknown model puts the raw record into errorJSONData, and the walk moves on.
     */
    private void parseRecords(JSONArray data, int index) {
        // Ends after the last index; an empty page returns at once.
        if (index >= data.length()) return;
        int nextIndex = index + 1;
        JSONObject raw;
        try {
            raw = data.getJSONObject(index);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JSONObject entry = new JSONObject();
                entry.put(KEY_INDEX, index);
                entry.put("data", data);
                errorJSONData.put(entry);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        try {
            String recordModel = raw.optString(KEY_RECORD_MODEL);
            String rawType = raw.optString(KEY_TYPE);
            // Parsed once per record; the record is filed only when this equals one of the three
            // operations compared below.
            TypeSyncEnum operation = TypeSyncEnum.fromType(rawType);
            switch (recordModel) {
                // Every case has the same shape: build the parser from the data object, parse,
                // then file the entity by operation.
                case AJZA_SAKHT: {
                    AjzaSakhtSync parser = new AjzaSakhtSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addAjzaSakht.add(parser.getAjzaSakhtDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteAjzaSakht.add(parser.getAjzaSakhtDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case MARAHEL_SAKHT: {
                    MarahelSakhtSync parser = new MarahelSakhtSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addMarahelSakht.add(parser.getMarahelSakhtDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteMarahelSakht.add(parser.getMarahelSakhtDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case KARKARD: {
                    KarkardSync parser = new KarkardSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addKarkard.add(parser.getKarkardDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteKarkard.add(parser.getKarkardDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case PARDAKHT: {
                    PardakhtSync parser = new PardakhtSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addObjectPardakht.add(parser.getObjectPardakht());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteObjectPardakht.add(parser.getObjectPardakht());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case DARYAFT: {
                    DaryaftSync parser = new DaryaftSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addObjectDaryaft.add(parser.getObjectDaryaft());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteObjectDaryaft.add(parser.getObjectDaryaft());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case ENTEGHALI: {
                    EnteghaliSync parser = new EnteghaliSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addEnteghali.add(parser.getObjectEnteghali());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteEnteghali.add(parser.getObjectEnteghali());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case TANKHAH: {
                    TankhahSync parser = new TankhahSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addTankhah.add(parser.getTankhahDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteTankhah.add(parser.getTankhahDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case SAIER_MOZO_DARYAFT: {
                    SaierMozoDaryaftSync parser = new SaierMozoDaryaftSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addSaierMozoDaryaft.add(parser.getSaireMozoDaryaftDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteSaierMozoDaryaft.add(parser.getSaireMozoDaryaftDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case HESAB_BANKI: {
                    HesabBankiSync parser = new HesabBankiSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addHesabBanki.add(parser.getHesabBankiDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteHesabBanki.add(parser.getHesabBankiDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case EVLAVO: {
                    EvlavoSync parser = new EvlavoSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addEvlavo.add(parser.getEvlavoSyncEntity());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteEvlavo.add(parser.getEvlavoSyncEntity());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case SANDOGH: {
                    SandoghSync parser = new SandoghSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addSandogh.add(parser.getSandoghDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteSandogh.add(parser.getSandoghDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case CONTACT: {
                    ContactSync parser = new ContactSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addContact.add(parser.getContactSyncEntity());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteContact.add(parser.getContactSyncEntity());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                // Project-user records go through the base ProjectSync with parseProject and
                // getProject, and fill the lists that applyProjectUserChanges checks against the
                // session.
                case PROJECT: {
                    ProjectSync parser = new ProjectSync(raw.getJSONObject("data"));
                    if (parser.parseProject()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addProjectUsers.add(parser.getProject());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteProjectUsers.add(parser.getProject());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case SETTING: {
                    SettingProjectSync parser = new SettingProjectSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addObjectSettingProject.add(parser.getObjectSettingProject());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteObjectSettingProject.add(parser.getObjectSettingProject());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                case YADDASHT: {
                    YaddashtSync parser = new YaddashtSync(raw.getJSONObject("data"));
                    if (parser.parseResponse()) {
                        if (operation == TypeSyncEnum.UPDATE || operation == TypeSyncEnum.CREATE) {
                            addYaddasht.add(parser.getYaddashtDB());
                        } else if (operation == TypeSyncEnum.DELETE) {
                            deleteYaddasht.add(parser.getYaddashtDB());
                        } else {
                            errorJSONData.put(raw);
                        }
                    } else {
                        errorJSONData.put(raw);
                    }
                    break;
                }
                default:
                    errorJSONData.put(raw);
                    break;
            }
            parseRecords(data, nextIndex);
        } catch (Exception e) {
            e.printStackTrace();
            errorJSONData.put(raw);
            parseRecords(data, nextIndex);
        }
    }

    /**
     * Must be called before sendSyncRequest, since the constructor leaves the listener unset.
     */
    public void setStateSyncInterface(StateSyncInterface stateSyncInterface) {
        this.stateSyncInterface = stateSyncInterface;
    }

    /**
     * Sends one request for the current page and serves the header, each data page, the full-sync
     * restart and the single timeout retry. A project that failed the constructor's membership
     * check gets only the NOT_FIND_PROJECT_TO_SYNC error, and no request is made.
     */
    public void sendSyncRequest() {
        if (!isValidProject) {
            stateSyncInterface.onErrorCode(OnErrorCodeEnum.NOT_FIND_PROJECT_TO_SYNC);
            return;
        }

        // The body is rebuilt on each call, so it carries the current page and token.
        SendDataToServer sendData = new SendDataToServer("https://sync.example/api/v3/sync/detail",
                TypeRequestServerEnum.REQUEST_WITH_TOKEN, buildUploadJson(), 1);
        sendData.setOnResultSendToServer(new OnResultSendToServer() {
                                             @Override
                                             public void onError(String error) {
                                                 // A message error is reported to the listener and
                                                 // also uses up the timeout retry.
                                                 flagRetry = true;
                                                 stateSyncInterface.onErrorMessage(error);
                                             }

                                             @Override
                                             public void onErrorCode(OnErrorCodeEnum error_type) {
                                                 // A first timeout resends the same page without
                                                 // telling the listener; any other code, or a second
                                                 // timeout, goes to the listener.
                                                 if (error_type == OnErrorCodeEnum.TIME_OUT && !flagRetry) {
                                                     flagRetry = true;
                                                     sendSyncRequest();
                                                 } else {
                                                     flagRetry = true;
                                                     stateSyncInterface.onErrorCode(error_type);
                                                 }
                                             }

                                             @Override
                                             public void onInvalidUser() {
                                                 // Passed straight through, leaving flagRetry as it
                                                 // was.
                                                 stateSyncInterface.onInvalidUser();
                                             }

                                             @Override
                                             public void onSuccess(JSONObject response, String message) {
                                                 // Setting the flag on success means a timeout on any
                                                 // later page is reported rather than retried.
                                                 flagRetry = true;
                                                 // Page 0 always carries the header; other pages
                                                 // carry records.
                                                 if (page == 0) {
                                                     handleFirstDownload(response, message);
                                                 } else {
                                                     handlePageDownload(response, message);
                                                 }
                                             }
                                         }
        );
        sendData.send();
    }
}
