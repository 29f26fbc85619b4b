/*
 * Drives a multi-step premium plan purchase screen. It keeps the current step, the plan catalog
 * fetched from the server, the user's plan and resource choices, and the server's latest price
 * quote, and it tells the view which page, texts and amounts to show. init picks the first step,
 * and showCurrentPage is the one redraw path: it sets titles and step indicators, then shows and
 * fills the page for the current step. Each server call (project store, plan catalog, price quote,
 * payment, store receipt) shows a progress dialog and then advances or redraws the step from its
 * callbacks. A new-project flow stores the project first and then goes to INIT, which loads the
 * catalog; payment ends in a web redirect, an in-app store purchase or an app restart.
 */
package com.valvatec.safariar.valvatec.purchase;

import app.accounting.IndustrySector;
import app.data.BasePresenter;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.TaskRecord;
import app.database.gen.UserProfile;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.model.server.upload.InitPremiumService;
import com.valvatec.safariar.valvatec.model.server.upload.PayPremiumService;
import com.valvatec.safariar.valvatec.model.server.upload.PricePremiumService;
import com.valvatec.safariar.valvatec.model.server.upload.ProjectService;
import com.valvatec.safariar.valvatec.model.server.upload.SubmitPayPremiumCafeBazaarService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingItemFactory;
import com.valvatec.safariar.valvatec.purchase.cafe_bazaar.CafeBazaarConsumeInterface;
import com.valvatec.safariar.valvatec.purchase.cafe_bazaar.CafeBazaarPurchaseInterface;

import context.OptionItem;

import premium.ContactInfo;
import premium.PayEntity;
import perches.PerchesType;
import premium.PremiumPurchaseEntity;
import premium.PriceEntity;
import premium.PurchaseGroup;

import billing.CafeBazaarPurchase;

import ui.validation.ValidationError;

import validator.ProjectValidator;

import java.util.List;

/**
 * Every getView() call below goes to the main view; the row views used by the list adapter are set
 * separately through setItemView and setParentView.
 */
public class PremiumPurchasePresenter extends BasePresenter<PurchaseInterface.MainView> {
    /**
     * Set once in init from the integer code. It decides which steps exist: NEW_PROJECT adds the
     * project page, and ERTEGHA_EMKANAT skips the plan list and the per-plan price preview. It
     * also decides which titles are shown.
     */
    private PerchesType purchaseType;
    private UserProfile project;
    /**
     * Catalog and limits: plans, minimum, maximum and step for users and volume, and wallet
     * balance. It starts as an empty entity and is replaced on each successful loadInitPremium.
     */
    private PremiumPurchaseEntity planList = new PremiumPurchaseEntity();
    /**
     * The current page of the flow, which showPageForStep switches on. Callbacks advance it:
     * NEW_PROJECT becomes INIT after the project is stored; INIT becomes ENTEKHAB_TARH or
     * ENTEKHAB_MANABE after the catalog loads; ENTEKHAB_MANABE becomes TAIID_TARH after a price
     * quote.
     */
    private ContactInfo step;
    /**
     * Group and item of the chosen plan, set by selectPlanAndGoNext or chooseDefaultPlan. The
     * resource and confirm pages dereference them without null checks, so they must be set before
     * step reaches ENTEKHAB_MANABE.
     */
    private PurchaseGroup selectedGroup;
    private TaskRecord selectedItem;
    /**
     * Owner id of the highlighted plan item; 0 or less counts as nothing chosen, which
     * selectPlanAndGoNext rejects.
     */
    private long selectedItemId;
    /**
     * The last price quote from the server: totals, discount, wallet and credit amounts, and
     * dates. The confirm page reads its amounts from here, and a positive discount amount is what
     * marks a code as applied.
     */
    private PayEntity cartData = new PayEntity();
    /**
     * The request sent to the price and pay services: plan item, user and volume counts, wallet
     * choice and discount code. chooseDefaultPlan and refreshSelection recreate it, which drops
     * any earlier wallet choice or code.
     */
    private PriceEntity selection = new PriceEntity();
    /**
     * Number of seek bar positions, computed as (max - min) / step in updateEntekhabManabe.
     */
    private int itemStep = 0;
    private long volumeStep = 0L;
    /**
     * The code as typed. It is copied into selection only when requestPrice is asked to check it,
     * so a typed but unapplied code is not priced.
     */
    private String discountCode = "";
    /**
     * Passed to the price and pay services next to selection. It is reset to false in init and is
     * not set elsewhere in this class, while the on-screen switch flips selection's own flag.
     */
    private boolean payWithWallet = false;
    /**
     * These six flags say which parts of copyProject go into the new project. updateCopyState sets
     * all six together, each toggle flips one, and submitProject sends them.
     */
    private boolean copyContact;
    private boolean copyTools;
    private boolean copySteps;
    private boolean copyParts;
    private boolean copyBankAccount;
    private boolean copyFund;
    /**
     * Source project for copying, or null when nothing is copied.
     */
    private UserProfile copyProject;
    /**
     * Held between selectCity and saveCityAndProject, which writes them into the project; saving
     * before any city pick would write 0 and null.
     */
    private long cityId;
    private String cityName;
    /**
     * Row views that the adapter sets before each bind call; bindItemView and bindGroupView write
     * into whichever view was set last.
     */
    private PurchaseInterface.ItemTimeView itemView;
    private PurchaseInterface.ItemParentTimeView parentView;
    /**
     * Guards startCafeBazaarFlow; it starts false and is not assigned elsewhere in this class.
     */
    private boolean cafeBazaarEnabled = false;

    PremiumPurchasePresenter(PurchaseInterface.MainView view) {
        super(view);
    }

    /**
     * The adapter sizes are read straight from planList; groupPosition must be a valid index, or
     * get throws.
     */
    public int getGroupCount() {
        return planList.getGroups().size();
    }

    public int getItemCount(int groupPosition) {
        return planList.getGroups().get(groupPosition).getItems().size();
    }

    /**
     * Both the hardware back key and the on-screen back button only ask the view to confirm.
     */
    public void onBackPressed() {
        getView().startConfirmBack();
    }

    public void onBackClicked() {
        getView().startConfirmBack();
    }

    /**
     * Dropping the source project also turns all six copy flags off through updateCopyState.
     */
    public void clearCopyProject() {
        copyProject = null;
        updateCopyState();
    }

    public void closeScreen() {
        getView().finishActivity();
    }

    /**
     * Each toggle flips one flag and pushes only that checkbox state back to the view.
     */
    public void toggleCopyParts() {
        copyParts = !copyParts;
        syncPartsCheck();
    }

    public void toggleCopyTools() {
        copyTools = !copyTools;
        syncToolsCopyCheck();
    }

    public void toggleCopyContact() {
        copyContact = !copyContact;
        syncContactCheck();
    }

    /**
     * Fills one plan row: its title, a price, an optional discount badge and the selection
     * highlight.
     */
    public void bindItemView(int position, int groupPosition) {
        TaskRecord item = planList.getGroups().get(groupPosition).getItems().get(position);
        itemView.setNaam(item.getTitle());
        try {
            // The shown price is modifiedAt + createdAt + remindAt, divided by 10. For example,
            // 2000 + 500 + 7500 = 10000 is formatted as 1000. Any exception in this step leaves
            // the price blank instead of failing the row.
            long mablagh = (item.getModifiedAt() + item.getCreatedAt() + item.getRemindAt());
            itemView.setMablagh(PersianNumbers.formatWithSeparators(mablagh / 10));
        } catch (Exception e) {
            e.printStackTrace();
            itemView.setMablagh("");
        }
        // A positive dueAt shows the badge with the item title and that number in Persian digits;
        // 0 or less hides it.
        if (item.getDueAt() > 0) {
            itemView.showDiscount();
            itemView.setDiscount(item.getTitle(), PersianNumbers.toPersianDigits(item.getDueAt()));
        } else {
            itemView.hideDiscount();
        }
        // The highlight compares against the id stored in selection, which selectItem updates
        // before it asks the adapter to redraw.
        if (item.getOwnerId().equals(selection.getSelectedItemId())) {
            itemView.setBackgroundSelect();
        } else {
            itemView.setBackgroundUnselect();
        }
    }

    public void toggleCopyBankAccount() {
        copyBankAccount = !copyBankAccount;
        syncBankAccountCheck();
    }

    /**
     * Group header rows show only the title and description.
     */
    public void bindGroupView(int groupPosition) {
        PurchaseGroup group = planList.getGroups().get(groupPosition);
        parentView.setTitle(group.getTitle());
        parentView.setDescription(group.getDescription());
    }

    public void toggleCopySteps() {
        copySteps = !copySteps;
        syncCopyStepsCheck();
    }

    public void onStart() {
    }

    public void openCopyList() {
        getView().startListProjectForCopy();
    }

    /**
     * Sets up the flow from the purchase type code. A new project starts on the NEW_PROJECT page
     * with a blank profile owned by the session user; any other type loads the existing project
     * and starts at INIT, which fetches the catalog. initialItemId preselects a plan, and
     * refreshSelection reads it after the catalog loads.
     */
    public void init(int noeErtegha, long projId, boolean isNew, long initialItemId) {
        purchaseType = PerchesType.fromCode(noeErtegha);
        selectedItemId = initialItemId;

        clearWalletFlag();

        if (purchaseType == PerchesType.NEW_PROJECT) {
            step = ContactInfo.NEW_PROJECT;
            project = new UserProfile();
            project.setGroupId(UserSession.getUserId());
        } else {
            step = ContactInfo.INIT;
            // Falls back to the session's current project when projId has no active match; if that
            // lookup also returns null, project stays null.
            project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), projId);
            if (project == null) {
                project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
            }
        }

        // resetToInit leaves a NEW_PROJECT step as it is and redraws; at INIT that redraw starts
        // loadInitPremium.
        resetToInit();
    }

    /**
     * Clears only the field; selection keeps its own wallet flag.
     */
    private void clearWalletFlag() {
        try {
            payWithWallet = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the fund copy flag and syncs its checkbox.
     */
    public void toggleCopyFund() {
        copyFund = !copyFund;
        syncCopyFundCheck();
    }

    /**
     * Loads the chosen source project for the session user. A found project turns all six copy
     * flags on and a missing one turns them off; the checkboxes are then synced to match.
     */
    public void selectCopyProject(long projectId) {
        copyProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), projectId);
        updateCopyState();
        syncContactCheck();
        syncToolsCopyCheck();
        syncCopyStepsCheck();
        syncPartsCheck();
        syncBankAccountCheck();
        syncCopyFundCheck();
    }

    /**
     * Stores the tapped item's owner id in both the field and selection, then redraws the list so
     * the highlight moves. The step does not change until selectPlanAndGoNext.
     */
    public void selectItem(int position, int groupPosition) {
        selectedItemId = planList.getGroups().get(groupPosition).getItems().get(position).getOwnerId();
        selection.setSelectedItemId(selectedItemId);
        getView().notifyAdapterNoeTarh();
    }

    /**
     * Only remembers the pick and opens the next chooser with the postal code; the project is
     * written in saveCityAndProject.
     */
    public void selectCity(long postalCode, String street) {
        cityId = postalCode;
        cityName = street;
        getView().startShahr(postalCode);
    }

    /**
     * Flips selection's wallet flag and asks for a new quote. The second argument is the flag's
     * value before the flip, which requestPrice restores if the quote fails: false becomes true,
     * and false is passed for the rollback.
     */
    public void toggleUseWallet() {
        selection.setPayWithWallet(!selection.isPayWithWallet());
        requestPrice(false, !selection.isPayWithWallet());
    }

    /**
     * Writes the city held since selectCity, plus the given account id and province, into the
     * project, then redraws the combined label.
     */
    public void saveCityAndProject(long accountId, String province) {
        project.setPostalCode(cityId);
        project.setStreet(cityName);
        project.setAccountId(accountId);
        project.setStatus(province);
        loadCityName();
    }

    public void openUnitPicker() {
        getView().startSelectUnit();
    }

    /**
     * The option's value must be an IndustrySector, or the cast throws. Its code is stored with
     * setLevel and mapped back to a label in loadProjectName.
     */
    public void onLocationSelected(OptionItem item) {
        IndustrySector sector = (IndustrySector) item.getValue();
        project.setLevel(sector.getCode());
        loadProjectName();
    }

    public void openTerms() {
        getView().startUrl("https://vendor.example/terms/");
    }

    /**
     * The unit id goes into deletedAt and its name into note; loadUnit shows the name only while
     * deletedAt is non-null.
     */
    public void setUnitValue(long unitId, String unitName) {
        project.setDeletedAt(unitId);
        project.setNote(unitName);
        loadUnit();
    }

    public void openProjectNote() {
        // Offers every industry sector as a choice; the pick comes back through
        // onLocationSelected.
        getView().startNoeProject(IndustrySector.toChoices());
    }

    public void openPricing() {
        getView().startUrl("https://vendor.example/pricing/");
    }

    /**
     * Runs the catalog request again after the error view was shown.
     */
    public void retryInit() {
        loadInitPremium();
    }

    public void setParentView(PurchaseInterface.ItemParentTimeView parentView) {
        this.parentView = parentView;
    }

    public void openOstan() {
        getView().startOstanActivity();
    }

    public void setItemView(PurchaseInterface.ItemTimeView itemView) {
        this.itemView = itemView;
    }

    /**
     * Works as apply or remove. With a discount already in the quote, it clears the code locally
     * and redraws the confirm page without a server call. Otherwise a null or empty code gets a
     * warning, and a non-empty one is checked through requestPrice(true, ...). The current wallet
     * flag is passed, so a failed check leaves it unchanged.
     */
    public void applyDiscountCode() {
        if (cartData.getDiscountAmount() > 0) {
            selection.setDiscountCode("");
            discountCode = "";
            cartData.setDiscountAmount(0L);
            cartData.setDiscountTitle("");
            getView().setCodeTakhfif("");
            updateTaiidTarhView();
        } else {
            if (discountCode == null || discountCode.equals("")) {
                getView().warningEnterCodeTakhfif();
            } else {
                requestPrice(true, selection.isPayWithWallet());
            }
        }
    }

    /**
     * Checks the counts before asking for a quote. A group without a user choice needs a positive
     * volume, and any group needs a positive user or volume count. With both counts at 0, the
     * first warning is shown for a group without a user choice and the second warning otherwise.
     */
    public void submitPlan() {
        if (!selectedGroup.hasUserChoice() && selection.getVolumeCount() <= 0) {
            getView().startWarningSelectCorrectPlanVolume();
        } else if (selection.getUserCount() <= 0 && selection.getVolumeCount() <= 0) {
            getView().startWarningSelectCorrectPlan();
        } else {
            requestPrice(false, selection.isPayWithWallet());
        }
    }

    /**
     * Validates the project before storing it. The validator reports through the callback, and
     * only SUCCESSFULL leads to submitProject. An exception thrown by validate is printed, and the
     * flow stops there.
     */
    public void checkAuthAndProceed() {
        ProjectValidator validator = new ProjectValidator(error -> handleStoreResult((ValidationError) error));
        try {
            validator.validate(project);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other result is shown to the user as an error code.
     */
    private void handleStoreResult(ValidationError error) {
        if (error == ValidationError.SUCCESSFULL) {
            submitProject();
        } else {
            getView().showErorrCode(error);
        }
    }

    /**
     * Moves from the plan list to the resource page once a plan is highlighted.
     */
    public void selectPlanAndGoNext() {
        if (selectedItemId <= 0) {
            getView().messageSelectNoeTarh();
        } else {
            step = ContactInfo.ENTEKHAB_MANABE;
            // break exits only the inner loop, so the scan goes on through later groups. If no
            // item matches, selectedGroup and selectedItem keep their previous values.
            for (PurchaseGroup group : planList.getGroups()) {
                for (TaskRecord item : group.getItems()) {
                    if (item.getOwnerId().equals(selectedItemId)) {
                        selectedGroup = group;
                        selectedItem = item;
                        break;
                    }
                }
            }
            showCurrentPage();
        }
    }

    /**
     * While cafeBazaarEnabled is false, only the connection error is shown. The callbacks route a
     * successful purchase to submitCafeBazaarPurchase and a failure to the same connection error.
     */
    private void startCafeBazaarFlow(String sku, String developerPayload, String payload) {
        try {
            if (cafeBazaarEnabled){
                new CafeBazaarPurchaseInterface(){

                    @Override
                    public void onFailure(){
                        getView().showErrorConnectionCafeBazar();
                    }

                    @Override
                    public void onSuccess(CafeBazaarPurchase cafeBazaarPurchase) {
                        submitCafeBazaarPurchase(cafeBazaarPurchase);
                    }

                };
                // no purchase client is started; the thrown NullPointerException is caught below
                throw null;
            }
            getView().showErrorConnectionCafeBazar();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks end the same way: they close the progress dialog opened in
     * submitCafeBazaarPurchase and restart the app.
     */
    private void consumePurchase(final CafeBazaarPurchase cafeBazaarPurchase) {
        try {
            cafeBazaarPurchase.getPurchaseToken();
            new CafeBazaarConsumeInterface() {

                @Override
                public void onSuccess() {
                    getView().dismissDialogSendToServer();
                    getView().restartApp();
                }

                @Override
                public void onFailure() {
                    getView().dismissDialogSendToServer();
                    getView().restartApp();
                }
            };
            // no consume client is started; the thrown NullPointerException is caught below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for ERTEGHA_EMKANAT, which has no plan list page. It picks the project's lastSeen item,
     * or the first item of the first group when none matches, and it also sets selectedGroup and
     * selectedItem. The counts start at the non-unlimited minimums.
     */
    private void chooseDefaultPlan() {
        selectedItemId = project.getLastSeen();
        selection = new PriceEntity();
        selection.setPerchesType(purchaseType);
        boolean hasSelected = false;

        for (PurchaseGroup group : planList.getGroups()) {
            for (TaskRecord item : group.getItems()) {
                if (item.getOwnerId() == selectedItemId) {
                    selection.setSelectedItemId(item.getOwnerId());
                    selectedGroup = group;
                    selectedItem = item;
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                break;
            }
        }

        // Needs at least one group, since get(0) throws on an empty list. When the first group has
        // no items, selection keeps its default id.
        if (!hasSelected && planList.getGroups().get(0).getItems().size() > 0) {
            selectedGroup = planList.getGroups().get(0);
            selectedItem = planList.getGroups().get(0).getItems().get(0);
            selection.setSelectedItemId(planList.getGroups().get(0).getItems().get(0).getOwnerId());
        }

        // Reads the id back from selection so the field matches whichever branch made the choice.
        selectedItemId = selection.getSelectedItemId();
        selection.setUserCount(planList.getMinUsers());
        selection.setVolumeCount(planList.getMinVolume());
    }

    /**
     * A typed code that is not yet in the quote is applied instead of paying, which matches the
     * label chosen by updateSubmitButtonText; the user must press again to pay.
     */
    public void payPremium() {
        if (discountCode != null && !discountCode.isEmpty() && cartData.getDiscountAmount() == 0) {
            applyDiscountCode();
            return;
        }

        // With no discount in the quote, the code is cleared so the pay request carries none.
        if (cartData.getDiscountAmount() <= 0) {
            selection.setDiscountCode("");
            discountCode = "";
            getView().setCodeTakhfif(discountCode);
        }
        getView().showDialogSendToServer();
        PayPremiumService service = new PayPremiumService(this.project.getParentId(), selection, payWithWallet);
        service.setOnMessageResultServer(new OnMessageResultServer() {

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                getView().dismissDialogSendToServer();

                // Every final state closes the dialog first; FINAL_ERROR shows the server message
                // and stops.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    // A non-empty store token starts the in-app store flow. Otherwise a missing
                    // redirect URL, including the literal text "null", means the payment is
                    // complete and the app restarts; any other URL is opened.
                    if (service.getJwtCafeBazaar() != null && !service.getJwtCafeBazaar().isEmpty()) {
                        startCafeBazaarFlow(service.getProductId(), service.getJwtCafeBazaar(), service.getPayload());
                    } else if (service.getRedirectUrl() == null || service.getRedirectUrl().isEmpty() || service.getRedirectUrl().equals("null")) {
                        // For a group that is not unlimited, the project becomes the session's
                        // project before the restart.
                        if (!selectedGroup.isUnlimited()) {
                            UserSession.assignProject(project);
                        }
                        getView().restartApp();
                    } else {
                        getView().startUrl(service.getRedirectUrl());
                    }

                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        service.startSending();
    }

    /**
     * Back from the confirm page. An unapplied code is dropped, and the target is the resource
     * page for ERTEGHA_EMKANAT, which has no plan page, or the plan page otherwise.
     */
    public void selectEntekhabStep() {
        if (cartData.getDiscountAmount() <= 0) {
            selection.setDiscountCode("");
            discountCode = "";
        }
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            step = ContactInfo.ENTEKHAB_MANABE;
        } else {
            step = ContactInfo.ENTEKHAB_TARH;
        }
        showCurrentPage();
    }

    /**
     * Back to the plan list from any step, dropping a code that is not in the quote.
     */
    public void selectTarhStep() {
        if (cartData.getDiscountAmount() <= 0) {
            selection.setDiscountCode("");
            discountCode = "";
        }
        step = ContactInfo.ENTEKHAB_TARH;
        showCurrentPage();
    }

    /**
     * Each edit zeroes the quote's discount amount. The confirm page then switches back to the
     * apply-code button, and payPremium checks the new code before paying.
     */
    public void setDiscountCode(String value) {
        discountCode = value;
        cartData.setDiscountAmount(0L);
        updateTaiidTarhView();
    }

    /**
     * The title is stored through setCity; updateCopyState and updatePageTitle read getCity back
     * as the project's display name.
     */
    public void setProjectTitle(String value) {
        project.setCity(value);
    }

    /**
     * Maps a seek bar position to a user count: min + position * userStep, using the unlimited
     * minimum for unlimited groups. For example, min 5, step 5 and position 3 give 20. Outside
     * ERTEGHA_EMKANAT the preview price is recomputed.
     */
    public void adjustItemCount(int position) {
        if (selectedGroup.isUnlimited()) {
            selection.setUserCount(planList.getMinUsersUnlimited() + (position * planList.getUserStep()));
        } else {
            selection.setUserCount(planList.getMinUsers() + (position * planList.getUserStep()));
        }
        updateSelectedUserText();
        if (purchaseType != PerchesType.ERTEGHA_EMKANAT) {
            updateCalculatedAmount();
        }
    }

    /**
     * Maps a seek bar position to a volume the same way. For example, min 10, step 10 and position
     * 4 give 50.
     */
    public void adjustVolumeCount(int position) {
        if (selectedGroup.isUnlimited()) {
            selection.setVolumeCount(planList.getMinVolumeUnlimited() + (position * planList.getVolumeStep()));
        } else {
            selection.setVolumeCount(planList.getMinVolume() + (position * planList.getVolumeStep()));
        }
        updateSelectedVolumeText();
        if (purchaseType != PerchesType.ERTEGHA_EMKANAT) {
            updateCalculatedAmount();
        }
    }

    private void syncBankAccountCheck() {
        getView().setValueCheckCopyHesabBanki(copyBankAccount);
    }

    private void syncCopyStepsCheck() {
        getView().setValueCheckCopyMarahel(copySteps);
    }

    private void syncCopyFundCheck() {
        getView().setValueCheckCopySandogh(copyFund);
    }

    /**
     * Rebuilds selection for the plan list page from selectedItemId, which is the id passed to
     * init or the earlier choice, and falls back to the first item of the first group. Unlike
     * chooseDefaultPlan, it leaves selectedGroup and selectedItem untouched, because
     * selectPlanAndGoNext sets them. It also needs at least one group.
     */
    private void refreshSelection() {
        selection = new PriceEntity();
        selection.setPerchesType(purchaseType);

        boolean hasSelected = false;
        for (PurchaseGroup group : planList.getGroups()) {
            for (TaskRecord item : group.getItems()) {
                if (item.getOwnerId() == selectedItemId) {
                    selection.setSelectedItemId(item.getOwnerId());
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                break;
            }
        }

        if (!hasSelected && planList.getGroups().get(0).getItems().size() > 0) {
            selection.setSelectedItemId(planList.getGroups().get(0).getItems().get(0).getOwnerId());
        }

        selectedItemId = selection.getSelectedItemId();
        selection.setUserCount(planList.getMinUsers());
        selection.setVolumeCount(planList.getMinVolume());
    }

    /**
     * Sends the store's purchase token and signature for the project. Only FINAL_SUCCESS moves on
     * to consumePurchase, which closes the dialog. Errors close the dialog, show the reason and
     * restart the app.
     */
    private void submitCafeBazaarPurchase(final CafeBazaarPurchase cafeBazaarPurchase) {
        getView().showDialogSendToServer();
        SendDataHandeler sendDataHandeler = new SubmitPayPremiumCafeBazaarService(
                project.getParentId(),
                cafeBazaarPurchase.getPurchaseToken(),
                cafeBazaarPurchase.getDataSignature()
        );
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().dismissDialogSendToServer();
                    getView().showErrorMessage(message);
                    getView().restartApp();
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    consumePurchase(cafeBazaarPurchase);
                }
            }

            @Override
            public void onChangeStateSendData(List list) {
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(onErrorCodeEnum);
                getView().restartApp();
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        sendDataHandeler.startSending();
    }

    /**
     * Asks the server for a quote on the current selection. isCheckDiscountCode copies the typed
     * code into selection first, and payWithCash is the wallet flag to restore if the request
     * fails.
     */
    private void requestPrice(boolean isCheckDiscountCode, boolean payWithCash) {
        getView().showDialogSendToServer();
        if (isCheckDiscountCode) {
            selection.setDiscountCode(discountCode);
        }

        PricePremiumService service = new PricePremiumService(project.getParentId(), selection, payWithWallet);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                getView().dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    // The quote replaces cartData. On the resource page the step moves on to
                    // confirm; on the confirm page (wallet or code changes) the step stays and is
                    // redrawn.
                    cartData = service.getPayEntity();
                    if (step == ContactInfo.ENTEKHAB_MANABE) {
                        step = ContactInfo.TAIID_TARH;
                    }
                    showCurrentPage();
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                    // Failure rolls back what this request changed: the wallet flag and, for a
                    // code check, the code.
                    selection.setPayWithWallet(payWithCash);
                    if (isCheckDiscountCode) {
                        selection.setDiscountCode("");
                    }
                    showCurrentPage();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(onErrorCodeEnum);
                selection.setPayWithWallet(payWithCash);
                if (isCheckDiscountCode) {
                    selection.setDiscountCode("");
                }
                showCurrentPage();
            }

            @Override
            public void onInvalidUser() {

            }
        });
        service.startSending();
    }

    /**
     * Stores the new project, passing the source project's id (or null) and the six copy flags. On
     * success the server's project replaces the local one, and step becomes INIT, whose redraw
     * loads the catalog for it.
     */
    private void submitProject() {
        getView().showDialogSendToServer();
        final ProjectService service = new ProjectService(project,
                copyProject == null ? null : copyProject.getParentId(), copyContact, copyTools,
                copySteps, copyParts, copyBankAccount, copyFund, true, TypeActionServerEnum.STORE);

        service.setOnMessageResultServer(new OnMessageResultServer() {

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                getView().dismissDialogSendToServer();
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    project = service.getProject();
                    step = ContactInfo.INIT;
                    showCurrentPage();
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView().dismissDialogSendToServer();
                getView().showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        service.startSending();
    }

    /**
     * A null level shows an empty label.
     */
    private void loadProjectName() {
        String label = "";
        if (project.getLevel() != null) {
            label = IndustrySector.fromCode(project.getLevel()).getLabel();
        }
        getView().setNoeProject(label);
    }

    /**
     * Joins street and status with a separator and skips either part when it is null or empty; a
     * street with no status keeps the trailing separator.
     */
    private void loadCityName() {
        String value = "";
        if (project.getStreet() != null && !project.getStreet().equals("")) {
            value = value + project.getStreet() + "\u060c ";
        }
        if (project.getStatus() != null && !project.getStatus().equals("")) {
            value += project.getStatus();
        }
        getView().setNameShahr(value);
    }

    /**
     * Shows the unit name stored in note, or an empty text when no unit id is set.
     */
    private void loadUnit() {
        if (project.getDeletedAt() == null) {
            getView().setTextUnit("");
        } else {
            getView().setTextUnit(project.getNote());
        }
    }

    /**
     * The label names the page that selectEntekhabStep goes back to.
     */
    private void updateBackButtonText() {
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            getView().setTextBazgashtBeEntekhabManabe();
        } else {
            getView().setTextBazgashtBeEntekhabTarh();
        }
    }

    /**
     * Uses the same test that payPremium uses to apply a code instead of paying, so the label and
     * the action agree.
     */
    private void updateSubmitButtonText() {
        if (discountCode != null && !discountCode.isEmpty() && cartData.getDiscountAmount() <= 0) {
            getView().setTextSubmitEmalCodeTakhfif();
        } else {
            getView().setTextSubmitTaiidVaPadakhtNahaii();
        }
    }

    /**
     * Shows the added count in Persian digits and the added amount divided by 10.
     */
    private void updateAddedAmount() {
        getView().setTitleAddedAmount(PersianNumbers.toPersianDigitsString(String.valueOf(cartData.getAddedCount())));
        getView().setAddedAmount(PersianNumbers.formatWithSeparators(cartData.getAddedAmount() / 10));
    }

    /**
     * Every step change redraws through here: titles first, then indicators, then the page itself.
     * updatePageTitle reads selectedGroup on the later steps.
     */
    private void showCurrentPage() {
        getView().showViewDataPage();
        updatePageTitle();
        updateStepIndicators();
        showPageForStep();
    }

    private void notifyEntekhabTarhAdapter() {
        getView().notifyAdapterNoeTarh();
    }

    /**
     * Fills the resource page from the chosen group. The user seek bar appears only for groups
     * with a user choice, and both counts are reset to the matching minimums each time the page is
     * drawn, so earlier seek bar positions are lost. For example, min 1, max 10 and step 3 give
     * itemStep (10 - 1) / 3 = 3.
     */
    private void updateEntekhabManabe() {
        if (selectedGroup.hasUserChoice()) {
            getView().showSelectUser();
            if (selectedGroup.isUnlimited()) {
                selection.setUserCount(planList.getMinUsersUnlimited());
                getView().setMinTextSeekBarUser(PersianNumbers.toPersianDigits(planList.getMinUsersUnlimited()));
                getView().setMaxTextSeekBarUser(PersianNumbers.toPersianDigits(planList.getMaxUsersUnlimited()));
                // A zero step skips the division and keeps the previous itemStep.
                if (planList.getUserStep() != 0) {
                    itemStep = (planList.getMaxUsersUnlimited() - planList.getMinUsersUnlimited()) / planList.getUserStep();
                }
                getView().setHintSeekbarUser(planList.getMaxUsersUnlimited());
            } else {
                selection.setUserCount(planList.getMinUsers());
                getView().setMinTextSeekBarUser(PersianNumbers.toPersianDigits(planList.getMinUsers()));
                getView().setMaxTextSeekBarUser(PersianNumbers.toPersianDigits(planList.getMaxUsers()));
                if (planList.getUserStep() != 0) {
                    itemStep = (planList.getMaxUsers() - planList.getMinUsers()) / planList.getUserStep();
                }
                getView().setHintSeekbarUser(planList.getMaxUsers());
            }
            getView().setTedadItemSeekBarUser(itemStep);
            updateSelectedUserText();
        } else {
            getView().hideSelectUser();
        }

        // Titles depend on the purchase type and on whether the group is unlimited; the time
        // picker is hidden for ERTEGHA_EMKANAT.
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            if (selectedGroup.isUnlimited()) {
                getView().setTextTitleVolumeErteghaEmkanatUnlimited();
                getView().setTextTitleUserErteghaEmkanatUnlimited();
            } else {
                getView().setTextTitleVolumeErteghaEmkanat();
                getView().setTextTitleUserErteghaEmkanat();
            }
            getView().hideLayoutSelectTimeTarh();
        } else {
            if (selectedGroup.isUnlimited()) {
                getView().setTextTitleVolumeErteghaBeHerfeiUnlimited();
                getView().setTextTitleUserErteghaBeHerfeiUnlimited();
            } else {
                getView().setTextTitleVolumeErteghaBeHerfei();
                getView().setTextTitleUserErteghaBeHerfei();
            }
            getView().showLayoutSelectTimeTarh();
        }

        // The volume section's number depends on whether the user section is shown above it.
        if (selectedGroup.hasUserChoice()) {
            getView().setShomareVolume2();
        } else {
            getView().setShomareVolume1();
        }

        if (selectedGroup.isUnlimited()) {
            selection.setVolumeCount(planList.getMinVolumeUnlimited());
            getView().setMinTextSeekBarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMinVolumeUnlimited()));
            getView().setMaxTextSeekBarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMaxVolumeUnlimited()));
            if (planList.getVolumeStep() != 0) {
                volumeStep = (planList.getMaxVolumeUnlimited() - planList.getMinVolumeUnlimited()) / planList.getVolumeStep();
            }
            getView().setHintSeekbarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMaxVolumeUnlimited()));
        } else {
            selection.setVolumeCount(planList.getMinVolume());
            getView().setMinTextSeekBarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMinVolume()));
            getView().setMaxTextSeekBarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMaxVolume()));
            if (planList.getVolumeStep() != 0) {
                volumeStep = (planList.getMaxVolume() - planList.getMinVolume()) / planList.getVolumeStep();
            }
            getView().setHintSeekbarVolume(ProjectSettingItemFactory.formatWithUnit(planList.getMaxVolume()));
        }

        // volumeStep is a long and is narrowed to int for the seek bar.
        getView().setTedadItemSeekBarVolume((int) volumeStep);
        updateSelectedVolumeText();

        // The price preview is filled only outside ERTEGHA_EMKANAT, matching the layout shown
        // above.
        if (purchaseType != PerchesType.ERTEGHA_EMKANAT) {
            getView().setTitleCalculateManabe(selectedGroup.getTitle() + " - " + selectedItem.getTitle());
            updateCalculatedAmount();
        }
    }

    /**
     * Quote amounts on this page are divided by 10 before formatting; a discount of 0 or less
     * hides the row.
     */
    private void updateDiscountLayout() {
        if (cartData.getDiscountAmount() > 0) {
            getView().showLayoutUseDiscountTaiidTarh();
            getView().setTitleCodeTakhfif(cartData.getDiscountTitle());
            getView().showMablaghUseDiscountTaiidTarh(PersianNumbers.formatWithSeparators(cartData.getDiscountAmount() / 10));
        } else {
            getView().hideLayoutUseDiscountTaiidTarh();
        }
    }

    /**
     * A wallet amount of 0 or less hides the wallet row.
     */
    private void updateWalletLayout() {
        if (cartData.getWalletAmount() > 0) {
            getView().showLayoutUseWalletTaiidTarh();
            getView().showMablaghUseWalletTaiddTarh(PersianNumbers.formatWithSeparators(cartData.getWalletAmount() / 10));
        } else {
            getView().hideLayoutUseWalletTaiidTarh();
        }
    }

    /**
     * A credit balance of 0 or less hides the credit row.
     */
    private void updateCreditLayout() {
        if (cartData.getCreditBalance() > 0) {
            getView().showLayoutUseMandehEtebarTaiidTarh();
            getView().showMablaghUseMandehEtebarTaiddTarh(PersianNumbers.formatWithSeparators(cartData.getCreditBalance() / 10));
        } else {
            getView().hideLayoutUseMandehEtebarTaiidTarh();
        }
    }

    /**
     * The payable amount comes straight from the quote, divided by 10.
     */
    private void updatePayableAmount() {
        getView().setMablaghGhabelePardakhtTaiidTarh(PersianNumbers.formatWithSeparators(cartData.getPayableAmount() / 10));
    }

    /**
     * For NEW_PROJECT the step is left as it is, so the project page shows first.
     */
    private void resetToInit() {
        if (purchaseType != PerchesType.NEW_PROJECT) {
            step = ContactInfo.INIT;
        }
        showCurrentPage();
    }

    /**
     * Fetches the catalog for the project and purchase type. Success stores it, sets the first
     * step and default selection by purchase type, and redraws; that redraw also hides the init
     * page. Errors swap the loading view for the error view, from which retryInit runs this again.
     */
    private void loadInitPremium() {
        getView().showViewLoadingInit();
        getView().hideViewErrorInit();
        final InitPremiumService service = new InitPremiumService(project.getParentId(), purchaseType);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                try {
                    if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                        getView().hideViewLoadingInit();
                        getView().showViewErrorInit();
                        getView().showErrorMessage(message);
                    } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        planList = service.getInitPurchaseEntity();
                        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
                            step = ContactInfo.ENTEKHAB_MANABE;
                            chooseDefaultPlan();
                        } else {
                            step = ContactInfo.ENTEKHAB_TARH;
                            refreshSelection();
                        }
                        showCurrentPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                try {
                    getView().hideViewLoadingInit();
                    getView().showViewErrorInit();
                    getView().showErorrCode(onErrorCodeEnum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }
        });
        service.startSending();
    }

    /**
     * The wallet balance comes from the catalog, not the quote. The switch mirrors selection's
     * flag, so after a failed toggle the redraw shows the restored value.
     */
    private void updateWalletChoice() {
        if (planList.getWalletBalance() > 0) {
            getView().showLayoutChoseWallet();
            getView().setMablaghWalletTaiidTarh(PersianNumbers.formatWithSeparators(planList.getWalletBalance() / 10));
            getView().setValueSwitchUserWallet(selection.isPayWithWallet());
        } else {
            getView().hideLayoutChoseWallet();
        }
    }

    /**
     * With a discount applied, the button becomes delete and the title shows the discount's name,
     * matching the remove branch in applyDiscountCode.
     */
    private void updateDiscountButton() {
        if (cartData.getDiscountAmount() > 0) {
            getView().setTitleChoseCodetakhfif(cartData.getDiscountTitle());
            getView().setTextButtonChoseCodeTakhfifDelete();
        } else {
            getView().setTextButtonChoseCodeTakhfifSubmit();
            getView().setTitleChoseCodetakhfifDefault();
        }
    }

    /**
     * Local preview of the plan price: remindAt as the base, plus modifiedAt per userStep users
     * (only for groups with a user choice), plus createdAt per volumeStep units, all divided by
     * 10. For example, base 1000, 200 per 3 users with 7 users (7 / 3 = 2) adds 400, and 50 per 5
     * units with 20 units adds 200; the total 1600 shows as 160. Integer division truncates, and a
     * zero step throws.
     */
    private void updateCalculatedAmount() {
        if (purchaseType != PerchesType.ERTEGHA_EMKANAT) {
            long total = selectedItem.getRemindAt();
            if (selectedGroup.hasUserChoice()) {
                total += selectedItem.getModifiedAt() * (selection.getUserCount() / planList.getUserStep());
            }
            total += selectedItem.getCreatedAt() * (selection.getVolumeCount() / planList.getVolumeStep());
            total /= 10;
            getView().setMablaghManabe(PersianNumbers.formatWithSeparators(total));
        }
    }

    /**
     * The province picker is shown only for Iranian users. The copy section is redrawn from
     * copyProject, which also resets the six flags to all on or all off before the checkboxes are
     * synced.
     */
    private void updateNewProjectView() {
        if (!UserSession.isIranianUser()) {
            getView().hideSelectOstan();
        } else {
            getView().showSelectOstan();
        }
        updateCopyState();
        syncContactCheck();
        syncToolsCopyCheck();
        syncCopyStepsCheck();
        syncPartsCheck();
        syncBankAccountCheck();
        syncCopyFundCheck();
    }

    /**
     * The user count appears only for groups with a user choice; the dates and total come from the
     * quote.
     */
    private void updateTarhInfo() {
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            getView().setNameTarhErteghaEmkanat();
        } else {
            getView().setNameTarh(selectedGroup.getTitle() + " - " + selectedItem.getTitle());
        }

        if (selectedGroup.hasUserChoice()) {
            getView().setTedadkarbarTedadHajm(PersianNumbers.toPersianDigits(selection.getUserCount()), ProjectSettingItemFactory.formatWithUnit(selection.getVolumeCount()));
        } else {
            getView().setTedadkarbarTedadHajm(ProjectSettingItemFactory.formatWithUnit(selection.getVolumeCount()));
        }
        getView().setTarikhTarhTaiidTarh(cartData.getStartDate(), cartData.getEndDate());
        getView().setTotalAmount(PersianNumbers.formatWithSeparators(cartData.getTotalAmount() / 10));
    }

    private void updateSelectedUserText() {
        getView().setTextSelectUser(PersianNumbers.toPersianDigits(selection.getUserCount()));
    }

    private void updateSelectedVolumeText() {
        getView().setTextSelectVolume(ProjectSettingItemFactory.formatWithUnit(selection.getVolumeCount()));
    }

    /**
     * First sets which steps exist for the purchase type: ERTEGHA_EMKANAT hides both the project
     * and plan steps. Then it colors the steps by the current step: earlier ones done, the current
     * one active, later ones undone.
     */
    private void updateStepIndicators() {
        if (purchaseType == PerchesType.NEW_PROJECT) {
            getView().showStepNewProject();
            getView().showStepEntekhabTarh();
            getView().setTextCenterGravityEntekhabTarh();
            getView().setTextCenterGravityEntekhabManabe();
            getView().showRightDashEntekhabTarh();
            getView().showRightDashEntekhabManabe();
        } else if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            getView().hideStepNewProject();
            getView().hideStepEntekhabTarh();
            getView().setTextRightGravityEntekhabManabe();
            getView().hideRightDashEntekhabManabe();
        } else {
            getView().hideStepNewProject();
            getView().setTextRightGravityEntekhabTarh();
            getView().hideRightDashEntekhabTarh();
            getView().setTextCenterGravityEntekhabTarh();
            getView().showRightDashEntekhabManabe();
        }

        switch (step) {
            case NEW_PROJECT:
                getView().setTextColorActiveNewProject();
                getView().setDashColorUndoneNewProject();
                getView().setTextColorInactiveEntekhabTarh();
                getView().setRightDashColorUndoneEntekhabTarh();
                getView().setCircleColorUndoneEntekhabTarh();
                getView().setLeftDashColorUndoneEntekhabTarh();
                getView().setTextColorInactiveEntekhabManabe();
                getView().setRightDashColorUndoneEntekhabManabe();
                getView().setCircleColorUndoneEntekhabManabe();
                getView().setLeftDashColorUndoneEntekhabManabe();
                getView().setTextColorInactiveTaiidTarh();
                getView().setRightDashColorUndoneTaiidTarh();
                getView().setCircleColorUndoneTaiidTarh();
                break;
            // INIT uses the same coloring as the plan step, because the catalog is loading for
            // that step.
            case INIT:
            case ENTEKHAB_TARH:
                getView().setTextColorInactiveNewProject();
                getView().setDashColorDoneNewProject();
                getView().setTextColorActiveEntekhabTarh();
                getView().setRightDashColorDoneEntekhabTarh();
                getView().setCircleColorDoneEntekhabTarh();
                getView().setLeftDashColorUndoneEntekhabTarh();
                getView().setTextColorInactiveEntekhabManabe();
                getView().setRightDashColorUndoneEntekhabManabe();
                getView().setCircleColorUndoneEntekhabManabe();
                getView().setLeftDashColorUndoneEntekhabManabe();
                getView().setTextColorInactiveTaiidTarh();
                getView().setRightDashColorUndoneTaiidTarh();
                getView().setCircleColorUndoneTaiidTarh();
                break;
            case ENTEKHAB_MANABE:
                getView().setTextColorInactiveNewProject();
                getView().setDashColorDoneNewProject();
                getView().setTextColorInactiveEntekhabTarh();
                getView().setRightDashColorDoneEntekhabTarh();
                getView().setCircleColorDoneEntekhabTarh();
                getView().setLeftDashColorDoneEntekhabTarh();
                getView().setTextColorActiveEntekhabManabe();
                getView().setRightDashColorDoneEntekhabManabe();
                getView().setCircleColorDoneEntekhabManabe();
                getView().setLeftDashColorUndoneEntekhabManabe();
                getView().setTextColorInactiveTaiidTarh();
                getView().setRightDashColorUndoneTaiidTarh();
                getView().setCircleColorUndoneTaiidTarh();
                break;
            case TAIID_TARH:
                getView().setTextColorInactiveNewProject();
                getView().setDashColorDoneNewProject();
                getView().setTextColorInactiveEntekhabTarh();
                getView().setRightDashColorDoneEntekhabTarh();
                getView().setCircleColorDoneEntekhabTarh();
                getView().setLeftDashColorDoneEntekhabTarh();
                getView().setTextColorInactiveEntekhabManabe();
                getView().setRightDashColorDoneEntekhabManabe();
                getView().setCircleColorDoneEntekhabManabe();
                getView().setLeftDashColorDoneEntekhabManabe();
                getView().setTextColorActiveTaiidTarh();
                getView().setRightDashColorDoneTaiidTarh();
                getView().setCircleColorDoneTaiidTarh();
                break;
        }
    }

    private void syncToolsCopyCheck() {
        getView().setValueCheckCopyAbzar(copyTools);
    }

    /**
     * Shows exactly one page and fills it. INIT also starts the catalog request, so every redraw
     * at INIT sends a new request.
     */
    private void showPageForStep() {
        switch (step) {
            case NEW_PROJECT:
                getView().showViewPageNewProject();
                getView().hideViewPageInit();
                getView().hideViewEntekhabTarh();
                getView().hideViewEntekhabManabe();
                getView().hideViewTaiidTarh();
                updateNewProjectView();
                break;
            case INIT:
                getView().hideViewPageNewProject();
                getView().showViewPageInit();
                getView().hideViewEntekhabTarh();
                getView().hideViewEntekhabManabe();
                getView().hideViewTaiidTarh();
                loadInitPremium();
                break;
            case ENTEKHAB_TARH:
                getView().hideViewPageNewProject();
                getView().hideViewPageInit();
                getView().showViewEntekhabTarh();
                getView().hideViewEntekhabManabe();
                getView().hideViewTaiidTarh();
                notifyEntekhabTarhAdapter();
                break;
            case ENTEKHAB_MANABE:
                getView().hideViewPageNewProject();
                getView().hideViewPageInit();
                getView().hideViewEntekhabTarh();
                getView().showViewEntekhabManabe();
                getView().hideViewTaiidTarh();
                updateEntekhabManabe();
                break;
            case TAIID_TARH:
                getView().hideViewPageNewProject();
                getView().hideViewPageInit();
                getView().hideViewEntekhabTarh();
                getView().hideViewEntekhabManabe();
                getView().showViewTaiidTarh();
                updateTaiidTarhView();
                break;
        }
    }

    private void syncPartsCheck() {
        getView().setValueCheckCopyAjza(copyParts);
    }

    /**
     * Redraws every part of the confirm page from cartData, selection and discountCode; runs after
     * each quote and after discount edits.
     */
    private void updateTaiidTarhView() {
        updateTaiidTitle();
        updateTarhInfo();
        updateAddedAmount();
        updateWalletLayout();
        updateCreditLayout();
        updateDiscountLayout();
        updatePayableAmount();
        updateWalletChoice();
        updateDiscountButton();
        updateBackButtonText();
        updateSubmitButtonText();
    }

    private void syncContactCheck() {
        getView().setValueCheckCopyContact(copyContact);
    }

    /**
     * The confirm page title depends only on the purchase type.
     */
    private void updateTaiidTitle() {
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            getView().setTitleErteghaEmkanatTaiidTarh();
        } else {
            getView().setTitleErteghaBeHerfeiTaiidTarh();
        }
    }

    /**
     * Besides showing or hiding the copy details, it resets all six copy flags: on when a source
     * project is set, off otherwise. Choices made with the toggles are overwritten each time it
     * runs.
     */
    private void updateCopyState() {
        if (copyProject != null) {
            getView().showDetailCopy();
            getView().showClearCopyProject();
            getView().setNameCopyProject(copyProject.getCity());

            copyContact = true;
            copyTools = true;
            copySteps = true;
            copyParts = true;
            copyBankAccount = true;
            copyFund = true;
        } else {
            getView().hideDetailCopy();
            getView().hideClearCopyProject();
            getView().setNameCopyProject("");

            copyContact = false;
            copyTools = false;
            copySteps = false;
            copyParts = false;
            copyBankAccount = false;
            copyFund = false;
        }
    }

    /**
     * ERTEGHA_EMKANAT uses one title for every step. Other types pick a title by step and type,
     * and the later steps include the group title; other purchase types hit default and leave the
     * title unchanged.
     */
    private void updatePageTitle() {
        if (purchaseType == PerchesType.ERTEGHA_EMKANAT) {
            getView().setTitlePageDataErteghaEmkanat();
        } else {
            switch (step) {
                case NEW_PROJECT:
                    getView().setTitlePageDataNewProject();
                    break;
                case INIT:
                case ENTEKHAB_TARH:
                    switch (purchaseType) {
                        case NEW_PROJECT:
                        case ERTEGHA_BE_HERFEI:
                            getView().setTitlePageDataKharidEshterakHerfei();
                            break;
                        case TAMDID_TARH:
                            getView().setTitlePageDataTamdidTarh();
                            break;
                        default:
                            break;
                    }
                    break;
                case ENTEKHAB_MANABE:
                case TAIID_TARH:
                    switch (purchaseType) {
                        case NEW_PROJECT:
                        case ERTEGHA_BE_HERFEI:
                            getView().setTitlePageDataErteghaBeHerfei(selectedGroup.getTitle());
                            break;
                        case TAMDID_TARH:
                            getView().setTitlePageDataTamdidTarh(selectedGroup.getTitle());
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        // The subtitle shows the project's name from getCity unless the chosen group is unlimited;
        // before any group is chosen it is shown.
        if (project != null && (selectedGroup == null || !selectedGroup.isUnlimited())) {
            getView().setSubTitlePageData(project.getCity());
        } else {
            getView().setSubTitlePageData("");
        }
    }

}
