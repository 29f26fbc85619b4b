package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import com.valvatec.safariar.valvatec.model.database.ContactEntity;

/**
 * Callback that receives the contact entity once adding a contact finishes.
 */
public interface OnFinishAddContactInterface {
    void onFinishAdd(ContactEntity entity);
}
