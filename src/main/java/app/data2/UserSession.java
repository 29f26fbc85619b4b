/*
 * Keeps the signed-in user as a single Building row with id 1, mirrored in a static field. Most
 * setters change the cached object, write it with insertOrReplace, then call reloadUser.
 * reloadUser resets the container's prototypes and reads row 1 again, so the field matches what
 * was stored. getLoginState derives LOGIN, NOT_PROJECT or EXIT from the active flag, a token kept
 * in notes, a password kept in reference and a lookup of the active project. On most EXIT paths it
 * also deletes the stored user. The getters return null, 0 or "" when no user is loaded.
 */
package app.data2;

import app.database.gen.Building;
import app.database.gen.DaoContainer;
import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.UserDBDao;

import java.sql.Timestamp;
import java.util.Objects;

import app.util.PersianNumbers;

public abstract class UserSession {
    public enum LoginState {
        LOGIN,
        EXIT,
        NOT_PROJECT
    }

    /**
     * Null until reloadUser finds row 1, and again after a reload fails.
     */
    private static Building currentUser;

    public static Building getCurrentUser() {
        return currentUser;
    }

    private static DaoContainer getAppDatabase() {
        return MyApplication.getApiClient();
    }

    private static UserDBDao getUserDao() {
        return getAppDatabase().getUserDao();
    }

    public static void reloadUser() {
        try {
            getAppDatabase().resetPrototypes();
            // Only row 1 is read; saveUser and replaceUser both write with id 1 so that it is
            // found here.
            currentUser = getUserDao().queryBuilder().where(UserDBDao.Properties.Id.eq(1L)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            currentUser = null;
        }
    }

    public static LoginState getLoginState() {
        var user = currentUser;
        // A null or inactive user falls through to the end: the stored row is deleted and EXIT is
        // returned.
        if (user != null && user.isActive()) {
            try {
                var token = currentUser.getNotes();
                var password = currentUser.getReference();
                // Owner id is used as the user and parent id as the project.
                var activeProject = ProjectRepository.findActiveByUserAndProject(currentUser.getOwnerId(), currentUser.getParentId());
                boolean hasProject = activeProject != null;
                boolean hasToken = token != null && !token.equals("");
                boolean hasPassword = password != null && !password.equals("");
                // Project, token and password present gives LOGIN; token and password but no
                // project gives NOT_PROJECT; a missing token or password deletes the stored user
                // and gives EXIT.
                if (hasProject && hasToken && hasPassword) {
                    return LoginState.LOGIN;
                } else if (hasToken && hasPassword) {
                    return LoginState.NOT_PROJECT;
                } else {
                    persistCurrentUser();
                    return LoginState.EXIT;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception returns EXIT without deleting anything.
                return LoginState.EXIT;
            }
        }
        persistCurrentUser();
        return LoginState.EXIT;
    }

    public static boolean activateLogin() {
        try {
            // With no current user this throws, which is caught, and false is returned.
            currentUser.setActive(true);
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
            // The state check may itself delete the stored user if the token or password is
            // missing.
            return getLoginState() == LoginState.LOGIN;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Long getUserId() {
        try {
            var user = currentUser;
            // The owner id serves as the user id; with no user the exception is caught and null is
            // returned.
            return user.getOwnerId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Long getProjectId() {
        try {
            var user = currentUser;
            // The parent id serves as the project id, the same field assignProject writes.
            return user.getParentId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getUserType() {
        try {
            var user = currentUser;
            // User type is read from units, which setStageCode writes.
            return user.getUnits();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getRank() {
        try {
            var user = currentUser;
            // Rank is read from rooms, which setRankCode writes.
            return user.getRooms();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getLevel() {
        try {
            var user = currentUser;
            // Level is read from floors, which setKindCode writes.
            return user.getFloors();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isIranianUser() {
        try {
            // The country code is kept in the file name field. With no user the exception is
            // caught, and the user is treated as Iranian.
            return isIranCountryCode(UserSession.getCurrentUser().getFileName());
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isIranCountryCode(String countryCode) {
        try {
            // "+98", "98" and "0098" match; any other text, even with extra spaces, does not. A
            // null code throws, which is caught, and true is returned.
            return countryCode.equals("+98") || countryCode.equals("98") || countryCode.equals("0098");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void clearUserToken() {
        try {
            // Clears the token, so getLoginState afterwards sees it as missing and ends in EXIT.
            currentUser.setNotes(null);
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: the database call, then a reload, then clearing the session. A failure clearing the session
     * is only logged.
     */
    public static void persistCurrentUser() {
        // The delete is not inside the try; a failure there propagates before the reset.
        if (currentUser != null) {
            getAppDatabase().delete(currentUser);
            reloadUser();
        }
        try {
            getAppDatabase().resetPrototypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setKindCode(int kind) {
        try {
            currentUser.setFloors(kind);
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStageCode(int stage) {
        try {
            currentUser.setUnits(stage);
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRankCode(int rank) {
        try {
            currentUser.setRooms(rank);
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveUser(Building user) {
        if (user != null) {
            persistCurrentUser();
            // The id is forced to 1 after the old row is removed, so that reloadUser finds the new
            // one.
            user.setId(1L);
            getAppDatabase().insertOrReplace(user);
            reloadUser();
        }
    }

    public static void assignProject(UserProfile project) {
        try {
            if (project == null) {
                currentUser.setParentId(null);
            } else {
                // Uses the project's parentId as the project id; a null project clears it instead.
                currentUser.setParentId(project.getParentId());
            }
            getAppDatabase().insertOrReplace(currentUser);
            reloadUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUsername() {
        try {
            // The username is the notes field, the same value used as the token.
            return currentUser.getNotes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPassword() {
        try {
            return currentUser.getReference();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFullName(final Building user) {
        String n = "";
        try {
            if (user == null) {
                return n;
            }
            if (user.getTitle() != null && !user.getTitle().equals("")) {
                n += user.getTitle() + " ";
            }
            if (user.getDescription() != null && !user.getDescription().equals("")) {
                n += user.getDescription();
            }
            if (n.equals("")) {
                // Example: title "A" and description "B" give "A B"; a title alone gives "A " with
                // a trailing space; with neither, file name and zip code are joined, e.g. "98 -
                // 1234", and shown in Persian digits.
                n += PersianNumbers.toPersianDigitsString(user.getFileName() + " - " + user.getZipCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return n;
    }

    public static String describeUser(final Building user) {
        try {
            // Null fields appear as "null" in the text; a null user yields "".
            return user.getFileName() + " - " + user.getZipCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCurrencyUnit() {
        try {
            // Reloads first so the unit matches the stored user. A missing project makes
            // requireNonNull throw, and "" is returned.
            UserSession.reloadUser();
            return Objects.requireNonNull(ProjectRepository.findByUserAndProject(UserSession.getUserId(),
                    UserSession.getProjectId())).getNote();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAuthorizationHeader() {
        try {
            final var current = new Timestamp(System.currentTimeMillis()).getTime();
            var user = currentUser;
            // Treat the session as expired 25 seconds early
            var loggedIn = user.isActive() && current < user.getEndTime() + user.getStartTime() - 25000L;
            // The header is the phone field, a space, then the token. Expiry is start time plus
            // end time, so the end time acts as a duration: start 1,000,000 and end 3,600,000 stay
            // valid while now is under 4,575,000. A null user, an inactive or expired session, or
            // an empty token gives null.
            var authorization = user.getPhone() + " " + user.getNotes();
            if (loggedIn && user.getNotes() != null && !user.getNotes().equals("")) {
                return authorization;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void replaceUser(Building user) {
        Building newUser = null;
        if (user != null) {
            // Profile fields (owner id, title, description, address, city, zip, active) come from
            // the given user. The session fields (project id, token, password, times, phone,
            // codes, email, website, deadline, file name, image path) are kept from the current
            // user. With no current user this throws, and nothing catches it here.
            newUser = new Building(
                    1L,
                    user.getOwnerId(),
                    getProjectId(),
                    user.getTitle(),
                    user.getDescription(),
                    user.getAddress(),
                    user.getCity(),
                    user.getZipCode(),
                    user.isActive(),
                    getUsername(),
                    getPassword(),
                    getCurrentUser().getStartTime(),
                    getCurrentUser().getEndTime(),
                    getCurrentUser().getPhone(),
                    getCurrentUser().getFloors(),
                    getCurrentUser().getRooms(),
                    getCurrentUser().getUnits(),
                    getCurrentUser().getEmail(),
                    getCurrentUser().getWebsite(),
                    getCurrentUser().getDeadline(),
                    getCurrentUser().getFileName(),
                    getCurrentUser().getImagePath()
            );
        }
        if (newUser != null) {
            getAppDatabase().insertOrReplace(newUser);
            reloadUser();
        }
    }
}
