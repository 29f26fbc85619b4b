/*
 * Drives the settings screen of one bank account. loadBankAccount reads the account, the user's
 * active projects and the saved per-project settings from local repositories, sorts the projects,
 * and pushes account details and a list refresh to the main view. The three toggle methods flip a
 * flag on the account, update the view, save the account and report a changed result with the
 * account id. List rows are bound through one item view that the caller must set with setItemView
 * before each bindItem call. toggleProject saves a per-project show flag and reloads the saved
 * settings.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting;

import app.data.BasePresenter;
import app.data.repository.AccountRepository;
import app.data.repository.BankAccountRepository;
import app.data.repository.RecordRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.UserProfile;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadBankService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultImageDownload;

import entity.BankAccountProjectUser;

import relation.AccountInfo;
import relation.BankAccountDefaultSourceDetail;
import relation.BankAccountProjectUserDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Presenter ========================
public class BankAccountSettingPresenter extends BasePresenter {
    BankAccountSettingPresenter(BankSettingInterface.MainView view) {
        super(view);
    }

    /**
     * Active projects of the current user, in the sorted order set by loadData; the positions
     * passed to bindItem, toggleProject and openDefaultScreen index into this list.
     */
    private List projectUsers = new ArrayList();


    private void loadBankImage() {
        // Any exception while building or starting the download is caught and printed, which
        // leaves the error image that showBankInfo set before calling this.
        try {
            ImageDownloadBankService imageDownloadService = new ImageDownloadBankService(bankAccount.getBank());
            imageDownloadService.setOnResultImageDownload(new OnResultImageDownload() {
                @Override
                public void onErrorCode(OnErrorCodeEnum errorCode) {
                    try {
                        ((BankSettingInterface.MainView) getView()).showImageError();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }

                @Override
                public void onInvalidUser() {

                }

                @Override
                public void onSuccess(String imagePath) {
                    try {
                        ((BankSettingInterface.MainView) getView()).showImageIcon(imagePath);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            });
            // Starts the image lookup; the listener above reports the result, showing the icon on
            // success or the error image on an error code.
            imageDownloadService.checkCachedImage();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Linear scan of savedSettings for the record whose project user id equals the project's owner
     * id; returns the first match, or null when nothing matches or the scan throws.
     */
    private BankAccountProjectUserDetail findSettingFor(UserProfile project) {
        try {
            for (BankAccountProjectUserDetail savedSetting : (List<BankAccountProjectUserDetail>) savedSettings) {
                if (savedSetting.getSetting().getProjectUserId().equals(project.getOwnerId())) {
                    return savedSetting;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;

    }

    /**
     * Returns -1 while no account is loaded, so setResultOK still receives a value.
     */
    private long getBankAccountId() {
        return bankAccount != null ? bankAccount.getBankAccount().getId() : -1;
    }

    /**
     * Puts shown projects (no saved setting, or a setting with show on) before hidden ones, with
     * city name ordering each group. Example: p1 hidden and p2 shown fails the first two checks
     * and returns 1, so p1 sorts after p2.
     */
    private int compareProjectUsers(UserProfile p1, UserProfile p2) {
        BankAccountProjectUserDetail setting1 = findSettingFor(p1);
        BankAccountProjectUserDetail setting2 = findSettingFor(p2);
        if ((setting1 == null || setting1.getSetting().isShow()) && (setting2 == null || setting2.getSetting().isShow())) {
            return p1.getCity().compareTo(p2.getCity());
        }
        if (setting1 == null || setting1.getSetting().isShow()) {
            return -1;
        }
        if (setting2 == null || setting2.getSetting().isShow()) {
            return 1;
        }
        return p1.getCity().compareTo(p2.getCity());
    }

    /**
     * savedSettings must be loaded before the sort, because the comparator looks up each project's
     * setting in it.
     */
    private void loadData(Long bankAccountId) {
        bankAccount = BankAccountRepository.findById(bankAccountId);
        projectUsers = ProjectRepository.getActiveProjects(UserSession.getUserId());
        savedSettings = RecordRepository.getAllByParent(bankAccountId);
        Collections.sort(projectUsers, this::compareProjectUsers);
    }

    /**
     * Loaded account with its bank; null until loadData runs or when the id is not found, in which
     * case showBankInfo shows nothing.
     */
    private AccountInfo bankAccount;

    private void showBankInfo() {
        if (bankAccount != null) {
            ((BankSettingInterface.MainView) getView()).setBankName(bankAccount.getBank().getName());
            ((BankSettingInterface.MainView) getView()).setAccountNumber(PersianNumbers.toPersianDigitsString(bankAccount.getBankAccount().getAccountNumber()));
            // Each of the three flags maps to an active or inactive state on the view, the same
            // states the toggle methods show after a change.
            if (bankAccount.getBankAccount().isActive()) {
                ((BankSettingInterface.MainView) getView()).activeSmsBankState();
            } else {
                ((BankSettingInterface.MainView) getView()).inactiveSmsBankState();
            }

            if (bankAccount.getBankAccount().isShowNotification()) {
                ((BankSettingInterface.MainView) getView()).activeNotificationState();
            } else {
                ((BankSettingInterface.MainView) getView()).inactiveNotificationState();
            }

            if (bankAccount.getBankAccount().isPlaySound()) {
                ((BankSettingInterface.MainView) getView()).activeNotificationSoundState();
            } else {
                ((BankSettingInterface.MainView) getView()).inactiveNotificationSoundState();
            }
            ((BankSettingInterface.MainView) getView()).showImageError();
            // Runs after the error image is shown, so that image stays in place when the lookup
            // fails or throws.
            loadBankImage();
        }
    }

    /**
     * Reloads everything for the id stored by the last loadBankAccount call; before any such call
     * that id is null.
     */
    public void refresh() {
        loadBankAccount(bankAccountId);
    }

    public void close() {
        ((BankSettingInterface.MainView) getView()).finishActivity();
    }


    /**
     * A project without a saved setting counts as shown, so the first toggle creates a record with
     * show off; later toggles keep the record id and invert its flag.
     */
    public void toggleProject(int position) {
        UserProfile project = (UserProfile) projectUsers.get(position);
        BankAccountProjectUserDetail setting = findSettingFor(project);
        BankAccountProjectUser newSetting;
        if (setting == null) {
            newSetting = new BankAccountProjectUser();
            newSetting.setBankAccountId(bankAccount.getBankAccount().getId());
            newSetting.setProjectUserId(project.getOwnerId());
            newSetting.setIsShow(false);
        } else {
            newSetting = new BankAccountProjectUser();
            newSetting.setId(setting.getSetting().getId());
            newSetting.setBankAccountId(bankAccount.getBankAccount().getId());
            newSetting.setProjectUserId(project.getOwnerId());
            newSetting.setIsShow(!setting.getSetting().isShow());
        }
        RecordRepository.saveRecord(newSetting);
        // Reloads the settings so findSettingFor sees the saved record; the project list is not
        // re-sorted and only this row is refreshed, so a new order appears on the next load.
        savedSettings = RecordRepository.getAllByParent(bankAccount.getBankAccount().getId());
        ((BankSettingInterface.MainView) getView()).notifyListProject(position);
    }

    /**
     * Opens the default-source screen for this account and the project's owner id; exceptions,
     * such as one from a bad position, are caught and printed.
     */
    public void openDefaultScreen(int position) {
        try {
            UserProfile project = (UserProfile) projectUsers.get(position);
            ((BankSettingInterface.MainView) getView()).startDefaultActivity(bankAccount.getBankAccount().getId(), project.getOwnerId());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Flips play-sound, updates the view, saves the account and reports a changed result.
     * toggleNotification and toggleSms follow the same pattern, and all three read bankAccount
     * without a null check.
     */
    public void toggleSoundNotification() {
        if (bankAccount.getBankAccount().isPlaySound()) {
            bankAccount.getBankAccount().setPlaySound(false);
            ((BankSettingInterface.MainView) getView()).inactiveNotificationSoundState();
        } else {
            bankAccount.getBankAccount().setPlaySound(true);
            ((BankSettingInterface.MainView) getView()).activeNotificationSoundState();
        }
        BankAccountRepository.saveBankAccount(bankAccount.getBankAccount());
        ((BankSettingInterface.MainView) getView()).setResultOK(getBankAccountId());
    }

    public void toggleNotification() {
        if (bankAccount.getBankAccount().isShowNotification()) {
            bankAccount.getBankAccount().setShowNotification(false);
            ((BankSettingInterface.MainView) getView()).inactiveNotificationState();
        } else {
            bankAccount.getBankAccount().setShowNotification(true);
            ((BankSettingInterface.MainView) getView()).activeNotificationState();
        }
        BankAccountRepository.saveBankAccount(bankAccount.getBankAccount());
        ((BankSettingInterface.MainView) getView()).setResultOK(getBankAccountId());
    }

    public void toggleSms() {
        if (bankAccount.getBankAccount().isActive()) {
            bankAccount.getBankAccount().setActive(false);
            ((BankSettingInterface.MainView) getView()).inactiveSmsBankState();
        } else {
            bankAccount.getBankAccount().setActive(true);
            ((BankSettingInterface.MainView) getView()).activeSmsBankState();
        }
        BankAccountRepository.saveBankAccount(bankAccount.getBankAccount());
        ((BankSettingInterface.MainView) getView()).setResultOK(getBankAccountId());
    }

    public int getProjectCount() {
        return projectUsers.size();
    }

    /**
     * One row view reused by every bindItem call; setItemView must point it at the row being bound
     * first.
     */
    private BankSettingInterface.ItemProjectView projectItemView;
    private List savedSettings = new ArrayList();
    private Long bankAccountId;

    /**
     * Rows with no saved setting are checked by default, which matches the comparator's rule that
     * they count as shown.
     */
    public void bindItem(int position) {
        UserProfile project = (UserProfile) projectUsers.get(position);
        BankAccountProjectUserDetail setting = findSettingFor(project);
        BankAccountDefaultSourceDetail defaultSource = AccountRepository.findByIds(bankAccount.getBankAccount().getId(), project.getOwnerId());
        if (setting != null) {
            projectItemView.setCheckValue(setting.getSetting().isShow());
        } else {
            projectItemView.setCheckValue(true);
        }
        projectItemView.setName(project.getCity());
        try {
            // An empty default name is shown when no default-source record exists for this account
            // and project owner.
            if (defaultSource == null || defaultSource.getSource() == null) {
                projectItemView.setDefaultName("");
            } else {
                projectItemView.setDefaultName(defaultSource.getSource().getTextDefaultSource());
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Stores the id for refresh, then loads data before showing info and notifying the list, since
     * both read the loaded fields.
     */
    public void loadBankAccount(Long bankAccountId) {
        this.bankAccountId = bankAccountId;
        ((BankSettingInterface.MainView) getView()).setTitle();
        loadData(bankAccountId);
        showBankInfo();
        ((BankSettingInterface.MainView) getView()).notifyListProject();
    }

    public void setItemView(BankSettingInterface.ItemProjectView view) {
        this.projectItemView = view;
    }
}
