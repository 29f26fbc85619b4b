/*
 * Holds the state of the SMS settings screen and tells the view what to show. initialize loads the
 * bank accounts with a parallel status list and subscribes to SMS permission results. It then sets
 * the title and the supported-banks hint and picks the visible layout from the permission check
 * and the list size. Rows are bound through an ItemView that the adapter installs just before each
 * bindBankItem call. A logo comes from a local file, from a default image after a failed download,
 * or from a download whose callback updates the row's status and asks for that row to be rebound.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting;

import relation.AccountInfo;
import app.data.BasePresenter;
import app.data.repository.BankAccountRepository;
import app.data.repository.ItemRepository;
import entity.BankSource;
import store.ItemRefStore;
import app.util.PersianNumbers;

import model.ItemRef;
import app.settings.SmsSettingType;

import sms.parser.SyncStatus;

import com.valvatec.safariar.valvatec.base.OnPermissionSms;
import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadBankService;
import com.valvatec.safariar.valvatec.model.server.response_json.PatternBankGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultImageDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the SMS-Setting screen (list of bank accounts).
 * <p>
 * Responsibilities:
 * <ul>
 *   <li>Decides whether the SMS permission is granted → toggles {@code acceptAccessLayout} / {@code deniedAccessLayout}.</li>
 *   <li>Loads the list of bank accounts ({@link BankAccountRepository#getAllBankAccounts()}) and binds it to the adapter.</li>
 *   <li>Builds an informational sub-title listing all supported banks (queried from {@link ItemRepository}).</li>
 *   <li>Reloads the list on request.</li>
 * </ul>
 */
public class SmsSettingPresenter extends BasePresenter {

    /**
     * Raw list of AccountInfo from the repository; getBankCount and showBankList treat null as
     * empty.
     */
    private List bankList;
    /**
     * Holds one SyncStatus per bank at the same index as bankList. bindBankItem and the download
     * callbacks read and write it by position, so both lists must keep the same length.
     */
    private List statusList;
    /**
     * ItemView of the row currently being bound; the adapter sets it immediately before each
     * bindBankItem call.
     */
    private SmsSettingInterface.ItemView itemView;

    SmsSettingPresenter(SmsSettingInterface.MainView view) {
        super(view);
    }

    public void initialize() {
        // Must run before updateView, which reads bankList to choose between the empty layout and
        // the list.
        loadBankList();
        // After this, each accept or reject result re-runs updateView, so the layout follows the
        // new permission state.
        bindPermissionListener();
        ((SmsSettingInterface.MainView) getView()).setTitle();
        loadBankNamesHint();
        updateView();
    }

    private void loadBankList() {
        bankList   = BankAccountRepository.getAllBankAccounts();
        statusList = new ArrayList();
        // Every status starts as PENDING, so loading again retries logos that had failed; for
        // example, three accounts give [PENDING, PENDING, PENDING].
        for (AccountInfo accountInfo : (List<AccountInfo>) bankList) {
            statusList.add(SyncStatus.PENDING);
        }
    }

    private void bindPermissionListener() {
        ((SmsSettingInterface.MainView) getView()).setOnPermissionSMS(new OnPermissionSms() {
            @Override
            public void acceptPermissionSMS() {
                updateView();
            }

            @Override
            public void rejectPermissionSMS() {
                updateView();
            }
        });
    }

    private void loadBankNamesHint() {
        // setHintBankSMS sits inside the try, so a failure while parsing any pattern leaves the
        // hint unset.
        try {
            List    bankSources = ItemRepository.getAllItems();
            String  names       = "";
            // Joins the account names parsed from each source's JSON pattern: the first name
            // stands alone, the last follows " و " and the others follow "، ". Sources A, B, C
            // give "A، B و C", one source gives "A", and none gives "".
            for (int i = 0; i < bankSources.size(); i++) {
                PatternBankGsonResponse patternBankGsonResponse =
                        GsonSingleton.getInstance().getGson().fromJson(
                                ((BankSource) bankSources.get(i)).getJsonPattern(),
                                PatternBankGsonResponse.class);
                if (i == 0) {
                        names = patternBankGsonResponse.toPatternBank().getAccount().getName();
                } else if (i == bankSources.size() - 1) {
                    names += " و " +
                            patternBankGsonResponse.toPatternBank().getAccount().getName();
                } else {
                    names += "، " +
                            patternBankGsonResponse.toPatternBank().getAccount().getName();
                }
            }
            ((SmsSettingInterface.MainView) getView()).setHintBankSMS(names);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── View toggling ───────────────────────────────────────────────────────

    /**
     * Decides between "banks exist" vs "no banks" vs "no permission" layouts based on current state.
     */
    private void updateView() {
        // With permission, showBankList chooses between the empty layout and the list; without it,
        // only the denied layout shows. The adapter is refreshed in both cases.
        if (((SmsSettingInterface.MainView) getView()).checkSMSPermission()) {
            showBankList();
        } else {
            showDeniedAccess();
        }
        ((SmsSettingInterface.MainView) getView()).notifyAdapter();
    }

    // ── Public interactions ─────────────────────────────────────────────────

    public void onAddBazkhordClick() {
        ((SmsSettingInterface.MainView) getView()).startAddBazkhordActivity();
    }

    public void onCloseClick() {
        ((SmsSettingInterface.MainView) getView()).finishActivity();
    }


    /**
     * The tapped row's bank account id is what BankSettingActivity receives as the "bank_id"
     * extra.
     */
    public void onBankItemClick(int position) {
        ((SmsSettingInterface.MainView) getView()).startBankSettingActivity(getBankItem(position).getBankAccount().getId());
    }

    public void onRequestPermissionClick() {
        ((SmsSettingInterface.MainView) getView()).requestSMSPermission();
    }


    // ── Adapter query helpers ───────────────────────────────────────────────

    public int getBankCount() {
        // A null list counts as zero rows, so the adapter can query this before loadBankList has
        // run.
        return bankList != null ? bankList.size() : 0;
    }
    private AccountInfo getBankItem(int index) {
        return
                ((List<AccountInfo>) bankList).get(index);
    }

    public void showBankList() {
        // With no accounts, the accept-access layout is shown instead of an empty list.
        if (bankList == null || bankList.size() == 0) {
            ((SmsSettingInterface.MainView) getView()).showLayoutAcceptAccess();
            ((SmsSettingInterface.MainView) getView()).hideLayoutDeniedAccess();
            ((SmsSettingInterface.MainView) getView()).hideLayoutBankList();
        } else {
            ((SmsSettingInterface.MainView) getView()).showLayoutBankList();
            ((SmsSettingInterface.MainView) getView()).hideLayoutAcceptAccess();
            ((SmsSettingInterface.MainView) getView()).hideLayoutDeniedAccess();
        }
        // Every call also stores SmsSettingType.WANT in ItemRefStore, creating an ItemRef when none is
        // stored.
        ItemRef itemRef = ItemRefStore.get();
        if (itemRef == null) {
            itemRef = new ItemRef();
        }
        itemRef.setItem(SmsSettingType.WANT);
        ItemRefStore.set(itemRef);
    }

    public void showDeniedAccess() {
        ((SmsSettingInterface.MainView) getView()).showLayoutDeniedAccess();
        ((SmsSettingInterface.MainView) getView()).hideLayoutAcceptAccess();
        ((SmsSettingInterface.MainView) getView()).hideLayoutBankList();
    }

    public void bindBankItem(int position) {
        AccountInfo accountInfo = getBankItem(position);
        // The icon path is turned into a local file name; an existing file there means the logo is
        // already on disk.
        String fileName = BankAccountRepository.extractDecodedFileName(accountInfo.getBank().getPathIcon());
        boolean fileExists = false;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                fileExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are three cases. A file on disk is shown and the row is marked SUCCESS. A row
        // already marked ERROR gets the default logo without another download. Otherwise a
        // download starts, and no logo call is made during this bind.
        if (fileExists) {
            try {
                itemView.showImageBank(fileName);
                statusList.set(position, SyncStatus.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (statusList.get(position) == SyncStatus.ERROR) {
            try {
                itemView.showImageBankDefault();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final ImageDownloadBankService imageDownloadBankService =
                    new ImageDownloadBankService(accountInfo.getBank());
            imageDownloadBankService.setOnResultImageDownload(new OnResultImageDownload() {
                @Override
                public void onInvalidUser() {
                }

                @Override
                public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                    try {
                        // Marking ERROR and then asking for this row to be rebound sends the next
                        // bind into the default-logo branch.
                        statusList.set(position, SyncStatus.ERROR);
                        ((SmsSettingInterface.MainView) getView()).adapterNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String fileName) {
                    try {
                        // The rebind checks the file again and shows the logo through the file
                        // branch if it now exists.
                        statusList.set(position, SyncStatus.SUCCESS);
                        ((SmsSettingInterface.MainView) getView()).adapterNotifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            imageDownloadBankService.checkCachedImage();
        }
        // Name, state and account number are set on every bind, whichever logo branch ran.
        itemView.setBankName(accountInfo.getBank().getName());
        if (accountInfo.getBankAccount().isActive()) {
            itemView.setTextActiveState();
            itemView.stateColorActive();
        } else {
            itemView.setTextInactiveState();
            itemView.stateColorInactive();
        }
        // The account number is shown with Persian digits.
        itemView.setAccountNumber(PersianNumbers.toPersianDigitsString(accountInfo.getBankAccount().getAccountNumber()));
    }

    public void setItemView(SmsSettingInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void reload() {
        // Statuses reset to PENDING along with the list. Layout visibility is not recomputed here;
        // only the adapter is refreshed.
        loadBankList();
        ((SmsSettingInterface.MainView) getView()).notifyAdapter();
    }
}
