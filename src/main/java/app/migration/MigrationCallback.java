package app.migration;

import x0.d_2;

/**
 * A single abstract method, so implementations can be written as lambdas.
 */
public interface MigrationCallback {

    void onMigrate(d_2 callback);
}
