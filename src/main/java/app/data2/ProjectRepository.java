/*
 * Queries and maintains UserProfile membership rows, each linking a user id to a project id,
 * through ProjectUserDBDao. Most lookups combine the user or project id with the State code from
 * AccountStatus and the IsArchive and IsOwner flags, and sort by Naam. Every query catches
 * exceptions and returns an empty list, zero, null or false instead. Membership rows are also
 * turned into display text from name, email, nickname and phone. They also feed a premium check,
 * which the random prompt decision uses together with payment, receipt and transfer counts from
 * other helpers and the current ids from UserSession.
 */
package app.data2;

import app.accounting.AccountStatus;
import app.accounting.SubscriptionStatus;
import app.database.gen.UserProfile;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.DaryaftDBDao;
import com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao;
import com.valvatec.safariar.valvatec.model.database.PardakhtDBDao;
import com.valvatec.safariar.valvatec.model.database.ProjectUserDBDao;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class ProjectRepository {

    private static ProjectUserDBDao getProjectUserDao() {
        return MyApplication.getApiClient().getProjectUserDao();
    }

    public static void deleteProjectUser(UserProfile projectUserDB) {
        try {
            // Failures are printed and swallowed, so the bulk delete loops continue past a row
            // that cannot be deleted.
            getProjectUserDao().delete(projectUserDB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List getActiveProjects(Long projectUserDB_memberId) {
        try {
            // Returns the user's active, non-archived memberships, owned or not, sorted by Naam;
            // the query is the same as in getActiveUserProjects.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.IsArchive.eq(false), ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static int countJoinedProjects(Long projectUserDB_memberId) {
        try {
            // Counts only memberships in which the user is not the owner. The rows are loaded in
            // full and the count is taken from the list size.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()),
                    ProjectUserDBDao.Properties.IsArchive.eq(false), ProjectUserDBDao.Properties.IsOwner.eq(false))
                    .list();
            return projectUserDBS.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static List getArchivedOwnedProjects(Long projectUserDB_memberId) {
        try {
            // The reverse of getOwnedNonArchivedProjects: memberships that are owned and active
            // but archived.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.IsArchive.eq(true), ProjectUserDBDao.Properties.IsOwner.eq(true),
                    ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static int countOwnedProjects(Long projectUserDB_memberId) {
        try {
            // Counts owned, active memberships regardless of IsArchive, because getOwnedProjectIds
            // applies no archive condition.
            return getOwnedProjectIds(projectUserDB_memberId).size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static List getOwnedNonArchivedProjects(Long projectUserDB_memberId) {

        try {
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.IsOwner.eq(true), ProjectUserDBDao.Properties.IsArchive.eq(false),
                    ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static void deleteProjectMemberships(Long projectDB_id) {
        // Removes every membership row of the project, in any state and including the owner's. A
        // failed lookup leaves all rows in place.
        List<UserProfile> projectUserDB = getMembersByProject(projectDB_id);
        for (UserProfile item : projectUserDB) {
            deleteProjectUser(item);
        }
    }

    private static List getMembersByProject(Long projectDB_id) {
        try {
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static void deleteUserMemberships(Long projectDB_id) {
        // The argument is matched against UserId, not ProjectId, so this deletes all of one user's
        // memberships across projects.
        List<UserProfile> projectUserDB = getUserMemberships(projectDB_id);
        for (UserProfile item : projectUserDB) {
            deleteProjectUser(item);
        }
    }

    private static List getUserMemberships(Long userDB_id) {
        try {
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(userDB_id))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static List getActiveUserProjects(Long projectUserDB_memberId) {

        try {
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.IsArchive.eq(false), ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static String getProjectSummary(UserProfile item) {
        try {
            // Joins the tier in Persian digits, the J5 string, " + ", the created-at value
            // formatted by ProjectSettingItemFactory, and the Z3 string. Any failure, such as a
            // null item, gives an empty string.
            String s = PersianNumbers.toPersianDigits(item.getTier()) + " " + MyApplication.getAppContext().getString(ResourceIds2.J5) + " + " + ProjectSettingItemFactory.formatWithUnit(item.getCreatedAt()) + " " + MyApplication.getAppContext().getString(ResourceIds2.Z3);
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getFullName(UserProfile projectUserDB) {
        String userName = "";
        // A non-empty name is followed by a space, so a name without an email gives a trailing
        // space, for example "N " for the name "N".
        if (projectUserDB.getName() != null && !projectUserDB.getName().equals(""))
            userName += projectUserDB.getName() + " ";

        if (projectUserDB.getEmail() != null && !projectUserDB.getEmail().equals(""))
            userName += projectUserDB.getEmail();

        // Only when both name and email are empty does the label fall back to nickname and phone,
        // with the digits converted to Persian.
        if (userName.equals("")) {
            userName += PersianNumbers.toPersianDigitsString(formatUserLabel(projectUserDB));
        }
        return userName;
    }

    public static List getCurrentMembers(Long projectDB_id) {
        try {

            // Current members are those whose State is ACTIVE, INACTIVE or INACTIVE_PENDING,
            // whatever the owner flag; any other state code is excluded.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id), ProjectUserDBDao
                    .Properties.State.in(AccountStatus.ACTIVE.getCode(), AccountStatus.INACTIVE.getCode(), AccountStatus.INACTIVE_PENDING.getCode()))
                    .list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }

    }

    public static List getNonOwnerMembers(Long projectDB_id) {

        try {
            // Returns all non-owner rows of the project, in any state and unsorted.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id), ProjectUserDBDao
                    .Properties.IsOwner.eq(false))
                    .list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static UserProfile findByServerId(Long projectUserDB_id) {
        try {
            // Matches on ServerId alone, with no project condition. unique() gives null for no
            // match and throws for several matches, which also ends as null.
            UserProfile projectUserDB = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ServerId.eq(projectUserDB_id)).unique();
            return projectUserDB;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static UserProfile findByUserAndProject(Long userDB_id, Long projectDB_id) {
        try {
            UserProfile projectUserDB = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(userDB_id),
                    ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id)).unique();
            return projectUserDB;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static UserProfile findActiveByUserAndProject(Long userDB_id, Long projectDB_id) {
        try {
            // Adds the active-state and not-archived conditions to the findByUserAndProject query,
            // so an archived or non-active membership gives null.
            UserProfile projectUserDB = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(userDB_id),
                    ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()),
                    ProjectUserDBDao.Properties.IsArchive.eq(false),
                    ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id))
                    .unique();
            return projectUserDB;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isPremiumStatus(UserProfile item) {

        try {
            // Premium covers both the PREMIUM and the NEAR_ENDING_PREMIUM codes. A null item
            // throws and is reported as not premium.
            return (item.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()
                    || item.getScore() == SubscriptionStatus.PREMIUM.getCode());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPremiumMembership(Long userId, Long projectId) {
        try {

            // A missing active membership comes back as null, and isPremiumStatus then returns
            // false.
            UserProfile membership = findActiveByUserAndProject(userId, projectId);
            return isPremiumStatus(membership);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean shouldPromptRandomly() {
        try {
            Long projectDB_id = UserSession.getProjectId();
            // Premium members are never prompted.
            if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), projectDB_id)) return false;

            // Each count loads the project's full list and takes its size.
            long isHesab = PaymentRepository.paymentDao().queryBuilder().where(PardakhtDBDao.Properties.ProjectId.eq(projectDB_id)).list().size();
            long isDaryaft = ReceiptHelper.getDao().queryBuilder().where(DaryaftDBDao.Properties.ProjectId.eq(projectDB_id)).list().size();
            long isPardakht = TransferHelper.getDao().queryBuilder().where(EnteghaliTarakoneshDBDao.Properties.ProjectId.eq(projectDB_id)).list().size();

            long allTheList = isHesab + isDaryaft + isPardakht;
            // Fewer than 25 payment, receipt and transfer records in total means no prompt.
            if (allTheList < 25) return false;

            // chance grows with the record count, capped at 100 out of 201
            if (allTheList > 100) {
                allTheList = 100;
            }
            int randomNum = new Random().nextInt(201); // 0..200 inclusive
            // nextInt(201) has 201 equally likely values, so the chance is count/201. For example,
            // 50 records give about 25%, and 300 records are capped to 100, giving about 50%.
            return randomNum < allTheList;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String formatUserLabel(UserProfile item) {
        try {
            // String concatenation renders a null nickname or phone as the text null rather than
            // failing.
            return item.getNickname() + " - " + item.getPhone();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private static List getOwnedProjectIds(Long projectUserDB_memberId) {
        try {
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.UserId.eq(projectUserDB_memberId),
                    ProjectUserDBDao.Properties.IsOwner.eq(true), ProjectUserDBDao.Properties.State.eq(AccountStatus.ACTIVE.getCode()))
                    .orderAsc(ProjectUserDBDao.Properties.ProjectId).list();

            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static String getInitials(UserProfile projectUserDB) {
        String initial = "";
        // charAt(0) plus " " forms a string, giving for example "N E" for a name starting with N
        // and an email starting with E. The space is added even when the email is empty.
        if (projectUserDB.getName() != null && projectUserDB.getName().length() != 0)
            initial += projectUserDB.getName().charAt(0) + " ";

        if (projectUserDB.getEmail() != null && projectUserDB.getEmail().length() != 0)
            initial += projectUserDB.getEmail().charAt(0);
        return initial;
    }


    public static List getNonOwnerCurrentMembers(Long projectDB_id) {

        try {
            // Works like getCurrentMembers but leaves out owners.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ProjectId.eq(projectDB_id),
                    ProjectUserDBDao.Properties.IsOwner.eq(false), ProjectUserDBDao.Properties.State.in(AccountStatus.ACTIVE.getCode(),
                            AccountStatus.INACTIVE.getCode(), AccountStatus.INACTIVE_PENDING.getCode()))
                    .list();
            return projectUserDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static List getInactiveMembers(Long projectDbId) {
        try {
            // Selects non-owner members whose State is anything other than INACTIVE, so ACTIVE and
            // INACTIVE_PENDING rows are included.
            List<UserProfile> projectUserDBS = getProjectUserDao().queryBuilder().where(ProjectUserDBDao.Properties.ProjectId.eq(projectDbId), ProjectUserDBDao
                    .Properties.State.notEq(AccountStatus.INACTIVE.getCode()), ProjectUserDBDao.Properties.IsOwner.eq(false))
                    .orderAsc(ProjectUserDBDao.Properties.Naam).list();
            return projectUserDBS;

        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static void updateProjectUser(UserProfile projectUserDB) {
        try {
            // insertOrReplace either inserts the row or overwrites the one with the same key.
            getProjectUserDao().insertOrReplace(projectUserDB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
