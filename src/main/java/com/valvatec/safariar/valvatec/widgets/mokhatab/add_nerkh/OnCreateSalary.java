package com.valvatec.safariar.valvatec.widgets.mokhatab.add_nerkh;

import app.database.gen.Property;

/**
 * Callback that hands a Property to the listener through onCreate.
 */
public interface OnCreateSalary {
    void onCreate(Property property);
}
