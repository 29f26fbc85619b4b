/*
 * Reads per-user flag records through the premium-flag DAO and turns their numeric fields into
 * yes/no checks and a number. Each check fetches the record with findFlag, or findFlagByUser for
 * the user-wide one, and tests one field for being greater than zero. When no record exists the
 * lookup returns null, the field access throws, and the catch returns the fallback. saveFlag
 * writes a record with insert-or-replace.
 */
package app.data2;

import app.database.gen.AnimationRecord;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.PremiumFlagtDBDao;

public abstract class PremiumFlagRepository {
    // The flag checks below default to true when the flag cannot be read.
    public static boolean hasPremiumFlag(Long userId, Long projectId) {
        try {
            AnimationRecord flag = findFlag(userId, projectId);
            // Width and createdAt must both be positive, so a width of 5 with a createdAt of 0
            // gives false.
            return (flag.getWidth() > 0) && (flag.getCreatedAt() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean hasLimitRemaining(Long userId, Long projectId) {
        try {
            AnimationRecord flag = findFlag(userId, projectId);
            return (flag.getRotation() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean hasSecondaryFlag(Long userId, Long projectId) {
        try {
            AnimationRecord flag = findFlag(userId, projectId);
            return flag.getFrames() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean hasTertiaryFlag(Long userId, Long projectId) {
        try {
            AnimationRecord flag = findFlag(userId, projectId);
            return flag.getY() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static PremiumFlagtDBDao premiumFlagDao() { return MyApplication.getApiClient().getPremiumFlagtDao(); }
    public static AnimationRecord findFlag(Long userId, Long projectId) {
        try {
            // unique() throws on more than one match. That is logged and gives null, the same
            // result as no match.
            return (AnimationRecord) premiumFlagDao().queryBuilder().where(PremiumFlagtDBDao.Properties.ProjectId.eq(projectId), PremiumFlagtDBDao.Properties.UserId.eq(userId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AnimationRecord findFlagByUser(Long userId) {
        try {
            // Matches the record whose project id is null, the one hasUserFlag reads.
            return (AnimationRecord) premiumFlagDao().queryBuilder().where(PremiumFlagtDBDao.Properties.ProjectId.isNull(), PremiumFlagtDBDao.Properties.UserId.eq(userId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getFlagValue(Long userId, Long projectId) {
        try {
            AnimationRecord flag = findFlag(userId, projectId);
            return flag.getDepth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the record is missing, the depth read throws and 10 is returned.
        return 10;
    }

    public static boolean hasUserFlag(Long userId) {
        try {
            AnimationRecord flag = findFlagByUser(userId);
            return flag.getOpacity() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Errors are logged and swallowed, so the caller cannot tell whether the write happened.
     */
    public static void saveFlag(AnimationRecord flag) {
        try {
            premiumFlagDao().insertOrReplace(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
