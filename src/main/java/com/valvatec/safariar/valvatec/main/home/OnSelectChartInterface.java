/*
 * Callback that reports which chart type was selected, as an int code.
 */
package com.valvatec.safariar.valvatec.main.home;

public interface OnSelectChartInterface
{
    abstract void onSelect(int typeChartSelect);
}
