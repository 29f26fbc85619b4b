/*
 * Callback for the actions in the current project menu.
 */
package com.valvatec.safariar.valvatec.dialog.chose_menu_current_project;

public interface OnChangeDataInterface {
    void onEdit();

    void onArchive();

    void onDelete();

    void onSyncZero();

    void onReturnBack();
}
