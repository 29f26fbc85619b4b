/*
 * Declares a callback whose onDelete and onEdit each receive a Catalog.
 */
package com.valvatec.safariar.valvatec.main.calender;

import app.database.gen.Catalog;

public interface OnChangeNoteCalenderInterface {
    void onDelete(Catalog catalog);

    void onEdit(Catalog catalog);
}
