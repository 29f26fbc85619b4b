/*
 * Static data access for receipt records (ProjectRecord) stored through DaryaftDBDao, always
 * scoped by project id. Read methods combine greenDAO QueryBuilder conditions with AND and mostly
 * return an empty list or null when anything throws. The write paths keep dependent data in step
 * with each receipt: saveReceiptBundle and deleteReceipt touch ledger entries through
 * LedgerEntryHelper, TarakoneshEvlavoRepository rows, images in ImageStore, the check in
 * CheckRepository and the sale detail in SaleDetailHelper, all looked up by the record's
 * getProjectId value. syncReceipts feeds incoming Receive bundles into these paths, and the
 * tankhah methods set or clear a receipt's unit id and save it.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.DaryaftDBDao;
import com.valvatec.safariar.valvatec.tankhah.add.DaryaftItem;

import app.accounting.AccountOption;
import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.InventoryEntryType;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.TransactionKind;
import app.accounting.TransferType;
import app.accounting.ledger.ReportFilter;
import app.database.gen.ItemSlot;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.Schedule;

import context.Receive;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ReceiptHelper {

    /**
     * All saves run before any delete. For each save, the stored images are loaded under
     * TransactionKind.DARYAFT and the receive model's getProjectId, and the result of
     * ImageStore.exceptImagesReversed over the incoming and stored lists is passed as the images
     * to delete; the boolean from saveReceiptBundle is ignored.
     */
    public static void syncReceipts(List saves, List deletes) {
        for (Receive item : (List<Receive>) saves) {
            List existingImages = ImageStore.loadByModel(TransactionKind.DARYAFT, item.getReceiveModel().getProjectId());
            saveReceiptBundle(item.getReceiveModel(), item.getTurnoverModels(), item.getToolModels(), item.getImageModels(),
                    ImageStore.exceptImagesReversed(item.getImageModels(), existingImages), item.getCheckModel(), item.getSellingUnitModel());
        }
        for (Receive item : (List<Receive>) deletes)
            deleteReceipt(item.getReceiveModel());
    }

    /**
     * There is no try here, so the first save that throws stops the loop: records saved before it
     * stay saved and the exception reaches the caller.
     */
    public static void attachReceiptsToTankhah(List items, Schedule tankhah) {
        for (DaryaftItem item : (List<DaryaftItem>) items) {
            item.getRecord().setUnitId(tankhah.getStartId());
            getDao().save(item.getRecord());
        }
    }

    public static List getReceiptsByType(Long projectId, InventoryEntryType type) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.MozoeDaryaft.eq(type.getCode())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * A null contact id selects receipts that have no contact; otherwise the query requires a
     * non-null ContactId equal to the given one, together with the project and type conditions.
     */
    public static List getReceiptsByContactAndType(Long projectId, InventoryEntryType type, Long contactId) {
        try {
            if (contactId == null)
                return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                        DaryaftDBDao.Properties.ContactId.isNull(), DaryaftDBDao.Properties.MozoeDaryaft.eq(type.getCode())).list();
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.ContactId.isNotNull(),
                    DaryaftDBDao.Properties.ContactId.eq(contactId),
                    DaryaftDBDao.Properties.MozoeDaryaft.eq(type.getCode())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * The in() condition matches a receipt whose MozoForosh equals any of the given codes.
     */
    public static List getReceiptsByForoshTypes(Long projectId, Integer[] types) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.MozoForosh.in(types)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getReceiptsBySaireMozo(Long projectId, Long saireMozoId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.SaireMozoDaryaftId.eq(saireMozoId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * The result lists cash receipts first and check receipts after them; each sub-query already
     * returns an empty list on failure, so one failing part does not hide the other.
     */
    public static List getCashAndChecks(Long projectId) {
        try {
            List list = new ArrayList();
            list.addAll(getCashReceipts(projectId));
            list.addAll(getCheckReceipts(projectId));
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Unlike getCashAndChecks, both parts keep only receipts with a null TankhahId, and the check
     * part is further narrowed by the rank of each receipt's check.
     */
    public static List getCashAndPassedChecks(Long projectId) {
        List list = new ArrayList();
        list.addAll(getCashReceiptsWithTankhah(projectId));
        list.addAll(getPassedCheckReceipts(projectId));
        return list;
    }

    /**
     * Two separate where calls behave like one call with both conditions, because greenDAO
     * combines them with AND.
     */
    private static List getCashReceipts(Long projectId) {
        try {
            QueryBuilder query = getDao().queryBuilder();
            query.where(DaryaftDBDao.Properties.ProjectId.eq(projectId));
            query.where(DaryaftDBDao.Properties.NoeDaryaft.eq(PaymentMethod.NAGHDI.getCode()));
            return query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static List getCheckReceipts(Long projectId) {
        try {
            QueryBuilder query = getDao().queryBuilder();
            query.where(DaryaftDBDao.Properties.ProjectId.eq(projectId));
            query.where(DaryaftDBDao.Properties.NoeDaryaft.eq(PaymentMethod.CHECK.getCode()));
            return query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getReceiptsByLocation(Long projectId, AccountOption location, Long locationId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.MahalDaryaft.eq(location.getValue()),
                    DaryaftDBDao.Properties.MahalDaryaftId.eq(locationId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getUnsettledReceipts(Long projectId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.IsTabagheBandiNashode.eq(true)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getUnsettledToolReceipts(Long projectId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.IsTabagheBandiNashodeAbzar.eq(true)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static List getCashReceiptsWithTankhah(Long projectId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.NoeDaryaft.eq(PaymentMethod.NAGHDI.getCode()),
                    DaryaftDBDao.Properties.TankhahId.isNull()).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Each candidate check receipt is kept only if CheckRepository.findCheckByModel finds a check
     * for DARYAFT and the receipt's getProjectId whose rank equals the PASS_SHODE or KHARJ_SHODE
     * code. The try wraps the whole loop, so one failing lookup turns the entire result into an
     * empty list.
     */
    private static List getPassedCheckReceipts(Long projectId) {
        try {
            List list = getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.NoeDaryaft.eq(PaymentMethod.CHECK.getCode()),
                    DaryaftDBDao.Properties.TankhahId.isNull()).list();
            List newList = new ArrayList();
            for (ProjectRecord receipt : (List<ProjectRecord>) list) {
                Member member = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, receipt.getProjectId());
                if (member != null && (member.getRank() == TransferType.PASS_SHODE.getCode() || member.getRank() == TransferType.KHARJ_SHODE.getCode()))
                    newList.add(receipt);
            }
            return newList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * No catch here: a failing save throws to the caller.
     */
    public static void saveReceipt(ProjectRecord record) {
        getDao().save(record);
    }

    /**
     * Public so other code can build its own queries or save directly; the DAO is fetched from the
     * API client on each call rather than held.
     */
    public static DaryaftDBDao getDao() {
        return (MyApplication.getApiClient().getDaryaftDao());
    }

    public static List getReceiptsByProject(Long projectId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Results are ordered by Tarikh ascending.
     */
    public static List getReceiptsByTankhah(Long projectId, Long tankhahId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.TankhahId.eq(tankhahId))
                    .orderAsc(DaryaftDBDao.Properties.Tarikh).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Differs from getPassedCheckReceipts: only PASS_SHODE counts, TankhahId is not filtered, and
     * the try sits inside the loop so a failing lookup skips just that receipt, while an exception
     * from the first query is not caught and reaches the caller.
     */
    public static List getPassedChecks(Long projectId) {
        List list = getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                DaryaftDBDao.Properties.NoeDaryaft.eq(PaymentMethod.CHECK.getCode())).list();
        List newList = new ArrayList();
        for (ProjectRecord receipt : (List<ProjectRecord>) list) {
            try {
                Member member = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, receipt.getProjectId());
                if (member != null && member.getRank() == TransferType.PASS_SHODE.getCode())
                    newList.add(receipt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newList;
    }

    public static List getReceiptsByKind(Long projectId, PaymentMethod kind) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.NoeDaryaft.eq(kind.getCode())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getReceiptsByKindAndContact(Long projectId, PaymentMethod kind, long contactId) {
        try {
            return getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId),
                    DaryaftDBDao.Properties.NoeDaryaft.eq(kind.getCode()),
                    DaryaftDBDao.Properties.ContactId.eq(contactId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * unique() gives null when no receipt matches and throws when several do, which is caught and
     * also gives null.
     */
    public static ProjectRecord getReceiptByServerId(Long projectId, long serverId) {
        try {
            return (ProjectRecord) getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectId), DaryaftDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The record is written first with insertOrReplace, then each dependent set is replaced:
     * existing ledger entries, TarakoneshEvlavoRepository rows, the check and the sale detail for
     * the record's getProjectId are deleted before the new ones are written, so saving the same
     * bundle twice leaves one copy. Images differ: only imagesToDelete are removed before the new
     * images are saved. A null member still reaches updateCheckIfPresent but skips the log entry;
     * a null saleDetail removes the old detail and saves nothing. The first exception returns
     * false, and steps that already ran are not undone here.
     */
    public static boolean saveReceiptBundle(ProjectRecord record, List ledgerEntries,
                                            List amvals, List images, List imagesToDelete, Member member, ItemSlot saleDetail) {
        try {
            getDao().insertOrReplace(record);
            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.DARYAFT, record.getProjectId()));
            LedgerEntryHelper.updateEntries(ledgerEntries);
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.DARYAFT, record.getProjectId()));
            TarakoneshEvlavoRepository.updateAmvals(amvals);
            ImageStore.deleteImages(imagesToDelete);
            ImageStore.saveNewImages(images);
            CheckRepository.deleteCheck(PaymentDirection.DARYAFT, record.getProjectId());
            CheckRepository.updateCheckIfPresent(member);
            if (member != null)
                YadavariLogRepository.insertLog(member);
            SaleDetailHelper.deleteDetailForReceipt(record);
            SaleDetailHelper.saveDetail(saleDetail);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each receipt is removed with all its dependents; the boolean results are ignored, so a
     * failed delete does not stop the rest.
     */
    public static void deleteAllForProject(Long projectId) {
        for (ProjectRecord receipt : (List<ProjectRecord>) ReceiptHelper.getReceiptsByProject(projectId))
            deleteReceipt(receipt);
    }

    /**
     * Dependents are removed before the receipt row itself. On an exception the method returns
     * false, and whatever was deleted before the failure stays deleted.
     */
    public static boolean deleteReceipt(ProjectRecord record) {
        try {
            LedgerEntryHelper.deleteEntries(LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.DARYAFT, record.getProjectId()));
            TarakoneshEvlavoRepository.deleteAmvals(TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.DARYAFT, record.getProjectId()));
            ImageStore.deleteImages(ImageStore.loadByModel(TransactionKind.DARYAFT, record.getProjectId()));
            CheckRepository.deleteCheck(PaymentDirection.DARYAFT, record.getProjectId());
            SaleDetailHelper.deleteDetailForReceipt(record);
            getDao().delete(record);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each category becomes its code for an in() condition, so two categories with codes 1 and 3
     * give MozoeDaryaft in (1, 3). The mode id filters ContactId, the branch group id filters
     * UserCreatorId, the title is a lower bound and the subject an upper bound on Tarikh, with
     * null or "" meaning no bound. A null filter or category list throws and yields an empty list.
     */
    public static List searchReceipts(Long projectId, ReportFilter filter) {
        try {
            QueryBuilder queryBuilder = getDao().queryBuilder();
            queryBuilder.where(DaryaftDBDao.Properties.ProjectId.eq(projectId));
            Integer[] categoryCodes = new Integer[filter.getCategories().size()];
            for (int i = 0; i < filter.getCategories().size(); i++)
                categoryCodes[i] = ((InventoryEntryType) filter.getCategories().get(i)).getCode();
            queryBuilder.where(DaryaftDBDao.Properties.MozoeDaryaft.in((Object[]) categoryCodes));
            if (filter.getMode() != null)
                queryBuilder.where(DaryaftDBDao.Properties.ContactId.eq(filter.getMode().getId()));
            if (filter.getBranch() != null)
                queryBuilder.where(DaryaftDBDao.Properties.UserCreatorId.eq(filter.getBranch().getGroupId()));
            if (filter.getTitle() != null && !filter.getTitle().equals(""))
                queryBuilder.where(DaryaftDBDao.Properties.Tarikh.ge(filter.getTitle()));
            if (filter.getSubject() != null && !filter.getSubject().equals(""))
                queryBuilder.where(DaryaftDBDao.Properties.Tarikh.le(filter.getSubject()));
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Adds each record's getTimestamp value, so values 100 and 250 give 350; an empty list gives
     * 0, and a sum past the long range wraps around silently.
     */
    public static long sumAmounts(List records) {
        long total = 0;
        for (ProjectRecord record : (List<ProjectRecord>) records)
            total += record.getTimestamp();
        return total;
    }

    /**
     * The query uses tankhah.getEndId() as the project id and tankhah.getStartId() as the tankhah
     * id; each matching receipt gets a null unit id and is saved, with no catch, so a failure
     * stops the loop and reaches the caller.
     */
    public static void detachAndSaveReceipts(Schedule tankhah) {
        for (ProjectRecord receipt : (List<ProjectRecord>) ReceiptHelper.getReceiptsByTankhah(tankhah.getEndId(), tankhah.getStartId())) {
            receipt.setUnitId(null);
            ReceiptHelper.getDao().save(receipt);
        }
    }

}
