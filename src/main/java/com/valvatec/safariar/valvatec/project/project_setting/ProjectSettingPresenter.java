/*
 * Drives the project settings screen. Each load method reads the current project, its setting
 * record or related lists from the repositories using the UserSession ids, then shows, hides and
 * fills views on the MainView. The project, setting and list fields are shared state. refreshAll
 * fills them in an order where loadProject runs before the steps that read project, and
 * loadSetting runs before the apply steps that read setting. The two RecyclerView adapters
 * register a row callback, then pull counts and rows through the get...Count and bind...Item
 * methods. sendSettingToServer sends a copy of the setting with its visible flag inverted and
 * reloads the setting once the server reports success.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import app.data.BasePresenter;
import app.util.PersianNumbers;

import app.settings.ProjectSettingItem;

import app.database.gen.LayerRecord;
import app.database.gen.Measurement;
import app.database.gen.UserProfile;

import app.accounting.AccountStatus;
import app.accounting.ConstructionStage;
import app.accounting.IndustrySector;
import app.accounting.SettingsCategory;
import app.accounting.SubscriptionStatus;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SettingProjectService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import perches.PerchesType;

import app.data2.CodingRepository;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ProjectSettingPresenter extends BasePresenter {

    // Project and its setting shown on this screen.
    private UserProfile project;
    /**
     * Not null once loadSetting has run: it holds either the stored record for the current project
     * or a default built in memory. The apply methods and sendSettingToServer read it without a
     * null check, so loadSetting must come first.
     */
    private LayerRecord setting;

    // Budget and sharing lists.
    private List vaziatMasrafList;
    /**
     * Assigned only by loadUserSharing and null until then; getUserSharingCount and
     * bindUserSharingItem both read it.
     */
    private List userSharingList;

    // Code lists shown in the settings screen.
    private List darjaryanList = new ArrayList<>();
    /**
     * Both start empty and are cleared or replaced by loadSetting. When no stored setting exists
     * they stay empty, which later hides both coding layouts.
     */
    private List tankhahDarList = new ArrayList<>();

    // Holders used by RecyclerView adapters.
    private ProjectSettingInterface.ItemVaziatMasrafView itemVaziatMasraf;
    /**
     * Each is a single slot that the adapters overwrite before every row bind. The bind...Item
     * methods write into whichever callback was set last, so a set call must directly precede its
     * bind call.
     */
    private ProjectSettingInterface.ItemUserSharingView itemUserSharing;

    ProjectSettingPresenter(ProjectSettingInterface.MainView mainView) {
        super(mainView);
    }

    /**
     * Looks up the stored setting for the current project. If it exists, both code lists are
     * loaded for it; if not, an unsaved default record is built and the lists are left empty.
     */
    private void loadSetting() {

        // Cleared first so that, when no stored setting is found, the lists do not keep codes from
        // an earlier load; the found branch replaces them with new lists instead.
        darjaryanList.clear();
        tankhahDarList.clear();

        setting = ProjectSettingHelper.findByProject(UserSession.getProjectId());
        if (setting != null) {

            // The tankhah codes are keyed by the setting's owner id, while the darjaryan codes
            // below are keyed by the current project id.
            tankhahDarList = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_TANKHAH_DAR, setting.getOwnerId());
            darjaryanList = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN, UserSession.getProjectId());

        } else {

            // In the argument order that sendSettingToServer also uses, this default has rank 1,
            // depth 1 and visible false. applySeatLabels therefore picks the one-level labels, and
            // applyCodingVisibility hides the whole coding view.
            setting = new LayerRecord(
                    UserSession.getProjectId(),
                    UserSession.getUserId(), 1, 1, false, false, null, null);
        }

    }

    /**
     * Fills up to six fixed slots. Slot 0 goes to the Kol field, slot 1 to Moein, and slots 2 to 5
     * to Sath fields labelled with the index plus one. Slots past the list size are hidden and
     * entries beyond six are ignored. For example, three codes show slots 0, 1 and 2, give slot 2
     * the index label for 3, and hide slots 3 to 5.
     */
    private void showDarjaryanCodes() {
        for (int i = 0; i < 6; i++) {
            if (i < darjaryanList.size()) {

                ((ProjectSettingInterface.MainView) getView()).showCodeDarjaryan(i);

                if (i == 0) {

                    // A code whose weight equals the SABET code is shown as its own label in
                    // Persian digits. Any other weight is shown as the label of the
                    // ConstructionStage it maps to.
                    if (((Measurement) darjaryanList.get(i)).getWeight() ==
                            ConstructionStage.SABET.getCode()) {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanKol(i, PersianNumbers.toPersianDigitsString(((Measurement) darjaryanList.get(i)).getLabel()));
                    } else {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanKol(i, ConstructionStage.fromCode(((Measurement) darjaryanList.get(i)).getWeight()).getLabel());
                    }


                } else if (i == 1) {

                    if (((Measurement) darjaryanList.get(i)).getWeight() ==
                            ConstructionStage.SABET.getCode()) {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanMoein(i, PersianNumbers.toPersianDigitsString(((Measurement) darjaryanList.get(i)).getLabel()));
                    } else {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanMoein(i, ConstructionStage.fromCode(((Measurement) darjaryanList.get(i)).getWeight()).getLabel());
                    }

                } else {

                    // The Sath slots pass a second label built from i + 1, so slot 2 gets the
                    // label for 3 and slot 5 the label for 6.
                    if (((Measurement) darjaryanList.get(i)).getWeight() ==
                            ConstructionStage.SABET.getCode()) {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanSath(i, PersianNumbers.getLabelForIndex(i + 1), PersianNumbers.toPersianDigitsString(((Measurement) darjaryanList.get(i)).getLabel()));
                    } else {

                        ((ProjectSettingInterface.MainView) getView()).setCodeDarjaryanSath(i, PersianNumbers.getLabelForIndex(i + 1), ConstructionStage.fromCode(((Measurement) darjaryanList.get(i)).getWeight()).getLabel());
                    }
                }


            } else ((ProjectSettingInterface.MainView) getView()).hideCodeDarjaryan(i);

        }
    }

    /**
     * Uses the same six-slot Kol, Moein and Sath layout as showDarjaryanCodes, but every code is
     * shown as its label in Persian digits, with no weight check.
     */
    private void showTankhahCodes() {

        for (int i = 0; i < 6; i++) {
            if (i < tankhahDarList.size()) {

                ((ProjectSettingInterface.MainView) getView()).showCodeTankhahdar(i);

                if (i == 0) {

                    ((ProjectSettingInterface.MainView) getView()).setCodeTankhahDarKol(i, PersianNumbers.toPersianDigitsString(((Measurement) tankhahDarList.get(i)).getLabel()));
                } else if (i == 1) {

                    ((ProjectSettingInterface.MainView) getView()).setCodeTankhahdarMoein(i, PersianNumbers.toPersianDigitsString(((Measurement) tankhahDarList.get(i)).getLabel()));
                } else {

                    ((ProjectSettingInterface.MainView) getView()).setCodeTankhahdarSath(i, PersianNumbers.getLabelForIndex(i + 1), PersianNumbers.toPersianDigitsString(((Measurement) tankhahDarList.get(i)).getLabel()));
                }


            } else {

                ((ProjectSettingInterface.MainView) getView()).hideCodeTankhahDar(i);
            }
        }
    }

    /**
     * Applies the setting's visible flag to the whole coding view. When visible, each coding
     * layout is shown and filled only if its list has entries, and the name layout only if the
     * setting has a label.
     */
    private void applyCodingVisibility() {

        if (setting.getVisible()) {

            ((ProjectSettingInterface.MainView) getView()).showViewErtebatBaNarmafzar();

            if (darjaryanList.size() == 0) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutCodingProjectDarJaryan();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutCodingProjectDarJaryan();
                showDarjaryanCodes();
            }

            if (tankhahDarList.size() == 0) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutCodingTankhahdar();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutCodingTankhahdar();
                showTankhahCodes();
            }

            // A null or empty label hides the name layout; any other value is shown as is.
            if (setting.getLabel() == null || setting.getLabel().equals("")) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutNameNarmafzar();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutNameNarmafzar();
                ((ProjectSettingInterface.MainView) getView()).setNameNarmafzar(setting.getLabel());
            }

        } else {

            ((ProjectSettingInterface.MainView) getView()).hideViewErtebatBaNarmafzar();
        }


    }

    /**
     * Reads the active project for the session user and project, then fills the project details
     * and plan views. If no project is found, no view is touched and project stays null for the
     * methods that read it later.
     */
    private void loadProject() {
        MyApplication.getApiClient().resetPrototypes();

        project = ProjectRepository.findActiveByUserAndProject(
                UserSession.getUserId(), UserSession.getProjectId());

        if (project != null) {

            ((ProjectSettingInterface.MainView) getView()).setNameProject(project.getCity());

            // The city layout appears only when the account id is set. Its text joins street and
            // status with an Arabic comma, for example street A and status B give "A، B".
            if (project.getAccountId() == null) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutCityProject();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutCityProject();
                ((ProjectSettingInterface.MainView) getView()).setNameCity(project.getStreet() + "، " + project.getStatus());
            }

            ((ProjectSettingInterface.MainView) getView()).setTypeProject(IndustrySector.fromCode(project.getLevel()).getLabel());
            ((ProjectSettingInterface.MainView) getView()).setUnitMoneyProject(
                    project.getNote()
            );

            // The token and country values each fill their own layout only when they are non-null
            // and non-empty; otherwise that layout is hidden.
            if (project.getToken() == null || project.getToken().equals("")) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutTarikhShoro();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutTarikhShoro();
                ((ProjectSettingInterface.MainView) getView()).setTextTarikhShoro(project.getToken());
            }

            if (project.getCountry() == null || project.getCountry().equals("")) {

                ((ProjectSettingInterface.MainView) getView()).hideLayoutSharh();
            } else {

                ((ProjectSettingInterface.MainView) getView()).showLayoutSharh();
                ((ProjectSettingInterface.MainView) getView()).setTextSharh(project.getCountry());
            }

            // Four score codes are handled. Any other score leaves the plan views as they were
            // before. PREMIUM and NEAR_ENDING_PREMIUM show the premium look with plan name,
            // summary and end date. EXPIRED_PREMIUM and FREE show the free look and differ only in
            // which end-date call they make.
            if (project.getScore() == SubscriptionStatus.PREMIUM.getCode()) {

                // A locked premium project offers only the professional upgrade and gets the
                // purchase text. An unlocked one offers the emkanat upgrade. Neither shows the
                // TamdidTarh view.
                if (project.getLocked()) {

                    ((ProjectSettingInterface.MainView) getView()).hideErteghaEmkanat();

                    ((ProjectSettingInterface.MainView) getView()).showErteghaBeHerfei();

                    ((ProjectSettingInterface.MainView) getView()).setTextKharidHerfei();

                    ((ProjectSettingInterface.MainView) getView()).hideTamdidTarh();
                } else {

                    ((ProjectSettingInterface.MainView) getView()).setTextErteghaHerfei();

                    ((ProjectSettingInterface.MainView) getView()).showErteghaEmkanat();

                    ((ProjectSettingInterface.MainView) getView()).hideErteghaBeHerfei();

                    ((ProjectSettingInterface.MainView) getView()).hideTamdidTarh();

                }

                ((ProjectSettingInterface.MainView) getView()).setViewBackgroundAndIcPremium();

                ((ProjectSettingInterface.MainView) getView()).setNameTarh(project.getAvatar() + " - " + project.getGrade());
                ((ProjectSettingInterface.MainView) getView()).showLayoutSizeTarh();
                ((ProjectSettingInterface.MainView) getView()).setSizeTarh(ProjectRepository.getProjectSummary(project));
                ((ProjectSettingInterface.MainView) getView()).setTarikhEngheza(project.getIp());

            } else if (project.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {

                ((ProjectSettingInterface.MainView) getView()).setViewBackgroundAndIcFree();

                ((ProjectSettingInterface.MainView) getView()).setNameTarhFree();
                ((ProjectSettingInterface.MainView) getView()).hideLayoutSizeTarh();
                ((ProjectSettingInterface.MainView) getView()).setTarikhEnghezaDisable();

                ((ProjectSettingInterface.MainView) getView()).hideErteghaEmkanat();

                ((ProjectSettingInterface.MainView) getView()).showErteghaBeHerfei();

                ((ProjectSettingInterface.MainView) getView()).hideTamdidTarh();

            } else if (project.getScore() == SubscriptionStatus.FREE.getCode()) {

                ((ProjectSettingInterface.MainView) getView()).setViewBackgroundAndIcFree();

                ((ProjectSettingInterface.MainView) getView()).setNameTarhFree();
                ((ProjectSettingInterface.MainView) getView()).hideLayoutSizeTarh();
                ((ProjectSettingInterface.MainView) getView()).setTarikhEnghezaFree();

                ((ProjectSettingInterface.MainView) getView()).hideErteghaEmkanat();

                ((ProjectSettingInterface.MainView) getView()).showErteghaBeHerfei();

                ((ProjectSettingInterface.MainView) getView()).hideTamdidTarh();

            } else if (project.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {

                // A near-ending project is the only case that can show TamdidTarh, and only when
                // it is not locked; a locked one offers only the professional upgrade.
                if (project.getLocked()) {

                    ((ProjectSettingInterface.MainView) getView()).hideErteghaEmkanat();

                    ((ProjectSettingInterface.MainView) getView()).showErteghaBeHerfei();

                    ((ProjectSettingInterface.MainView) getView()).hideTamdidTarh();
                } else {

                    ((ProjectSettingInterface.MainView) getView()).showErteghaEmkanat();
                    ((ProjectSettingInterface.MainView) getView()).hideErteghaBeHerfei();

                    ((ProjectSettingInterface.MainView) getView()).showTamdidTarh();
                }

                ((ProjectSettingInterface.MainView) getView()).setViewBackgroundAndIcPremium();

                ((ProjectSettingInterface.MainView) getView()).setNameTarh(project.getAvatar() + " - " + project.getGrade());
                ((ProjectSettingInterface.MainView) getView()).showLayoutSizeTarh();
                ((ProjectSettingInterface.MainView) getView()).setSizeTarh(ProjectRepository.getProjectSummary(project));
                ((ProjectSettingInterface.MainView) getView()).setTarikhEngheza(project.getIp());


            }
        }
    }

    /**
     * Only a depth or rank of exactly 1 picks the one-level label; any other value, such as 0 or
     * 3, picks the two-level label.
     */
    private void applySeatLabels() {

        if (setting.getDepth() == 1) {

            ((ProjectSettingInterface.MainView) getView()).setYekSatheAjza();
        } else {

            ((ProjectSettingInterface.MainView) getView()).setDwoSatheAjza();
        }

        if (setting.getRank() == 1) {

            ((ProjectSettingInterface.MainView) getView()).setYekSatheMarahel();
        } else {

            ((ProjectSettingInterface.MainView) getView()).setDowSatheMarahel();
        }
    }

    /**
     * Reads the same visible flag as applyCodingVisibility, so the switch and the coding view
     * always reflect one value.
     */
    private void applyTankhahSwitch() {
        if (setting.getVisible()) {

            ((ProjectSettingInterface.MainView) getView()).setSwithUseTankhah(true);
            ((ProjectSettingInterface.MainView) getView()).setTextTankhahGardanFaal();

        } else {

            ((ProjectSettingInterface.MainView) getView()).setSwithUseTankhah(false);
            ((ProjectSettingInterface.MainView) getView()).setTextTankhahGardanGhaireFaal();
        }
    }

    /**
     * Loads the members returned by getInactiveMembers for the current project. It then either
     * shows the empty view or refreshes the adapter, which reads the list through
     * getUserSharingCount and bindUserSharingItem.
     */
    private void loadUserSharing() {

        MyApplication.getApiClient().resetPrototypes();

        userSharingList = ProjectRepository.getInactiveMembers(UserSession.getProjectId());

        if (userSharingList.size() == 0) {

            ((ProjectSettingInterface.MainView) getView()).showViewUserSharingEmpty();
            ((ProjectSettingInterface.MainView) getView()).hideViewUserSharing();

            // The empty view's text depends on whether the project has premium status.
            if (ProjectRepository.isPremiumStatus(project)) {

                ((ProjectSettingInterface.MainView) getView()).setViewEmptyPremiumShare();
            } else {

                ((ProjectSettingInterface.MainView) getView()).setViewEmptyStandardShare();
            }

        } else {

            ((ProjectSettingInterface.MainView) getView()).hideViewUserSharingEmpty();
            ((ProjectSettingInterface.MainView) getView()).showViewUserSharing();

            ((ProjectSettingInterface.MainView) getView()).notifyAdapterUserSharing();
        }
    }

    /**
     * Builds the budget rows from the current project and picks the button text. The choice
     * matches openUpgradePlan: locked premium uses the purchase text, unlocked premium uses the
     * emkanat text, and anything else uses the professional upgrade text.
     */
    private void loadVaziatMasraf() {

        vaziatMasrafList = ProjectSettingItemFactory.buildItems(project);

        if (ProjectRepository.isPremiumStatus(project)) {

            if (project.getLocked()) {

                ((ProjectSettingInterface.MainView) getView()).setTextButtonvaziatMasrafKharidEshterak();

            } else {

                ((ProjectSettingInterface.MainView) getView()).setTextButtonvaziatMasrafErteghaEmkanat();
            }

        } else {

            ((ProjectSettingInterface.MainView) getView()).setTextButtonvaziatMasrafErteghaBeHerfei();
        }

        ((ProjectSettingInterface.MainView) getView()).notifyAdapterVaziatMasrafi();
    }

    /**
     * Requires loadUserSharing to have run, since that is the only place the list is assigned.
     */
    public int getUserSharingCount() {
        return userSharingList.size();
    }

    /**
     * Requires loadVaziatMasraf to have run, since that is the only place the list is assigned.
     */
    public int getVaziatMasrafCount() {
        return vaziatMasrafList.size();
    }

    /**
     * Fills the row callback that the adapter set just before this call. It writes initials, full
     * name and a status text: the age field equal to the ACTIVE code gives the active text, and
     * any other value gives the pending text.
     */
    public void bindUserSharingItem(int position) {

        UserProfile userSharing = (UserProfile) userSharingList.get(position);

        itemUserSharing.setSummery(ProjectRepository.getInitials(userSharing));
        itemUserSharing.setNameuser(ProjectRepository.getFullName(userSharing));

        if(userSharing.getAge() == AccountStatus.ACTIVE.getCode()) {

            itemUserSharing.setActiveText();
        } else {

            itemUserSharing.setPendingText();
        }

        // Only the last row hides its dash. With three members, rows 0 and 1 show it and row 2
        // hides it.
        if (position == userSharingList.size() - 1) {

            itemUserSharing.hideDash();
        } else {
            itemUserSharing.showDash();
        }
    }

    /**
     * Copies one budget item's title, both texts, drawable and the two weights into the row
     * callback that the adapter set just before this call.
     */
    public void bindVaziatMasrafItem(int position) {

        ProjectSettingItem budgetItem = (ProjectSettingItem) vaziatMasrafList.get(position);

        itemVaziatMasraf.setTitle(budgetItem.getTitle());
        itemVaziatMasraf.setTextMasrafi(budgetItem.getMasrafi());
        itemVaziatMasraf.setTextMandeh(budgetItem.getMandeh());

        itemVaziatMasraf.setDrawable(budgetItem.getDrawable());

        itemVaziatMasraf.setWeight(budgetItem.getMasrafWeight(), budgetItem.getMandehWeight());
    }

    /**
     * Full refresh. loadProject comes before loadVaziatMasraf and loadUserSharing because both
     * read project, and loadSetting comes before the three apply steps because they read setting.
     */
    public void refreshAll() {

        ((ProjectSettingInterface.MainView) getView()).setTitle();
        loadProject();
        loadVaziatMasraf();
        loadUserSharing();
        loadSetting();
        applySeatLabels();
        applyTankhahSwitch();
        applyCodingVisibility();
    }

    public void setItemVaziatMasraf(ProjectSettingInterface.ItemVaziatMasrafView view) {
        itemVaziatMasraf = view;
    }

    public void setItemUserSharing(ProjectSettingInterface.ItemUserSharingView view) {
        itemUserSharing = view;
    }

    public void reloadProject() {
        loadProject();
    }

    /**
     * Partial refreshes that reload only what one change touches, each keeping the same
     * load-before-apply order as refreshAll.
     */
    public void reloadSettingAndSeats() {
        loadSetting();
        applySeatLabels();
    }

    public void reloadSettingAndCoding() {
        loadSetting();
        applyCodingVisibility();
    }

    /**
     * loadProject runs first because loadUserSharing and loadVaziatMasraf both read the project it
     * loads.
     */
    public void reloadProjectSharingAndVaziat() {
        loadProject();
        loadUserSharing();
        loadVaziatMasraf();
    }

    public void finishScreen() {
        ((ProjectSettingInterface.MainView) getView()).finishActivity();
    }

    /**
     * Opens the purchase flow chosen by the same premium and locked rules as the button text in
     * loadVaziatMasraf.
     */
    public void openUpgradePlan() {
        if (ProjectRepository.isPremiumStatus(project)) {
            if (project.getLocked()) {
                ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_BE_HERFEI);
            } else {
                ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_EMKANAT);
            }
        } else {
            ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_BE_HERFEI);
        }
    }

    public void openAddActivity() {
        ((ProjectSettingInterface.MainView) getView()).startAddActivity(project.getParentId());
    }

    public void openProfessionalUpgrade() {
        ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_BE_HERFEI);
    }

    public void openEmkanatUpgrade() {
        ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_EMKANAT);
    }

    public void openUserManagement() {
        ((ProjectSettingInterface.MainView) getView()).startModriatUser();
    }

    public void openRenewal() {
        ((ProjectSettingInterface.MainView) getView()).startPerches(PerchesType.TAMDID_TARH);
    }

    /**
     * Sends a copy of the setting with its visible flag inverted, so each call asks the server to
     * turn the coding view on or off. The local setting is not changed here; it is reloaded from
     * storage only after the server reports final success.
     */
    public void sendSettingToServer() {

        // The copy keeps owner id, parent id, rank and depth, inverts visible, and sets the
        // remaining flag and both trailing values to false and null.
        LayerRecord sendSetting = new LayerRecord(
                setting.getOwnerId(),
                setting.getParentId(),
                setting.getRank(), setting.getDepth(),
                !setting.getVisible(),
                false, null, null);

        ((ProjectSettingInterface.MainView) getView()).showDialogSendToserver();

        // The two lists passed to the service are empty.
        SendDataHandeler handeler = new SettingProjectService(sendSetting, new ArrayList(), new ArrayList());
        handeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String msg, StateSendDataToServerEnum stateSendDataToServerEnum) {
                // Close the loading indicator when server returns.
                ((ProjectSettingInterface.MainView) getView()).dismissDialogSendToServer();

                // Show message from service.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((ProjectSettingInterface.MainView) getView()).showSuccessMessage(msg);

                    // After success, the setting is reloaded so the switch and coding view match
                    // the stored value. States other than FINAL_SUCCESS and FINAL_ERROR only close
                    // the dialog.
                    loadSetting();
                    applyTankhahSwitch();
                    applyCodingVisibility();

                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((ProjectSettingInterface.MainView) getView()).showErrorMessage(msg);
                }

            }

            // Error codes also close the dialog before the code is handed to the view.
            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

                ((ProjectSettingInterface.MainView) getView()).dismissDialogSendToServer();

                ((ProjectSettingInterface.MainView) getView()).showErorrCode(onErrorCodeEnum);
            }

            // Progress updates are ignored.
            @Override
            public void onChangeStateSendData(List list) {
            }

            @Override
            public void onInvalidUser() {
                ((ProjectSettingInterface.MainView) getView()).onInvalidUser();
            }

        });
        // Called last, after the listener is set, so any result the service reports reaches the
        // callbacks above.
        handeler.startSending();
    }

    public void openAccountingSettings() {
        ((ProjectSettingInterface.MainView) getView()).startEditTanzimatNarmafzarHesabdari();
    }

    public void openChangeAccount() {
        ((ProjectSettingInterface.MainView) getView()).startChangeSatheHesab();
    }

}
