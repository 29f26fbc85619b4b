/*
 * Drives the summary screen for one pardakht or daryaft record, chosen by the mode passed to init.
 * init sets the mode and record id, loadData reads the record and its related entities from local
 * repositories into fields, and refreshUi pushes them to the mainView and refreshes both adapters.
 * The abzar and marhale lists back two adapters whose counts include a header row; their bind
 * methods read entry i-1 and write through a row view that the adapter installs just before each
 * call. Delete and file export run through server services with result callbacks, and a successful
 * delete marks the result as changed before finishing. Up to four attachment images download
 * asynchronously into fixed slots.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh;

import app.grid.model.RowType;
import app.model.KholaseType;

import app.database.gen.ConnectionRecord;
import app.database.gen.ItemRecord;
import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.Member;
import app.database.gen.MemberRecord;
import app.database.gen.Memo;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;
import app.database.gen.ProjectRecord2;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.database.gen.Schedule;
import app.database.gen.SessionInfo;
import app.database.gen.Task;
import app.database.gen.UserProfile;

import app.accounting.BankPaymentDirection;
import app.accounting.AccountOption;
import app.accounting.TransactionKind;
import app.accounting.InventoryEntryType;
import app.accounting.ChequePaymentDirection;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.PaymentOption;
import app.accounting.PropertyUsage;
import app.accounting.PurchaseType;
import app.accounting.SalesType;
import app.accounting.TransferType;

import app.calendar.PersianDateUtils;

import app.data2.AjzaSakhtRepository;
import app.data2.EvlavoRepository;
import app.data2.BankAccountHelper;
import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.FundHelper;
import app.data2.ImageStore;
import app.data2.LedgerEntryHelper;
import app.data2.OtherIncomeHelper;
import app.data2.PaymentRepository;
import app.data2.PhaseStore;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.ReceiptHelper;
import app.data2.SaleDetailHelper;
import app.data2.TankhahRepository;
import app.data2.TarakoneshEvlavoRepository;
import app.data2.UserSession;

import app.util.ImageUtils;
import app.util.PersianNumbers;

import report.ReportFormat;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadService;
import com.valvatec.safariar.valvatec.model.server.upload.DaryaftService;
import com.valvatec.safariar.valvatec.model.server.upload.GetFilePaymentService;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileReceiveService;
import com.valvatec.safariar.valvatec.model.server.upload.PardakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

public class KholasePresenter {
    // region ========================= fields
    private KholasePardakhtDaryaftInterface.ItemRizView rizView;
    /**
     * Single slot for the row view; the adapter replaces it before each bindAbzarRow, and rizView
     * works the same way for bindMarhaleRow.
     */
    private KholasePardakhtDaryaftInterface.ItemAbzarView abzarView;
    private KholasePardakhtDaryaftInterface.mainView view;
    /**
     * Only the record matching mode is loaded; the other keeps whatever it held before.
     */
    private ProjectRecord daryaft;
    private ConnectionRecord pardakht;
    /**
     * Project id from UserSession; every repository lookup and image download is scoped by it.
     */
    private long periodId;
    private UserProfile registrar;
    /**
     * The payment-option branches in loadData each set one of bankAccount, kharjCheck and treasury
     * and clear the other two; bindMahal checks treasury first, then bankAccount, then kharjCheck.
     */
    private ReferenceBundle bankAccount;
    private Member kharjCheck;
    private Member check;
    private ItemRecord treasury;
    private Property contact;
    private Schedule tankhah;
    private MemberRecord titleInfo;
    private ItemSlot vahedInfo;
    private KholaseType mode;
    private long recordId;
    /**
     * Set by a successful delete or by either reload; finishIfChanged reads it to decide whether
     * to report a result.
     */
    private boolean resultChanged = false;
    private boolean showDecimal;
    /**
     * Project setting levels; a value above 1 makes bindMarhaleRow show the second marhale or joze
     * line.
     */
    private int marhaleCount;
    private int jozeCount;
    /**
     * One flag per image slot, four slots; a flag turns true only after that slot's download
     * succeeds, which gates onImageClicked.
     */
    private boolean[] imageLoaded = new boolean[]{false, false, false, false};
    /**
     * Replaced wholesale on each loadData, so adapters must be notified afterwards.
     */
    private List<LinkEntry> imageList = new ArrayList<>();
    private List<Object> marhaleList = new ArrayList<>();
    private List abzarList = new ArrayList<>();
    // endregion =====================================================================
    // region ========================= constructor
    KholasePresenter(KholasePardakhtDaryaftInterface.mainView view) {
        this.view = view;
    }
    // endregion =====================================================================

    // region ========================= private method
    private void refreshUi() {
        // Header fields come from whichever record the mode selected; the remaining sections each
        // show or hide themselves based on whether their field is null.
        if (mode == KholaseType.PARDAKHT) {
            bindPardakhtHeader();
        } else bindDaryaftHeader();

        bindContact();
        bindRegistrar();
        bindTankhah();
        bindMahal();
        bindCheck();
        bindVahed();
        bindPaivast();
        // Both adapters are notified last because loadData may have replaced the lists and changed
        // their row counts.
        view.notifyAdapteRizeAghlam();
        view.notifyAdapteAbzar();


    }

    private void bindContact() {
        if (contact == null) {
            view.hideTextTarafHesab();
        } else {
            view.showTextTarafHesab();
            view.setNameContatct(ContactRepository.getFullName(contact));
        }
    }

    private void bindPardakhtHeader() {
        // Title comes from the PurchaseType code stored in getRetries, and the amount is formatted
        // with separators next to the session currency unit.
        view.setTitle(PurchaseType.fromCode(pardakht.getRetries()).getLabel());
        view.setMablagh(PersianNumbers.formatWithSeparators(pardakht.getStamp()), UserSession.getCurrencyUnit());
        view.setSharh(pardakht.getHost());
        view.setTarikh(PersianNumbers.toPersianDigitsString(pardakht.getPath()));
        // KARKARD_PAYMAN_KARAN hides the noe text; any other type shows the PaymentChannel label
        // taken from getPort.
        if (pardakht.getRetries().intValue() == PurchaseType.KARKARD_PAYMAN_KARAN.getCode()) {
            view.hideNoeText();
        } else {
            view.showNoeText();
            view.setTextNoe(PaymentChannel.fromCode(pardakht.getPort()).getLabel());
        }
    }

    private void bindDaryaftHeader() {
        // DARAMAD_FOROSH uses the SalesType label; other types prefer the titleInfo title when one
        // was found and fall back to the InventoryEntryType label.
        if (daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode()) {
            view.setTitle(SalesType.fromCode(daryaft.getCountValue()).getLabel());
        } else {
            if (titleInfo != null) view.setTitle(titleInfo.getTitle());
            else {
                view.setTitle(InventoryEntryType.fromCode(daryaft.getLevelNumber()).getLabel());
            }
        }
        view.setMablagh(PersianNumbers.formatWithSeparators(daryaft.getTimestamp()), UserSession.getCurrencyUnit());
        view.setSharh(daryaft.getTitle());
        view.setTarikh(PersianNumbers.toPersianDigitsString(daryaft.getDescription()));
        // Unlike the pardakht header, the noe text is always shown here, labelled from
        // PaymentMethod.
        view.showNoeText();
        view.setTextNoe(PaymentMethod.fromCode(daryaft.getTypeCode()).getLabel());
    }

    private void bindRegistrar() {
        // loadData leaves registrar null when the project has no non-owner current members, which
        // hides this section.
        if (registrar != null) {
            view.showSabtKonandeh();
            view.setNameSabtKonandeh(ProjectRepository.getFullName(registrar));
        } else {
            view.hideSabtKonandeh();
        }
    }

    private void bindTankhah() {
        if (tankhah != null) {
            view.showShomareTankhah();
            view.setShomareTankhah(PersianNumbers.toPersianDigits(tankhah.getPriority()));
        } else {
            view.hideShomareTankhah();
        }
    }

    private void bindCheck() {
        if (check == null) {
            view.hideLayoutCheck();
        } else {
            view.showLayoutCheck();
            // For a KHARJ_SHODE check the pardakht that spent it is looked up by check id; when
            // found its date and contact name are shown, otherwise the status falls back to the
            // plain TransferType label.
            if (check.getRank() == TransferType.KHARJ_SHODE.getCode()) {
                ConnectionRecord link = PaymentRepository.findCheckByMahal(periodId, check.getId());
                if (link != null) {
                    Property property = ContactRepository.findContactByServerId(periodId, link.getSizeLimit());
                    view.setVaziatCheckKharjShode(PersianNumbers.toPersianDigitsString(link.getPath()), ContactRepository.getFullName(property));
                } else {
                    view.setVaziat(TransferType.fromCode(check.getRank()).getLabel());
                }
            } else {
                view.setVaziat(TransferType.fromCode(check.getRank()).getLabel());
            }
            view.setTarikhSarresid(PersianNumbers.toPersianDigitsString(check.getFirstName()));
            view.setShomareCheck(PersianNumbers.toPersianDigitsString(check.getLastName()));
            // Null or empty phone gives an empty reminder; otherwise the converted phone and
            // formatted updatedAt duration are joined by " - ".
            if (check.getPhone() == null || check.getPhone().equals("")) {
                view.setYadavari("");
            } else {
                view.setYadavari(PersianNumbers.toPersianDigitsString(check.getPhone()) + " - " + PersianNumbers.toPersianDigitsString(PersianDateUtils.formatDuration(check.getUpdatedAt())));
            }
        }
    }

    private void bindMahal() {
        // Only one location is shown, checked in the order treasury, bankAccount, kharjCheck; if
        // all are null the section is hidden.
        if (treasury != null) {
            view.showMahal();
            view.setMahalSandogh(treasury.getName());
        } else if (bankAccount != null) {
            view.showMahal();
            String value;
            // Third label is optional: first "X", second "12", no third gives "X - " plus
            // converted "12"; with third "Y" it gives "X (Y) - " plus converted "12".
            if (bankAccount.getThirdLabel() == null || bankAccount.getThirdLabel().isEmpty())
                value = bankAccount.getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(bankAccount.getSecondLabel());
            else
                value = bankAccount.getFirstLabel() + " (" + bankAccount.getThirdLabel() + ") - " + PersianNumbers.toPersianDigitsString(bankAccount.getSecondLabel());
            view.setMahalHesabBanki(value);
        } else if (kharjCheck != null) {
            view.showMahal();
            view.setMahalKharjCheck(PersianNumbers.toPersianDigitsString(kharjCheck.getLastName()));
        } else {
            view.hideMahal();
        }
    }

    private void bindVahed() {
        if (vahedInfo == null) {
            view.hideEtelatForoshVahed();
        } else {
            view.showEtelatForoshVahed();
            view.setTextNoeVahed(PropertyUsage.fromCode(vahedInfo.getStartCode()).getLabel());
            // A null end code shows an empty metrazh instead of a number.
            view.setTextMetrazhVahed(vahedInfo.getEndCode() == null ? "" : PersianNumbers.toPersianDigits(vahedInfo.getEndCode().intValue()));
        }
    }

    private void bindPaivast() {
        // Up to four slots exist: with 2 images, slots 2 and 3 become invisible while 0 and 1 show
        // a progress indicator until loadImages reports back; images past the fourth are not
        // shown.
        if (imageList.size() == 0) {
            view.hidePaivast();
        } else {
            view.showPaivast();
            for (int i = imageList.size(); i < 4; i++) {
                view.invisibleLayoutImage(i);

            }
            for (int i = 0; i < Math.min(imageList.size(), 4); i++) {
                view.visibleLayoutImage(i);
                view.hideImage(i);
                view.showProgress(i);


            }

            loadImages();
        }
    }


    private void deletePardakht() {
        view.showDialogSendToServer();
        // Sends a DELETE for the pardakht; the version argument is passed only when the payment
        // option is KHARJ_CHECK and is null otherwise, and the list arguments are empty.
        SendDataHandeler sendDataHandeler = new PardakhtService("", pardakht, null, (pardakht.getCount() != null && pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) ? pardakht.getVersion() : null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), TypeActionServerEnum.DELETE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String strMessage, StateSendDataToServerEnum stateSendDataToServerEnum) {
                // The dialog is dismissed for every outcome; only FINAL_SUCCESS marks the result
                // changed and closes the screen, FINAL_ERROR shows the message, and other states
                // do nothing further.
                view.dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(strMessage);
                    resultChanged = true;
                    finishIfChanged();
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(strMessage);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {

            }
        });
        sendDataHandeler.startSending();
    }

    /**
     * Same request and callback handling as deletePardakht, for the daryaft record with a DELETE
     * action.
     */
    private void deleteDaryaft() {
        view.showDialogSendToServer();
        SendDataHandeler sendDataHandeler = new DaryaftService("", daryaft, null,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), null, TypeActionServerEnum.DELETE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String strMessage, StateSendDataToServerEnum stateSendDataToServerEnum) {
                view.dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(strMessage);
                    resultChanged = true;
                    finishIfChanged();
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(strMessage);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);

            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();

            }

            @Override
            public void onChangeStateSendData(List list) {

            }
        });
        sendDataHandeler.startSending();
    }

    private void loadData() {
        MyApplication.getApiClient().resetPrototypes();
        // Settings are read before the record so marhaleCount and jozeCount are ready when the
        // adapters bind rows.
        periodId = UserSession.getProjectId();
        showDecimal = ProjectSettingHelper.isSettingEnabledB(periodId);
        marhaleCount = ProjectSettingHelper.getSettingLevelB(UserSession.getProjectId());
        jozeCount = ProjectSettingHelper.getSettingLevelA(UserSession.getProjectId());
        if (mode == KholaseType.PARDAKHT) {
            pardakht = PaymentRepository.findPaymentByServerId(periodId, recordId);
            // Related entities are looked up only when the record exists; if it does not, these
            // fields keep their previous values.
            if (pardakht != null) {

                contact = ContactRepository.findContactByServerId(periodId, pardakht.getSizeLimit());
                // Registrar is shown only in projects that have non-owner current members.
                if (ProjectRepository.getNonOwnerCurrentMembers(periodId).size() > 0)
                    registrar = ProjectRepository.findByUserAndProject(pardakht.getGroupId(), periodId);
                else registrar = null;
                tankhah = TankhahRepository.findTankhah(periodId, pardakht.getRank());
                // A null payment option clears all three location fields.
                if (pardakht.getCount() == null) {
                    treasury = null;
                    bankAccount = null;
                    kharjCheck = null;
                } else {
                    if (pardakht.getCount().equals(PaymentOption.SANDOGH.getValue())) {
                        treasury = FundHelper.findByProjectAndServerId(periodId, pardakht.getVersion());
                        bankAccount = null;
                        kharjCheck = null;
                    } else if (pardakht.getCount().equals(PaymentOption.HESAB_BANKI.getValue())) {
                        bankAccount = BankAccountHelper.findBankAccountByServerId(periodId, pardakht.getVersion());
                        treasury = null;
                        kharjCheck = null;
                    } else if (pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                        kharjCheck = CheckRepository.findCheckByProjectAndServerId(periodId, pardakht.getVersion());
                        treasury = null;
                        bankAccount = null;
                    }
                }
            }
            // The row lists and images are keyed by recordId alone, so they load whether or not
            // the record itself was found.
            marhaleList = LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, recordId);
            abzarList = TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, recordId);
            imageList = ImageStore.loadByModel(TransactionKind.PARDAKHT, recordId);
            check = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, pardakht.getOwnerId());
        } else if (mode == KholaseType.DARYAFT) {
            daryaft = ReceiptHelper.getReceiptByServerId(periodId, recordId);
            if (daryaft != null) {
                contact = ContactRepository.findContactByServerId(periodId, daryaft.getSourceId());
                if (ProjectRepository.getNonOwnerCurrentMembers(periodId).size() > 0)
                    registrar = ProjectRepository.findByUserAndProject(daryaft.getOwnerId(), periodId);
                else registrar = null;
                tankhah = TankhahRepository.findTankhah(periodId, daryaft.getUnitId());
                // The daryaft branch has no KHARJ_CHECK case; kharjCheck is only ever cleared
                // here.
                if (daryaft.getStatusCode() == null) {
                    treasury = null;
                    bankAccount = null;
                    kharjCheck = null;
                } else {
                    if (daryaft.getStatusCode().equals(AccountOption.SANDOGH.getValue())) {
                        treasury = FundHelper.findByProjectAndServerId(periodId, daryaft.getAreaValue());
                        bankAccount = null;
                        kharjCheck = null;
                    } else if (daryaft.getStatusCode().equals(AccountOption.HESAB_BANKI.getValue())) {
                        bankAccount = BankAccountHelper.findBankAccountByServerId(periodId, daryaft.getAreaValue());
                        treasury = null;
                        kharjCheck = null;
                    }
                }
                // titleInfo supplies the header title in bindDaryaftHeader when present; a null
                // amount value clears it.
                if (daryaft.getAmountValue() != null) {
                    titleInfo = OtherIncomeHelper.findByProjectAndServerId(periodId, daryaft.getAmountValue());
                } else titleInfo = null;


            }
            marhaleList = LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.DARYAFT, recordId);
            abzarList = TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.DARYAFT, recordId);
            imageList = ImageStore.loadByModel(TransactionKind.DARYAFT, recordId);
            check = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, daryaft.getProjectId());
            // vahedInfo drives the sale unit section; a null result hides it.
            vahedInfo = SaleDetailHelper.findDetail(daryaft.getParentId(), daryaft.getProjectId());

        }
    }

    /**
     * Requests an export file for the record; on FINAL_SUCCESS the view starts downloading by the
     * id of the link entity the service returned.
     */
    private void downloadPayment(String type, boolean isDetail) {
        view.showDialogSendToServer();
        GetFilePaymentService getFilePaymentService = new GetFilePaymentService(type, isDetail, recordId);
        getFilePaymentService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String strMessage, StateSendDataToServerEnum stateSendDataToServerEnum) {
                view.dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(strMessage);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(strMessage);
                    view.startLinkDownload(getFilePaymentService.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });
        getFilePaymentService.startSending();
    }

    /**
     * Same flow as downloadPayment, using the receive export service.
     */
    private void downloadReceive(String type, boolean isDetail) {
        view.showDialogSendToServer();
        GetFileReceiveService getFileReceiveService = new GetFileReceiveService(type, isDetail, recordId);
        getFileReceiveService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String strMessage, StateSendDataToServerEnum stateSendDataToServerEnum) {
                view.dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(strMessage);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(strMessage);
                    view.startLinkDownload(getFileReceiveService.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });
        getFileReceiveService.startSending();
    }

    /**
     * Loading is hidden and the image slot shown for either outcome; an error also resets the
     * slot's flag so taps on it stay ignored.
     */
    private void onImageDownloaded(int index, OnErrorCodeEnum onErrorCodeEnum, String pathImage, StateSendDataToServerEnum stateSendDataToServerEnum) {
        view.hideLoading(index);
        view.showImage(index);
        if (stateSendDataToServerEnum == StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR) {
            imageLoaded[index] = false;
            view.showErrorDownloadMessage(index);
            view.showDefultErrorImage(index);
        } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS) {
            imageLoaded[index] = true;
            view.setImage(index, pathImage);
        }
    }

    // endregion =====================================================================

    // region ========================= public method
    public void init(int type, long id) {
        // Entry point that must run before anything else, since every other method reads mode,
        // recordId or the loaded fields.
        mode = KholaseType.fromValue(type);
        recordId = id;
        loadData();
        refreshUi();
    }

    /**
     * Export options offered depend only on the mode.
     */
    public void onAddFileClicked() {
        if (mode == KholaseType.PARDAKHT) {
            view.startDilogGetFile(ExportOption.paymentPrintOptions());
        } else {
            view.startDilogGetFile(ExportOption.receivePrintOptions());
        }
    }

    void onImageClicked(int index) {
        // Taps on slots that are still loading or failed to download are ignored.
        if (imageLoaded[index]) {
            view.showFullImage(ImageUtils.getInternalFilePath(imageList.get(index).getTitleText()));
        }
    }

    void onEditClicked() {
        view.hideListThreeDotMenu();
        // Records tied to a tankhah go through a confirm step carrying its priority; others open
        // the editor directly.
        if (tankhah == null)
            if (mode == KholaseType.PARDAKHT) {
                view.startPardakht(recordId);
            } else {
                view.startDaryaft(recordId);
            }
        else if (mode == KholaseType.PARDAKHT) {
            view.startConfirmEditPardakhtTankhah(tankhah.getPriority());
        } else view.startConfirmEditDaryaftTankhah(tankhah.getPriority());
    }

    void onDeleteClicked() {
        view.hideListThreeDotMenu();
        if (mode == KholaseType.PARDAKHT) {
            view.startConfirmDeletePardakht();
        } else view.startConfirmDeleteDaryaft();

    }

    void showMenu() {
        view.showListThreeDotMenu();
    }

    /**
     * Called after the user confirms deletion; the mode picks which server request runs.
     */
    void deleteRecord() {
        if (mode == KholaseType.PARDAKHT) {
            deletePardakht();
        } else deleteDaryaft();
    }

    void startEditor() {
        if (mode == KholaseType.PARDAKHT) {
            view.startPardakht(recordId);
        } else view.startDaryaft(recordId);
    }

    void onTankhahClicked() {
        // With no tankhah the record is deleted immediately; otherwise the user must confirm with
        // the tankhah number first.
        if (tankhah == null) deleteRecord();
        else if (mode == KholaseType.PARDAKHT) {
            view.startConfirmDeletePardakhtTankhah(tankhah.getPriority());
        } else view.startConfirmDeleteDaryaftTankhah(tankhah.getPriority());

    }

    public void downloadFile(ExportOption exportOption) {
        if (mode == KholaseType.PARDAKHT) {
            // The detail flag is true only for the matching detail report format.
            downloadPayment(exportOption.getType().getType(), exportOption.getType() == ReportFormat.PRINT_PAYMENT_DETAIL);
        } else
            downloadReceive(exportOption.getType().getType(), exportOption.getType() == ReportFormat.PRINT_RECEIVE_DETAIL);
    }

    void finishIfChanged() {
        // The result is set only when something changed, but the screen always finishes.
        if (resultChanged)
            view.setResultActivity();
        view.finishActivity();
    }

    /**
     * Marks the result changed, then reloads and redraws everything, as reloadAfterEdit does too.
     */
    void reloadAfterSave() {
        resultChanged = true;
        loadData();
        refreshUi();
    }

    void reloadAfterEdit() {
        resultChanged = true;
        loadData();
        refreshUi();
    }

    // one extra row for the header when the list is not empty
    int getAbzarCount() {
        if (abzarList.size() == 0) return 0;
        else return abzarList.size() + 1;
    }

    // one extra row for the header when the list is not empty
    int getMarhaleCount() {
        if (marhaleList.size() == 0) return 0;
        else return marhaleList.size() + 1;
    }

    int getViewType(int i) {
        // Position 0 is the header and every later position an item, so with 3 entries positions 1
        // to 3 read list indices 0 to 2.
        if (i == 0) return RowType.HEADER.getValue();
        else return RowType.ITEM.getValue();
    }

    /**
     * Same rule as getViewType, for the marhale list.
     */
    int getDetailViewType(int i) {
        if (i == 0) return RowType.HEADER.getValue();
        else return RowType.ITEM.getValue();
    }

    void bindAbzarRow(int i) {
        // i is an adapter position, so it must be at least 1; the last row (i equal to size) hides
        // its dash, e.g. with 3 entries rows 1 and 2 show one and row 3 does not.
        if (i == abzarList.size()) {
            abzarView.hideDash();
        } else abzarView.showDash();
        NodeLink model = (NodeLink) abzarList.get(i - 1);
        abzarView.setTextMablagh(PersianNumbers.formatWithSeparators(model.getUpdatedAt()));
        abzarView.setTextTedad(PersianNumbers.toPersianDigits(model.getCreatedAt()));
        // An evlavo missing from the local repository leaves an empty title instead of failing.
        Memo memo = EvlavoRepository.findEvlavo(periodId, model.getGroupId());
        abzarView.setTextAbzar(memo != null ? memo.getTitle() : "");
    }

    void bindMarhaleRow(int i) {
        // Same position rule as bindAbzarRow: entry i-1 is shown and the last row hides its dash.
        if (i == marhaleList.size()) {
            rizView.hideDash();
        } else rizView.showDash();
        ProjectRecord2 model = (ProjectRecord2) marhaleList.get(i - 1);
        rizView.setMablagh(PersianNumbers.formatWithSeparators(model.getBudget()));
        rizView.setSharh(model.getReason());
        // A null cost gives an empty amount text.
        rizView.setMeghdar(model.getCost() == null ? "" : PersianNumbers.toPersianDigits(model.getCost().longValue()));
        if (model.getEndedAt() != null) {
            // The first marhale resolves through findPhaseByServerId on getEndedAt; the second,
            // shown only when marhaleCount is above 1, resolves through findRootPhaseByServerId on
            // getClosedAt.
            SessionInfo sessionInfo = PhaseStore.findPhaseByServerId(periodId, model.getEndedAt());
            rizView.setMarhale1Text(sessionInfo != null ? sessionInfo.getTitle() : "");
        } else rizView.setMarhale1Text("");
        if (marhaleCount > 1) {
            rizView.showLayoutMarhale2();
            if (model.getClosedAt() != null) {
                SessionInfo sessionInfo = PhaseStore.findRootPhaseByServerId(periodId, model.getClosedAt());
                rizView.setMarhale2Text(sessionInfo != null ? sessionInfo.getTitle() : "");
            } else rizView.setMarhale2Text("");

        } else rizView.hideLayoutMarhale2();
        // Both joze lines resolve through findPart, the second only when jozeCount is above 1; a
        // missing id or lookup result shows an empty text.
        if (model.getOpenedAt() != null) {
            Task task = AjzaSakhtRepository.findPart(periodId, model.getOpenedAt());
            rizView.setJoze1Text(task != null ? task.getName() : "");
        } else rizView.setJoze1Text("");
        if (jozeCount > 1) {
            rizView.showLayoutJoze2();
            if (model.getDueAt() != null) {
                Task task = AjzaSakhtRepository.findPart(periodId, model.getDueAt());
                rizView.setJoze2Text(task != null ? task.getName() : "");


            } else rizView.setJoze2Text("");
        } else rizView.hideLayoutJoze2();

    }

    void loadImages() {
        // One download service per image in the first four; the loop index is copied to a local so
        // each callback updates its own slot, whatever order the downloads finish in.
        for (int i = 0; i < Math.min(imageList.size(), 4); i++) {
            ImageDownloadService imageDownloadService = new ImageDownloadService(imageList.get(i), periodId);
            int index = i;
            imageDownloadService.setOnMessageDownloadImage((onErrorCodeEnum, pathImage, stateSendDataToServerEnum) -> onImageDownloaded(index, onErrorCodeEnum, pathImage, stateSendDataToServerEnum));
            imageDownloadService.loadImage();
        }
    }

    /**
     * Set by the adapter just before each bindAbzarRow call.
     */
    void setItemAbzarView(KholasePardakhtDaryaftInterface.ItemAbzarView itemAbzarView) {
        this.abzarView = itemAbzarView;
    }

    /**
     * Counterpart of setItemAbzarView, setting the view that bindMarhaleRow writes to.
     */
    void setItemRizView(KholasePardakhtDaryaftInterface.ItemRizView itemRizView) {
        this.rizView = itemRizView;
    }
    // endregion =====================================================================


}
