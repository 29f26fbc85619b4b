/*
 * Static helpers for the sale detail (ItemSlot) linked to a receipt, stored through
 * DetailForoshVahedDBDao; ReceiptHelper calls deleteDetailForReceipt and then saveDetail when a
 * receipt is replaced, and every failure is caught and printed.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.DetailForoshVahedDBDao;

import app.database.gen.ItemSlot;
import app.database.gen.ProjectRecord;

public abstract class SaleDetailHelper {

    /**
     * A null detail is skipped, which lets callers pass a receipt with no sale detail.
     */
    public static void saveDetail(ItemSlot detail) {
        if (detail != null) {
            try {
                getDetailDao().save(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The lookup passes the receipt's getParentId as the ProjectId and its getProjectId as the
     * DaryaftId; a null getProjectId fails when unboxed into the long parameter, and the caught
     * exception leaves nothing deleted.
     */
    public static void deleteDetailForReceipt(ProjectRecord receipt) {
        try {
            ItemSlot existingSaleDetail =
                    SaleDetailHelper.findDetail(receipt.getParentId(), receipt.getProjectId());
            if (existingSaleDetail != null)
                SaleDetailHelper.deleteDetail(existingSaleDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteDetail(ItemSlot detail) {
        try {
            getDetailDao().delete(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static DetailForoshVahedDBDao getDetailDao() {
        return (MyApplication.getApiClient().getDetailForoshVahedDao());
    }

    /**
     * Returns null when no detail matches, and also when unique() throws because several do.
     */
    public static ItemSlot findDetail(Long projectId, long daryaftId) {
        try {
            DetailForoshVahedDBDao detailForoshVahedDBDao = SaleDetailHelper.getDetailDao();
            return (ItemSlot) detailForoshVahedDBDao.queryBuilder().where(DetailForoshVahedDBDao.Properties.ProjectId.eq(projectId),
                    DetailForoshVahedDBDao.Properties.DaryaftId.eq(daryaftId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
