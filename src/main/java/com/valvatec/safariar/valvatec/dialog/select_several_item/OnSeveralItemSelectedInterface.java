/*
 * Callback that hands back the list of OptionItems selected together.
 */
package com.valvatec.safariar.valvatec.dialog.select_several_item;

import context.OptionItem;

import java.util.List;

public interface OnSeveralItemSelectedInterface {
    void onSelected(List<OptionItem> selectedOptions);
}
