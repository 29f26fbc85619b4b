/*
 * Single-method callback handed a SupportSQLiteDatabase to run migration work on.
 */
package app.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface MigrationCallback {

    void onMigrate(SupportSQLiteDatabase callback);
}
