package app.data2;

import app.database.gen.Member;
import app.database.gen.Transfer;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao;

public abstract class YadavariLogRepository {
    private static YadavariLogDBDao getDao(){
        return MyApplication.getApiClient().getYadavariLogDao();
    }

    /**
     * If the lookup fails or finds nothing, a new Transfer with toId = id is built.
     */
    public static void upsertLog(final Long id) {
        Transfer memberLog = null;
        try {
            memberLog = findLogByServerId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (memberLog == null) {
            memberLog = new Transfer();
            memberLog.setToId(id);
        }
        // This call is outside the try, so its exceptions reach the caller.
        getDao().insertOrReplace(memberLog);
    }

    public static void deleteLog(Long id) {
        try {
            // When nothing is found, null is passed on. Any exception is only logged.
            Transfer ml = findLogByServerId(id);
            getDao().delete(ml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Transfer findLogByServerId(Long id) {
        try {
            return getDao().queryBuilder().where(YadavariLogDBDao.Properties.CheckServerId.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null member is caught and logged, and nothing is stored.
     */
    public static void insertLog(final Member member) {
        try {
            Transfer ml = new Transfer();
            ml.setToId(member.getId());
            ml.setLabel(member.getPhone());
            ml.setAmount(member.getUpdatedAt());
            getDao().insertOrReplace(ml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
