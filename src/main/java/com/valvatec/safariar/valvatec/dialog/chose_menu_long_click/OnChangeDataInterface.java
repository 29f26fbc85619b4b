/*
 * Callback for the edit or delete actions in the long-press menu.
 */
package com.valvatec.safariar.valvatec.dialog.chose_menu_long_click;

public interface OnChangeDataInterface {
    void onEdit();

    void onDelete();
}
