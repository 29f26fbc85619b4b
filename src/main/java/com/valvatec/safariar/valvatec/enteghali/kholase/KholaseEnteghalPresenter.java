/*
 * Loads one transfer record (ScheduleEntry) by its server id and shows it in a passive view. The
 * source and destination each resolve to either a fund (ItemRecord) or a bank account
 * (ReferenceBundle), and the registering user is resolved when the project has other members.
 * start must run first because it sets enteghalId, which loading, editing and image lookup all
 * read. Up to four attached images download asynchronously; each callback updates its own slot and
 * the imageLoaded flag that gates full-screen viewing. Deletion goes through the server, and the
 * changed flag decides whether finishWithResult reports a result to the caller.
 */
package com.valvatec.safariar.valvatec.enteghali.kholase;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.accounting.TransactionKind;
import app.data2.BankAccountHelper;
import app.data2.FundHelper;
import app.data2.ImageStore;
import app.data2.ProjectRepository;
import app.data2.TransferHelper;
import app.data2.UserSession;
import app.database.gen.ItemRecord;
import app.database.gen.LinkEntry;
import app.database.gen.ReferenceBundle;
import app.database.gen.ScheduleEntry;
import app.database.gen.UserProfile;
import app.util.ImageUtils;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadService;
import com.valvatec.safariar.valvatec.model.server.upload.EnteghaliService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

public class KholaseEnteghalPresenter {
    private KholaseEnteghalInterface.MainView view;
    /**
     * Set by reload and by a successful delete; finishWithResult sets an activity result only when
     * this is true.
     */
    private boolean changed = false;
    private ScheduleEntry enteghal;
    private long enteghalId;
    private long userId;
    private UserProfile sabtKonandeh;
    /**
     * After loadData exactly one of azSandogh/azBankAccount is non-null, chosen by the record's
     * depth level; the be pair is chosen the same way from its rank number.
     */
    private ItemRecord azSandogh;
    private ReferenceBundle azBankAccount;
    private ItemRecord beSandogh;
    private ReferenceBundle beBankAccount;

    /**
     * One flag per image slot, four slots in all; a flag is true only after that slot's download
     * succeeded.
     */
    private boolean[] imageLoaded={false,false,false,false};
    /**
     * LinkEntry objects from ImageStore, whose indexes line up with view slots 0 to 3.
     */
    private List imageList=new ArrayList();

    KholaseEnteghalPresenter(KholaseEnteghalInterface.MainView view){
        this.view = view;
    }

    //====================== load data ==================================================================
    private void loadData(){
        // Runs on start and on every reload; each lookup is scoped by the project id from
        // UserSession, kept in userId, plus a server id.
        MyApplication.getApiClient().resetPrototypes();
        userId= UserSession.getProjectId();
        enteghal= TransferHelper.findTransferByServerId(userId,enteghalId);
        imageList= ImageStore.loadByModel(TransactionKind.ENTEGHALI,enteghalId);
        // A depth level equal to the SANDOGH account-type code makes parentRef a fund; any other
        // value treats it as a bank account. The other field is nulled so an earlier reload's
        // value cannot be bound.
        if (enteghal.getDepthLevel()==(AccountType.SANDOGH.getCode())){
            azSandogh=FundHelper.findByProjectAndServerId(userId,enteghal.getParentRef());
            azBankAccount=null;
        }else {
            azBankAccount= BankAccountHelper.findBankAccountByServerId(userId,enteghal.getParentRef());
            azSandogh=null;
        }
        // Same choice for the destination, keyed on rankNo against the AccountKind SANDOGH code
        // and looked up by extraRef.
        if (enteghal.getRankNo()==(AccountKind.SANDOGH.getCode())){
            beSandogh=FundHelper.findByProjectAndServerId(userId,enteghal.getExtraRef());
            beBankAccount=null;
        }else {
            beBankAccount= BankAccountHelper.findBankAccountByServerId(userId,enteghal.getExtraRef());
            beSandogh=null;
        }
        // The registering user is looked up only when the project has at least one current
        // non-owner member; otherwise sabtKonandeh stays null and bindSabtKonandeh hides that row.
        if (ProjectRepository.getNonOwnerCurrentMembers(userId).size()>0) {
            sabtKonandeh = (ProjectRepository.findByUserAndProject(enteghal.getThirdId(), userId));
        }else {
            sabtKonandeh=null;
        }
    }


    /**
     * Starts one download per image, capped at four. Each lambda captures its own index (finalI),
     * so results that arrive in any order still land in the right slot.
     */
    void loadImages(){
        for (int i= 0; i<Math.min(imageList.size(),4); i++) {
            final int finalI = i;
            ImageDownloadService imageDownloadService = new ImageDownloadService((LinkEntry) imageList.get(i), userId);
            imageDownloadService.setOnMessageDownloadImage((onErrorCodeEnum, path, stateSendDataToServerEnum)
                    -> onImageDownloadResult(finalI,onErrorCodeEnum,path,stateSendDataToServerEnum));
            imageDownloadService.loadImage();
        }
    }

    /**
     * Both outcomes hide the slot's progress and reveal its image view. An error clears the flag
     * and shows the default error image, while success sets the flag and the downloaded path; any
     * other state does only the hide/show step.
     */
    private void onImageDownloadResult(int finalI, OnErrorCodeEnum onErrorCodeEnum, String path, StateSendDataToServerEnum stateSendDataToServerEnum) {
        view.hideLoading(finalI);
        view.showImage(finalI);
        if (stateSendDataToServerEnum == StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR) {
            imageLoaded[finalI]=false;
            view.showErrorDownloadMessage(finalI);
            view.showDefultErrorImage(finalI);
        } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS) {
            imageLoaded[finalI]=true;
            view.setImage(finalI,path);
        }
    }

    //====================== bind data ==================================================================
    private void bindData(){
        // The amount comes from getDurationMs with digit separators plus the session currency
        // unit, the description from getCodeText, and the date from getNameText converted to
        // Persian digits.
        view.setTitle();
        view.setMablagh(PersianNumbers.formatWithSeparators(enteghal.getDurationMs()),UserSession.getCurrencyUnit());
        view.setSharh(enteghal.getCodeText());
        view.setTarikh(PersianNumbers.toPersianDigitsString(enteghal.getNameText()));
        bindSabtKonandeh();
        bindAzAccount();
        bindBeAccount();
        bindImages();

    }

    /**
     * A fund shows by name. A bank account shows as "first (third) - second" when the third label
     * is non-empty, else as "first - second", with the second label in Persian digits; labels A,
     * 1234, B give "A (B) - 1234". Nothing is set when both fields are null.
     */
    private void bindAzAccount() {
        if (azSandogh!=null){
            view.setAzMahalSandogh(azSandogh.getName());
        }else if (azBankAccount!=null){
            String hesab="";
            if (azBankAccount.getThirdLabel()!=null&&!azBankAccount.getThirdLabel().isEmpty()){
                hesab=azBankAccount.getFirstLabel()+" ("+azBankAccount.getThirdLabel()+")"+" - "+ PersianNumbers.toPersianDigitsString(azBankAccount.getSecondLabel());
            }else {
                hesab=azBankAccount.getFirstLabel()+" - "+PersianNumbers.toPersianDigitsString(azBankAccount.getSecondLabel());
            }
            view.setAzMahalHesabBanki(hesab);
        }
    }

    /**
     * Mirror of bindAzAccount for the destination, sending the text to the be setters.
     */
    private void bindBeAccount() {
        if (beSandogh!=null){
            view.setBeMahalSandogh(beSandogh.getName());
        }else if (beBankAccount!=null){
            String hesab="";
            if (beBankAccount.getThirdLabel()!=null&&!beBankAccount.getThirdLabel().isEmpty()){
                hesab=beBankAccount.getFirstLabel()+" ("+beBankAccount.getThirdLabel()+")"+" - "+ PersianNumbers.toPersianDigitsString(beBankAccount.getSecondLabel());
            }else {
                hesab=beBankAccount.getFirstLabel()+" - "+PersianNumbers.toPersianDigitsString(beBankAccount.getSecondLabel());
            }
            view.setBeMahalHesabBanki(hesab);
        }
    }

    /**
     * With no images the attachment section is hidden. Otherwise slots from size up to 3 become
     * invisible, and the first min(size,4) slots show a progress indicator before downloads start;
     * with 2 images, slots 2 and 3 are hidden and slots 0 and 1 load.
     */
    private void bindImages() {
        if (imageList.size()==0){
            view.hidePaivast();
        }else {
            view.showPaivast();
            for (int i=imageList.size();i<4;i++){
                view.invisibleLayoutImage(i);
            }
            for (int i= 0; i<Math.min(imageList.size(),4); i++){
                view.visibleLayoutImage(i);
                view.hideImage(i);
                view.showProgress(i);
            }
            loadImages();
        }
    }

    private void bindSabtKonandeh() {
        if (sabtKonandeh ==null){
            view.hideSabtKonandeh();
        }else{
            view.showSabtKonandeh();
            view.setNameSabtKonandeh(ProjectRepository.getFullName(sabtKonandeh));
        }
    }

    //====================== user action ==================================================================

    void onImageClick(int position){
        // Clicks on slots that are still loading or that failed are ignored; the full image path
        // is built by ImageUtils from the entry's title text.
        if (imageLoaded[position]) {
            String path = ImageUtils.getInternalFilePath(((LinkEntry) imageList.get(position)).getTitleText());
            view.showFullImage(path);
        }
    }

    /**
     * Marks the data as changed so leaving reports a result, then reads and binds everything
     * again.
     */
    void reload(){
        changed=true;
        loadData();
        bindData();
    }

    void onMenuClick() {
        view.showListThreeDotMenu();
    }

    void onDeleteClick() {
        view.hideListThreeDotMenu();
        view.startConfirmDelete();

    }

    void onDeleteConfirmed() {
        deleteEnteghal();
    }

    void onEditClick() {
        view.hideListThreeDotMenu();
        // Passes enteghalId so the edit screen opens this same record.
        view.startEnteghali(enteghalId);
    }

    //====================== action on server ==================================================================
    private void deleteEnteghal(){
        // Shows a blocking dialog, then sends a DELETE for this record with empty list arguments;
        // each terminal callback dismisses the dialog.
        view.showDialogSendToServer();
        SendDataHandeler sendDataHandeler=new EnteghaliService("",enteghal,new ArrayList<>(),new ArrayList<>(), TypeActionServerEnum.DELETE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String s, StateSendDataToServerEnum stateSendDataToServer) {
                view.dismissDialogSendToServer();
                // Only FINAL_SUCCESS closes the screen. FINAL_ERROR shows the server text and
                // keeps the screen open, and any other state does nothing.
                if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(s);
                    // The qualified this is needed because the anonymous class has its own this.
                    KholaseEnteghalPresenter.this.changed=true;
                    finishWithResult();
                } else if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_ERROR){
                    view.showErrorMessage(s);
                }
            }
            // Progress updates during sending are ignored.
            @Override
            public void onChangeStateSendData(List list) {
            }
            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.dismissDialogSendToServer();
                view.onInvalidUser();
            }
        });
        sendDataHandeler.startSending();
    }

    /**
     * Reports a result only when something changed, and always finishes.
     */
    void finishWithResult() {
        if (changed) {
            view.setResultActivity();
        }
        view.finishActivity();
    }

    //==================================================================================================

    public void start(long id) {
        // Must be called once with the record's server id before any other method, since loading
        // reads enteghalId.
        enteghalId=id;
        loadData();
        bindData();
    }
}
