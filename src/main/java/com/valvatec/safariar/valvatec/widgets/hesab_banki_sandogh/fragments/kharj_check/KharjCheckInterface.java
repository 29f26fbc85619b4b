/*
 * Two contracts used by the presenter: ItemView takes the formatted text for one check row, and
 * MainView lets it refresh the list, toggle empty states, report a chosen id and show messages.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface KharjCheckInterface {

    interface ItemView {

        void setMablaghCheck(String text);

         void setShomareChek(String text);

       void setTarikhCheck(String text);

        void setSharhCkeck(String text);
    }

    interface MainView extends IBaseView {

        void selectKharjCheck(Long id);

        void notifyAdapter(int pos);

        void notifyAdapter();

        void hideEmptyState();

        void showEmptyState();

        void showEmptyStateSearch();

        void showMessageNoDataForSearch();
    }
}
