/*
 * Builds a greenDAO session that gives each entity table its own DAO, all sharing one Database.
 * The constructor works in three passes whose order matters. It first clones each per-DAO
 * DaoConfig from the supplied map and gives the clone an identity scope. It then constructs every
 * DAO over its clone, with this object as the session. Last, it registers each DAO under an entity
 * class so the inherited generic session methods can find it by type. Callers reach the DAOs
 * through typed getters, and resetPrototypes empties the entity caches held in the cloned configs.
 */
package app.database.gen;

import com.valvatec.safariar.valvatec.model.database.AjzaSakhtDBDao;
import com.valvatec.safariar.valvatec.model.database.EvlavoDBDao;
import com.valvatec.safariar.valvatec.model.database.CheckDBDao;
import com.valvatec.safariar.valvatec.model.database.CodingDBDao;
import com.valvatec.safariar.valvatec.model.database.ContactDBDao;
import com.valvatec.safariar.valvatec.model.database.DaryaftDBDao;
import com.valvatec.safariar.valvatec.model.database.DetailForoshVahedDBDao;
import com.valvatec.safariar.valvatec.model.database.EnteghaliTarakoneshDBDao;
import com.valvatec.safariar.valvatec.model.database.HesabBankiDBDao;
import com.valvatec.safariar.valvatec.model.database.ImageDBDao;
import com.valvatec.safariar.valvatec.model.database.KarkardDBDao;
import com.valvatec.safariar.valvatec.model.database.LogHelpDBDao;
import com.valvatec.safariar.valvatec.model.database.LogReminderPremiumDao;
import com.valvatec.safariar.valvatec.model.database.MarahelSakhtDBDao;
import com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao;
import com.valvatec.safariar.valvatec.model.database.PardakhtDBDao;
import com.valvatec.safariar.valvatec.model.database.PremiumConstantDBDao;
import com.valvatec.safariar.valvatec.model.database.PremiumFlagtDBDao;
import com.valvatec.safariar.valvatec.model.database.PremiumPlanDBDao;
import com.valvatec.safariar.valvatec.model.database.ProjectUserDBDao;
import com.valvatec.safariar.valvatec.model.database.RizeAghlamDBDao;
import com.valvatec.safariar.valvatec.model.database.SaireMozoDaryaftDBDao;
import com.valvatec.safariar.valvatec.model.database.SandoghDBDao;
import com.valvatec.safariar.valvatec.model.database.SettingProjectDBDao;
import com.valvatec.safariar.valvatec.model.database.SyncDBDao;
import com.valvatec.safariar.valvatec.model.database.TankhahDBDao;
import com.valvatec.safariar.valvatec.model.database.TarakoneshEvlavoDBDao;
import com.valvatec.safariar.valvatec.model.database.UserDBDao;
import com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao;
import com.valvatec.safariar.valvatec.model.database.YaddashtDBDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity; each DAO works on its own copy of the shared configuration.
 */
public class DaoContainer extends AbstractDaoSession {

    /**
     * Per-container copies of the map's DaoConfig objects. Each one carries the table metadata and
     * the identity scope in which this container's DAO caches entity instances. They are kept as
     * fields because resetPrototypes needs them later to clear those caches.
     */
    private final DaoConfig ajzaSakhtPrototype;
    private final DaoConfig evlavoPrototype;
    private final DaoConfig checkPrototype;
    private final DaoConfig codingPrototype;
    private final DaoConfig contactPrototype;
    private final DaoConfig daryaftPrototype;
    private final DaoConfig detailForoshVahedPrototype;
    private final DaoConfig enteghaliTarakoneshPrototype;
    private final DaoConfig hesabBankiPrototype;
    private final DaoConfig imagePrototype;
    private final DaoConfig karkardPrototype;
    private final DaoConfig logHelpPrototype;
    private final DaoConfig logReminderPremiumPrototype;
    private final DaoConfig marahelSakhtPrototype;
    private final DaoConfig nerkhDastmozdPrototype;
    private final DaoConfig pardakhtPrototype;
    private final DaoConfig premiumConstantPrototype;
    private final DaoConfig premiumFlagtPrototype;
    private final DaoConfig premiumPlanPrototype;
    private final DaoConfig projectUserPrototype;
    private final DaoConfig rizeAghlamPrototype;
    private final DaoConfig saireMozoDaryaftPrototype;
    private final DaoConfig sandoghPrototype;
    private final DaoConfig settingProjectPrototype;
    private final DaoConfig syncPrototype;
    private final DaoConfig tankhahPrototype;
    private final DaoConfig tarakoneshEvlavoPrototype;
    private final DaoConfig userPrototype;
    private final DaoConfig yadavariLogPrototype;
    private final DaoConfig yaddashtPrototype;

    /**
     * DAO instances built once in the constructor, each over its matching cloned config with this
     * container as session. Being final, they last as long as the container, and each getter
     * always returns the same instance.
     */
    private final AjzaSakhtDBDao ajzaSakhtDao;
    private final EvlavoDBDao evlavoDao;
    private final CheckDBDao checkDao;
    private final CodingDBDao codingDao;
    private final ContactDBDao contactDao;
    private final DaryaftDBDao daryaftDao;
    private final DetailForoshVahedDBDao detailForoshVahedDao;
    private final EnteghaliTarakoneshDBDao enteghaliTarakoneshDao;
    private final HesabBankiDBDao hesabBankiDao;
    private final ImageDBDao imageDao;
    private final KarkardDBDao karkardDao;
    private final LogHelpDBDao logHelpDao;
    private final LogReminderPremiumDao logReminderPremiumDao;
    private final MarahelSakhtDBDao marahelSakhtDao;
    private final NerkhDastmozdDBDao nerkhDastmozdDao;
    private final PardakhtDBDao pardakhtDao;
    private final PremiumConstantDBDao premiumConstantDao;
    private final PremiumFlagtDBDao premiumFlagtDao;
    private final PremiumPlanDBDao premiumPlanDao;
    private final ProjectUserDBDao projectUserDao;
    private final RizeAghlamDBDao rizeAghlamDao;
    private final SaireMozoDaryaftDBDao saireMozoDaryaftDao;
    private final SandoghDBDao sandoghDao;
    private final SettingProjectDBDao settingProjectDao;
    private final SyncDBDao syncDao;
    private final TankhahDBDao tankhahDao;
    private final TarakoneshEvlavoDBDao tarakoneshEvlavoDao;
    private final UserDBDao userDao;
    private final YadavariLogDBDao yadavariLogDao;
    private final YaddashtDBDao yaddashtDao;

    /**
     * Precondition: prototypes must hold a config for every DAO class read below. Map.get returns
     * null for an absent key, and the clone() call on it then throws NullPointerException, so a
     * partly filled map fails construction instead of yielding a container with a missing DAO. The
     * session argument is the IdentityScopeType applied to every clone: None leaves each DAO
     * without an entity cache, while Session gives each DAO its own.
     */
    public DaoContainer(Database databaseWrapper, IdentityScopeType session,
                        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> prototypes) {
        // AbstractDaoSession keeps this Database for session-level work such as running a block
        // inside a transaction.
        super(databaseWrapper);

        // Cloning instead of using the map's config directly keeps the identity scope created on
        // the next line private to this container. The same map can therefore build further
        // containers without any two of them sharing cached entity instances.
        this.ajzaSakhtPrototype = prototypes.get(AjzaSakhtDBDao.class).clone();
        // The scope has to be set on the config before the DAO is constructed below, because
        // AbstractDao copies the identity scope out of its config when it is created. Running the
        // DAO pass first would leave every DAO with no cache even when session asks for one.
        ajzaSakhtPrototype.initIdentityScope(session);
        this.evlavoPrototype = prototypes.get(EvlavoDBDao.class).clone();
        evlavoPrototype.initIdentityScope(session);
        this.checkPrototype = prototypes.get(CheckDBDao.class).clone();
        checkPrototype.initIdentityScope(session);
        this.codingPrototype = prototypes.get(CodingDBDao.class).clone();
        codingPrototype.initIdentityScope(session);
        this.contactPrototype = prototypes.get(ContactDBDao.class).clone();
        contactPrototype.initIdentityScope(session);
        this.daryaftPrototype = prototypes.get(DaryaftDBDao.class).clone();
        daryaftPrototype.initIdentityScope(session);
        this.detailForoshVahedPrototype = prototypes.get(DetailForoshVahedDBDao.class).clone();
        detailForoshVahedPrototype.initIdentityScope(session);
        this.enteghaliTarakoneshPrototype = prototypes.get(EnteghaliTarakoneshDBDao.class).clone();
        enteghaliTarakoneshPrototype.initIdentityScope(session);
        this.hesabBankiPrototype = prototypes.get(HesabBankiDBDao.class).clone();
        hesabBankiPrototype.initIdentityScope(session);
        this.imagePrototype = prototypes.get(ImageDBDao.class).clone();
        imagePrototype.initIdentityScope(session);
        this.karkardPrototype = prototypes.get(KarkardDBDao.class).clone();
        karkardPrototype.initIdentityScope(session);
        this.logHelpPrototype = prototypes.get(LogHelpDBDao.class).clone();
        logHelpPrototype.initIdentityScope(session);
        this.logReminderPremiumPrototype = prototypes.get(LogReminderPremiumDao.class).clone();
        logReminderPremiumPrototype.initIdentityScope(session);
        this.marahelSakhtPrototype = prototypes.get(MarahelSakhtDBDao.class).clone();
        marahelSakhtPrototype.initIdentityScope(session);
        this.nerkhDastmozdPrototype = prototypes.get(NerkhDastmozdDBDao.class).clone();
        nerkhDastmozdPrototype.initIdentityScope(session);
        this.pardakhtPrototype = prototypes.get(PardakhtDBDao.class).clone();
        pardakhtPrototype.initIdentityScope(session);
        this.premiumConstantPrototype = prototypes.get(PremiumConstantDBDao.class).clone();
        premiumConstantPrototype.initIdentityScope(session);
        this.premiumFlagtPrototype = prototypes.get(PremiumFlagtDBDao.class).clone();
        premiumFlagtPrototype.initIdentityScope(session);
        this.premiumPlanPrototype = prototypes.get(PremiumPlanDBDao.class).clone();
        premiumPlanPrototype.initIdentityScope(session);
        this.projectUserPrototype = prototypes.get(ProjectUserDBDao.class).clone();
        projectUserPrototype.initIdentityScope(session);
        this.rizeAghlamPrototype = prototypes.get(RizeAghlamDBDao.class).clone();
        rizeAghlamPrototype.initIdentityScope(session);
        this.saireMozoDaryaftPrototype = prototypes.get(SaireMozoDaryaftDBDao.class).clone();
        saireMozoDaryaftPrototype.initIdentityScope(session);
        this.sandoghPrototype = prototypes.get(SandoghDBDao.class).clone();
        sandoghPrototype.initIdentityScope(session);
        this.settingProjectPrototype = prototypes.get(SettingProjectDBDao.class).clone();
        settingProjectPrototype.initIdentityScope(session);
        this.syncPrototype = prototypes.get(SyncDBDao.class).clone();
        syncPrototype.initIdentityScope(session);
        this.tankhahPrototype = prototypes.get(TankhahDBDao.class).clone();
        tankhahPrototype.initIdentityScope(session);
        this.tarakoneshEvlavoPrototype = prototypes.get(TarakoneshEvlavoDBDao.class).clone();
        tarakoneshEvlavoPrototype.initIdentityScope(session);
        this.userPrototype = prototypes.get(UserDBDao.class).clone();
        userPrototype.initIdentityScope(session);
        this.yadavariLogPrototype = prototypes.get(YadavariLogDBDao.class).clone();
        yadavariLogPrototype.initIdentityScope(session);
        this.yaddashtPrototype = prototypes.get(YaddashtDBDao.class).clone();
        yaddashtPrototype.initIdentityScope(session);


        // Second pass: each DAO receives its prepared clone and this container as its session.
        // Because this is passed while the constructor is still running, a DAO constructor that
        // asked the session for another DAO would get null for any DAO not yet built. For example,
        // evlavoDao is still null while ajzaSakhtDao is being created.
        this.ajzaSakhtDao =new AjzaSakhtDBDao(ajzaSakhtPrototype, this);
        this.evlavoDao =new EvlavoDBDao(evlavoPrototype, this);
        this.checkDao =new CheckDBDao(checkPrototype, this);
        this.codingDao =new CodingDBDao(codingPrototype, this);
        this.contactDao =new ContactDBDao(contactPrototype, this);
        this.daryaftDao =new DaryaftDBDao(daryaftPrototype, this);
        this.detailForoshVahedDao =new DetailForoshVahedDBDao(detailForoshVahedPrototype, this);
        this.enteghaliTarakoneshDao =new EnteghaliTarakoneshDBDao(enteghaliTarakoneshPrototype, this);
        this.hesabBankiDao =new HesabBankiDBDao(hesabBankiPrototype, this);
        this.imageDao =new ImageDBDao(imagePrototype, this);
        this.karkardDao =new KarkardDBDao(karkardPrototype, this);
        this.logHelpDao =new LogHelpDBDao(logHelpPrototype, this);
        this.logReminderPremiumDao =new LogReminderPremiumDao(logReminderPremiumPrototype, this);
        this.marahelSakhtDao =new MarahelSakhtDBDao(marahelSakhtPrototype, this);
        this.nerkhDastmozdDao =new NerkhDastmozdDBDao(nerkhDastmozdPrototype, this);
        this.pardakhtDao =new PardakhtDBDao(pardakhtPrototype, this);
        this.premiumConstantDao =new PremiumConstantDBDao(premiumConstantPrototype, this);
        this.premiumFlagtDao =new PremiumFlagtDBDao(premiumFlagtPrototype, this);
        this.premiumPlanDao =new PremiumPlanDBDao(premiumPlanPrototype, this);
        this.projectUserDao =new ProjectUserDBDao(projectUserPrototype, this);
        this.rizeAghlamDao =new RizeAghlamDBDao(rizeAghlamPrototype, this);
        this.saireMozoDaryaftDao =new SaireMozoDaryaftDBDao(saireMozoDaryaftPrototype, this);
        this.sandoghDao =new SandoghDBDao(sandoghPrototype, this);
        this.settingProjectDao =new SettingProjectDBDao(settingProjectPrototype, this);
        this.syncDao =new SyncDBDao(syncPrototype, this);
        this.tankhahDao =new TankhahDBDao(tankhahPrototype, this);
        this.tarakoneshEvlavoDao =new TarakoneshEvlavoDBDao(tarakoneshEvlavoPrototype, this);
        this.userDao =new UserDBDao(userPrototype, this);
        this.yadavariLogDao =new YadavariLogDBDao(yadavariLogPrototype, this);
        this.yaddashtDao =new YaddashtDBDao(yaddashtPrototype, this);


        // Third pass: registerDao stores the entity class to DAO pairing in AbstractDaoSession's
        // map, which inherited generic methods such as insert(entity) or load(Class, key) use to
        // pick a DAO. registerDao is generic over the entity type, so a line compiles only if the
        // DAO's entity type is that class. Each entity class appears once here; a second
        // registration of a class would replace the first, because the map is keyed by class.
        this.registerDao(Task.class,ajzaSakhtDao);
        this.registerDao(Memo.class,evlavoDao);
        this.registerDao(Member.class,checkDao);
        this.registerDao(Measurement.class,codingDao);
        this.registerDao(Property.class,contactDao);
        // ProjectRecord, ItemSlot, ScheduleEntry, ReferenceBundle, LinkEntry, LocationRecord and
        // PeriodRecord are the plain data classes that follow in this package. Their instances are
        // what the DAOs paired with them here read and write, and a generic session call given one
        // of them is routed to that DAO.
        this.registerDao(ProjectRecord.class,daryaftDao);
        this.registerDao(ItemSlot.class,detailForoshVahedDao);
        this.registerDao(ScheduleEntry.class,enteghaliTarakoneshDao);
        this.registerDao(ReferenceBundle.class,hesabBankiDao);
        this.registerDao(LinkEntry.class,imageDao);
        this.registerDao(LocationRecord.class,karkardDao);
        this.registerDao(LogHelpRecord.class,logHelpDao);
        this.registerDao(PeriodRecord.class,logReminderPremiumDao);
        this.registerDao(SessionInfo.class,marahelSakhtDao);
        this.registerDao(QueryRecord.class,nerkhDastmozdDao);
        this.registerDao(ConnectionRecord.class,pardakhtDao);
        this.registerDao(PremiumConstantRecord.class,premiumConstantDao);
        this.registerDao(AnimationRecord.class,premiumFlagtDao);
        this.registerDao(TaskRecord.class,premiumPlanDao);
        this.registerDao(UserProfile.class,projectUserDao);
        this.registerDao(ProjectRecord2.class,rizeAghlamDao);
        this.registerDao(MemberRecord.class,saireMozoDaryaftDao);
        this.registerDao(ItemRecord.class,sandoghDao);
        this.registerDao(LayerRecord.class,settingProjectDao);
        this.registerDao(Assignment.class,syncDao);
        this.registerDao(Schedule.class,tankhahDao);
        this.registerDao(NodeLink.class,tarakoneshEvlavoDao);
        this.registerDao(Building.class,userDao);
        this.registerDao(Transfer.class,yadavariLogDao);
        this.registerDao(Catalog.class,yaddashtDao);
    }

    /**
     * Each getter returns the DAO built in the constructor, so callers may keep the reference; it
     * never changes for the life of this container.
     */
    public AjzaSakhtDBDao getAjzaSakhtDao() {
        return ajzaSakhtDao;
    }

    public EvlavoDBDao getEvlavoDao() {
        return evlavoDao;
    }

    public CheckDBDao getCheckDao() {
        return checkDao;
    }

    public CodingDBDao getCodingDao() {
        return codingDao;
    }

    public ContactDBDao getContactDao() {
        return contactDao;
    }

    public DaryaftDBDao getDaryaftDao() {
        return daryaftDao;
    }

    public DetailForoshVahedDBDao getDetailForoshVahedDao() {
        return detailForoshVahedDao;
    }

    public EnteghaliTarakoneshDBDao getEnteghaliTarakoneshDao() {
        return enteghaliTarakoneshDao;
    }

    public HesabBankiDBDao getHesabBankiDao() {
        return hesabBankiDao;
    }

    public ImageDBDao getImageDao() {
        return imageDao;
    }

    public KarkardDBDao getKarkardDao() {
        return karkardDao;
    }

    public LogHelpDBDao getLogHelpDao() {
        return logHelpDao;
    }

    public LogReminderPremiumDao getLogReminderPremiumDao() {
        return logReminderPremiumDao;
    }

    public MarahelSakhtDBDao getMarahelSakhtDao() {
        return marahelSakhtDao;
    }

    public NerkhDastmozdDBDao getNerkhDastmozdDao() {
        return nerkhDastmozdDao;
    }

    public PardakhtDBDao getPardakhtDao() {
        return pardakhtDao;
    }

    public PremiumFlagtDBDao getPremiumFlagtDao() {
        return premiumFlagtDao;
    }

    public PremiumPlanDBDao getPremiumPlanDao() {
        return premiumPlanDao;
    }

    public ProjectUserDBDao getProjectUserDao() {
        return projectUserDao;
    }

    public RizeAghlamDBDao getRizeAghlamDao() {
        return rizeAghlamDao;
    }

    public SaireMozoDaryaftDBDao getSaireMozoDaryaftDao() {
        return saireMozoDaryaftDao;
    }

    public SandoghDBDao getSandoghDao() {
        return sandoghDao;
    }

    public SettingProjectDBDao getSettingProjectDao() {
        return settingProjectDao;
    }

    public SyncDBDao getSyncDao() {
        return syncDao;
    }

    public TankhahDBDao getTankhahDao() {
        return tankhahDao;
    }

    public TarakoneshEvlavoDBDao getTarakoneshEvlavoDao() {
        return tarakoneshEvlavoDao;
    }

    public UserDBDao getUserDao() {
        return userDao;
    }

    public YadavariLogDBDao getYadavariLogDao() {
        return yadavariLogDao;
    }

    public YaddashtDBDao getYaddashtDao() {
        return yaddashtDao;
    }

    /**
     * Clears the identity scope of every DAO configuration.
     */
    public void resetPrototypes() {
        // Clearing empties each cache of entity instances, so the next load reads rows from the
        // database again instead of returning objects held from earlier. That matters when the
        // tables were changed without going through these DAOs. With IdentityScopeType.None the
        // configs hold no scope, and greenDAO's clearIdentityScope does nothing. The DAOs stay
        // usable afterwards because they keep the same scope objects, now empty.
        ajzaSakhtPrototype.clearIdentityScope();
        evlavoPrototype.clearIdentityScope();
        checkPrototype.clearIdentityScope();
        codingPrototype.clearIdentityScope();
        contactPrototype.clearIdentityScope();
        daryaftPrototype.clearIdentityScope();
        detailForoshVahedPrototype.clearIdentityScope();
        enteghaliTarakoneshPrototype.clearIdentityScope();
        hesabBankiPrototype.clearIdentityScope();
        imagePrototype.clearIdentityScope();
        karkardPrototype.clearIdentityScope();
        logHelpPrototype.clearIdentityScope();
        logReminderPremiumPrototype.clearIdentityScope();
        marahelSakhtPrototype.clearIdentityScope();
        nerkhDastmozdPrototype.clearIdentityScope();
        pardakhtPrototype.clearIdentityScope();
        premiumConstantPrototype.clearIdentityScope();
        premiumFlagtPrototype.clearIdentityScope();
        premiumPlanPrototype.clearIdentityScope();
        projectUserPrototype.clearIdentityScope();
        rizeAghlamPrototype.clearIdentityScope();
        saireMozoDaryaftPrototype.clearIdentityScope();
        sandoghPrototype.clearIdentityScope();
        settingProjectPrototype.clearIdentityScope();
        syncPrototype.clearIdentityScope();
        tankhahPrototype.clearIdentityScope();
        tarakoneshEvlavoPrototype.clearIdentityScope();
        userPrototype.clearIdentityScope();
        yadavariLogPrototype.clearIdentityScope();
        yaddashtPrototype.clearIdentityScope();
    }
}
