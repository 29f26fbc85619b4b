/*
 * Drives one payment form. loadPardakht either reads a stored ConnectionRecord by server id,
 * together with its contact, cheque, both item lists and images, or builds a new record from
 * defaults and an optional stored task, then pushes every field into MainView. Later view
 * callbacks change only the in-memory state (pardakht, check, contact, Items1, Items2, imageItems)
 * and refresh the affected parts. validateAndSave runs InvoiceValidator and, only on success,
 * hands that state to PardakhtService. loadPardakht must run before any other method, and the item
 * and sum views must be set before the bind and sum methods that read them.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import app.resources.ResourceIds2;

import app.model.StatusKind;
import app.model.RowType;
import app.model.ColumnType;

import app.database.gen.ConnectionRecord;
import app.database.gen.Property;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.ReferenceBundle;
import app.database.gen.LinkEntry;
import app.database.gen.ItemRecord;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord2;
import app.database.gen.UserProfile;
import app.database.gen.SessionInfo;
import app.database.gen.Memo;

import app.accounting.TransferType;
import app.accounting.PaymentOption;
import app.accounting.PaymentDirection;
import app.accounting.TransactionKind;
import app.accounting.ChequePaymentDirection;
import app.accounting.BankPaymentDirection;
import app.accounting.PurchaseType;
import app.accounting.PaymentChannel;

import enums.AccountType;

import relation.AccountInfo;
import relation.AccountDetail;
import relation.BankAccountDefaultSourceDetail;
import app.database.gen.Task;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.util.KeyboardUtils;
import app.util.ImageUtils;
import app.util.PersianNumbers;

import app.data.repository.AccountRepository;
import app.data.repository.BankAccountRepository;
import app.data.repository.TaskRepository;

import app.data2.TarakoneshEvlavoRepository;
import app.data2.AjzaSakhtRepository;
import app.data2.EvlavoRepository;
import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.ReceiptHelper;
import app.data2.BankAccountHelper;
import app.data2.ImageStore;
import app.data2.PhaseStore;
import app.data2.PaymentRepository;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.LedgerEntryHelper;
import app.data2.FundHelper;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import app.report.EmployeeLedger;
import app.invoice.validation.InvoiceValidator;
import ui.validation.ValidationError;
import perches.PerchesType;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.PardakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one MainView. Nearly every method dereferences pardakht, which exists only
 * after loadPardakht has run.
 */
public class PardakhtPresenter {

    /**
     * Read on each load from project setting B. It only chooses which pair of titles the third
     * footer row uses.
     */
    private boolean isTankhah;
    /**
     * Project level setting B. bindRizeAghlamItem shows the second Marahel selector of a row only
     * when this equals 2 and the row already has a first Marahel.
     */
    private int marahelCount;
    /**
     * Project level setting A. It gates the second Ajza selector the same way marahelCount gates
     * the Marahel one.
     */
    private int ajzaCount;
    /**
     * Regenerated on every loadPardakht and passed to PardakhtService, so a save-and-new reload
     * sends the next payment with a fresh id.
     */
    private String requestId;
    /**
     * Controls whether empty image slots offer capture (premium) or show the premium hint.
     */
    private boolean isPremium;
    /**
     * Stored task used to pre-fill a new payment. When it is non-null at a successful save, its
     * transaction is deleted through TaskRepository.
     */
    private AccountDetail pardakhtRecord;
    /**
     * Raw list of ProjectRecord2 rows, cast on each access. The row fields hold Mablagh in budget,
     * Sharh in reason, Meghdar in cost, Ajza ids in openedAt and dueAt, and Marahel ids in endedAt
     * and closedAt.
     */
    private List Items1 = new ArrayList<>();
    /**
     * NodeLink rows: Mablagh in updatedAt, Meghdar in createdAt, and the Evlavo id in groupId.
     */
    private List Items2 =new ArrayList<>();
    /**
     * LinkEntry images of this payment. Only the first four are drawn. addImages fills bodyText
     * and kindCode, while stored ones are drawn from titleText whenever baseId is set.
     */
    private List imageItems = new ArrayList<>();
    /**
     * Copy of the images loaded with a stored payment. save passes ImageStore.exceptImages(first,
     * imageItems) beside the current list.
     */
    private List first=new ArrayList<>();
    /**
     * The record being edited. parentId holds the project id, sizeLimit the contact id, count the
     * PaymentOption source kind, version the source's server id, port the PaymentChannel, retries
     * the PurchaseType, path the date string, stamp the amount and host the description. ownerId
     * is null until the server has stored it.
     */
    private ConnectionRecord pardakht;
    private Property contact;
    /**
     * Cheque data kept in a Member. firstName holds the Sarresid date, lastName the cheque number,
     * rank the TransferType pass state, phone the Yadavari date and updatedAt the reminder time in
     * minutes of the day. A null value hides the cheque panel.
     */
    private Member check;
    /**
     * The amount field of the spent check chosen as source (KHARJ_CHECK). updateMahalePardakht
     * uses it as the receipt's server id.
     */
    private Long checkId;
    /**
     * The id of the spent check, passed to PardakhtService with the cheque.
     */
    private Long checkNumber;
    private PardakhtInterface.MainView view;
    /**
     * Server id of the stored task to pre-fill from, taken from the date argument of loadPardakht.
     * Zero or less skips the pre-fill.
     */
    private long id2;
    private PardakhtInterface.ItemRizeAghlamView itemRizeAghlamView;
    private PardakhtInterface.SumRizeAghlamView sumRizeAghlamView;
    /**
     * Items1 row opened by the last Ajza or Marahel picker. The setRizeAghlam callbacks write to
     * this index, so it must still be a valid index when they arrive.
     */
    private int selectedItemIndex;
    /**
     * Items2 row opened by openAbzarSelect, read by setTarakoneshAmount.
     */
    private int selectedAbzarIndex;
    private PardakhtInterface.ItemTarakoneshEvlavoView itemTarakoneshEvlavoView;
    private PardakhtInterface.SumTarakoneshEvlavoView sumTarakoneshEvlavoView;

    PardakhtPresenter(PardakhtInterface.MainView view) {
        this.view = view;
    }

    /**
     * The arguments map as follows: kind becomes retries, type becomes port, date becomes the
     * pre-fill id id2, order becomes the date string, and receive and hide become count and
     * version for a cash payment. The save-and-new path calls this again with id 0 and date 0.
     */
    public void loadPardakht(
            long id, Integer kind, Integer type, Long date,
            String order, Integer receive, Long hide) {

        MyApplication.getApiClient().resetPrototypes();

        // The Long date is unboxed here, so it must not be null.
        id2 = date;
        isPremium = PremiumFlagRepository.hasPremiumFlag(
                UserSession.getUserId(),
                UserSession.getProjectId());

        requestId = KeyboardUtils.generateRequestId();
        isTankhah = ProjectSettingHelper.
                isSettingEnabledB(UserSession.getProjectId());
        marahelCount = ProjectSettingHelper.
                getSettingLevelB(UserSession.getProjectId());
        ajzaCount = ProjectSettingHelper.
                getSettingLevelA(UserSession.getProjectId());

        // A null result selects the new-payment branch.
        pardakht = PaymentRepository.findPaymentByServerId(
                UserSession.getProjectId(), id);

        if (pardakht != null) {
            view.hideSaveAndNew();
            // The contact is found by project id and the contact id kept in sizeLimit.
            contact = ContactRepository.
                    findContactByServerId(pardakht.getParentId(), pardakht.getSizeLimit());
            check = CheckRepository.
                    findCheckByModel(PaymentDirection.PARDAKHT, id);
            Items1 = LedgerEntryHelper.
                    findByModelAndId(ChequePaymentDirection.PARDAKHT, id);
            Items2 = TarakoneshEvlavoRepository.
                    findByModel(BankPaymentDirection.PARDAKHT, id);
            imageItems = ImageStore.
                    loadByModel(TransactionKind.PARDAKHT, id);
            // Filled before any edit, so save can compare the loaded images with the list after
            // the user adds or removes some.
            first.addAll(imageItems);

            // When the source is a spent check, version holds its server id. Its amount and id go
            // into checkId and checkNumber for updateMahalePardakht and save.
            if (pardakht.getCount() != null
                    && pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                Member c = CheckRepository.findCheckByProjectAndServerId(
                        pardakht.getParentId(), pardakht.getVersion());
                if (c != null) {
                    checkId = c.getAmount();
                    checkNumber = c.getId();
                }
            }
        } else {
            view.showSaveAndNew();
            // Every list and reference is cleared so that a save-and-new reload starts from an
            // empty form.
            pardakht = new ConnectionRecord();
            contact = null;
            check = null;
            Items1.clear();
            Items2.clear();
            imageItems.clear();
            first.clear();
            checkId = null;
            checkNumber = null;
            pardakhtRecord = null;
            pardakht.setParentId(UserSession.getProjectId());
            // With no date given, the new payment is dated today in the formatted Persian
            // calendar.
            if (order == null || order.isEmpty()) {
                pardakht.setPath(PersianDateFormatter.formatDate(
                        PersianCalendarUtils.today()));
            } else {
                pardakht.setPath(order);
            }
            pardakht.setPort(type);
            pardakht.setRetries(kind);
            // Source choice for cash: the given receive and hide pair wins only when both are
            // non-null. Otherwise the default fund is used, then the default bank account. If
            // neither exists, count stays null and the source text is empty. For example, receive
            // given with hide null still falls through to the defaults.
            if (pardakht.getPort() == PaymentChannel.NAGHDI.getCode()) {
                if (receive != null && hide != null) {
                    pardakht.setCount(receive);
                    pardakht.setVersion(hide);
                } else {
                    ItemRecord fund = FundHelper.getDefaultFund(
                            UserSession.getProjectId());

                    if (fund != null) {

                        pardakht.setCount(PaymentOption.SANDOGH.getValue());
                        pardakht.setVersion(fund.getOwnerId());
                    } else {
                        ReferenceBundle defaultAccount = BankAccountHelper
                                .getDefaultBankAccount(pardakht.getParentId());

                        if (defaultAccount != null) {
                            pardakht.setCount(PaymentOption.HESAB_BANKI.getValue());
                            pardakht.setVersion(defaultAccount.getFirstRef());
                        }
                    }
                }

            } else {
                // A cheque payment only tries the default bank account; funds are not considered.
                if (pardakht.getPort() == PaymentChannel.CHECK.getCode()) {
                    ReferenceBundle item = BankAccountHelper
                            .getDefaultBankAccount(pardakht.getParentId());

                    if (item != null) {
                        pardakht.setCount(PaymentOption.HESAB_BANKI.getValue());
                        pardakht.setVersion(item.getFirstRef());
                    }
                }
            }

            // A cheque channel gets a blank Member so that the cheque panel shows. Every other
            // channel has no cheque.
            if (pardakht.getPort() == PaymentChannel.CHECK.getCode()) {
                this.check = new Member();
            } else {

                this.check = null;
            }
            // Runs after the defaults, so the stored task's amount, date and source override them.
            loadSavedPardakht();
        }

        // The title is the label of the PurchaseType whose code is in retries.
        view.setTitle(
                PurchaseType
                        .fromCode(pardakht.getRetries())
                        .getLabel());

        view.setHintmablagh(UserSession.getCurrencyUnit());
        // A zero amount leaves the field empty, so the hint (the currency unit) shows instead.
        view.setMablagh(pardakht.getStamp() == 0L ? ""
                : PersianNumbers.formatWithSeparators(pardakht.getStamp()));
        view.setSharh(pardakht.getHost());
        // The refresh order matters in one case: with a KHARJ_CHECK source, updateMahalePardakht
        // clears check before updateCheckLayout runs, so the cheque panel ends hidden.
        updateContactName();
        view.setTarikh(pardakht.getPath());
        updateImages();
        updateMahalePardakht();
        updateCheckLayout();
        updateSwitches();
        updateInfoFooter();
        updateTitleContact();
    }

    // Pre-fills a new payment from the stored record with id id2.
    private void loadSavedPardakht() {
        // Any exception from the lookups is caught and printed. Fields set before the failure keep
        // their values and the form still loads.
        try {
            if (id2 > 0) {
                pardakhtRecord = TaskRepository.findById(id2);

                UserProfile item =
                        ProjectRepository.findByUserAndProject(
                                UserSession.getUserId(),
                                UserSession.getProjectId());

                BankAccountDefaultSourceDetail detail =
                        AccountRepository.findByIds(
                                pardakhtRecord.getBankAccount().getId(),
                                item.getOwnerId());

                if (pardakhtRecord != null) {
                    AccountInfo account = BankAccountRepository
                            .findById(pardakhtRecord.getTransaction().getBankAccountId());

                    // When the user-project record's deletedAt equals 2, the stored amount is
                    // divided by 10 using integer division, so 12345 becomes 1234. Otherwise the
                    // amount is copied as is.
                    if (ProjectRepository
                            .findByUserAndProject(
                                    UserSession.getUserId(),
                                    UserSession.getProjectId())
                            .getDeletedAt() == 2) {
                        pardakht.setStamp(pardakhtRecord.getTransaction().getAmount() / 10);
                    } else {
                        pardakht.setStamp(pardakhtRecord.getTransaction().getAmount());
                    }

                    if (account != null) {
                        // The description becomes the accountPrefix resource string, a space, and
                        // the bank's name.
                        pardakht.setHost(
                                MyApplication.getAppContext().getString(
                                        ResourceIds2.accountPrefix)
                                        + " "
                                        + account.getBank()
                                        .getName());
                    }

                    // An empty stored date leaves the date chosen in loadPardakht.
                    if (!pardakhtRecord.getTransaction().getDate().isEmpty()) {
                        pardakht.setPath(pardakhtRecord.getTransaction().getDate());
                    }

                    // Only FUND and BANK_ACCOUNT sources replace the default source. Both store
                    // idDefaultSource as the version; any other type keeps the defaults.
                    if (detail != null && detail.getSource() != null) {
                        AccountType accountType = detail.getSource().getType();

                        if (accountType == AccountType.FUND) {
                            pardakht.setCount(
                                    PaymentOption.SANDOGH.getValue());
                            pardakht.setVersion(
                                    detail.getSource().getIdDefaultSource());
                        } else if (accountType == AccountType.BANK_ACCOUNT) {
                            pardakht.setCount(
                                    PaymentOption.HESAB_BANKI.getValue());
                            pardakht.setVersion(
                                    detail.getSource().getIdDefaultSource());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The footer is hidden first and kept hidden when there is no contact or the purchase type is
     * KHARID_ABZAR, KHARID_MASALEH or KARKARD_PAYMAN_KARAN. Otherwise updateFooter decides what
     * shows.
     */
    private void updateInfoFooter() {
        view.hideLayoutInfoFooter();

        if (contact != null &&
                pardakht.getRetries() != PurchaseType.KHARID_ABZAR.getCode() &&
                pardakht.getRetries() != PurchaseType.KHARID_MASALEH.getCode() &&
                pardakht.getRetries() != PurchaseType.KARKARD_PAYMAN_KARAN.getCode()) {

            updateFooter();
        } else {
            view.hideLayoutInfoFooter();
        }
    }

    /**
     * Builds the contact's balance footer from EmployeeLedger. Rows 1 and 3 show only when both
     * balances are nonzero. With exactly one nonzero balance, only the sum row carries it. For
     * example, debt -500 and salary 0 give activeCount 1: the footer shows, both rows hide, and
     * the sum reads -500.
     */
    private void updateFooter() {
        EmployeeLedger summary =
                new EmployeeLedger(
                        UserSession.getProjectId(),
                        contact);

        summary.calculate();

        long debt =
                summary.getNetBalance();

        // The salary balance is negated before it is shown and added to the sum.
        long salaryNet =
                summary.getSalaryBalance() * -1;

        int activeCount = 0;

        if (debt != 0) activeCount++;
        if (salaryNet != 0) activeCount++;

        if (activeCount == 0) {
            view.hideLayoutInfoFooter();
        } else {
            view.showLayoutInfoFooter();
        }

        if (debt == 0 || activeCount == 1) {
            view.hideLayout1Footer();
        } else {
            // A negative debt gets the MandehBedehiBe title and a positive one MandehTalabAz. Both
            // balances nonzero, such as 300 and 200, show both rows and a sum of 500.
            if (debt < 0) {
                view.showLayout1Footer();
                view.setTitle1FooterMandehBedehiBe();
            } else {
                view.showLayout1Footer();
                view.setTitle1FooterMandehTalabAz();
            }
        }

        if (salaryNet == 0 || activeCount == 1) {
            view.hideLayout3Footer();
        } else {
            // The sign chooses between paying in and withdrawing titles. isTankhah chooses between
            // the Tankhah wording and the partner wording.
            if (salaryNet < 0) {
                view.showLayout3Footer();

                if (isTankhah) {
                    view.setTitle3FooterSahrjTankhah();
                } else {
                    view.setTitle3FooterAvordaieSarmaieGozaran();
                }
            } else {
                view.showLayout3Footer();

                if (isTankhah) {
                    view.setTitle3FooterBardashtAzTankhah();
                } else {
                    view.setTitle3FooterBardashtShoraka();
                }
            }
        }

        // Values are written even to rows that are hidden.
        view.setValue1Footer(PersianNumbers.formatSigned(debt));
        view.setValue3Footer(PersianNumbers.formatSigned(salaryNet));
        view.setValueSumFooter(PersianNumbers.formatSigned(debt + salaryNet));
        view.setTypeAmountFooter(UserSession.getCurrencyUnit());
    }


    /**
     * A rank matching neither TransferType code leaves the switch and its title as they were.
     */
    private void updateCheckLayout() {
        if (check == null) {
            view.hideLayoutEtelaatCheck();
        } else {
            view.showLayoutEtelaatCheck();
            view.setTarikhSarresidCheck(
                    PersianNumbers.toPersianDigitsString(
                            check.getFirstName()));
            view.setShomareCheck(
                    PersianNumbers.toPersianDigitsString(
                            check.getLastName()));

            if (check.getRank() == TransferType.PASS_NASHODE.getCode()) {
                view.setValueSwitchVaziatCheck(false);
                view.setTitleVaziatCheckPasNashode();
            } else if (check.getRank() == TransferType.PASS_SHODE.getCode()) {
                view.setValueSwitchVaziatCheck(true);
                view.setTitleVaziatCheckPasShode();
            }

            // The reminder line shows only when both a non-empty Yadavari date and a minute count
            // exist. Otherwise the null text is used.
            if (check.getPhone() == null
                    || check.getPhone().equals("")
                    || check.getUpdatedAt() == null) {
                view.setTextSaatTarikhYadavariNull();
            } else {
                view.setTextSaatTarikhYadavari(
                        PersianNumbers.toPersianDigitsString(
                                check.getPhone()),
                        PersianNumbers.toPersianDigitsString(
                                PersianDateFormatter.formatDuration(
                                        check.getUpdatedAt())));
            }
        }
    }

    // Up to four image slots are shown.
    private void updateImages() {
        // Entries beyond the fourth are kept in the list but never drawn.
        for (int i = 0; i < Math.min(imageItems.size(), 4); i++) {
            view.visibleLayoutImage(i);

            LinkEntry link =
                    (LinkEntry) imageItems.get(i);

            // Entries without baseId are drawn from the path in bodyText. The others are drawn
            // from the internal file named by titleText.
            if (link.getBaseId() == null) {
                view.setImage(i, link.getBodyText());
            } else {
                view.setImage(
                        i,
                        ImageUtils.
                                getInternalFilePath(
                                        link.getTitleText()));
            }
        }

        // Premium users get every free slot shown with capture enabled. Non-premium users get free
        // slots removed entirely when there are no images, and made invisible, keeping their
        // space, when there are some. For example, two images without premium leave slots 2 and 3
        // invisible.
        if (isPremium) {
            view.hideHintPremiumImage();

            for (int i = imageItems.size(); i < 4; i++) {
                view.visibleLayoutImage(i);
                view.setCapture(i);
            }
        } else {
            view.showHintPremiumImage();

            if (imageItems.size() == 0) {
                for (int i = imageItems.size(); i < 4; i++) {
                    view.goneLayoutImage(i);
                }
            } else {
                for (int i = imageItems.size(); i < 4; i++) {
                    view.invisibleLayoutImage(i);
                }
            }
        }
    }


    /**
     * The source row is hidden for ETEBARI payments. Its text is still updated below whenever
     * count matches one of the three options; any other count value leaves the text unchanged.
     */
    private void updateMahalePardakht() {
        if (pardakht.getPort() == PaymentChannel.ETEBARI.getCode()) {
            view.hideLayoutMahalePardakht();
        } else {
            view.showLayoutMahalePardakht();
        }

        if (pardakht.getCount() == null) {
            view.setTextMahalePardakht("");
        } else if (pardakht.getCount()
                .equals(PaymentOption.HESAB_BANKI.getValue())) {
            // Bank account text is its first label followed by its second label in Persian digits.
            ReferenceBundle item =
                    BankAccountHelper.findBankAccountByServerId(
                            pardakht.getParentId(),
                            pardakht.getVersion());

            if (item != null) {
                view.setTextMahalePardakht(
                        item.getFirstLabel()
                                + PersianNumbers.toPersianDigitsString(item.getSecondLabel()));
            } else {
                view.setTextMahalePardakht("");
            }
        } else if (pardakht.getCount()
                .equals(PaymentOption.SANDOGH.getValue())) {
            ItemRecord item =
                    FundHelper.findByProjectAndServerId(
                            pardakht.getParentId(),
                            pardakht.getVersion());

            if (item != null) {
                view.setTextMahalePardakht(item.getName());
            } else {
                view.setTextMahalePardakht("");
            }
        } else if (pardakht.getCount()
                .equals(PaymentOption.KHARJ_CHECK.getValue())) {
            // A spent-check source drops any cheque being written and hides its panel. The text
            // comes from the receipt found by checkId, and is shown through the cheque-specific
            // setter.
            check = null;
            updateCheckLayout();

            ProjectRecord item =
                    ReceiptHelper.getReceiptByServerId(
                            pardakht.getParentId(),
                            checkId);

            if (item != null) {
                view.setTextMahalePardakhtCheck(
                        PersianNumbers.formatWithSeparators(item.getTimestamp()));
            } else {
                view.setTextMahalePardakhtCheck("");
            }
        }
    }

    private void updateContactName() {
        if (contact == null) {
            view.setNaamContact("");
            view.hideClearContact();
        } else {
            view.setNaamContact(ContactRepository.getFullName(contact));
            view.showClearContact();
        }
    }

    /**
     * The first branch needs both one of the six listed types and a cash or cheque channel, so
     * KHARID_MASALEH paid by cash or cheque gets PardakhtBe. With ETEBARI it gets KharidAz. Other
     * combinations leave the title unchanged.
     */
    private void updateTitleContact() {
        if ((pardakht.getRetries() == PurchaseType.KHARID_MASALEH.getCode()
                || pardakht.getRetries() == PurchaseType.HOGHOGH_VA_DASTMOZD.getCode()
                || pardakht.getRetries() == PurchaseType.TASVIE_BEDEHI_NESYE.getCode()
                || pardakht.getRetries() == PurchaseType.TASVIE_BEDEHI_VAM.getCode()
                || pardakht.getRetries() == PurchaseType.BARGASHT_TANKHAH.getCode()
                || pardakht.getRetries() == PurchaseType.TASVIE_BEDEHI_PAYMANKARAN.getCode())
                && (pardakht.getPort() == PaymentChannel.NAGHDI.getCode()
                || pardakht.getPort()
                == PaymentChannel.CHECK.getCode())) {
            view.setTitleContactPardakhtBe();
        } else if (pardakht.getRetries() == PurchaseType.KHARID_MASALEH.getCode()
                && pardakht.getPort()
                == PaymentChannel.ETEBARI.getCode()) {
            view.setTitleContactKharidAz();
        } else if (pardakht.getRetries() == PurchaseType.KHARID_ABZAR.getCode()) {
            view.setTitleContactKharidAz();
        } else if (pardakht.getRetries()
                == PurchaseType.KARKARD_PAYMAN_KARAN.getCode()) {
            view.setTitleContactEntekhabPaymankar();
        }
    }

    /**
     * KHARID_ABZAR shows only the Items2 switch. KHARID_MASALEH and KARKARD_PAYMAN_KARAN show only
     * the Items1 switch. Each switch starts on exactly when its list has rows, and every other
     * type hides both.
     */
    private void updateSwitches() {
        if (pardakht.getRetries().equals(PurchaseType.KHARID_ABZAR.getCode())) {
            view.hideLayoutSwitchRizeAghlam();
            view.showLayoutSwitchAbzarAlat();
            view.notifyChangeTarakoneshEvlavo();

            if (Items2.size() == 0) {
                view.setValueSwitchTarakoneshEvlavo(false);
            } else {
                view.setValueSwitchTarakoneshEvlavo(true);
            }
        } else {
            if (pardakht.getRetries()
                    .equals(PurchaseType.KHARID_MASALEH.getCode())
                    || pardakht.getRetries()
                    .equals(PurchaseType.KARKARD_PAYMAN_KARAN.getCode())) {
                view.hideLayoutSwitchAbzarAlat();
                view.showLayoutSwitchRizeAghlam();
                view.notifyChangeRizeAghlam();

                if (Items1.size() == 0) {
                    view.setValueSwitchRizeAghlam(false);
                } else {
                    view.setValueSwitchRizeAghlam(true);
                }
            } else {
                view.hideLayoutSwitchRizeAghlam();
                view.hideLayoutSwitchAbzarAlat();
            }
        }
    }


    /**
     * Turning the switch off discards every row. Turning it on seeds one row with the payment's
     * current amount and description, so one row initially covers the whole payment.
     */
    void toggleRizeAghlam() {
        if (Items1.size() > 0) {
            Items1.clear();
            view.setValueSwitchRizeAghlam(false);
            view.notifyChangeRizeAghlam();
        } else {
            view.setValueSwitchRizeAghlam(true);

            ProjectRecord2 item =
                    new ProjectRecord2();

            item.setBudget(pardakht.getStamp());
            item.setReason(pardakht.getHost());

            Items1.add(item);

            view.notifyChangeRizeAghlam();
        }
    }

    /**
     * Requires a non-null check. Marking the cheque passed also clears its Yadavari date and time,
     * and marking it unpassed keeps them.
     */
    void togglePassed() {
        if (check.getRank() == TransferType.PASS_SHODE.getCode()) {
            check.setRank(TransferType.PASS_NASHODE.getCode());
        } else {
            check.setRank(TransferType.PASS_SHODE.getCode());
            check.setPhone(null);
            check.setUpdatedAt(null);
        }

        updateCheckLayout();
    }

    void requestCamera() {
        view.requestCameraPermission();
    }

    /**
     * The seeded row copies only the amount; Meghdar and Evlavo stay unset.
     */
    void toggleTarakoneshEvlavo() {
        if (Items2.size() > 0) {
            Items2.clear();
            view.setValueSwitchTarakoneshEvlavo(false);
            view.notifyChangeTarakoneshEvlavo();
        } else {
            view.setValueSwitchTarakoneshEvlavo(true);

            NodeLink node = new NodeLink();
            node.setUpdatedAt(pardakht.getStamp());

            Items2.add(node);

            view.notifyChangeTarakoneshEvlavo();
        }
    }

    /**
     * Asks for at most the free slot count. For example, one image allows up to three more; the
     * second argument is the current count.
     */
    void selectFromGallery() {
        view.startSelectFromGallery(
                4 - imageItems.size(),
                imageItems.size());
    }

    /**
     * Both branches build the same sender and differ only in the action: STORE while ownerId is
     * null, UPDATE once the server id exists. The progress dialog is sized by the image count.
     */
    private void save(boolean saverAndNew) {
        view.showActionBarDialog(imageItems.size());

        PardakhtService sender;

        if (pardakht.getOwnerId() == null) {
            sender = new PardakhtService(
                    requestId,
                    pardakht,
                    check,
                    checkNumber,
                    Items2,
                    Items1,
                    ImageStore.exceptImages(first, imageItems),
                    imageItems,
                    TypeActionServerEnum.STORE);
        } else {
            sender = new PardakhtService(
                    requestId,
                    pardakht,
                    check,
                    checkNumber,
                    Items2,
                    Items1,
                    ImageStore.exceptImages(first, imageItems),
                    imageItems,
                    TypeActionServerEnum.UPDATE);
        }

        sender.setOnMessageResultServer(
                new OnMessageResultServer() {

                    @Override
                    public void onChangeStateSendData(
                            List list) {
                        view.updateStateActionBarDialog(list);
                    }

                    @Override
                    public void onFinish(
                            String message,
                            StateSendDataToServerEnum state) {

                        view.dismissActionBarDialog();

                        // On success the pre-fill task is removed first, so it is not offered
                        // again. States other than FINAL_SUCCESS and FINAL_ERROR only dismiss the
                        // dialog.
                        if (state ==
                                StateSendDataToServerEnum.FINAL_SUCCESS) {

                            if (pardakhtRecord != null) {
                                TaskRepository.deleteTask(
                                        pardakhtRecord.getTransaction());
                                view.setResultSMS();
                            }

                            if (saverAndNew) {

                                ConnectionRecord s =
                                        sender.getPardakht();

                                view.setResults(
                                        s.getOwnerId());

                                // The reload keeps the purchase type, channel, date and source of
                                // the saved payment. Date 0 makes loadSavedPardakht skip the
                                // pre-fill, and count and version reuse the same cash source only
                                // on the NAGHDI path.
                                loadPardakht(
                                        0L,
                                        s.getRetries(),
                                        s.getPort(),
                                        0L,
                                        s.getPath(),
                                        s.getCount(),
                                        s.getVersion());

                                view.showMessageSuccessAndNew();

                            } else {
                                view.showMessageSuccess(message);

                                // The presenter's own record decides the path. A new payment opens
                                // the summary for the id the server assigned, while an edited one
                                // returns that id as the result before closing.
                                if (pardakht.getOwnerId() == null) {

                                    view.startKholaseActivity(
                                            sender.getPardakht().getOwnerId());

                                    view.finishActivity();

                                } else {

                                    view.setResults(
                                            sender.getPardakht().getOwnerId());

                                    view.finishActivity();
                                }
                            }

                        } else if (state ==
                                StateSendDataToServerEnum.FINAL_ERROR) {

                            view.showMessageError(message);
                        }
                    }

                    @Override
                    public void onFinishErrorCode(
                            OnErrorCodeEnum onErrorCode) {

                        view.dismissActionBarDialog();
                        view.showMessageErrorCode(onErrorCode);
                    }

                    @Override
                    public void onInvalidUser() {
                        view.onInvalidUser();
                    }
                });

        sender.startSending();
    }

    /**
     * No cap is applied here. selectFromGallery and chooseImageIfRoom request only the free slot
     * count, and updateImages draws at most four entries.
     */
    void addImages(ArrayList<String> path) {
        for (String p : path) {
            LinkEntry image = new LinkEntry();
            image.setBodyText(p);
            image.setKindCode(TransactionKind.PARDAKHT.getCode());
            imageItems.add(image);
        }

        updateImages();
    }

    void addRizeAghlamItem() {
        ProjectRecord2 item = new ProjectRecord2();
        Items1.add(item);
        view.notifyChangeRizeAghlam();
    }

    void addTarakoneshItem() {
        NodeLink node = new NodeLink();
        Items2.add(node);
        view.notifyChangeTarakoneshEvlavo();
    }

    /**
     * Removing the last remaining row also turns the switch off, since the list becomes empty and
     * rizeAghlamRowCount drops to 0. An index outside the list throws IndexOutOfBoundsException.
     */
    void removeRizeAghlam(int index) {
        if (Items1.size() == 1) {
            view.showLayoutSwitchRizeAghlam();
            view.setValueSwitchRizeAghlam(false);
        }

        Items1.remove(index);
        view.notifyChangeRizeAghlam();
    }

    /**
     * Same rule for Items2: removing the only row turns its switch off.
     */
    void removeTarakoneshEvlavo(int index) {
        if (Items2.size() == 1) {
            view.showLayoutSwitchAbzarAlat();
            view.setValueSwitchTarakoneshEvlavo(false);
        }

        Items2.remove(index);
        view.notifyChangeTarakoneshEvlavo();
    }


    /**
     * The picked Ajza id comes back through setRizeAghlamAjza1, which writes to this remembered
     * row.
     */
    void openAjzaSakht1(int index) {
        selectedItemIndex = index;
        view.startAjzaSakht1();
    }

    void openMarahelSakht1(int index) {
        selectedItemIndex = index;
        view.startMarahelSakht1();
    }

    void openAbzarSelect(int index) {
        selectedAbzarIndex = index;
        view.startAbzar();
    }

    /**
     * The second Ajza picker receives the row's first Ajza id from openedAt.
     */
    void openAjzaSakht2(int index) {
        selectedItemIndex = index;
        view.startAjzaSakht2(((ProjectRecord2) Items1.get(index)).getOpenedAt());
    }

    void openContactSelect() {
        view.startSelectContactActivity();
    }

    /**
     * Only cash and cheque channels open the source picker, each with its own flag set. Any other
     * channel does nothing.
     */
    void openMahalePardakht() {
        if (pardakht.getPort() == PaymentChannel.NAGHDI.getCode()) {
            view.startMahalePardakhtActivity(true, true, false);
        } else {
            if (pardakht.getPort() == PaymentChannel.CHECK.getCode()) {
                view.startMahalePardakhtActivity(true, false, true);
            }
        }
    }

    void openMarahelSakht2(int index) {
        selectedItemIndex = index;
        view.startMarahelSakht2(((ProjectRecord2) Items1.get(index)).getEndedAt());
    }

    /**
     * Premium members are sent to the ERTEGHA_EMKANAT offer and everyone else to
     * ERTEGHA_BE_HERFEI.
     */
    public void openPerches() {
        if (ProjectRepository.isPremiumMembership(
                UserSession.getUserId(),
                UserSession.getProjectId())) {
            view.startPerches(PerchesType.ERTEGHA_EMKANAT);
        } else {
            view.startPerches(PerchesType.ERTEGHA_BE_HERFEI);
        }
    }

    void openErteghaEmkanat() {
        if (ProjectRepository.isPremiumMembership(
                UserSession.getUserId(),
                UserSession.getProjectId())) {
            view.startErteghaEmkanat();
        } else {
            view.startFeaturePremiumImage();
        }
    }

    void clearContact() {
        setContact(null);
    }

    /**
     * The contact is looked up inside the payment's project. A missing contact clears the
     * selection through setContact(null).
     */
    void setContactById(long id) {
        setContact(ContactRepository.findContactByServerId(pardakht.getParentId(), id));
    }

    /**
     * The validator checks the record, the cheque and both lists. Its result returns through
     * handleResult with the save-and-new flag unchanged.
     */
    public void validateAndSave(boolean savedAndNew) {
        InvoiceValidator validator = new InvoiceValidator(result -> handleResult(savedAndNew, (ValidationError) result));

        validator.validate(
                pardakht,
                check,
                Items1,
                Items2);
    }

    /**
     * Only SUCCESSFULL continues to save. Every other ValidationError is shown and nothing is
     * sent.
     */
    private void handleResult(boolean newItem, ValidationError result) {
        switch (result) {
            case SUCCESSFULL:
                save(newItem);
                break;
            default:
                view.showErrorCodeValidation(result);
                break;
        }
    }

    /**
     * Only a tap on a free slot (index at or past the image count) opens the chooser. For example,
     * with three images a tap on slot 3 offers one more.
     */
    void chooseImageIfRoom(int index) {
        if (index >= imageItems.size()) {
            view.choseTypeSelectImage(4 - imageItems.size());
        }
    }

    void removeImage(int index) {
        imageItems.remove(index);
        updateImages();
    }

    /**
     * Null rows are skipped. sumRizeAghlamView must be set before this runs. For example, rows of
     * 1000 and 2500 display 3500 with separators.
     */
    void updateRizeAghlamSum() {
        long sum1 = 0;

        for (ProjectRecord2 item : (List<ProjectRecord2>) Items1) {
            if (item != null) {
                sum1 = sum1 + item.getBudget();
            }
        }
        sumRizeAghlamView.setSumMablagh(
                PersianNumbers.formatWithSeparators(sum1), UserSession.getCurrencyUnit());
    }

    /**
     * Sums the Mablagh kept in updatedAt. setSumTarakoneshEvlavoView must have been called first.
     */
    void updateTarakoneshSum() {
        long sum2 = 0;
        for (NodeLink item : (List<NodeLink>) Items2) {
            if (item != null) {
                sum2 = sum2 + item.getUpdatedAt();
            }
        }

        sumTarakoneshEvlavoView.setSumMablagh(
                PersianNumbers.formatWithSeparators(sum2), UserSession.getCurrencyUnit());
    }

    /**
     * sizeLimit mirrors the contact id, or null when cleared. The footer is recomputed because its
     * balances belong to the contact.
     */
    private void setContact(Property contact) {
        this.contact = contact;
        updateContactName();

        if (this.contact != null) {
            pardakht.setSizeLimit(contact.getId());
        } else {
            pardakht.setSizeLimit(null);
        }

        updateInfoFooter();
    }

    /**
     * Empty text stores 0, which the amount field then shows as empty. Non-digit text such as
     * separators makes Long.valueOf throw NumberFormatException, so the view must pass plain
     * digits.
     */
    void setPardakhtAmount(String mablaghTxt) {
        if (mablaghTxt != null && !mablaghTxt.equals("")) {
            pardakht.setStamp(Long.valueOf(mablaghTxt));
        } else {
            pardakht.setStamp(0L);
        }
    }

    /**
     * Stores the value in groupId of the row chosen by openAbzarSelect. bindTarakoneshItem reads
     * groupId as an Evlavo id.
     */
    void setTarakoneshAmount(long mablagh) {
        ((NodeLink) Items2.get(selectedAbzarIndex)).setGroupId(mablagh);
        view.notifyChangeTarakoneshEvlavo();
    }

    void setDescription(String text) {
        pardakht.setHost(text);
    }

    /**
     * Ignored when the payment has no cheque.
     */
    void setCheckValue(String shomareCheck) {
        if (check != null) {
            check.setLastName(shomareCheck);
        }
    }

    /**
     * The time is stored as minutes of the day, for example 14 and 30 give 870. saat is stored as
     * the Yadavari date in phone.
     */
    void setCheckTime(String saat, String hour, String min) {
        check.setPhone(saat);
        check.setUpdatedAt(Long.valueOf(hour) * 60L + Long.valueOf(min));
        updateCheckLayout();
    }

    void clearCheckTime() {
        // An empty string and null both count as unset in updateCheckLayout and onDatePicked.
        check.setPhone("");
        check.setUpdatedAt(null);
        updateCheckLayout();
    }


    /**
     * Only a different id updates the row. That update also resets the second Ajza (dueAt) and
     * redraws; picking the same id again changes nothing.
     */
    void setRizeAghlamAjza1(long id) {
        if (((ProjectRecord2) Items1.get(selectedItemIndex)).getOpenedAt() == null
                || !((ProjectRecord2) Items1.get(selectedItemIndex)).getOpenedAt().equals(id)) {
            ((ProjectRecord2) Items1.get(selectedItemIndex)).setOpenedAt(id);
            ((ProjectRecord2) Items1.get(selectedItemIndex)).setDueAt(null);
            view.notifyChangeRizeAghlam();
        }
    }

    void setRizeAghlamAjza2(long id) {
        ((ProjectRecord2) Items1.get(selectedItemIndex)).setDueAt(id);
        view.notifyChangeRizeAghlam();
    }

    /**
     * Mirrors setRizeAghlamAjza1: a new first Marahel resets closedAt.
     */
    public void setRizeAghlamMarahel1(long id) {
        if (((ProjectRecord2) Items1.get(selectedItemIndex)).getEndedAt() == null
                || !((ProjectRecord2) Items1.get(selectedItemIndex)).getEndedAt().equals(id)) {
            ((ProjectRecord2) Items1.get(selectedItemIndex)).setEndedAt(id);
            ((ProjectRecord2) Items1.get(selectedItemIndex)).setClosedAt(null);
            view.notifyChangeRizeAghlam();
        }
    }

    void setRizeAghlamMarahel2(long id) {
        ((ProjectRecord2) Items1.get(selectedItemIndex)).setClosedAt(id);
        view.notifyChangeRizeAghlam();
    }

    /**
     * Clearing the first Ajza also clears the second, and only that row is redrawn.
     */
    void clearRizeAghlamAjza1(int index) {
        ((ProjectRecord2) Items1.get(index)).setOpenedAt(null);
        ((ProjectRecord2) Items1.get(index)).setDueAt(null);
        view.notifyChangeRizeAghlamItem(index);
    }

    void clearRizeAghlamAjza2(int index) {
        ((ProjectRecord2) Items1.get(index)).setDueAt(null);
        view.notifyChangeRizeAghlamItem(index);
    }

    /**
     * Clearing the first Marahel also clears the second.
     */
    void clearRizeAghlamMarahel1(int index) {
        ((ProjectRecord2) Items1.get(index)).setEndedAt(null);
        ((ProjectRecord2) Items1.get(index)).setClosedAt(null);
        view.notifyChangeRizeAghlamItem(index);
    }

    void clearRizeAghlamMarahel2(int index) {
        ((ProjectRecord2) Items1.get(index)).setClosedAt(null);
        view.notifyChangeRizeAghlamItem(index);
    }

    /**
     * Empty text stores 0, so the sum treats the row as zero.
     */
    void setRizeAghlamItemMablagh(int index, String text) {
        if (text != null && !text.equals("")) {
            ((ProjectRecord2) Items1.get(index)).setBudget(Long.valueOf(text));
        } else {
            ((ProjectRecord2) Items1.get(index)).setBudget(0L);
        }

        // Position Items1.size() is the sum row in rizeAghlamViewType, so this refreshes the total
        // rather than the edited row.
        this.view.notifyChangeRizeAghlamItem(Items1.size());
    }

    void setRizeAghlamItemSharh(int index, String text) {
        ((ProjectRecord2) Items1.get(index)).setReason(text);
    }

    /**
     * Unlike the amount, empty text stores null, which bindRizeAghlamItem shows as empty.
     */
    void setRizeAghlamItemMeghdar(int index, String text) {
        if (text != null && !text.equals("")) {
            ((ProjectRecord2) Items1.get(index)).setCost(Long.valueOf(text));
        } else {
            ((ProjectRecord2) Items1.get(index)).setCost(null);
        }
    }

    void setTarakoneshItemMablagh(int index, String text) {
        if (text != null && !text.equals("")) {
            ((NodeLink) Items2.get(index)).setUpdatedAt(Long.valueOf(text));
        } else {
            ((NodeLink) Items2.get(index)).setUpdatedAt(0L);
        }

        // Position Items2.size() is the sum row in tarakoneshViewType.
        this.view.notifyChangeTarakoneshEvlavoItem(Items2.size());
    }

    /**
     * Empty text stores 0, which bindTarakoneshItem shows as empty.
     */
    void setTarakoneshItemMeghdar(int index, String text) {
        if (text != null && !text.equals("")) {
            ((NodeLink) Items2.get(index)).setCreatedAt(Long.valueOf(text));
        } else {
            ((NodeLink) Items2.get(index)).setCreatedAt(0L);
        }
    }

    /**
     * Must be set before bindRizeAghlamItem is called.
     */
    void setItemRizeAghlamView(PardakhtInterface.ItemRizeAghlamView itemRizeAghlamView) {
        this.itemRizeAghlamView = itemRizeAghlamView;
    }

    void setItemTarakoneshEvlavoView(PardakhtInterface.ItemTarakoneshEvlavoView itemTarakoneshEvlavoView) {
        this.itemTarakoneshEvlavoView = itemTarakoneshEvlavoView;
    }

    /**
     * Must be set before updateRizeAghlamSum is called.
     */
    void setSumRizeAghlamView(PardakhtInterface.SumRizeAghlamView sumRizeAghlamView) {
        this.sumRizeAghlamView = sumRizeAghlamView;
    }

    void setSumTarakoneshEvlavoView(PardakhtInterface.SumTarakoneshEvlavoView sumTarakoneshEvlavoView) {
        this.sumTarakoneshEvlavoView = sumTarakoneshEvlavoView;
    }


    /**
     * Each of the four picker fields follows one rule. A null id shows empty text with no clear
     * button. An id found in its store shows the title and the clear button. An id that is not
     * found shows empty text as if unset.
     */
    void bindRizeAghlamItem(int position) {
        ProjectRecord2 item = (ProjectRecord2) Items1.get(position);

        itemRizeAghlamView.setHintMablagh(UserSession.getCurrencyUnit());
        itemRizeAghlamView.setTextMablagh(
                item.getBudget() == 0 ? ""
                        : PersianNumbers.formatWithSeparators(item.getBudget()));
        itemRizeAghlamView.setTextSharh(item.getReason() == null ? "" : item.getReason());
        itemRizeAghlamView.setTextMeghdar(
                item.getCost() == null ? ""
                        : PersianNumbers.toPersianDigits(item.getCost()));

        // The second selector needs both the two-level setting and a chosen first value.
        if (marahelCount == 2 && item.getEndedAt() != null) {
            itemRizeAghlamView.showLayoutSelectMarahel2();
        } else {
            itemRizeAghlamView.hideLayoutSelectMarahel2();
        }

        if (ajzaCount == 2 && item.getOpenedAt() != null) {
            itemRizeAghlamView.showLayoutSelectAjza2();
        } else {
            itemRizeAghlamView.hideLayoutSelectAjza2();
        }

        if (item.getEndedAt() == null) {
            itemRizeAghlamView.setTextMarhalesakht1("");
            itemRizeAghlamView.hideClearMarhaleSakht1();
        } else {
            SessionInfo id =
                    PhaseStore.findPhaseByServerId(
                            UserSession.getProjectId(),
                            item.getEndedAt());

            if (id != null) {
                itemRizeAghlamView.setTextMarhalesakht1(id.getTitle());
                itemRizeAghlamView.showClearMarhaleSakht1();
            } else {
                itemRizeAghlamView.setTextMarhalesakht1("");
                itemRizeAghlamView.hideClearMarhaleSakht1();
            }
        }

        if (item.getClosedAt() == null) {
            itemRizeAghlamView.setTextMarhalesakht2("");
            itemRizeAghlamView.hideClearMarhaleSakht2();
        } else {
            // The second Marahel is resolved with findRootPhaseByServerId, unlike the first.
            SessionInfo id = PhaseStore.findRootPhaseByServerId(UserSession.getProjectId(), item.getClosedAt());
            if (id != null) {
                itemRizeAghlamView.setTextMarhalesakht2(id.getTitle());
                itemRizeAghlamView.showClearMarhaleSakht2();
            } else {
                itemRizeAghlamView.setTextMarhalesakht2("");
                itemRizeAghlamView.hideClearMarhaleSakht2();
            }
        }

        if (item.getOpenedAt() == null) {
            itemRizeAghlamView.setTextAjzasakht1("");
            itemRizeAghlamView.hideClearAjzaSakht1();
        } else {
            Task component = AjzaSakhtRepository.findPart(UserSession.getProjectId(), item.getOpenedAt());

            if (component != null) {
                if (component.getRemark() == null) {
                    itemRizeAghlamView.setTextAjzasakht1(component.getName());
                } else {
                    // A component with a remark displays as its name followed by the remark in
                    // parentheses.
                    itemRizeAghlamView.setTextAjzasakht1(component.getName() + " (" + component.getRemark() + ")");
                }

                itemRizeAghlamView.showClearAjzaSakht1();
            } else {
                itemRizeAghlamView.setTextAjzasakht1("");
                itemRizeAghlamView.hideClearAjzaSakht1();
            }
        }

        if (item.getDueAt() == null) {
            itemRizeAghlamView.setTextAjzasakht2("");
            itemRizeAghlamView.hideClearAjzaSakht2();
        } else {
            Task component = AjzaSakhtRepository.findPart(UserSession.getProjectId(), item.getDueAt());

            if (component != null) {
                if (component.getRemark() == null) {
                    itemRizeAghlamView.setTextAjzasakht2(component.getName());
                } else {
                    itemRizeAghlamView.setTextAjzasakht2(component.getName() + " (" + component.getRemark() + ")");
                }

                itemRizeAghlamView.showClearAjzaSakht2();
            } else {
                itemRizeAghlamView.setTextAjzasakht2("");
                itemRizeAghlamView.hideClearAjzaSakht2();
            }
        }

    }

    /**
     * Zero Meghdar (createdAt) and zero Mablagh (updatedAt) display as empty fields. The name
     * shown is the title of the Evlavo whose id is in groupId.
     */
    void bindTarakoneshItem(int position) {
        NodeLink item = (NodeLink) Items2.get(position);

        itemTarakoneshEvlavoView.setHintMablagh(UserSession.getCurrencyUnit());
        itemTarakoneshEvlavoView.setTedad(
                item.getCreatedAt() == 0 ? ""
                        : PersianNumbers.toPersianDigits(item.getCreatedAt()));
        itemTarakoneshEvlavoView.setMablagh(
                item.getUpdatedAt() == 0 ? ""
                        : PersianNumbers.formatWithSeparators(item.getUpdatedAt()));

        if (item.getGroupId() == null) {
            itemTarakoneshEvlavoView.setNaamAbzar("");
        } else {
            Memo evlavo = EvlavoRepository.findEvlavo(UserSession.getProjectId(), item.getGroupId());

            if (evlavo != null) {
                itemTarakoneshEvlavoView.setNaamAbzar(evlavo.getTitle());
            } else {
                itemTarakoneshEvlavoView.setNaamAbzar("");
            }
        }
    }


    // One extra row holds the sum when the list is not empty.
    int rizeAghlamRowCount() {
        if (Items1.size() == 0) {
            return 0;
        }

        return Items1.size() + 1;
    }

    /**
     * As with Items1, a non-empty list gets one extra sum row, so three rows give four.
     */
    int tarakoneshRowCount() {
        if (Items2.size() > 0) {
            return Items2.size() + 1;
        }

        return 0;
    }

    /**
     * Positions below the list size are item rows. The position equal to the size is the sum row.
     */
    int rizeAghlamViewType(int position) {
        if (position < Items1.size()) {
            return RowType.ITEM.getValue();
        }

        return RowType.SUM.getValue();
    }

    int tarakoneshViewType(int position) {
        if (position < Items2.size()) {
            return ColumnType.ITEM.getValue();
        }

        return ColumnType.SUM.getValue();
    }


    /**
     * The SARRESID kind routes the picked date back into the cheque in onDatePicked.
     */
    void pickCheckDate() {
        view.startDialogSelectTarikh(
                check.getFirstName(),
                StatusKind.SARRESID);
    }

    /**
     * Passes the current Yadavari date and its minute count, either of which may be null or empty.
     */
    void pickCheckDateTime() {
        view.startDilaogTarikhSaat(
                check.getPhone(),
                check.getUpdatedAt());
    }

    /**
     * The TARAKONESH kind routes the picked date into the payment's path.
     */
    void pickTarakoneshDate() {
        view.startDialogSelectTarikh(
                pardakht.getPath(),
                StatusKind.TARAKONESH);
    }

    void onDatePicked(
            String date, StatusKind statusKind) {

        if (statusKind == StatusKind.TARAKONESH) {
            pardakht.setPath(date);

            // The stored date keeps its digits as given, and only the displayed copy uses Persian
            // digits.
            view.setTarikh(
                    PersianNumbers.toPersianDigitsString(
                            pardakht.getPath()));

        } else if (statusKind == StatusKind.SARRESID) {
            check.setFirstName(date);

            // If no Yadavari date is set yet and the Sarresid date is after today, the Yadavari
            // defaults to the day before Sarresid at 09:00. The comparison is between formatted
            // strings, so it orders dates correctly only while both share one fixed-width,
            // year-first format.
            if ((check.getPhone() == null
                    || check.getPhone().equals(""))
                    && date.compareTo(
                    PersianDateFormatter.formatDate(
                            PersianCalendarUtils.today())) > 0) {
                check.setPhone(
                        PersianDateFormatter.formatDate(
                                PersianDateFormatter.subtractDays(
                                        PersianCalendarUtils.parseDate(date),
                                        1)));

                // reminder time in minutes of the day (09:00)
                check.setUpdatedAt(9L * 60);
            }

            updateCheckLayout();
        }
    }

    /**
     * The first positive id wins, in the order fund, bank account, then check. An id that is not
     * found leaves the current source, and all zeros change nothing.
     */
    void setSourceById(long fundId, long accountId, long checkId) {
        if (fundId > 0) {
            ItemRecord fund =
                    FundHelper.findByProjectAndServerId(
                            pardakht.getParentId(),
                            fundId);

            if (fund != null) {
                applySandogh(fund);
            }

        } else if (accountId > 0) {

            ReferenceBundle account =
                    BankAccountHelper.findBankAccountByServerId(
                            pardakht.getParentId(),
                            accountId);

            if (account != null) {
                applyBankAccount(account);
            }

        } else if (checkId > 0) {

            Member check =
                    CheckRepository.findCheckByServerId(checkId);

            if (check != null) {
                applyCheck(check);
            }
        }
    }

    /**
     * Switching to a fund leaves any cheque data as it was.
     */
    private void applySandogh(ItemRecord fund) {
        pardakht.setCount(PaymentOption.SANDOGH.getValue());
        pardakht.setVersion(fund.getOwnerId());
        updateMahalePardakht();
    }

    private void applyBankAccount(ReferenceBundle bankAccount) {
        // When moving from a spent-check source, updateMahalePardakht had cleared check. A blank
        // Member is created so that the cheque panel returns before the bank account is applied.
        if (pardakht.getCount() != null
                && pardakht.getCount()
                .equals(PaymentOption.KHARJ_CHECK.getValue())
                && check == null) {

            check = new Member();
            updateCheckLayout();
        }

        pardakht.setCount(PaymentOption.HESAB_BANKI.getValue());
        pardakht.setVersion(bankAccount.getFirstRef());
        updateMahalePardakht();
    }

    /**
     * checkId takes the check's amount field and version its id. updateMahalePardakht then clears
     * any cheque and shows the receipt found by checkId.
     */
    private void applyCheck(Member check) {
        checkId = check.getAmount();
        pardakht.setCount(PaymentOption.KHARJ_CHECK.getValue());
        pardakht.setVersion(check.getId());
        updateMahalePardakht();
    }
}
