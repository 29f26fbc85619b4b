/*
 * Opens the generated greenDAO database and, when upgrading from schema version 1, adds two
 * integer transaction-count columns to the premium flag table with ALTER TABLE, so existing rows
 * are kept.
 */
package app.data;

import android.content.Context;

import app.database.gen.AppDaoMaster;

import org.greenrobot.greendao.database.Database;

public class PremiumFlagDbHelper extends AppDaoMaster.OpenHelper {

    public PremiumFlagDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Any upgrade that starts below version 2 adds both columns, and rows that already exist
        // get 0 from the DEFAULT.
        if (oldVersion < 2) {

            db.execSQL("ALTER TABLE 'PREMIUM_FLAGT_DB' ADD COLUMN 'REMAIN_COUNT_TRANSACTION' INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE 'PREMIUM_FLAGT_DB' ADD COLUMN 'TOTAL_COUNT_TRANSACTION' INTEGER DEFAULT 0");
        }
    }
}
