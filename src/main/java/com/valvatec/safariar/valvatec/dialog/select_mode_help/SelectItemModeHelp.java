/*
 * Callback offering two choices; the caller invokes stepByStep or fast.
 */
package com.valvatec.safariar.valvatec.dialog.select_mode_help;

public interface SelectItemModeHelp {
    void stepByStep();
    void fast();
}
