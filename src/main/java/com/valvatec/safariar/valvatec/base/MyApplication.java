package com.valvatec.safariar.valvatec.base;

import app.data.PremiumFlagDbHelper;

import app.database.gen.AppDaoMaster;

import app.database.gen.DaoContainer;

import database.DatabaseWrapper;

import app.calendar.PersianDateUtils;

import app.calendar2.PersianMonthCache;

import app.data2.UserSession;

import image.ImageLoaderOptions;

import android.content.Context;

import com.valvatec.safariar.valvatec.model.database_room.AppDatabase;
import com.valvatec.safariar.valvatec.model.server.utils.NewRequestQue;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import o0.r_2;

/**
 * Process-wide application object. Its static getters return null until onCreate has filled them.
 */
public class MyApplication extends MultiDexApplication {
    private static ImageLoaderOptions appSession;
    private static Context appContext;
    private static DaoContainer apiClient;
    private static AppDatabase database;
    public static boolean enabled = false;

    /**
     * Runs on a plain background thread so startup does not wait. Any exception is only printed.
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

    /**
     * Same pattern as the month cache: a background thread, with failures printed and otherwise
     * dropped.
     */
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
        DatabaseWrapper db1 = new PremiumFlagDbHelper(this, "V55").getWritableDatabase();
        AppDaoMaster daoMaster1 = new AppDaoMaster(db1);
        apiClient = daoMaster1.newSession();
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public static ImageLoaderOptions getAppSession() {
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
        MultiDex.install(this);
    }

    public void initDatabase() {
        database = r_2.a(
                this, AppDatabase.class, "db_local_tankhah").c()
                .d();
    }

    /**
     * getDatabase() stays null until the last step. The two cache threads may still be running
     * when onCreate returns.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initApiClient();
        NewRequestQue.initialize(this);
        appSession = new ImageLoaderOptions(this);
        UserSession.reloadUser();
        rebuildMonthCacheAsync();
        preloadDateCacheAsync();
        initDatabase();
    }


}
