/*
 * Sets up the greenDAO schema for the app's database at version 2. A static routine runs the
 * create-table call of every DAO class. The constructor registers the same DAO classes with the
 * master, so their configs land in the inherited daoConfigMap, and newSession hands that map and
 * the database to a DaoContainer. The nested OpenHelper opens the database file at the same
 * version and, on first creation only, calls createAllTables. A master must exist before any
 * session is opened, because sessions are built from the configs it registered.
 */
package app.database.gen;

public class AppDaoMaster
        extends org.greenrobot.greendao.AbstractDaoMaster {

    /**
     * Runs createTable for thirty DAO classes in a fixed order on the given database. With
     * ifNotExists true each statement is guarded, so existing tables are left alone and the call
     * can be repeated. With false, a table that already exists makes its statement throw, and the
     * tables after it in the list are not created. The list must name the same classes the
     * constructor registers: a class created here but not registered has a table no session can
     * reach, and one registered but not created has no table behind its queries.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database database, boolean ifNotExists) {
        com.valvatec.safariar.valvatec.model.database.AjzaSakhtDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.EvlavoDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.CheckDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.CodingDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.ContactDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.DaryaftDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.DetailForoshVahedDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.HesabBankiDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.ImageDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.KarkardDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.LogHelpDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.LogReminderPremiumDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.MarahelSakhtDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.PardakhtDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.PremiumConstantDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.PremiumFlagtDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.PremiumPlanDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.ProjectUserDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.RizeAghlamDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.SaireMozoDaryaftDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.SandoghDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.SettingProjectDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.SyncDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.TankhahDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.TarakoneshEvlavoDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.UserDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao.createTable(database, ifNotExists);
        com.valvatec.safariar.valvatec.model.database.YaddashtDBDao.createTable(database, ifNotExists);
    }

    /**
     * Passes schema version 2 to the base master. That number must match the version OpenHelper
     * opens the file with and the number printed in its log line. Each registerDaoClass call adds
     * that DAO class's config to daoConfigMap, which both newSession overloads pass on.
     */
    public AppDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, 2);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.AjzaSakhtDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.EvlavoDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.CheckDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.CodingDBDao.class);
        // The raw (Class) cast, here and on the other cast lines, only relaxes generic type
        // checking at compile time; at runtime these calls behave exactly like the uncast ones.
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.ContactDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.DaryaftDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.DetailForoshVahedDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.HesabBankiDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.ImageDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.KarkardDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.LogHelpDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.LogReminderPremiumDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.MarahelSakhtDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.PardakhtDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.PremiumConstantDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.PremiumFlagtDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.PremiumPlanDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.ProjectUserDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.RizeAghlamDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.SaireMozoDaryaftDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.SandoghDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.SettingProjectDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.SyncDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.TankhahDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.TarakoneshEvlavoDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.UserDBDao.class);
        registerDaoClass(com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao.class);
        registerDaoClass((Class) com.valvatec.safariar.valvatec.model.database.YaddashtDBDao.class);
    }

    /**
     * Opens a session with the Session identity scope over the shared database and the configs
     * registered in the constructor; each call builds a new DaoContainer, so sessions opened
     * separately are distinct objects.
     */
    public DaoContainer newSession() {
        return new DaoContainer(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Same as the no-argument form but lets the caller pick the identity scope, for example
     * IdentityScopeType.None so that loaded entities are not cached by key within the session.
     */
    public DaoContainer newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoContainer(db, type, daoConfigMap);
    }

    /**
     * Left abstract, so a subclass must be created to get a helper; it forwards the given database
     * name and fixes the version at 2.
     */
    public static abstract class OpenHelper
            extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(android.content.Context context, String name) {
            // Android's open helper compares this version with the one stored in the database file
            // to decide whether to create or upgrade; it must change together with super(db, 2) in
            // the master constructor.
            super(context, name, 2);
        }

        // Called when the database is first created: creates every table.
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            android.util.Log.i("greenDAO", "Creating tables for schema version 2");
            // ifNotExists is false because onCreate runs only when the stored version is 0, that
            // is, on a database with no schema yet, so the plain CREATE TABLE statements meet no
            // existing table.
            createAllTables(db, false);
        }
    }
}
