/*
 * Drives a form for one ProjectRecord entry and keeps a MainView in step with it. loadDaryaft must
 * run first, because nearly every other method reads the record it sets up. It either loads a
 * stored record with its related check, line items, sale detail and images, or builds a new one
 * from the caller's codes, then pushes it to the view through a fixed series of update methods.
 * Each later user action changes the record, the optional Member, one of the two line lists or the
 * image list, and refreshes only the affected part. validateAndSave passes everything to
 * TransactionValidator and, on success, to DaryaftService, whose callbacks close, reset or report.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft;

import app.util.ImageUtils;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import app.resources.ResourceIds2;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.database.gen.Memo;
import app.database.gen.Member;
import app.database.gen.MemberRecord;
import app.database.gen.ItemRecord;
import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;
import app.database.gen.ProjectRecord2;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.database.gen.SessionInfo;
import app.database.gen.Task;
import app.database.gen.UserProfile;

import app.accounting.AccountOption;
import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.InventoryEntryType;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.PropertyUsage;
import app.accounting.SalesType;
import app.accounting.TransactionKind;
import app.accounting.TransferType;

import enums.AccountType;

import app.data.repository.AccountRepository;
import app.data.repository.BankAccountRepository;
import app.data.repository.TaskRepository;

import app.data2.AjzaSakhtRepository;
import app.data2.EvlavoRepository;
import app.data2.BankAccountHelper;
import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.FundHelper;
import app.data2.ImageStore;
import app.data2.LedgerEntryHelper;
import app.data2.OtherIncomeHelper;
import app.data2.PhaseStore;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.ReceiptHelper;
import app.data2.SaleDetailHelper;
import app.data2.TarakoneshEvlavoRepository;
import app.data2.UserSession;

import perches.PerchesType;

import app.report.EmployeeLedger;

import relation.AccountDetail;
import relation.AccountInfo;
import relation.BankAccountDefaultSourceDetail;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.DaryaftService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import context.OptionItem;

import ledger.validation.TransactionValidator;

import ui.validation.ValidationError;

import app.model.StatusKind;
import app.model.RowType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all form state itself and renders it through several views, so any change to a field must
 * be followed by the matching update method, or the screen falls out of step.
 */
public class DaryaftPresenter {

    /**
     * Main screen that receives every layout, text and navigation call; it is set once in the
     * constructor.
     */
    private DaryaftInterface.MainView view;
    /**
     * Entry being created or edited; it stays null until loadDaryaft runs. A null getProjectId
     * marks an unsaved entry, and saveDaryaft uses that to choose STORE or UPDATE and to decide
     * where to navigate afterwards.
     */
    private ProjectRecord daryaft;
    /**
     * Read from PremiumFlagRepository in loadDaryaft; it decides whether updateImages offers
     * capture slots or shows the premium hint.
     */
    private boolean isPremium;
    /**
     * Read from a project setting in loadDaryaft; it only switches the titles of the third footer
     * row in showFooterTotals.
     */
    private boolean isTankhah;
    /**
     * When positive, loadDaryaftRecord pre-fills a new entry from the TaskRepository record with
     * this id.
     */
    private long recordId;
    /**
     * Regenerated on every loadDaryaft, so each form load, including save-and-new, sends with a
     * new value.
     */
    private String accessToken;
    /**
     * Project setting; the value 2 lets bindRizeAghlamItem show the second-level selector once a
     * first-level id is chosen.
     */
    private int ajzaMode;
    /**
     * Same rule as ajzaMode, applied to the endedAt and closedAt pair.
     */
    private int marahelMode;
    /**
     * When non-null, its title replaces the entry-type label in updateTitle; it is looked up
     * through the record's amountValue.
     */
    private MemberRecord titleSource;
    /**
     * Non-null only after loadDaryaftRecord found a task; a successful save then deletes that
     * task's transaction.
     */
    private AccountDetail transaction;
    /**
     * Exists only for FOROSH_VAHED sales. While it is null the detail layout stays hidden and the
     * setters for it ignore input.
     */
    private ItemSlot vahedDetail;

    /**
     * Rows shown in the rize list adapter. In edit mode loadDaryaft swaps in the list from
     * LedgerEntryHelper, so outside code must not keep a reference across loads.
     */
    private List<ProjectRecord2> rizeAghlamItems = new ArrayList<>();
    private List<NodeLink> tarakoneshEvlavoItems = new ArrayList<>();

    /**
     * Row and sum views are registered by the adapter through the setters below and must be set
     * before the bind and updateSum methods run.
     */
    private DaryaftInterface.ItemRizeAghlamView itemRizeView;
    private DaryaftInterface.SumRizeAghlamView sumRizeView;
    private DaryaftInterface.ItemTarakoneshEvlavoView itemTarakoneshView;
    private DaryaftInterface.SumTarakoneshEvlavoView sumTarakoneshView;

    /**
     * Selected counterpart, kept in step with the record's sourceId by setContact; the footer is
     * shown only while it is set.
     */
    private Property contact;
    /**
     * Non-null whenever the payment method is CHECK, and updateMahaleLayout relies on that. Its
     * fields hold the check values: firstName is the due date, lastName the text shown by
     * setShomareCheck, phone the reminder date, updatedAt the reminder time in minutes of the day,
     * and rank the TransferType code.
     */
    private Member check;

    /**
     * Images as loaded in edit mode. saveDaryaft passes both this list and images to
     * DaryaftService, first through ImageStore.exceptImages.
     */
    private List<LinkEntry> savedImages = new ArrayList<>();
    private List<LinkEntry> images = new ArrayList<>();
    /**
     * Row positions remembered while a selection screen is open. The returned choice is written to
     * row selectedIndex of the rize list, or to row abzarIndex of the tarakonesh list.
     */
    private int selectedIndex, abzarIndex;

    /**
     * isTankhah starts false so showFooterTotals has a defined value, even though loadDaryaft
     * overwrites it.
     */
    DaryaftPresenter(DaryaftInterface.MainView view) {
        this.view = view;
        isTankhah = false;
    }

    /**
     * Picks the label for the contact field from the entry type and payment method; the branches
     * are tried in order. For example, BARGASHT_AZ_KHARID_ABZAR with NAGHDI takes the first
     * branch, while the same type with ETEBARI falls through to the third. Combinations no branch
     * covers, such as VAM with ETEBARI, leave the label unchanged.
     */
    private void updateContactTitle() {
        if ((daryaft.getLevelNumber() == InventoryEntryType.SHARJE_TANKHAH.getCode()
                || daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode()
                || daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode()
                || daryaft.getLevelNumber() == InventoryEntryType.VAM.getCode()
                || daryaft.getLevelNumber() == InventoryEntryType.SAIER.getCode()
                || daryaft.getLevelNumber() == InventoryEntryType.TASVIE.getCode())
                && (daryaft.getTypeCode() == PaymentMethod.NAGHDI.getCode() || daryaft.getTypeCode() == PaymentMethod.CHECK.getCode()))
            view.setTitleContactDaryaftAz();
        else if (daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode()) {
            view.setTitleContactFororshBe();
        } else if ((daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode() || daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode())
                && daryaft.getTypeCode() == PaymentMethod.ETEBARI.getCode())
            view.setTitleContactBargashtBe();
        else if (daryaft.getLevelNumber() == InventoryEntryType.SAIER.getCode()
                && daryaft.getTypeCode() == PaymentMethod.ETEBARI.getCode())
            view.setTitleContactTarafHesab();

    }

    /**
     * Clears or fills the sale-detail block; with no vahedDetail both texts are blanked so nothing
     * stale stays under the hidden layout.
     */
    private void updateVahedDetail() {
        if (vahedDetail == null) {
            view.hideLayoutDetailForoshVahed();
            view.setTextNoeVahed("");
            view.setTextMetrazhNoeVahed("");
        } else {

            view.showLayoutDetailForoshVahed();
            // نمایش وضعیت فعلی فروش واحد برای انتخاب اطلاعات قبلی
            if (vahedDetail.getStartCode() == null)
                view.setTextNoeVahed("");
            else
                view.setTextNoeVahed(PropertyUsage.labelOfCode(vahedDetail.getStartCode()));
            // A null endCode shows an empty field rather than a zero.
            view.setTextMetrazhNoeVahed((vahedDetail.getEndCode() != null) ? PersianNumbers.toPersianDigits(vahedDetail.getEndCode()) : "");
        }
    }

    /**
     * At most one of the two line-list switches is shown. The rize list goes with
     * BARGASHT_AZ_KHARID_MASALEH or a FOROSH_MASALEH sale, and the tarakonesh list with
     * BARGASHT_AZ_KHARID_ABZAR or a FOROSH_ABZAR_VA_MASHINALAT sale. Each switch is on exactly
     * when its list is non-empty.
     */
    private void updateSwitches() {
        if (daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode()
                || (daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode() && daryaft.getCountValue().equals(SalesType.FOROSH_MASALEH.getCode()))) {
            view.showLayoutSwitchRizeAghlam();
            view.notifyChangeRizeAghlam();
            if (rizeAghlamItems.size() == 0)
                view.setValueSwitchRizeAghlam(false);
            else
                view.setValueSwitchRizeAghlam(true);

            view.hideLayoutSwitchAbzarAlat();

        } else if (daryaft.getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode()
                || (daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode() && daryaft.getCountValue().equals(SalesType.FOROSH_ABZAR_VA_MASHINALAT.getCode()))) {
            view.showLayoutSwitchAbzarAlat();
            view.notifyChangeTarakoneshEvlavo();
            if (tarakoneshEvlavoItems.size() == 0)
                view.setValueSwitchTarakoneshEvlavo(false);
            else
                view.setValueSwitchTarakoneshEvlavo(true);

            view.hideLayoutSwitchRizeAghlam();

        } else {
            // Any other type hides both switches, but neither list is cleared here.
            view.hideLayoutSwitchRizeAghlam();
            view.hideLayoutSwitchAbzarAlat();
        }
    }

    // LayoutMahale ------------------------------------------------------------------
    private void updateMahaleDaryaftText() {
        // A null status code, which updateMahaleLayout sets for credit and unpassed cheques, shows
        // an empty location.
        if (daryaft.getStatusCode() == null) {
            view.setTextMahaleDaryaft("");
        } else if (daryaft.getStatusCode().equals(AccountOption.HESAB_BANKI.getValue())) {
            // Looks up the bank account by project and the stored account id; the two labels are
            // joined with no separator. A status code that matches neither option leaves the text
            // as it was.
            ReferenceBundle item = BankAccountHelper.findBankAccountByServerId(daryaft.getParentId(), daryaft.getAreaValue());

            if (item != null)
                view.setTextMahaleDaryaft(item.getFirstLabel() + item.getSecondLabel());
            else
                view.setTextMahaleDaryaft("");
        } else if (daryaft.getStatusCode().equals(AccountOption.SANDOGH.getValue())) {
            ItemRecord item = FundHelper.findByProjectAndServerId(daryaft.getParentId(), daryaft.getAreaValue());
            if (item != null)
                view.setTextMahaleDaryaft(item.getName());
            else
                view.setTextMahaleDaryaft("");
        }
    }

    /**
     * Renders four fixed slots. The first images.size() slots, capped at four, show pictures.
     * Entries without a baseId are new picks and are loaded from their bodyText path; stored ones
     * come from the internal file named by titleText.
     */
    private void updateImages() {
        for (int i = 0; i < Math.min(images.size(), 4); i++) {
            view.visibleLayoutImage(i);
            if (images.get(i).getBaseId() == null)
                view.setImage(i, images.get(i).getBodyText());
            else
                view.setImage(i, ImageUtils.getInternalFilePath(images.get(i).getTitleText()));

        }

        // Premium users get a capture placeholder in every empty slot.
        if (isPremium) {
            view.hideHintPremiumImage();
            for (int i = images.size(); i < 4; i++) {
                view.visibleLayoutImage(i);
                view.setCapture(i);
            }


        } else {
            // Non-premium users get the hint. With no images all four slots collapse; otherwise
            // the empty slots stay invisible but keep their space, so 2 images leave slots 2 and 3
            // blank.
            view.showHintPremiumImage();
            if (images.size() == 0) {
                for (int i = images.size(); i < 4; i++)
                    view.goneLayoutImage(i);
            } else {
                for (int i = images.size(); i < 4; i++)
                    view.invisibleLayoutImage(i);
            }
        }
    }

    /**
     * The footer appears only when a contact is selected and the entry type is not one of the two
     * purchase returns, a sale or SAIER; all other cases hide it.
     */
    private void updateInfoFooter() {
        if (contact != null && daryaft.getLevelNumber() != InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode()
                && daryaft.getLevelNumber() != InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode()
                && daryaft.getLevelNumber() != InventoryEntryType.DARAMAD_FOROSH.getCode()
                && daryaft.getLevelNumber() != InventoryEntryType.SAIER.getCode()) {
            showFooterTotals();
        } else
            view.hideLayoutInfoFooter();
    }

    /**
     * Only SUCCESSFULL continues to saving; every other result is handed to the view to display.
     */
    private void onValidationResult(boolean saveAndNew, ValidationError error) {

        switch (error) {
            case SUCCESSFULL:
                saveDaryaft(saveAndNew);
                break;
            default:
                view.showErrorCodeValidation(error);
                break;
        }
    }

    /**
     * With either argument null, the project's default fund is used first and its default bank
     * account second; if neither exists the status stays unchanged. An explicit pair is stored as
     * given, without lookup.
     */
    private void fillDefaultPayment(Integer paymentType, Long accountServerId) {
        if (paymentType == null || accountServerId == null) {
            ItemRecord fund = FundHelper.getDefaultFund(UserSession.getProjectId());
            if (fund != null) {
                daryaft.setStatusCode(AccountOption.SANDOGH.getValue());
                daryaft.setAreaValue(fund.getOwnerId());
            } else {
                ReferenceBundle bank = BankAccountHelper.getDefaultBankAccount(daryaft.getParentId());
                if (bank != null) {
                    daryaft.setStatusCode(AccountOption.HESAB_BANKI.getValue());
                    daryaft.setAreaValue(bank.getFirstRef());
                }
            }
        } else {
            daryaft.setStatusCode(paymentType);
            daryaft.setAreaValue(accountServerId);
        }
    }

    /**
     * Pre-fills a new entry from a stored task. Any exception is only printed, so fields set
     * before the failure stay set and the form still opens.
     */
    private void loadDaryaftRecord() {
        try {
            if (recordId > 0) {
                transaction = TaskRepository.findById(recordId);
                UserProfile member = ProjectRepository.findByUserAndProject(
                        UserSession.getUserId(), UserSession.getProjectId());

                // مقصد وجه برداشتی  (صندوق یا حساب بانکی)
                BankAccountDefaultSourceDetail transfer =
                        AccountRepository.findByIds(transaction.getBankAccount().getId(), member.getOwnerId());

                if (transaction != null) {

                    // حساب مبدأ
                    AccountInfo bankAccount =
                            BankAccountRepository.findById(transaction.getTransaction().getBankAccountId());

                    // When the project setting read through getDeletedAt equals 2, the task amount
                    // is divided by 10 with integer division, so 12345 becomes 1234; otherwise it
                    // is copied unchanged.
                    if (ProjectRepository.findByUserAndProject(UserSession.getUserId(),
                            UserSession.getProjectId()).getDeletedAt() == 2)
                        daryaft.setTimestamp(transaction.getTransaction().getAmount() / 10);
                    else
                        daryaft.setTimestamp(transaction.getTransaction().getAmount());


                    // Description text is a resource prefix plus the bank's name, separated by a
                    // space.
                    if (bankAccount != null)
                        daryaft.setTitle(MyApplication.getAppContext().getString(ResourceIds2.bankTitlePrefix) + " " + bankAccount.getBank().getName());
                    // An empty task date keeps the date already set by loadDaryaft.
                    if (!transaction.getTransaction().getDate().isEmpty())
                        daryaft.setDescription(transaction.getTransaction().getDate());
                    // The task's default destination overrides fillDefaultPayment's choice only
                    // for FUND or BANK_ACCOUNT sources; any other type keeps the default.
                    if (transfer != null && transfer.getSource() != null) {
                        if (transfer.getSource().getType() == AccountType.FUND) {
                            daryaft.setStatusCode(AccountOption.SANDOGH.getValue());
                            daryaft.setAreaValue(transfer.getSource().getIdDefaultSource());
                        } else if (transfer.getSource().getType() == AccountType.BANK_ACCOUNT) {
                            daryaft.setStatusCode(AccountOption.HESAB_BANKI.getValue());
                            daryaft.setAreaValue(transfer.getSource().getIdDefaultSource());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps sourceId in step with the chosen contact, then refreshes both the name and the footer,
     * whose ledger totals depend on the contact.
     */
    private void setContact(Property contact) {
        this.contact = contact;
        if (contact == null)
            daryaft.setSourceId(null);
        else
            daryaft.setSourceId(contact.getId());
        updateContactName();
        updateInfoFooter();
    }

    /**
     * Sets the location and re-runs updateMahaleLayout, which clears it again for credit entries
     * or unpassed cheques.
     */
    private void applyBankAccount(ReferenceBundle item) {
        daryaft.setStatusCode(AccountOption.HESAB_BANKI.getValue());
        daryaft.setAreaValue(item.getFirstRef());
        updateMahaleLayout();
    }

    /**
     * Enforces the rule that a location exists only where money arrives. ETEBARI always clears it.
     * CHECK keeps it only at PASS_SHODE, filling a default if none is set, and clears it at any
     * other status. Every other method shows it.
     */
    private void updateMahaleLayout() {
        if (daryaft.getTypeCode() == PaymentMethod.ETEBARI.getCode()) {
            view.hideLayoutMahaleDaryaft();
            view.setTextMahaleDaryaft("");
            daryaft.setStatusCode(null);
            daryaft.setAreaValue(null);
        } else if (daryaft.getTypeCode() == PaymentMethod.CHECK.getCode()) {
            if (check.getRank() == TransferType.PASS_SHODE.getCode()) {
                if (daryaft.getStatusCode() == null)
                    fillDefaultPayment(null, null);
                view.showLayoutMahaleDaryaft();
                updateMahaleDaryaftText();
            } else {
                view.hideLayoutMahaleDaryaft();
                view.setTextMahaleDaryaft("");
                daryaft.setStatusCode(null);
                daryaft.setAreaValue(null);
            }
        } else {
            view.showLayoutMahaleDaryaft();
            updateMahaleDaryaftText();
        }
    }

    /**
     * Membership is checked here through isPremiumMembership, separately from the isPremium flag
     * that updateImages uses.
     */
    void onImageAddRequested() {
        if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
            view.startErteghaEmkanat();
        } else {
            view.startFeaturePremiumImage();
        }
    }

    /**
     * EmployeeLedger computes the balances for the selected contact; the salary balance is negated
     * before it is shown.
     */
    private void showFooterTotals() {
        EmployeeLedger calc = new EmployeeLedger(UserSession.getProjectId(), contact);
        calc.calculate();

        long footerTotal = calc.getNetBalance();
        long footerDeductions = -1 * calc.getSalaryBalance();
        // Counts the non-zero totals; the two detail rows appear only when both are non-zero. With
        // net 500 and salary 0 the footer shows only the sum, 500. With net -200 and salary 300,
        // both rows show: row 1 with the debt title because -200 < 0, and row 3 with a
        // negative-deductions title. The sum is then -500.
        int visibleCount = 0;
        if (footerTotal != 0) visibleCount++;
        if (footerDeductions != 0) visibleCount++;

        if (visibleCount == 0)
            view.hideLayoutInfoFooter();
        else
            view.showLayoutInfoFooter();

        if (footerTotal != 0 && visibleCount != 1) {
            if (footerTotal < 0) {
                view.showLayout1Footer();
                view.setTitle1FooterMandehBedehiBe();
            } else {
                view.showLayout1Footer();
                view.setTitle1FooterMandehTalabAz();
            }
        } else {
            view.hideLayout1Footer();
        }

        if (footerDeductions != 0 && visibleCount != 1) {
            if (footerDeductions < 0) {
                view.showLayout3Footer();
                // isTankhah only chooses between the title pairs; the sign of the deductions picks
                // which title within the pair.
                if (isTankhah)
                    view.setTitle3FooterSahrjTankhah();
                else
                    view.setTitle3FooterAvordaieSarmaieGozaran();
            } else {
                view.showLayout3Footer();
                if (isTankhah)
                    view.setTitle3FooterBardashtAzTankhah();
                else
                    view.setTitle3FooterBardashtShoraka();
            }
        } else
            view.hideLayout3Footer();

        // Values are written even for hidden rows, so the sum always equals footerTotal plus
        // footerDeductions.
        view.setValue1Footer(PersianNumbers.formatSigned(footerTotal));
        view.setValue3Footer(PersianNumbers.formatSigned(footerDeductions));
        view.setValueSumFooter(PersianNumbers.formatSigned(footerTotal + footerDeductions));
        view.setTypeAmountFooter(UserSession.getCurrencyUnit());
    }

    /**
     * A titleSource title takes priority. After that, sales use the SalesType label and every
     * other entry type uses its InventoryEntryType label.
     */
    private void updateTitle() {
        if (titleSource != null)
            view.setTitle(titleSource.getTitle());
        else {
            if (daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode())
                view.setTitle(SalesType.fromCode(daryaft.getCountValue()).getLabel());
            else
                view.setTitle(InventoryEntryType.fromCode(daryaft.getLevelNumber()).getLabel());
        }
    }

    /**
     * Stores the fund's owner id as the location, then lets updateMahaleLayout confirm or clear
     * it.
     */
    private void applySandogh(ItemRecord item) {
        daryaft.setStatusCode(AccountOption.SANDOGH.getValue());
        daryaft.setAreaValue(item.getOwnerId());
        updateMahaleLayout();
    }

    private void saveDaryaft(boolean saveAndNew) {
        // The progress dialog is sized by the number of images to send.
        view.showActionBarDialog(images.size());

        DaryaftService daryaftService;
        // Both branches pass the same data and differ only in the action: STORE for an entry
        // without a projectId, UPDATE otherwise.
        if (daryaft.getProjectId() == null)
            daryaftService = new DaryaftService(accessToken, daryaft, check, tarakoneshEvlavoItems, rizeAghlamItems,
                    ImageStore.exceptImages(savedImages,images), images, vahedDetail, TypeActionServerEnum.STORE);
        else
            daryaftService = new DaryaftService(accessToken, daryaft, check, tarakoneshEvlavoItems, rizeAghlamItems,
                    ImageStore.exceptImages(savedImages, images), images, vahedDetail, TypeActionServerEnum.UPDATE);

        daryaftService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {
                view.updateStateActionBarDialog(list);
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum finalState) {
                view.dismissActionBarDialog();
                if (finalState == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    // An entry pre-filled from a task removes that task's transaction only after
                    // the send succeeds, so a failed send leaves it in place.
                    if (transaction != null) {
                        TaskRepository.deleteTask(transaction.getTransaction());
                        view.setResultSMS();
                    }
                    if (saveAndNew) {
                        // This local variable shadows the field, which is why the later branch
                        // uses DaryaftPresenter.this.daryaft to reach the record as it was before
                        // saving.
                        ProjectRecord daryaft = daryaftService.getProjectRecord();
                        // Save-and-new reloads with baseId 0 and daryaftId 0. It carries over the
                        // saved entry's type, sale type, payment method, amountValue, date, status
                        // and account, so the same kind of entry can be entered again; the amount
                        // and line items are not carried over.
                        loadDaryaft(0, daryaft.getLevelNumber(), daryaft.getCountValue(), daryaft.getTypeCode(),
                                daryaft.getAmountValue(), 0L, daryaft.getDescription(), daryaft.getStatusCode(), daryaft.getAreaValue());
                        view.showMessageSuccessAndNew();
                    } else {
                        view.showMessageSuccess(message);

                        // The field's projectId is still that of the record before saving, so null
                        // means this was a new entry. It opens the summary for the id returned by
                        // the service; an edit instead reports that id back as the result.
                        if (DaryaftPresenter.this.daryaft.getProjectId() == null) {
                            view.startKholaseActivity(daryaftService.getProjectRecord().getProjectId());
                            view.finishActivity();
                        } else {
                            view.setResultEdit(daryaftService.getProjectRecord().getProjectId());
                            view.finishActivity();
                        }
                    }
                } else if (finalState == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showMessageError(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.dismissActionBarDialog();
                view.showMessageErrorCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        // Sending starts only after the listener is attached, so no state change is reported
        // before anyone is listening.
        daryaftService.startSending();

    }

    /**
     * Shows the check block and fills its texts. The reminder text is treated as empty when either
     * the reminder date or the minutes are missing.
     */
    private void updateCheckLayout() {

        if (check == null)
            view.hideLayoutEtelaatCheck();
        else {
            view.showLayoutEtelaatCheck();

            view.setTarikhSarresidCheck(PersianNumbers.toPersianDigitsString(check.getFirstName()));
            view.setShomareCheck(PersianNumbers.toPersianDigitsString(check.getLastName()));


            if (check.getPhone() == null || check.getPhone().equals("") || check.getUpdatedAt() == null)
                view.setTextSaatTarikhYadavariNull();
            else
                view.setTextSaatTarikhYadavari(PersianNumbers.toPersianDigitsString(check.getPhone()),
                        PersianNumbers.toPersianDigitsString(PersianDateFormatter.formatDuration(check.getUpdatedAt())));

            view.showTextVaziatCheck(TransferType.fromCode(check.getRank()).getLabel());
            // A KHARJ_SHODE check with no location gets the project's default bank account;
            // applyBankAccount then runs updateMahaleLayout, which clears it again unless the
            // status is PASS_SHODE.
            if (check.getRank() == TransferType.KHARJ_SHODE.getCode() && daryaft.getStatusCode() == null) {
                ReferenceBundle bankAccount = BankAccountHelper.getDefaultBankAccount(daryaft.getParentId());
                if (bankAccount != null)
                    applyBankAccount(bankAccount);
            }
        }

    }

    /**
     * The clear button is shown only while there is a contact to clear.
     */
    private void updateContactName() {
        if (contact == null) {
            view.setNaamContact("");
            view.hideClearContact();
        } else {
            view.setNaamContact(ContactRepository.getFullName(contact));
            view.showClearContact();
        }
    }

    void setSumTarakoneshView(DaryaftInterface.SumTarakoneshEvlavoView sumTarakoneshView) {
        this.sumTarakoneshView = sumTarakoneshView;
    }

    /**
     * The switch is all-or-nothing. Turning it off discards every row, and turning it on seeds one
     * row with the entry's amount and description, so the single-row case matches the header.
     */
    void toggleRizeAghlam() {
        if (rizeAghlamItems.size() > 0) {
            rizeAghlamItems.clear();
            view.setValueSwitchRizeAghlam(false);
            view.notifyChangeRizeAghlam();

        } else {
            view.setValueSwitchRizeAghlam(true);
            ProjectRecord2 item = new ProjectRecord2();
            item.setBudget(daryaft.getTimestamp());
            item.setReason(daryaft.getTitle());
            rizeAghlamItems.add(item);
            view.notifyChangeRizeAghlam();
        }
    }

    void openVaziatCheckSelect() {
        view.startSelectVaziatCheck(TransferType.buildAllItems());
    }

    /**
     * Same toggle for the tarakonesh list; the seeded row gets the entry's amount in updatedAt and
     * nothing else.
     */
    void toggleTarakoneshEvlavo() {
        if (tarakoneshEvlavoItems.size() > 0) {
            tarakoneshEvlavoItems.clear();
            view.setValueSwitchTarakoneshEvlavo(false);
            view.notifyChangeTarakoneshEvlavo();
        } else {
            view.setValueSwitchTarakoneshEvlavo(true);
            NodeLink item = new NodeLink();
            item.setUpdatedAt(daryaft.getTimestamp());
            tarakoneshEvlavoItems.add(item);
            view.notifyChangeTarakoneshEvlavo();
        }
    }

    /**
     * The size is checked before removal, so deleting the last row turns the switch back off; the
     * adapter then shows zero rows because getRizeAghlamCount returns 0 for an empty list.
     */
    void removeRizeAghlam(int position) {
        if (rizeAghlamItems.size() == 1) {
            view.showLayoutSwitchRizeAghlam();
            view.setValueSwitchRizeAghlam(false);
        }
        rizeAghlamItems.remove(position);
        view.notifyChangeRizeAghlam();
    }

    /**
     * Mirrors removeRizeAghlam: the last removal turns the tarakonesh switch off.
     */
    void removeTarakoneshEvlavo(int position) {
        if (tarakoneshEvlavoItems.size() == 1) {
            view.showLayoutSwitchAbzarAlat();
            view.setValueSwitchTarakoneshEvlavo(false);
        }

        tarakoneshEvlavoItems.remove(position);
        view.notifyChangeTarakoneshEvlavo();
    }

    /**
     * Remembers the row so setRizeAghlamAjzaSakht1 knows which row receives the choice.
     */
    void selectAjzaSakht1(int position) {
        selectedIndex = position;
        view.startAjzaSakht1();
    }

    // LoadDaryaft ------------------------------------------------------------------
    public void loadDaryaft(long baseId, Integer entryTypeCode, Integer saleTypeCode,
                            Integer paymentTypeCode, Long debtorBaseId,
                            Long daryaftId, String date, Integer defaultPaymentType, Long defaultPaymentServerId) {

        MyApplication.getApiClient().resetPrototypes();
        recordId = daryaftId;
        accessToken = KeyboardUtils.generateRequestId();
        isPremium = PremiumFlagRepository.hasPremiumFlag(UserSession.getUserId(), UserSession.getProjectId());
        marahelMode = ProjectSettingHelper.getSettingLevelB(UserSession.getProjectId());
        ajzaMode = ProjectSettingHelper.getSettingLevelA(UserSession.getProjectId());
        isTankhah = ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId());

        daryaft = ReceiptHelper.getReceiptByServerId(UserSession.getProjectId(), baseId);


        // A new entry resets every piece of related state, so nothing from a previous entry
        // survives a save-and-new reload.
        if (daryaft == null) {//this is new
            view.showSaveAndNew();
            daryaft = new ProjectRecord();
            contact = null;
            check = null;
            titleSource = null;
            transaction = null;
            vahedDetail = null;
            rizeAghlamItems.clear();
            tarakoneshEvlavoItems.clear();
            images.clear();
            savedImages.clear();

            daryaft.setParentId(UserSession.getProjectId());
            // A null or empty date defaults to today in the formatter's form.
            if (date == null || date.isEmpty())
                daryaft.setDescription(PersianDateFormatter.formatDate(PersianCalendarUtils.today()));
            else
                daryaft.setDescription(date);

            daryaft.setTypeCode(paymentTypeCode);
            daryaft.setLevelNumber(entryTypeCode);

            // The sale type is kept only for DARAMAD_FOROSH, and the sale-specific logic elsewhere
            // assumes that.
            if (entryTypeCode == InventoryEntryType.DARAMAD_FOROSH.getCode())
                daryaft.setCountValue(saleTypeCode);
            else
                daryaft.setCountValue(null);

            // For SAIER, debtorBaseId both selects the title source and is stored in amountValue,
            // which is where the edit branch reads it back.
            if (entryTypeCode == InventoryEntryType.SAIER.getCode()) {
                titleSource = OtherIncomeHelper.findByProjectAndServerId(daryaft.getParentId(), debtorBaseId);

                daryaft.setAmountValue(debtorBaseId);
            } else {
                titleSource = null;
                daryaft.setAmountValue(null);
            }

            if (daryaft.getCountValue() != null && daryaft.getCountValue().equals(SalesType.FOROSH_VAHED.getCode()))
                vahedDetail = new ItemSlot();
            else
                vahedDetail = null;

            // Only cash entries get a default location here; cheques get one later in
            // updateMahaleLayout when they are passed.
            if (daryaft.getTypeCode() == PaymentMethod.NAGHDI.getCode())
                fillDefaultPayment(defaultPaymentType, defaultPaymentServerId);

            // A CHECK entry always starts with an empty Member, which updateMahaleLayout and the
            // check setters require.
            if (daryaft.getTypeCode() == PaymentMethod.CHECK.getCode()) {
                check = new Member();
            } else {
                check = null;
            }

            this.loadDaryaftRecord();

        } else {//this is edit
            view.hideSaveAndNew();

            // Edit mode rebuilds all related state from repositories keyed by the record's parent
            // id and baseId.
            contact = ContactRepository.findContactByServerId(daryaft.getParentId(), daryaft.getSourceId());
            titleSource = OtherIncomeHelper.findByProjectAndServerId(daryaft.getParentId(), daryaft.getAmountValue());

            check = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, baseId);
            vahedDetail = SaleDetailHelper.findDetail(daryaft.getParentId(), daryaft.getProjectId());
            rizeAghlamItems = LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.DARYAFT, baseId);
            tarakoneshEvlavoItems = TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.DARYAFT, baseId);

            // savedImages receives the same entries as images, so before any change the two lists
            // hold the same entries.
            images =ImageStore.loadByModel(TransactionKind.DARYAFT, baseId);
            savedImages.addAll(images);
        }

        // The refresh order matters: updateCheckLayout may apply a default bank account and re-run
        // updateMahaleLayout, and updateInfoFooter needs the contact restored above.
        updateTitle();
        view.setHintmablagh(UserSession.getCurrencyUnit());
        // An amount of 0 shows an empty field so the currency hint is visible.
        view.setMablagh((daryaft.getTimestamp() == 0) ? "" : PersianNumbers.formatWithSeparators(daryaft.getTimestamp()));
        view.setSharh(daryaft.getTitle());
        updateContactName();
        view.setTarikh(daryaft.getDescription());
        updateImages();
        updateMahaleLayout();
        updateCheckLayout();
        updateSwitches();
        updateVahedDetail();
        updateInfoFooter();
        updateContactTitle();
    }

    /**
     * Opens the second-level picker scoped by the row's first-level id in openedAt.
     */
    void selectAjzaSakht2(int position) {
        this.selectedIndex = position;
        ProjectRecord2 item = rizeAghlamItems.get(selectedIndex);
        view.startAjzaSakht2(item.getOpenedAt());
    }

    void selectContact() {
        view.startSelectContactActivity();
    }// لیست انتخاب مخاطب

    void requestCamera() {
        view.requestCameraPermission();
    }

    /**
     * Cash and cheque entries open the same picker with the same flags; credit entries have no
     * location and do nothing.
     */
    void openMahaleDaryaft() {
        if (daryaft.getTypeCode() == PaymentMethod.NAGHDI.getCode()) {
            view.startMahaleDaryaftActivity(true, true, false);

        } else if (daryaft.getTypeCode() == PaymentMethod.CHECK.getCode()) {
            view.startMahaleDaryaftActivity(true, true, false);
        }

    }

    /**
     * Passes how many slots are free and how many are used; with 1 image the gallery is asked for
     * at most 3.
     */
    void selectFromGallery() {
        view.startSelectFromGallery(4 - images.size(), images.size());
    }

    void selectMarahelSakht1(int position) {
        selectedIndex = position;
        view.startMarahelSakht1();
    }

    /**
     * Opens the second-level picker scoped by the row's first-level id in endedAt.
     */
    void selectMarahelSakht2(int position) {
        selectedIndex = position;
        ProjectRecord2 daryaftMemo = rizeAghlamItems.get(selectedIndex);
        view.startMarahelSakht2(daryaftMemo.getEndedAt());
    }

    void selectNoeVahed() {
        final List<OptionItem> choices = PropertyUsage.toChoices();
        view.startSelectNoeVahed(choices);
    }

    /**
     * Validation reports asynchronously through the callback; saveAndNew is carried through so the
     * save knows whether to reset or close.
     */
    public void validateAndSave(boolean saveAndNew) {
        new TransactionValidator(result -> onValidationResult(saveAndNew, result)).validate(
                daryaft, check, rizeAghlamItems, tarakoneshEvlavoItems, vahedDetail);
    }

    void selectTarikhTarakonesh() {
        view.startDialogSelectTarikh(daryaft.getDescription(), StatusKind.TARAKONESH);
    }

    void selectTarikhSaat() {
        // Requires a check; the dialog opens on the current reminder date and minutes.
        view.startDilaogTarikhSaat(check.getPhone(), check.getUpdatedAt());
    }

    void selectTarikhSarresid() {
        view.startDialogSelectTarikh(check.getFirstName(), StatusKind.SARRESID);
    }

    // RizeAghlam ------------------------------------------------------------
    int getRizeAghlamCount() {
        if (rizeAghlamItems.size() == 0)
            return 0;
        else
            return rizeAghlamItems.size() + 1;
    }

    //TarakoneshEvlavo ------------------------------------------------------------------------
    int getTarakoneshEvlavoCount() {
        // Same rule as getRizeAghlamCount, applied to the tarakonesh list.
        if (tarakoneshEvlavoItems.size() > 0)
            return tarakoneshEvlavoItems.size() + 1;

        return 0;
    }

    /**
     * Any position at or past the item count is the sum row, matching the extra row counted above.
     */
    int getRizeAghlamViewType(int position) {
        if (position < rizeAghlamItems.size()) {
            return RowType.ITEM.getValue();
        } else {
            return RowType.SUM.getValue();
        }
    }// نوع ردیف های آیتم و جمع بندی

    //tarakonesh
    int getTarakoneshViewType(int position) {
        if (position < tarakoneshEvlavoItems.size()) {
            return RowType.ITEM.getValue();
        } else {
            return RowType.SUM.getValue();
        }
    }

    /**
     * Two or more rows always show the total. A single row hides it only for a DARAMAD_FOROSH sale
     * of type FOROSH_ABZAR_VA_MASHINALAT, so one row under BARGASHT_AZ_KHARID_ABZAR still shows
     * it.
     */
    boolean isSumRowVisible() {
        if (tarakoneshEvlavoItems.size() > 1)
            return true;
        else
            return !(daryaft.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode()
                    && daryaft.getCountValue().intValue() == SalesType.FOROSH_ABZAR_VA_MASHINALAT.getCode());
    }

    /**
     * Fills one rize row. An amount of 0 and null text show as empty fields. Two id pairs feed
     * two-level pickers: endedAt/closedAt for marahel and openedAt/dueAt for ajza. An id that no
     * longer resolves shows empty text with the clear button hidden, but the id itself stays on
     * the row.
     */
    void bindRizeAghlamItem(int position) {
        ProjectRecord2 item = rizeAghlamItems.get(position);
        itemRizeView.setHintMablagh(UserSession.getCurrencyUnit());
        itemRizeView.setTextMablagh(item.getBudget() == 0 ? "" : PersianNumbers.formatWithSeparators(item.getBudget()));
        itemRizeView.setTextSharh(item.getReason() == null ? "" : item.getReason());
        itemRizeView.setTextMeghdar(item.getCost() == null ? "" : PersianNumbers.toPersianDigits(item.getCost()));

        // The second-level marahel selector needs both the mode setting of 2 and a chosen first
        // level.
        if (marahelMode == 2 && item.getEndedAt() != null)
            itemRizeView.showLayoutSelectMarahel2();
        else
            itemRizeView.hideLayoutSelectMarahel2();

        if (ajzaMode == 2 && item.getOpenedAt() != null)
            itemRizeView.showLayoutSelectAjza2();
        else
            itemRizeView.hideLayoutSelectAjza2();

        if (item.getEndedAt() == null) {
            itemRizeView.setTextMarhalesakht1("");
            itemRizeView.hideClearMarhaleSakht1();
        } else {
            SessionInfo sessionInfo = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), item.getEndedAt());
            if (sessionInfo != null) {
                itemRizeView.setTextMarhalesakht1(sessionInfo.getTitle());
                itemRizeView.showClearMarhaleSakht1();
            } else {
                itemRizeView.setTextMarhalesakht1("");
                itemRizeView.hideClearMarhaleSakht1();

            }
        }

        if (item.getClosedAt() == null) {
            itemRizeView.setTextMarhalesakht2("");
            itemRizeView.hideClearMarhaleSakht2();
        } else {
            // The second level is resolved through findRootPhaseByServerId, unlike the first
            // level, which uses findPhaseByServerId.
            SessionInfo sessionInfo = PhaseStore.findRootPhaseByServerId(UserSession.getProjectId(), item.getClosedAt());

            if (sessionInfo != null) {
                itemRizeView.setTextMarhalesakht2(sessionInfo.getTitle());
                itemRizeView.showClearMarhaleSakht2();
            } else {
                itemRizeView.setTextMarhalesakht2("");
                itemRizeView.hideClearMarhaleSakht2();


            }
        }

        if (item.getOpenedAt() == null) {

            itemRizeView.setTextAjzasakht1("");
            itemRizeView.hideClearAjzaSakht1();
        } else {
            Task workPart =
                    AjzaSakhtRepository.findPart(UserSession.getProjectId(), item.getOpenedAt());
            if (workPart != null) {
                // A remark, when present, is appended in parentheses after the name.
                if (workPart.getRemark() == null)
                    itemRizeView.setTextAjzasakht1(workPart.getName());
                else
                    itemRizeView.setTextAjzasakht1(workPart.getName() + " (" + workPart.getRemark() + ")");
                itemRizeView.showClearAjzaSakht1();
            } else {
                itemRizeView.setTextAjzasakht1("");
                itemRizeView.hideClearAjzaSakht1();
            }

        }

        // The second ajza level goes through the same lookup and formatting as the first, keyed by
        // dueAt.
        if (item.getDueAt() == null) {
            itemRizeView.setTextAjzasakht2("");
            itemRizeView.hideClearAjzaSakht2();
        } else {
            Task workPart =
                    AjzaSakhtRepository.findPart(UserSession.getProjectId(), item.getDueAt());
            if (workPart != null) {
                if (workPart.getRemark() == null)
                    itemRizeView.setTextAjzasakht2(workPart.getName());
                else
                    itemRizeView.setTextAjzasakht2(workPart.getName() + " (" + workPart.getRemark() + ")");

                itemRizeView.showClearAjzaSakht2();
            } else {
                itemRizeView.setTextAjzasakht2("");
                itemRizeView.hideClearAjzaSakht2();
            }
        }
    }

    /**
     * Fills one tarakonesh row: createdAt is shown as the count, updatedAt as the amount, and
     * groupId is resolved through EvlavoRepository for the name. Zero values show as empty fields.
     */
    void bindTarakoneshEvlavoItem(int position) {
        NodeLink item = tarakoneshEvlavoItems.get(position);
        itemTarakoneshView.setHintMablagh(UserSession.getCurrencyUnit());
        itemTarakoneshView.setTedad((item.getCreatedAt() == 0) ? "" : PersianNumbers.toPersianDigits(item.getCreatedAt()));
        itemTarakoneshView.setMablagh((item.getUpdatedAt() == 0) ? "" : PersianNumbers.formatWithSeparators(item.getUpdatedAt()));


        if (item.getGroupId() == null)
            itemTarakoneshView.setNaamAbzar("");
        else {
            Memo t = EvlavoRepository.findEvlavo(UserSession.getProjectId(), item.getGroupId());
            if (t != null)
                itemTarakoneshView.setNaamAbzar(t.getTitle());
            else
                itemTarakoneshView.setNaamAbzar("");
        }
    }

    /**
     * Sums the row amounts and skips null entries; rows of 1000 and 2500 give 3500.
     */
    void updateSumRizeAghlam() {
        long totalPrice = 0;
        for (ProjectRecord2 item : rizeAghlamItems)
            if (item != null)
                totalPrice += item.getBudget();
        sumRizeView.setSumMablagh(PersianNumbers.formatWithSeparators(totalPrice), UserSession.getCurrencyUnit());
    }

    /**
     * Same total for the tarakonesh rows, summing updatedAt.
     */
    void updateSumTarakoneshEvlavo() {
        long totalPrice = 0;
        for (NodeLink item : tarakoneshEvlavoItems)
            if (item != null)
                totalPrice += item.getUpdatedAt();
        sumTarakoneshView.setSumMablagh(PersianNumbers.formatWithSeparators(totalPrice), UserSession.getCurrencyUnit());


    }

    /**
     * Only a tap on an empty slot, one at or past the image count, opens the source chooser; taps
     * on filled slots do nothing here.
     */
    void chooseImageIfNeeded(int i) {
        if (i >= images.size())
            view.choseTypeSelectImage(4 - images.size());
    }

    /**
     * Resolves the id within the entry's project before applying it, so an unknown id clears the
     * contact.
     */
    void loadContact(long baseId) {
        setContact(ContactRepository.findContactByServerId(
                daryaft.getParentId(), baseId));
    }

    /**
     * New entries have no baseId, so updateImages loads them from the bodyText path; the four-slot
     * limit is left to the picker's count.
     */
    void addImages(ArrayList<String> imageList) {
        for (String path : imageList) {
            LinkEntry item = new LinkEntry();
            item.setBodyText(path);
            item.setKindCode(TransactionKind.DARYAFT.getCode());
            images.add(item);
        }
        updateImages();
    }

    /**
     * Expects plain digits; Long.valueOf throws NumberFormatException for any other text. Empty or
     * null input stores 0, which loadDaryaft later shows as an empty field.
     */
    void setAmountFromText(String str) {
        if (str != null && !str.equals(""))

            daryaft.setTimestamp(Long.valueOf(str));
        else
            daryaft.setTimestamp(0L);
    }

    /**
     * Ignored when the sale has no unit detail; the item's value must be a PropertyUsage, or the
     * cast fails.
     */
    void onNoeVahedSelected(OptionItem item) {
        if (vahedDetail != null) {
            vahedDetail.setStartCode(((PropertyUsage) item.getValue()).getCode());
            updateVahedDetail();
        }
    }

    /**
     * Integer.valueOf applies the same digits-only rule; empty input clears the stored value to
     * null.
     */
    void setMetrazhFromText(String str) {
        if (vahedDetail != null) {
            if (str != null && !str.equals(""))

                vahedDetail.setEndCode(Integer.valueOf(str));
            else {
                vahedDetail.setEndCode(null);
            }
        }
    }

    /**
     * A positive fund id wins over the bank id, and ids of 0 or below mean nothing was chosen. An
     * id that does not resolve leaves the current location unchanged.
     */
    void applyPaymentSource(long sandoghId, long bankAccountId) {
        if (sandoghId > 0) {
            ItemRecord item = FundHelper.findByProjectAndServerId(
                    daryaft.getParentId(), sandoghId);
            if (item != null)
                applySandogh(item);
        } else {
            if (bankAccountId > 0) {
                ReferenceBundle item = BankAccountHelper.findBankAccountByServerId(
                        daryaft.getParentId(), bankAccountId);
                if (item != null)
                    applyBankAccount(item);
            }
        }
    }

    void setDescriptionText(String str) {
        daryaft.setTitle(str);
    }

    /**
     * Ignored when the entry has no check.
     */
    void setCheckDescription(String str) {
        if (check != null)
            check.setLastName(str);
    }

    /**
     * StatusKind says which date the shared picker returned; the transaction date is stored in the
     * record's description.
     */
    void onDateSelected(String date, StatusKind type) {
        if (type == StatusKind.TARAKONESH) {
            daryaft.setDescription(date);
            view.setTarikh(PersianNumbers.toPersianDigitsString(daryaft.getDescription()));
        } else if (type == StatusKind.SARRESID) {
            // This branch requires a check, which only CHECK entries have.
            check.setFirstName(date);
            // This sets a default reminder only when none is set and the due date is after today.
            // The reminder becomes the day before the due date at 09:00, stored as 540 minutes. The
            // comparison is a string comparison, so it follows date order only while formatDate
            // gives fixed-width fields.
            if ((check.getPhone() == null || check.getPhone().equals(""))
                    && date.compareTo(PersianDateFormatter.formatDate(PersianCalendarUtils.today())) > 0) {
                check.setPhone(PersianDateFormatter.formatDate(PersianDateFormatter.subtractDays(
                        PersianCalendarUtils.parseDate(date), 1)));
                // 09:00 as minutes of the day
                check.setUpdatedAt((long) (9 * 60));
            }
            // Re-renders so the new due date and any default reminder appear together.
            updateCheckLayout();
        }
    }

    /**
     * Amount input follows the digits-only rule of Long.valueOf, and empty input stores 0. The
     * list size passed to the view is the adapter position of the sum row, so the total is what
     * refreshes.
     */
    void setTarakoneshEvlavoValue(int position, String number) {
        if (number != null && !number.equals("")) {
            tarakoneshEvlavoItems.get(position).setUpdatedAt(Long.valueOf(number));
        } else {
            tarakoneshEvlavoItems.get(position).setUpdatedAt(0L);
        }
        view.notifyChangeTarakoneshEvlavoItem(tarakoneshEvlavoItems.size());

    }

    /**
     * The check layout runs first because it may apply a default bank account; updateMahaleLayout
     * then shows or clears the location for the new status.
     */
    void onVaziatCheckSelected(OptionItem item) {
        check.setRank(((TransferType) item.getValue()).getCode());
        updateCheckLayout();
        updateMahaleLayout();
    }

    /**
     * Same as setTarakoneshEvlavoValue, but writing the row's budget and refreshing the rize sum
     * row.
     */
    void setRizeAghlamValue(int position, String number) {
        if (number != null && !number.equals(""))
            rizeAghlamItems.get(position).setBudget(Long.valueOf(number));
        else
            rizeAghlamItems.get(position).setBudget(0L);
        view.notifyChangeRizeAghlamItem(rizeAghlamItems.size());
    }

    /**
     * Writes the chosen tool id into the row remembered by selectAbzar.
     */
    void setTarakoneshSelectedPrice(long price) {
        tarakoneshEvlavoItems.get(abzarIndex).setGroupId(price);
        view.notifyChangeTarakoneshEvlavo();
    }

    /**
     * Quantity text is parsed with Long.valueOf; empty input stores null. No refresh follows
     * because the sum does not use quantity.
     */
    void setRizeAghlamQuantity(int position, String count) {
        if (count != null && !count.equals(""))
            rizeAghlamItems.get(position).setCost(Long.valueOf(count));
        else
            rizeAghlamItems.get(position).setCost(null);
    }

    /**
     * Re-choosing the same first-level id changes nothing. A different id also clears dueAt, so a
     * second level picked under the old first level does not remain.
     */
    void setRizeAghlamAjzaSakht1(long baseId) {
        if (rizeAghlamItems.get(selectedIndex).getOpenedAt() == null
                || !rizeAghlamItems.get(selectedIndex).getOpenedAt().equals(baseId)) {
            rizeAghlamItems.get(selectedIndex).setOpenedAt(baseId);

            rizeAghlamItems.get(selectedIndex).setDueAt(null);

            view.notifyChangeRizeAghlam();
        }
    }

    void setRizeAghlamSharh(int position, String sharh) {
        rizeAghlamItems.get(position).setReason(sharh);
    }

    /**
     * Applies to the row remembered by selectAjzaSakht2.
     */
    void setRizeAghlamAjzaSakht2(long baseId) {

        rizeAghlamItems.get(selectedIndex).setDueAt(baseId);
        view.notifyChangeRizeAghlam();
    }

    /**
     * Count text is parsed with Long.valueOf; empty input stores 0, which the row binder shows as
     * an empty field.
     */
    void setTarakoneshEvlavoSecondary(int position, String text) {
        if (text != null && !text.equals(""))
            tarakoneshEvlavoItems.get(position).setCreatedAt(Long.valueOf(text));
        else
            tarakoneshEvlavoItems.get(position).setCreatedAt((long) 0);
    }

    /**
     * Same rule as setRizeAghlamAjzaSakht1 for the marahel pair: a new first level clears
     * closedAt.
     */
    public void setRizeAghlamMarahelSakht1(long baseId) {
        if (rizeAghlamItems.get(selectedIndex).getEndedAt() == null
                || !rizeAghlamItems.get(selectedIndex).getEndedAt().equals(baseId)) {
            rizeAghlamItems.get(selectedIndex).setEndedAt(baseId);

            rizeAghlamItems.get(selectedIndex).setClosedAt(null);

            view.notifyChangeRizeAghlam();
        }

    }

    /**
     * Adds a blank row; its amount counts as 0 in the sum until it is edited.
     */
    void addRizeAghlam() {
        ProjectRecord2 item = new ProjectRecord2();
        rizeAghlamItems.add(item);
        view.notifyChangeRizeAghlam();
    }

    void setRizeAghlamMarahelSakht2(long baseId) {
        rizeAghlamItems.get(selectedIndex).setClosedAt(baseId);
        view.notifyChangeRizeAghlam();
    }

    void addTarakoneshEvlavo() {
        NodeLink item = new NodeLink();
        tarakoneshEvlavoItems.add(item);
        view.notifyChangeTarakoneshEvlavo();
    }

    /**
     * Stores the reminder as minutes of the day, so 14 and 30 become 870; both parts must be
     * numeric text.
     */
    void setSarresidTime(String date, String hour, String minute) {
        check.setPhone(date);
        check.setUpdatedAt(Long.valueOf(hour) * 60 + Long.valueOf(minute));
        updateCheckLayout();
    }

    /**
     * Clearing the first level also clears the second, which depends on it.
     */
    void clearRizeAghlamItem(int position) {
        rizeAghlamItems.get(position).setOpenedAt(null);
        rizeAghlamItems.get(position).setDueAt(null);
        view.notifyChangeRizeAghlamItem(position);
    }

    /**
     * Removed entries drop out of images but stay in savedImages, and both lists are passed to the
     * save.
     */
    void removeImage(int position) {
        images.remove(position);
        updateImages();
    }

    void clearRizeAghlamAjza(int position) {
        rizeAghlamItems.get(position).setDueAt(null);
        view.notifyChangeRizeAghlamItem(position);
    }

    void resetContact() {
        setContact(null);
    }

    /**
     * Same dependency as clearRizeAghlamItem for the marahel pair.
     */
    void clearRizeAghlamMarahel(int position) {
        rizeAghlamItems.get(position).setEndedAt(null);
        rizeAghlamItems.get(position).setClosedAt(null);
        view.notifyChangeRizeAghlamItem(position);
    }

    void setItemRizeAghlamView(DaryaftInterface.ItemRizeAghlamView itemRizeView) {
        this.itemRizeView = itemRizeView;
    }

    void clearRizeAghlamMarahelSakht2(int position) {
        rizeAghlamItems.get(position).setClosedAt(null);
        view.notifyChangeRizeAghlamItem(position);
    }

    void setItemTarakoneshEvlavoView(DaryaftInterface.ItemTarakoneshEvlavoView itemTarakoneshView) {
        this.itemTarakoneshView = itemTarakoneshView;
    }

    /**
     * An empty reminder date lets onDateSelected set a default reminder again the next time a due
     * date is chosen.
     */
    void clearSarresid() {
        check.setPhone("");
        check.setUpdatedAt(null);
        updateCheckLayout();
    }

    /**
     * Remembers the row for setTarakoneshSelectedPrice before the tool picker opens.
     */
    void selectAbzar(int position) {
        abzarIndex = position;
        view.startAbzar();
    }

    /**
     * The membership check picks which upgrade offer the purchase screen shows.
     */
    public void startPerchesSelect() {
        if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
            view.startPerches(PerchesType.ERTEGHA_EMKANAT);
        } else {
            view.startPerches(PerchesType.ERTEGHA_BE_HERFEI);
        }
    }

    void setSumRizeAghlamView(DaryaftInterface.SumRizeAghlamView sumRizeView) {
        this.sumRizeView = sumRizeView;
    }
}
