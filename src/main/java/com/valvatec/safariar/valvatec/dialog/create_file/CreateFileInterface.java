/*
 * Contracts between the create-file controller and its views. MainView is implemented by the
 * dialog, and ItemView drives one list row.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

public interface CreateFileInterface {
    interface MainView {
        void setEntitySelect(ExportOption type);

        void refreshList();

        void showMessageSelectDate();

        void startDialogFeaturePremium();

        void dismissDialog();

        void startSelectTarikh(String label);
    }

    /**
     * The controller calls these on the row it is binding, to set colors, the radio state, the
     * text, the premium icon and the date row.
     */
    interface ItemView {
        void setTextColorActive();

        void setTextColorInactive();

        void setValueRadio(boolean b);

        void setText(String text);

        void showIcPremium();

        void hideIcPremium();

        void setTextTarikh(String tarikh);

        void showLayoutTarikh();

        void hideLayoutTarikh();
    }
}
