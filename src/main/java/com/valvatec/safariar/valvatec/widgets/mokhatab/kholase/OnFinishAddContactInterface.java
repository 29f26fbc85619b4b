/*
 * Callback that hands one Property entity to its implementer through onFinishAdd.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.database.gen.Property;

public interface OnFinishAddContactInterface {
    void onFinishAdd(Property entity);
}
