package com.valvatec.safariar.valvatec.widgets.mokhatab.add_nerkh;

import app.database.gen.QueryRecord;

/**
 * Callback that hands a wage rate (QueryRecord) to the listener through onCreate.
 */
public interface OnCreateSalary {
    void onCreate(QueryRecord property);
}
