/*
 * Backs the Enteghali edit screen. init loads a ScheduleEntry by server id, or builds a new one
 * for the current project dated today, along with its attached LinkEntry images, and then pushes
 * every field to the view. The setters and the Az/Be selection callbacks write straight into that
 * single transaction, and refreshImages redraws the four image slots whenever the images list
 * changes. validate runs EnteghaliValidator, and only a SUCCESSFULL result reaches submit, which
 * sends the transaction and images through EnteghaliService as STORE or UPDATE and reacts to its
 * callbacks. init must run before any other method, because transaction is null until then.
 */
package com.valvatec.safariar.valvatec.enteghali.enteghali;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.accounting.TransactionKind;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.choice.Option;

import app.data2.BankAccountHelper;
import app.data2.FundHelper;
import app.data2.ImageStore;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.TransferHelper;
import app.data2.UserSession;

import app.database.gen.ItemRecord;
import app.database.gen.LinkEntry;
import app.database.gen.ReferenceBundle;
import app.database.gen.ScheduleEntry;

import app.util.ImageUtils;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.EnteghaliService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import perches.PerchesType;

import ui.validation.ValidationError;

import validator.EnteghaliValidator;

import java.util.ArrayList;
import java.util.List;

public class EnteghaliPresenter {

    private EnteghaliInterface.MainView view;
    /**
     * Records which side the next picked account belongs to. onAzMahaleClicked or
     * onBeMahaleClicked sets it, and loadSourceDetails reads it; a null value falls to the Be
     * branch.
     */
    private Option mahaleType;

    /**
     * The record being edited. It is null until init, and after that every setter and apply method
     * mutates it in place.
     */
    private ScheduleEntry transaction;
    /**
     * Current attachments in slot order. After init this is the very list ImageStore.loadByModel
     * returned, and addImages and removeImage change it.
     */
    private List<LinkEntry> images = new ArrayList<>();
    /**
     * Copy of the attachments loaded in init, never changed afterwards in this class, so submit
     * can pass both the original and the current lists to ImageStore.exceptImages.
     */
    private List<LinkEntry> savedImages = new ArrayList<>();
    /**
     * Read once in init; only refreshImages uses it, to decide whether empty slots become capture
     * buttons.
     */
    private boolean premium;
    /**
     * Request id generated once in init, so every submit from this presenter instance sends the
     * same value.
     */
    private String deviceId;

    EnteghaliPresenter(EnteghaliInterface.MainView view) {
        this.view = view;
    }

    void requestCameraPermission(){
        view.requestCameraPermission();
    }

    void openGallery(){
        // The slot count is fixed at four: with one image already attached the gallery may return
        // up to three more, and the current count is passed along as well.
        view.startSelectFromGallery(4 - images.size(), images.size());
    }

    void onImageClicked(int position){
        // Only a tap on an empty slot, meaning a position at or past the list size, opens the
        // picker; taps on existing images are ignored here.
        if (position >= images.size())
            view.choseTypeSelectImage(4 - images.size());
    }

    void setAmount(String amount) {
        // Null or empty text stores 0, which init later shows as an empty field. Any other text
        // must be a plain integer, or Long.valueOf throws NumberFormatException.
        if (amount == null || amount.equals("")) {
            transaction.setDurationMs(0L);
        } else {
            transaction.setDurationMs(Long.valueOf(amount));
        }
    }

    void setDescription(String description) {
        transaction.setCodeText(description);
    }

    public void onPerchesClicked() {
        // Uses the live membership check rather than the premium field read in init.
        if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
            view.startPerches(PerchesType.ERTEGHA_EMKANAT);
        } else {
            view.startPerches(PerchesType.ERTEGHA_BE_HERFEI);
        }
    }

    void onErteghaClicked() {
        if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())){
            view.startErteghaEmkanat();
        } else {
            view.startFeaturePremiumImage();
        }
    }

    void onAzMahaleClicked() {
        // Records the side before opening the picker, so the result handled in loadSourceDetails
        // is applied to the Az fields.
        mahaleType = Option.AZ;
        view.startMahalePardakhtActivity(true, true, false);
    }

    void onBeMahaleClicked() {
        mahaleType = Option.BE;
        view.startMahalePardakhtActivity(true, true, false);
    }

    public void validate() {
        // The validator reports through a callback, and handleResult decides between submitting
        // and showing the error.
        new EnteghaliValidator((validError) -> handleResult(validError)).validate(transaction);
    }

    private void handleResult(ValidationError error) {
        switch (error) {
            // Only this value submits; every other ValidationError is handed to the view.
            case SUCCESSFULL:
                submit();
                break;

            default:
                view.showErrorCodeValidation(error);
                break;
        }
    }

    void openDateSelector() {
        // The dialog is seeded with the date text currently stored in the transaction.
        view.startDialogSelectTarikh(transaction.getNameText());
    }

    void addImages(ArrayList<String> imagePaths) {
        // New entries have no base id, which tells refreshImages to load them from the local path
        // in bodyText. No cap is applied here; the gallery limit comes from openGallery.
        for (String path : imagePaths) {
            LinkEntry picture = new LinkEntry();
            picture.setBodyText(path);
            picture.setKindCode(TransactionKind.ENTEGHALI.getCode());
            images.add(picture);
        }
        refreshImages();
    }

    void loadSourceDetails(long projectAccountServerId, long bankAccountServerId) {
        // A positive project account id wins over the bank id. If both are 0 or less, or the
        // lookup returns null, the transaction and view stay unchanged. Lookups are scoped by the
        // transaction's second id, which init sets to the project id for new records.
        if (projectAccountServerId > 0) {
            ItemRecord account = FundHelper.findByProjectAndServerId(transaction.getSecondId(), projectAccountServerId);
            if (account != null) applyFund(account);
        } else if (bankAccountServerId > 0) {
            ReferenceBundle account = BankAccountHelper.findBankAccountByServerId(transaction.getSecondId(), bankAccountServerId);
            if (account != null) applyBankAccount(account);
        }
    }

    private void applyFund(ItemRecord account) {
        // Any mahaleType other than AZ, including null, lands on the Be side.
        if (mahaleType == Option.AZ) {
            showAzFund(account);
        } else {
            showBeFund(account);
        }
    }

    private void applyBankAccount(ReferenceBundle account) {
        if (mahaleType == Option.AZ) {
            showAzBankAccount(account);
        } else {
            showBeBankAccount(account);
        }
    }

    /**
     * The Be side is stored in rankNo as an AccountKind code and in extraRef; init reads these
     * same two fields back when editing.
     */
    private void showBeFund(ItemRecord account) {
        transaction.setRankNo(AccountKind.SANDOGH.getCode());
        transaction.setExtraRef(account.getOwnerId());
        view.setTextBeMahal(account.getName());
    }

    private void showBeBankAccount(ReferenceBundle account) {
        transaction.setRankNo(AccountKind.HESAB_BANKI.getCode());
        transaction.setExtraRef(account.getFirstRef());
        view.setTextBeMahal(account.getFirstLabel());
    }

    /**
     * The Az side is stored in depthLevel as an AccountType code and in parentRef, mirroring the
     * fields that showBeFund uses.
     */
    private void showAzFund(ItemRecord account) {
        transaction.setDepthLevel(AccountType.SANDOGH.getCode());
        transaction.setParentRef(account.getOwnerId());
        view.setTextAzMahal(account.getName());
    }

    private void showAzBankAccount(ReferenceBundle bankAccount) {
        transaction.setDepthLevel(AccountType.HESAB_BANKI.getCode());
        transaction.setParentRef(bankAccount.getFirstRef());
        view.setTextAzMahal(bankAccount.getFirstLabel());
    }

    private void submit() {
        // The progress dialog is sized by the image count before sending starts.
        view.showActionBarDialog(images.size());
        EnteghaliService sentService;
        // A null first id means the transaction has never been saved, so it is stored; otherwise
        // it is updated.
        if (transaction.getFirstId() == null) {
            sentService = new EnteghaliService(deviceId, transaction, ImageStore.exceptImages(savedImages, images), images, TypeActionServerEnum.STORE);
        } else {
            sentService = new EnteghaliService(deviceId, transaction, ImageStore.exceptImages(savedImages, images), images, TypeActionServerEnum.UPDATE);
        }
        sentService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List states) {
                view.updateStateActionBarDialog(states);
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                view.dismissActionBarDialog();
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showMessageSuccess(message);
                    // Same null check as above. A new record opens its summary using the id the
                    // service returned, while an edited one hands that id back as the result; both
                    // cases then close this screen.
                    if (transaction.getFirstId() == null) {
                        view.startKholaseActivity(sentService.getEnteghaliTarakonesh().getFirstId());
                        view.finishActivity();
                    } else {
                        view.setResults(sentService.getEnteghaliTarakonesh().getFirstId());
                        view.finishActivity();
                    }
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    // Any other final state only dismisses the dialog, with no message.
                    view.showMessageError(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCodeEnum) {
                view.dismissActionBarDialog();
                view.showMessageErrorCode(errorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.dismissActionBarDialog();
                view.onInvalidUser();
            }
        });
        sentService.startSending();
    }

    void setDate(String selectedDate) {
        // The raw date is stored; only the displayed copy is converted to Persian digits.
        transaction.setNameText(selectedDate);
        view.setTarikh(PersianNumbers.toPersianDigitsString(transaction.getNameText()));
    }

    void removeImage(int position) {
        // Later images shift down one slot, and refreshImages then redraws the slots from the new
        // order.
        images.remove(position);
        refreshImages();
    }

    // Shows up to four image slots; empty capture slots are offered only to premium users.
    private void refreshImages(){
        // Math.min keeps the loop within the four slots even if the list holds more entries.
        for (int i = 0; i < Math.min(images.size(), 4); i++) {
            view.visibleLayoutImage(i);
            // A null base id marks a newly added picture with a local path in bodyText; otherwise
            // the file is read from internal storage by its title text.
            if (images.get(i).getBaseId() == null) {
                view.setImage(i, images.get(i).getBodyText());
            } else {
                view.setImage(i, ImageUtils.getInternalFilePath(images.get(i).getTitleText()));
            }
        }
        if (premium){
            view.hideHintPremiumImage();
            for (int i = images.size() ; i < 4; i++) {
                view.visibleLayoutImage(i);
                view.setCapture(i);
            }
        } else {
            view.showHintPremiumImage();
            // Without premium and with no images, all four slots collapse. With some images, the
            // empty slots become invisible so they keep their space: for example, two images
            // leaves slots 2 and 3 invisible.
            if (images.size() == 0){
                for (int i = images.size() ; i < 4; i++) {
                    view.goneLayoutImage(i);
                }
            } else {
                for (int i = images.size() ; i < 4; i++) {
                    view.invisibleLayoutImage(i);
                }
            }
        }
    }

    public void init(long transactionId){
        MyApplication.getApiClient().resetPrototypes();
        premium = PremiumFlagRepository.hasPremiumFlag(UserSession.getUserId(), UserSession.getProjectId());
        deviceId = KeyboardUtils.generateRequestId();
        transaction = TransferHelper.findTransferByServerId(UserSession.getProjectId(), transactionId);
        List<LinkEntry> savedImages2 = ImageStore.loadByModel(TransactionKind.ENTEGHALI, transactionId);
        // images takes the loaded list itself, while savedImages receives a copy of its entries,
        // so later edits to images leave savedImages as it was loaded.
        images = savedImages2;
        savedImages.addAll(savedImages2);
        if (transaction == null) {
            transaction = new ScheduleEntry();
            transaction.setSecondId(UserSession.getProjectId());
            transaction.setNameText(PersianDateFormatter.formatDate(PersianCalendarUtils.today()));
        } else {
            // Redisplays the stored sides from the same fields the show methods write; a code
            // matching neither kind leaves that side's text unset.
            if (transaction.getDepthLevel() == AccountType.HESAB_BANKI.getCode()) {
                showAzBankAccount(BankAccountHelper.findBankAccountByServerId(transaction.getSecondId(), transaction.getParentRef()));
            } else if (transaction.getDepthLevel() == AccountType.SANDOGH.getCode()) {
                showAzFund(FundHelper.findByProjectAndServerId(transaction.getSecondId(), transaction.getParentRef()));
            }
            if (transaction.getRankNo() == AccountKind.HESAB_BANKI.getCode()) {
                showBeBankAccount(BankAccountHelper.findBankAccountByServerId(transaction.getSecondId(), transaction.getExtraRef()));
            } else if (transaction.getRankNo() == AccountKind.SANDOGH.getCode()) {
                showBeFund(FundHelper.findByProjectAndServerId(transaction.getSecondId(), transaction.getExtraRef()));
            }
        }
        view.setTitle();
        view.setHintMablagh(UserSession.getCurrencyUnit());
        // A zero amount shows as an empty field, matching setAmount's rule that empty text means
        // zero; any other number is formatted with separators.
        view.setMablagh(transaction.getDurationMs() == 0L ? "" : PersianNumbers.formatWithSeparators(transaction.getDurationMs()));
        view.setSharh(transaction.getCodeText());
        view.setTarikh(transaction.getNameText());
        refreshImages();
    }
}
