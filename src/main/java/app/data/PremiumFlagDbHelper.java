package app.data;

import android.content.Context;

import app.database.gen.AppDaoMaster;

import g8.a_2;

public class PremiumFlagDbHelper extends AppDaoMaster.OpenHelper {

    public PremiumFlagDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void q(a_2 db, int oldVersion, int newVersion) {

        // Databases created before version 2 gain both transaction count columns, and existing
        // rows read 0 in each.
        if (oldVersion < 2) {

            db.d("ALTER TABLE 'PREMIUM_FLAGT_DB' ADD COLUMN 'REMAIN_COUNT_TRANSACTION' INTEGER DEFAULT 0");
            db.d("ALTER TABLE 'PREMIUM_FLAGT_DB' ADD COLUMN 'TOTAL_COUNT_TRANSACTION' INTEGER DEFAULT 0");
        }
    }
}
