package app.migration;

import K7.l_2;

import r0.a_2;

import v7.n_2;

import app.sqlite.b_2;

import x0.d_2;

/**
 * The version bounds are fixed at construction and cannot change afterwards.
 */
public abstract class Migration {

    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrateDatabase(d_2 connection);


    public void migrate(b_2 connection) {
        l_2.f(connection, "connection");
        // Only a_2 connections are migrated; any other connection type throws n_2 instead.
        if (connection instanceof a_2) {
            migrateDatabase(((a_2) connection).k());
        } else {
            throw new n_2("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
        }
    }
}
