/*
 * Contract between the list presenter and its views: TankhahActivity implements MainView for
 * screen-level actions, and the adapter implements ItemView to fill one row's text.
 */
package com.valvatec.safariar.valvatec.tankhah.list_tankhah;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface TankhahInterface {

    interface MainView extends IBaseView {
        void setTitle();

        void notifyAdapter();

        void hideAddButton();

        void showAddButton();

        void showEmpty();

        void hideEmpty();

        void startAddTankhah();

        void showMessageNoTarakonesh();

        void startKholaseTankhah(Long scheduleId);
    }

    interface ItemView {
        void setShomareTankhah(String priority);

        void setTatikh(String label, String note);
    }
}
