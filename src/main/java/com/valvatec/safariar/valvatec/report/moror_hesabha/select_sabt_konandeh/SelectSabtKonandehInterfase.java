/*
 * Sets the contract between the presenter and its two views: the screen, which shows the title,
 * refreshes the list and takes the chosen id, and a single list row.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SelectSabtKonandehInterfase {

    interface MainView extends IBaseView {

        void selectUser(Long idKarbar);

        void notifyAdapter();

        void setTitle();

    }

    interface ItemView {

        void setNaamKarbar(String text);

        void setBackground(int background);

        void setSummeryNaam(String summeryText);

    }

}
