package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import com.valvatec.safariar.valvatec.data.model.UnitItem;

/**
 * Callback through which one UnitItem is passed back to its listener.
 */
public interface OutputUnitAjzaSakht {
    void onOutput(UnitItem item_unit);
}
