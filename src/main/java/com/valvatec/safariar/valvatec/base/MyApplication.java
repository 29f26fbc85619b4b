/*
 * Application class that sets up the process-wide static singletons in onCreate. These are the
 * instance itself, the application context, a greenDAO session, the request queue, a Compressor,
 * the current user and a Room database, and two date caches are warmed on background threads. The
 * static getters return null until onCreate has assigned their field, and getDatabase stays null
 * until the last step.
 */
package com.valvatec.safariar.valvatec.base;

import app.data.PremiumFlagDbHelper;

import app.database.gen.AppDaoMaster;

import app.database.gen.DaoContainer;

import org.greenrobot.greendao.database.Database;

import app.calendar.PersianDateUtils;

import app.calendar2.PersianMonthCache;

import app.data2.UserSession;

import id.zelory.compressor.Compressor;

import android.content.Context;

import com.valvatec.safariar.valvatec.model.database_room.AppDatabase;
import com.valvatec.safariar.valvatec.model.server.utils.NewRequestQue;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import androidx.room.Room;

public class MyApplication extends MultiDexApplication {
    private static Compressor appSession;
    private static Context appContext;
    /**
     * Holds the current greenDAO session. reloadData replaces it, so a caller that kept the old
     * reference keeps the old session.
     */
    private static DaoContainer apiClient;
    private static AppDatabase database;
    private static MyApplication instance;
    public static boolean enabled = false;

    /**
     * The thread catches every exception and only prints it. A cache failure therefore does not
     * reach the thread's uncaught-exception handler, which on Android would end the process.
     */
    private void rebuildMonthCacheAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    PersianMonthCache.rebuildCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void preloadDateCacheAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    PersianDateUtils.preloadCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initApiClient() {
        // Opens the writable greenDAO database named "V55" and builds a new session over it each
        // time this runs.
        Database db1 = new PremiumFlagDbHelper(this, "V55").getWritableDb();
        AppDaoMaster daoMaster1 = new AppDaoMaster(db1);
        apiClient = daoMaster1.newSession();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * A new greenDAO session, so nothing cached by the old one hides what storage now holds.
     */
    public void reloadData() {
        initApiClient();
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public static Compressor getAppSession() {
        return appSession;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DaoContainer getApiClient() {
        return apiClient;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate runs, so that classes
        // in the secondary dex files can be loaded.
        MultiDex.install(this);
    }

    public void initDatabase() {
        // allowMainThreadQueries stops Room from throwing when a query runs on the main thread.
        database = Room.databaseBuilder(
                this, AppDatabase.class, "db_local_tankhah").allowMainThreadQueries()
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance and getAppContext already work for the setup steps that
        // follow.
        instance = this;
        appContext = getApplicationContext();
        initApiClient();
        NewRequestQue.initialize(this);
        appSession = new Compressor(this);
        UserSession.reloadUser();
        // Both cache loads run on their own threads, so onCreate goes on to build the database
        // without waiting for them.
        rebuildMonthCacheAsync();
        preloadDateCacheAsync();
        // Runs last, so any earlier step in onCreate that reads getDatabase sees null.
        initDatabase();
    }


}
