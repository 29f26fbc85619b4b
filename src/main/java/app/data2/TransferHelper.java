/*
 * Static data access for transfer rows (ScheduleEntry) stored through EnteghaliTarakoneshDBDao,
 * each with a source side in AzModelType/AzModelId and a destination side in
 * BeModelType/BeModelId. Queries are scoped by project id, and searchTransfers builds its
 * conditions from a ReportFilter. Images belong to a transfer in ImageStore under
 * TransactionKind.ENTEGHALI and the transfer's getFirstId, so saveTransfer and deleteTransfer keep
 * images and row in step, and syncTransfers applies incoming Transfer bundles through them. Errors
 * are caught and printed, becoming false, null or an empty list.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao;

import app.accounting.AccountKind;
import app.accounting.AccountType;
import app.accounting.TransactionKind;
import app.accounting.ledger.ReportFilter;
import app.database.gen.ScheduleEntry;
import context.Transfer;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class TransferHelper {

    /**
     * All saves run before any delete. For each save, the images stored under the transfer's
     * getFirstId are loaded, and the result of ImageStore.exceptImagesReversed over the incoming
     * and stored lists is passed as the images to delete; the boolean results are ignored.
     */
    public static void syncTransfers(List saves, List deletes) {
        for (Transfer transfer : (List<Transfer>) saves) {
            List existingImages = ImageStore.loadByModel(TransactionKind.ENTEGHALI,
                    transfer.getEnteghaliModel().getFirstId());
            TransferHelper.saveTransfer(transfer.getEnteghaliModel(), transfer.getImageModels(),
                    ImageStore.exceptImagesReversed(transfer.getImageModels(), existingImages));
        }
        for (Transfer transfer : (List<Transfer>) deletes)
            TransferHelper.deleteTransfer(transfer.getEnteghaliModel());
    }

    /**
     * Images are removed before the row, so if image deletion throws, the row remains and false is
     * returned.
     */
    public static boolean deleteTransfer(ScheduleEntry transfer) {
        try {
            ImageStore.deleteImages(ImageStore.loadByModel(TransactionKind.ENTEGHALI,
                    transfer.getFirstId()));
            getDao().delete(transfer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds each transfer's getDurationMs value, so 30 and 70 give 100; an empty list gives 0, and
     * a sum past the long range wraps around silently.
     */
    public static long sumTransferAmounts(List transfers) {
        long total = 0;
        for (ScheduleEntry transfer : (List<ScheduleEntry>) transfers)
            total += transfer.getDurationMs();
        return total;
    }

    /**
     * A failed project query yields an empty list, so nothing is deleted; each deleteTransfer
     * catches its own error, so the loop continues past a failure.
     */
    public static void deleteAllTransfers(Long projectId) {
        for (ScheduleEntry transfer :
                (List<ScheduleEntry>) TransferHelper.getTransfersByProject(projectId)) TransferHelper.deleteTransfer(transfer);
    }

    public static List searchTransfers(Long projectId, ReportFilter filter) {
        try {
            QueryBuilder queryBuilder = getDao().queryBuilder();
            queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectId));
            // Source side: SANDOGH matches AzModelId against the start date's getOwnerId,
            // HESAB_BANKI against the from date's getFirstRef; any other non-null account adds no
            // condition. A null date object here throws and the whole search yields an empty list.
            if (filter.getAccount() != null) {
                if (filter.getAccount() == AccountType.SANDOGH) {
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.AzModelType.eq(
                            AccountType.SANDOGH.getCode()));
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.AzModelId.eq(
                            filter.getStartDate().getOwnerId()));
                } else if (filter.getAccount() == AccountType.HESAB_BANKI) {
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.AzModelType.eq(
                            AccountType.HESAB_BANKI.getCode()));
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.AzModelId.eq(
                            filter.getFromDate().getFirstRef()));
                }
            }
            // Limits results to rows whose UserCreatorId is the branch's group id.
            if (filter.getBranch() != null)
                queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.UserCreatorId.eq(
                        filter.getBranch().getGroupId()));
            // Destination side mirrors the source side with AccountKind: SANDOGH uses the end
            // date's getOwnerId and HESAB_BANKI the to date's getFirstRef for BeModelId.
            if (filter.getTariff() != null) {
                if (filter.getTariff() == AccountKind.SANDOGH) {
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.BeModelType.eq(
                            AccountKind.SANDOGH.getCode()));
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.BeModelId.eq(
                            filter.getEndDate().getOwnerId()));
                } else if (filter.getTariff() == AccountKind.HESAB_BANKI) {
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.BeModelType.eq(
                            AccountKind.HESAB_BANKI.getCode()));
                    queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.BeModelId.eq(
                            filter.getToDate().getFirstRef()));
                }
            }
            // The title is a lower bound and the subject an upper bound on Tarikh; null or ""
            // means that bound is not applied.
            if (filter.getTitle() != null && !filter.getTitle().equals(""))
                queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.Tarikh.ge(filter.getTitle()));
            if (filter.getSubject() != null && !filter.getSubject().equals(""))
                queryBuilder.where(EnteghaliTarakoneshDBDao.Properties.Tarikh.le(filter.getSubject()));
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static List getTransfersByProject(Long projectId) {
        try {
            return getDao().queryBuilder().where(EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Source-side lookup, keyed by an AccountType code, while getTransfersByBeModel uses
     * AccountKind for the destination side.
     */
    public static List getTransfersByAzModel(Long projectId, AccountType type, Long modelId) {
        try {
            return getDao().queryBuilder().where(EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectId),
                    EnteghaliTarakoneshDBDao.Properties.AzModelType.eq(type.getCode()),
                    EnteghaliTarakoneshDBDao.Properties.AzModelId.eq(modelId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getTransfersByBeModel(Long projectId, AccountKind type, Long modelId) {
        try {
            return getDao().queryBuilder().where(EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectId),
                    EnteghaliTarakoneshDBDao.Properties.BeModelType.eq(type.getCode()),
                    EnteghaliTarakoneshDBDao.Properties.BeModelId.eq(modelId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Returns null when no transfer matches, and also when unique() throws because several do.
     */
    public static ScheduleEntry findTransferByServerId(Long projectId, Long serverId) {
        try {
            return getDao().queryBuilder().where(EnteghaliTarakoneshDBDao.Properties.ServerId.eq(serverId),
                    EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes only the row and leaves the transfer's images untouched, unlike saveTransfer.
     */
    public static boolean saveTransferOnly(ScheduleEntry transfer) {
        try {
            getDao().insertOrReplace(transfer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The row is written first, then the listed images are deleted and the new ones saved; the
     * first exception returns false, and steps that already ran are not undone here.
     */
    public static boolean saveTransfer(ScheduleEntry transfer, List images,
                                       List imagesToDelete) {
        try {
            getDao().insertOrReplace(transfer);
            ImageStore.deleteImages(imagesToDelete);
            ImageStore.saveNewImages(images);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public so other code can query or write directly; the DAO is fetched from the API client on
     * each call rather than held.
     */
    public static EnteghaliTarakoneshDBDao getDao() {
        return (MyApplication.getApiClient().getEnteghaliTarakoneshDao());
    }

}
