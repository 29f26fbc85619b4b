/*
 * Callback receiving the note text when ok is chosen.
 */
package com.valvatec.safariar.valvatec.file_old_version.interface_new_view;

public interface OnOkNoteInterface {
    public void onOk(String textNote);
}
