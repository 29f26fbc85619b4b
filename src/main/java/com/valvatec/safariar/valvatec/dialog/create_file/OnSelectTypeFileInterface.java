/*
 * Callback that receives the export option the user confirmed.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

public interface OnSelectTypeFileInterface {
    void onSelect(ExportOption entitySelect);
}
