/*
 * Callback that reports which record the user picked, with a separate method and entity type for
 * each of three kinds.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import app.database.gen.Member;
import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;

public interface OnSelectMahalTarakoneshInterface {
    void onSelectedSandogh(ItemRecord sandogh);
    void onSelectedHesabBanki(ReferenceBundle hesabBanki);
    void onSelectedCheck(Member check);
}
