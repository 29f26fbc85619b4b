/*
 * Base for one schema migration step from startVersion to endVersion. Subclasses write their
 * changes in migrateDatabase, and migrate adapts the connection supplied through Room's driver API
 * into the SupportSQLiteDatabase that method receives.
 */
package app.migration;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public abstract class Migration {

    /**
     * Both versions are fixed at construction and exposed publicly for callers to read.
     */
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrateDatabase(SupportSQLiteDatabase connection);


    public void migrate(SQLiteConnection connection) {
        // A null connection is rejected by the Kotlin intrinsic check before the type test runs.
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only SupportSQLiteConnection connections are migrated; any other connection type throws
        // NotImplementedError instead.
        if (connection instanceof SupportSQLiteConnection) {
            migrateDatabase(((SupportSQLiteConnection) connection).getDb());
        } else {
            throw new NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }
    }
}
