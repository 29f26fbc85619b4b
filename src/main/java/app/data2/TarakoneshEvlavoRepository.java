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

    /**
     * Entries are handled one at a time with no try/catch, so an exception ends the loop and
     * earlier entries stay processed.
     */
    public static void updateAmvals(final List<NodeLink> amvals) {
        for (NodeLink m : amvals) {
            getDao().q(m);
        }
    }

    public static void deleteAmvals(final List<NodeLink> amvals) {
        for (NodeLink m : amvals) {
            getDao().f(m);
        }
    }

    /**
     * Exceptions propagate here, and m must be non-null.
     */
    public static List findByProjectAndEvlavo(final long id, final Memo m) {
        return getDao().y().o(TarakoneshEvlavoDBDao.Properties.ProjectId.a(id), TarakoneshEvlavoDBDao.Properties.EvlavoId.a(m.getId())).j();
    }

    /**
     * Any failure, including a null model, is logged and returns an empty list, never null.
     */
    public static List<NodeLink> findByModel(final BankPaymentDirection model, final Long modelId) {
        List<NodeLink> result = new ArrayList<>();
        try {
            result = getDao().y().o(TarakoneshEvlavoDBDao.Properties.Model.a(model.getCode()), TarakoneshEvlavoDBDao.Properties.ModelId.a(modelId)).j();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
