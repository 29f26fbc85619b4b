/*
 * Static helpers that read, save and delete payment rows through the payment DAO held by
 * MyApplication's API client. Every query filters on project id and is narrowed further by channel
 * code, purchase-type code, contact, tankhah id or mahal fields. Saving or deleting a payment
 * cascades to its check, ledger entries, amval rows and images, each found by the payment's owner
 * id. syncPayments runs the bundle save for each updated Payment and then the cascade delete for
 * each removed one.
 */
package app.data2;

import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentOption;
import app.accounting.PurchaseType;
import app.accounting.TransactionKind;
import app.accounting.TransferType;
import app.accounting.ledger.ReportFilter;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.Schedule;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.PardakhtDBDao;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahData;

import context.Payment;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentRepository {
    /**
     * Loads every payment row of the project and runs the full cascade delete on each. A row whose
     * delete fails is logged inside deletePayment and the loop moves on to the next row.
     */
    public static void removeProjectPayments(Long projectId) {
        List<ConnectionRecord> rows = loadAllPayments(projectId);
        for (ConnectionRecord row : rows) deletePayment(row);
    }

    /**
     * Reverses attachTankhahToPayments: that method sets rank to the criteria's start id, and this
     * one sets it back to null on each matching row. Rows are matched by passing the criteria's
     * end id as the project id and its start id as the tankhah id.
     */
    static void unlinkPaymentsByCriteria(Schedule crit) {
        List<ConnectionRecord> rows = loadPaymentsByTankhah(crit.getEndId(), crit.getStartId());
        for (ConnectionRecord row : rows) {
            row.setRank(null);
            paymentDao().insertOrReplace(row);
        }
    }

    public static void savePayment(ConnectionRecord row) {
        paymentDao().insertOrReplace(row);
    }

    /**
     * The raw lists are cast element by element. A non-Payment element throws ClassCastException,
     * which stops the loop and leaves the earlier updates already saved.
     */
    public static void syncPayments(List updates, List removes) {
        for (Object o : updates) {
            Payment bundle = (Payment) o;
            // Images already stored for this owner are loaded before the save, so the set to
            // remove can be worked out against them.
            List olds = ImageStore.loadByModel(TransactionKind.PARDAKHT, bundle.getPaymentEntity().getOwnerId());
            // exceptImagesReversed receives the bundle's images and the stored ones, and its
            // result becomes the list to delete. All of the bundle's images are passed on as the
            // new ones.
            savePaymentBundle(bundle.getPaymentEntity(), bundle.getCheckEntity(), bundle.getTurnoverEntities(), bundle.getToolEntities(), bundle.getImageEntities(),
                    ImageStore.exceptImagesReversed(bundle.getImageEntities(), olds));
        }
        // Removals run only after every update has been processed.
        for (Object o : removes) {
            deletePayment(((Payment) o).getPaymentEntity());
        }
    }

    /**
     * Sets rank to the criteria's start id on each AddTankhahData's resource row and writes it
     * back.
     */
    static void attachTankhahToPayments(List payments, Schedule crit) {
        for (Object o : payments) {
            AddTankhahData pay = (AddTankhahData) o;
            pay.getResource().setRank(crit.getStartId());
            paymentDao().insertOrReplace(pay.getResource());
        }
    }

    /**
     * Sums getStamp over the rows into a long, so an empty list gives 0. Every element must be a
     * ConnectionRecord, or the cast throws.
     */
    public static long sumPaymentAmounts(List payments) {
        long total = 0;
        for (Object o : payments) {
            ConnectionRecord p = (ConnectionRecord) o;
            total += p.getStamp();
        }
        return total;
    }

    /**
     * Dependents are removed before the row itself, each looked up by the row's owner id with its
     * own direction constant. An exception at any step skips the remaining steps, is logged and
     * returns false, so the row can remain after some of its dependents are gone.
     */
    public static boolean deletePayment(ConnectionRecord row) {
        try {
            CheckRepository.deleteCheck(PaymentDirection.PARDAKHT, row.getOwnerId());
            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, row.getOwnerId()));
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, row.getOwnerId()));
            ImageStore.deleteImages(ImageStore.loadByModel(TransactionKind.PARDAKHT, row.getOwnerId()));
            paymentDao().delete(row);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static List loadAllPayments(Long projectId) {
        return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId)).list();
    }

    /**
     * Any query failure yields an empty list instead of an exception.
     */
    private static List loadCheckPayments(Long projectId) {
        try {
            QueryBuilder builder = paymentDao().queryBuilder();
            builder.where(PardakhtDBDao.Properties.ProjectId.eq(projectId));
            builder.where(PardakhtDBDao.Properties.NoePardakht.eq(PaymentChannel.CHECK.getCode()));
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Keeps only check payments whose linked check has the PASS_SHODE rank. Payments with no check
     * are dropped, and a failed lookup skips just that payment.
     */
    public static List loadPassedChecks(Long projectId) {
        List source = paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.NoePardakht.eq(PaymentChannel.CHECK.getCode())).list();
        List result = new ArrayList();
        for (Object o : source) {
            ConnectionRecord p = (ConnectionRecord) o;
            try {
                Member c = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, p.getOwnerId());
                if (c != null && c.getRank() == TransferType.PASS_SHODE.getCode()) result.add(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Considers only check payments with no tankhah id. A payment is kept when its check has the
     * PASS_SHODE rank, or when it has no check and its count equals the KHARJ_CHECK option value.
     */
    private static List loadPendingChecks(Long projectId) {
        List source = paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.NoePardakht.eq(PaymentChannel.CHECK.getCode()), PardakhtDBDao.Properties.TankhahId.isNull()).list();
        List result = new ArrayList();
        for (Object o : source) {
            ConnectionRecord p = (ConnectionRecord) o;
            try {
                Member c = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, p.getOwnerId());
                if (c == null) {
                    // A null count throws on equals, and the catch then skips that payment.
                    if (p.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) result.add(p);
                } else if (c.getRank() == TransferType.PASS_SHODE.getCode()) {
                    result.add(p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static List loadCashPayments(Long projectId) {
        try {
            QueryBuilder builder = paymentDao().queryBuilder();
            builder.where(PardakhtDBDao.Properties.ProjectId.eq(projectId));
            builder.where(PardakhtDBDao.Properties.NoePardakht.eq(PaymentChannel.NAGHDI.getCode()));
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Cash payments of the project that have no tankhah id yet.
     */
    private static List loadCashPaymentsForTankhah(Long projectId) {
        return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.TankhahId.isNull(), PardakhtDBDao.Properties.NoePardakht.eq(PaymentChannel.NAGHDI.getCode())).list();
    }

    /**
     * The DAO is not cached here, so each call uses whatever DAO the client returns at that
     * moment.
     */
    public static PardakhtDBDao paymentDao() { return MyApplication.getApiClient().getPardakhtDao(); }

    /**
     * Cash rows come first, then check rows. Payments on any other channel are left out.
     */
    public static List loadAllForProject(Long projectId) {
        try {
            List result = new ArrayList();
            result.addAll(loadCashPayments(projectId));
            result.addAll(loadCheckPayments(projectId));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPaymentsByKind(Long projectId, PurchaseType type) {
        // A null project returns an empty list before any query runs.
        if (projectId == null) return new ArrayList();
        return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.MozoePardakht.eq(type.getCode())).list();
    }

    public static List loadPaymentsByKindAndContact(Long projectId, PurchaseType type, Long contactId) {
        if (projectId == null) return new ArrayList();
        // A null contact selects payments that have no contact at all, not payments of every
        // contact.
        if (contactId == null) {
            return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.ContactId.isNull(), PardakhtDBDao.Properties.MozoePardakht.eq(type.getCode())).list();
        }
        QueryBuilder builder = paymentDao().queryBuilder();
        return builder.where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.ContactId.isNotNull(), PardakhtDBDao.Properties.ContactId.eq(contactId), PardakhtDBDao.Properties.MozoePardakht.eq(type.getCode())).list();
    }

    /**
     * The filter's mode supplies the contact id and its branch's group id is matched against the
     * creator. Title and subject are inclusive lower and upper bounds on Tarikh, and a null or
     * empty bound is skipped.
     */
    public static List searchPayments(Long projectId, ReportFilter filter) {
        try {
            QueryBuilder builder = paymentDao().queryBuilder();
            builder.where(PardakhtDBDao.Properties.ProjectId.eq(projectId));
            // Kind codes are copied into an Integer array for the IN clause, so each element of
            // the kinds list must be a PurchaseType.
            Integer[] kinds = new Integer[filter.getKinds().size()];
            for (int i = 0; i < filter.getKinds().size(); i++) kinds[i] = ((PurchaseType) filter.getKinds().get(i)).getCode();
            builder.where(PardakhtDBDao.Properties.MozoePardakht.in(kinds));
            if (filter.getMode() != null) builder.where(PardakhtDBDao.Properties.ContactId.eq(filter.getMode().getId()));
            if (filter.getBranch() != null) builder.where(PardakhtDBDao.Properties.UserCreatorId.eq(filter.getBranch().getGroupId()));
            if (filter.getTitle() != null && !filter.getTitle().equals("")) builder.where(PardakhtDBDao.Properties.Tarikh.ge(filter.getTitle()));
            if (filter.getSubject() != null && !filter.getSubject().equals("")) builder.where(PardakhtDBDao.Properties.Tarikh.le(filter.getSubject()));
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List loadPaymentsByType(Long projectId, PaymentChannel channel) {
        if (projectId == null) return new ArrayList();
        return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.NoePardakht.eq(channel.getCode())).list();
    }

    public static List loadPaymentsByTypeKindContact(Long projectId, PaymentChannel channel, PurchaseType type, Long contactId) {
        if (projectId == null) return new ArrayList();
        // As in loadPaymentsByKindAndContact, a null contact means payments with no contact.
        if (contactId == null) {
            return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.ContactId.isNull(), PardakhtDBDao.Properties.NoePardakht.eq(channel.getCode()), PardakhtDBDao.Properties.MozoePardakht.eq(type.getCode())).list();
        }
        QueryBuilder builder = paymentDao().queryBuilder();
        return builder.where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.ContactId.isNotNull(), PardakhtDBDao.Properties.ContactId.eq(contactId), PardakhtDBDao.Properties.NoePardakht.eq(channel.getCode()), PardakhtDBDao.Properties.MozoePardakht.eq(type.getCode())).list();
    }

    /**
     * Any exception returns an empty list without being logged.
     */
    public static List loadPaymentsByTypeMahal(Long projectId, PaymentChannel type, PaymentOption option, Long id) {
        try {
            return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.NoePardakht.eq(type.getCode()), PardakhtDBDao.Properties.MahalPardakht.eq(option.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.eq(id)).list();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Cash rows with no tankhah id are followed by the check rows chosen by loadPendingChecks.
     */
    public static List loadTankhahPayments(Long projectId) {
        List result = new ArrayList();
        result.addAll(loadCashPaymentsForTankhah(projectId));
        result.addAll(loadPendingChecks(projectId));
        return result;
    }

    /**
     * In greenDAO, unique() throws when more than one row matches. That error, like any other
     * query error, is logged and yields null, which is also the result when nothing matches.
     */
    public static ConnectionRecord findPaymentByServerId(Long projectId, Long serverId) {
        try {
            return (ConnectionRecord) paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches the project's KHARJ_CHECK payment for the given mahal id. More than one match is
     * logged and gives null.
     */
    public static ConnectionRecord findCheckByMahal(Long projectId, Long mahalId) {
        try {
            return (ConnectionRecord) paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.MahalPardakht.eq(PaymentOption.KHARJ_CHECK.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.eq(mahalId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ConnectionRecord findKharjCheckByMahal(Long projectId, Long mahalId) {
        try {
            return (ConnectionRecord) paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.MahalPardakht.eq(PaymentOption.KHARJ_CHECK.getValue()), PardakhtDBDao.Properties.MahalPardakhtId.eq(mahalId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null project returns an empty list. Otherwise this returns the rows whose
     * IsTabagheBandiNashode flag is true.
     */
    public static List loadTabagheBandiPayments(Long projectId) {
        if (projectId == null) return new ArrayList();
        return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.IsTabagheBandiNashode.eq(true)).list();
    }

    /**
     * Returns the rows whose IsTabagheBandiNashodeAbzar flag is true. A query failure is logged
     * and gives an empty list.
     */
    public static List loadTabagheBandiAbzarPayments(Long projectId) {
        try {
            return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.IsTabagheBandiNashodeAbzar.eq(true)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * unlinkPaymentsByCriteria uses this query to find the rows it clears. A failure is logged and
     * yields an empty list.
     */
    public static List loadPaymentsByTankhah(Long projectId, Long tankhahId) {
        try {
            return paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectId), PardakhtDBDao.Properties.TankhahId.eq(tankhahId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * The payment row is written first. The check, ledger entries and amvals are then cleared by
     * owner id and rebuilt from the arguments. Images change only through the given removed and
     * new lists.
     */
    public static boolean savePaymentBundle(ConnectionRecord pay, Member check, List ledgers, List amvals, List newImages, List removedImages) {
        try {
            paymentDao().insertOrReplace(pay);
            CheckRepository.deleteCheck(PaymentDirection.PARDAKHT, pay.getOwnerId());
            // The check is passed even when null, and the yadavari log is written only for a
            // non-null check.
            CheckRepository.updateCheckIfPresent(check);
            if (check != null) {
                YadavariLogRepository.insertLog(check);
            }

            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, pay.getOwnerId()));
            LedgerEntryHelper.updateEntries(ledgers);
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, pay.getOwnerId()));
            TarakoneshEvlavoRepository.updateAmvals(amvals);
            ImageStore.deleteImages(removedImages);
            ImageStore.saveNewImages(newImages);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
