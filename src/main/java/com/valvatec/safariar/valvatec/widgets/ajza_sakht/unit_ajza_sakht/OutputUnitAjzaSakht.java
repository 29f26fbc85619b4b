package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import context.UnitAjzaSakhtEntity;

/**
 * Callback through which one UnitAjzaSakhtEntity is passed back to its listener.
 */
public interface OutputUnitAjzaSakht {
    void onOutput(UnitAjzaSakhtEntity item_unit);
}
