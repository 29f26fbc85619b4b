/*
 * View contract for the evlavo add/edit form, extending IBaseView. AddEvlavoPresenter drives it
 * with the title, the field texts, the visibility of the coding section and of its six rows by
 * index, the level chooser, the progress dialog and the final result id.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.add;

import com.valvatec.safariar.valvatec.base.IBaseView;

import context.OptionItem;

import java.util.List;

public interface AddEvlavoInterface {
    interface MainView extends IBaseView {
        void hideItemCodings(int index);

        void hideLayoutCoding();

        void hideLayoutItemsCodings();

        void setName(String nameItem);

        void setSharh(String format);

        void setTextItemCodings(int index,String text);

        void setTextTedadSath(String name);

        void setTitleAdd();

        void setTitleEdit();

        void showCancelDialog();

        void showDialog();

        void showItemCodings(int index);

        void showLayoutCoding();

        void showLayoutItemsCodings();

        void startSelectItemSatheCode(List<OptionItem> items);
        @Override
        void hideKeyboard();
        void finishActivity(long idAbzar_create);

        void hideDialog();
    }
}
