/*
 * Callback that hands back the single OptionItem a user picked.
 */
package com.valvatec.safariar.valvatec.dialog.select_one_item;

import context.OptionItem;

public interface OnOneItemSelectInterface {
    void onOneItemSelect(OptionItem optionItem);
}
