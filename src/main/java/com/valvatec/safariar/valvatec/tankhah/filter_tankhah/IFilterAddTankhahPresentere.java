/*
 * Presenter contract for a filter screen that works with three view roles, a FilterView, a
 * HeaderView and an ItemView, each handed in through its own setter. Click methods react to user
 * actions on the filter fields, each with a matching clear method. The receive methods take values
 * picked elsewhere: a resource pair, a SabtKonandeh id and a DateItem. The list side exposes a
 * count, a per-position item type and bind methods.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import com.valvatec.safariar.valvatec.common.calendar.model.DateItem;
import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IFilterAddTankhahPresentere<V extends FilterAddTankhahInterface.MainView> extends IBasePresenter<V> {
    //filterItem
    void onStart(long tarakonesh,long[] nameTarakonesh,long[] nameSabtKonande);
    void receiveResorce(long tarakonesh, long nameTarakonesh);
    void receiveIdSabtKonandeh(long idSabtKonandeh);
    void receiveTarikh(DateItem tarikh);

    void clickEmalFilter();

    void clickAddToList();

    void clickCancel();

    void confirmCancel();
    void setFilterView(FilterAddTankhahInterface.FilterView filterView);

    void clickMahalTarakonesh();

    void clickClearMahalTarakonesh();

    void clickSabtKonandeh();

    void clickClearSabtKonandeh();

    void clickAzTarikh();

    void clickClearAzTarikh();

    void clickTaTarikh();

    void clickClearTaTarikh();


    //HeaderItem
    void onBindHeader(int possition);
    void setHeaderView(FilterAddTankhahInterface.HeaderView headerView);

    //Items
    int getItemCount();
    /**
     * Returns a type per position, so the list can mix more than one kind of row.
     */
    int getItemType(int position);
    void onBindItem(int possition);
    void setItemView(FilterAddTankhahInterface.ItemView itemView);

    void clickItem(int position);


    void onBindFilter();

    void clickSelectAll(int positionItem);
}
