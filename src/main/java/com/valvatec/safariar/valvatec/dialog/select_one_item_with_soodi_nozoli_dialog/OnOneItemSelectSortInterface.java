/*
 * Callback that hands back one picked OptionItem together with a SortOrder.
 */
package com.valvatec.safariar.valvatec.dialog.select_one_item_with_soodi_nozoli_dialog;

import context.OptionItem;

import app.domain.SortOrder;

public interface OnOneItemSelectSortInterface {
    void onOneItemSelect(OptionItem optionItem, SortOrder sortOrder);
}
