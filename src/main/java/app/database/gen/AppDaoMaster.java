package app.database.gen;

public class AppDaoMaster
        extends f8.b_2 {

    /**
     * Creates all thirty tables by forwarding ifNotExists unchanged to each DAO's createTable.
     * This list matches, class for class and in the same order, the one in the constructor, so
     * keep the two in step when adding a DAO.
     */
    public static void createAllTables(g8.a_2 database, boolean ifNotExists) {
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

    public AppDaoMaster(g8.a_2 db) {
        // Schema version 2. OpenHelper passes the same number to its own super call and writes it
        // in its log text, so all three must change together.
        super(db, 2);
        // The same thirty DAO classes as in createAllTables, in the same order.
        a(com.valvatec.safariar.valvatec.model.database.AjzaSakhtDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.EvlavoDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.CheckDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.CodingDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.ContactDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.DaryaftDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.DetailForoshVahedDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.HesabBankiDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.ImageDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.KarkardDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.LogHelpDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.LogReminderPremiumDao.class);
        a(com.valvatec.safariar.valvatec.model.database.MarahelSakhtDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.PardakhtDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.PremiumConstantDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.PremiumFlagtDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.PremiumPlanDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.ProjectUserDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.RizeAghlamDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.SaireMozoDaryaftDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.SandoghDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.SettingProjectDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.SyncDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.TankhahDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.TarakoneshEvlavoDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.UserDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao.class);
        a(com.valvatec.safariar.valvatec.model.database.YaddashtDBDao.class);
    }

    /**
     * Each call builds a new DaoContainer. Nothing here caches or reuses an earlier one.
     */
    public DaoContainer newSession() {
        return new DaoContainer(a, h8.d_2.Session, c);
    }

    public static abstract class OpenHelper
            extends g8.b_2 {

        public OpenHelper(android.content.Context context, String name) {
            // This version must equal the one passed to super in the AppDaoMaster constructor.
            super(context, name, 2);
        }

        // Called when the database is first created: creates every table.
        @Override
        public void m(g8.a_2 db) {
            // The version in this text is hardcoded and must match the number passed to super.
            android.util.Log.i("greenDAO", "Creating tables for schema version 2");
            // ifNotExists is false here, and that value reaches every table's createTable.
            createAllTables(db, false);
        }
    }
}
