package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISandoghMvpPresenter<V extends SandoghInterface.MainView> extends IBasePresenter<V> {


    void onStart(int mode);

    void setItemView(SandoghInterface.ItemView itemView);

    int getItemCount();

    void onBindItem(int position);

    void clickItem(int position);

    void longClickItem(int position);

    /**
     * The fragment passes the "id_sandogh_create" extra here, or 0 when the result carries none.
     */
    void receiveResultAddSandogh(long id_Sandogh);

    /**
     * dy is RecyclerView's vertical scroll delta, positive toward later items.
     */
    void scrollList(int dy);

    void clickAddSandogh();

    void selectDeleteMenu();

    void selectEditMenu();

    void confirmDeleteClick();

    void clickSearchIcon();

    void clickBackSearchToolbar();

    void changeSearch(String search);
}
