/*
 * Holds the export options shown in the create-file dialog, together with the index of the
 * selected one, which starts at 0. bindItem renders one option through the ItemView the adapter
 * set most recently. The selection and date methods change the state and ask the MainView to
 * refresh the list. onConfirm checks the selection and then either reports it, opens the premium
 * dialog or asks for a date. setMainView must be called before any of these run.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

import app.calendar.PersianDateUtils;

import app.dates.CalendarDay;

import app.util.PersianNumbers;

import java.util.List;

public class CreateFileController {
    private List<ExportOption> exportOptions;
    private CreateFileInterface.ItemView itemView;
    private CreateFileInterface.MainView mainView;
    /**
     * Because the selection starts at 0, the list must hold at least one option before onConfirm
     * or onSelectDate runs. Both of them read the selected option first.
     */
    private int positionSelect = 0;

    CreateFileController(List<ExportOption> exportOptions) {
        this.exportOptions = exportOptions;
    }

    /**
     * An accountant option needs a non-empty label, which holds the chosen date. Without one, the
     * user is warned and the dialog stays open. Otherwise an unavailable option opens the premium
     * dialog and an available one goes to the listener, and either way the dialog is dismissed.
     */
    void onConfirm() {
        ExportOption typeSelect = exportOptions.get(positionSelect);
        if (typeSelect.isAccountant()) {
            if (typeSelect.getLabel() == null || typeSelect.getLabel().equals("")) {
                mainView.showMessageSelectDate();
                return;
            }
        }
        if (!typeSelect.isAvailable()) {
            //start premium dialog
            mainView.startDialogFeaturePremium();
        } else {
            mainView.setEntitySelect(typeSelect);
        }
        mainView.dismissDialog();
    }

    void onCancel() {
        mainView.dismissDialog();
    }

    void onSelectItem(int index) {
        if (index == positionSelect)
            return;
        // Clears the label of the option being left, so a date picked for one option does not
        // remain on it after the user selects another.
        exportOptions.get(positionSelect).setLabel("");
        positionSelect = index;
        mainView.refreshList();
    }

    void onSelectDate() {
        // Passes the selected option's current label, so the picker can start at the date already
        // chosen.
        mainView.startSelectTarikh(exportOptions.get(positionSelect).getLabel());
    }

    public int getItemCount() {
        return exportOptions.size();
    }

    /**
     * Needs an ItemView from setItemView first. The date row is shown only for the selected
     * accountant option, and the active color and checked radio button only for the selected row.
     */
    public void bindItem(int index) {
        ExportOption submitTypeOption = exportOptions.get(index);
        // show or not layout line date
        if (submitTypeOption.isAccountant()) {
            if (index == positionSelect) {
                itemView.showLayoutTarikh();
                //label is tarikh
                itemView.setTextTarikh(PersianNumbers.toPersianDigitsString(submitTypeOption.getLabel()));
            } else {
                itemView.hideLayoutTarikh();
            }
        } else {
            itemView.hideLayoutTarikh();
        }
        // if select show active color and state radio button
        if (index == positionSelect) {
            //active text option
            itemView.setTextColorActive();
            //active radio button of option
            itemView.setValueRadio(true);
        } else {
            //inactive color option
            itemView.setTextColorInactive();
            //inactive radio button of option
            itemView.setValueRadio(false);
        }
        //set text of option
        itemView.setText(submitTypeOption.getType().getTitle());
        // show ic premium
        if (!submitTypeOption.isAvailable()) {
            itemView.showIcPremium();
        } else {
            itemView.hideIcPremium();
        }
    }

    public void onDateSelected(CalendarDay day) {
        // The picked day becomes the label of the currently selected option, and the refresh shows
        // it in that row.
        exportOptions.get(positionSelect).setLabel(PersianDateUtils.toDateString(day.getDate()));
        mainView.refreshList();
    }

    public void setItemView(CreateFileInterface.ItemView view) {
        this.itemView = view;
    }

    public void setMainView(CreateFileInterface.MainView mainView) {
        this.mainView = mainView;
    }
}
