/*
 * Reads and writes NodeLink rows through the link DAO; the rows tie a project to an evlavo, or to
 * a model code and model id. The update and delete loops have no try/catch. An exception from one
 * item stops the loop and reaches the caller, and the items before it stay written. findByModel is
 * the only method here that catches errors, and it returns an empty list when it does.
 */
package app.data2;

import app.database.gen.Memo;
import app.database.gen.NodeLink;
import app.accounting.BankPaymentDirection;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.TarakoneshEvlavoDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class TarakoneshEvlavoRepository {
    private static TarakoneshEvlavoDBDao getDao(){
        return MyApplication.getApiClient().getTarakoneshEvlavoDao();
    }

    public static void updateAmvals(final List<NodeLink> amvals) {
        for (NodeLink m : amvals) {
            getDao().insertOrReplace(m);
        }
    }

    public static void deleteAmvals(final List<NodeLink> amvals) {
        for (NodeLink m : amvals) {
            getDao().delete(m);
        }
    }

    public static List findByProjectAndEvlavo(final long id, final Memo m) {
        // Returns a raw List. A null m throws here, and the exception is passed on to the caller.
        return getDao().queryBuilder().where(TarakoneshEvlavoDBDao.Properties.ProjectId.eq(id), TarakoneshEvlavoDBDao.Properties.EvlavoId.eq(m.getId())).list();
    }

    public static List<NodeLink> findByModel(final BankPaymentDirection model, final Long modelId) {
        List<NodeLink> result = new ArrayList<>();
        try {
            // The direction is matched by its code. result starts empty, so a query failure
            // returns an empty list.
            result = getDao().queryBuilder().where(TarakoneshEvlavoDBDao.Properties.Model.eq(model.getCode()), TarakoneshEvlavoDBDao.Properties.ModelId.eq(modelId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
