/*
 * Declares the presenter for the add petty-cash screen. A list mixes info, summary, header and
 * item rows, chosen by getItemType, with a view setter and bind method for each. Further methods
 * take the from and to dates, the filter result, the text fields, select-all, cancel and submit.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import com.valvatec.safariar.valvatec.base.IBasePresenter;
import com.valvatec.safariar.valvatec.utils.calendar.date.ShamsiDate;

public interface IAddTankhahPresentere<V extends AddTankhahInterface.MainView> extends IBasePresenter<V> {

    void onStart(long idTankhah);
    void scrollList(int dy);

    /**
     * Both overloads share the name setKholaseView; the argument type alone decides whether the
     * info view or the summary view is set.
     */
    void setKholaseView(AddTankhahInterface.InfoView mainView);

    void setKholaseView(AddTankhahInterface.KholaseView mainView);

    void setItemView(AddTankhahInterface.ItemView mainView);

    int getItemCount();

    void onBindInfo();

    void onBindKholase();

    void onBindHeader(int position);

    int getItemType(int position);

    void onBindItem(int position);

    void clickAzTarikh();

    void clickTaTarikh();

    void receiveTarikh(ShamsiDate shamsi);

    void setHeaderView(AddTankhahInterface.HeaderView mainView);

    void clickCancel();

    void confirmCancel();

    void changeTextTozihat(String toString);

    void changeTextShomareTankhah(String toString);

    void clickSelectAll(int id);

    void clickFilter();

    /**
     * The filter comes back as two id arrays, one for the selected tankhahgardan and one for the
     * selected abzar.
     */
    void receiveFilter(long[] selectedTankhahgardan, long[] selectedAbzar);

    void clickItem(int position);

    void clickSubmit();
}
