package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import com.valvatec.safariar.valvatec.model.database.Check;
import com.valvatec.safariar.valvatec.model.database.HesabBanki;
import com.valvatec.safariar.valvatec.model.database.Sandogh;

/**
 * Callback with one method per kind of selection: Sandogh, HesabBanki or Check.
 */
public interface OnSelectMahalTarakoneshInterface {
    void onSelectedSandogh(Sandogh sandogh);
    void onSelectedHesabBanki(HesabBanki hesabBanki);
    void onSelectedCheck(Check check);
}
