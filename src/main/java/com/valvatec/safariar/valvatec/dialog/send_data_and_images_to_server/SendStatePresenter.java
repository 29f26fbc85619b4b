/*
 * Holds the ordered send states for one data row and any image rows and turns them into view
 * calls. setStates replaces the list, tells MainView to redraw, and sets the header from the first
 * state still sending. The adapter reads getStateCount and getViewType and, for each row, installs
 * an ItemView with setItemView before calling bindState. refresh replays the current list through
 * setStates.
 */
package com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server;

import app.util.PersianNumbers;

import app.model.type.ItemType;

import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.List;

public class SendStatePresenter {

    /**
     * Row order is state order; the constructor makes position 0 the data row and later positions
     * images.
     */
    private List<StateSendDataToServerEnum> states = new ArrayList<>();
    private SendDataAndImagesInterface.ItemView itemView;
    private SendDataAndImagesInterface.MainView mainView;

    /**
     * With imageCount 3 the list starts as one data row in DAR_HAL_ERSAL_TEXT and three rows in
     * DAR_ENTEZAR_ERSAL_IMAGE, four in all; zero or a negative count leaves only the data row.
     */
    SendStatePresenter(SendDataAndImagesInterface.MainView mainView,int imageCount){
        states.clear();
        states.add(StateSendDataToServerEnum.DAR_HAL_ERSAL_TEXT);
        for (int i = 0; i <imageCount ; i++) {
            states.add(StateSendDataToServerEnum.DAR_ENTEZAR_ERSAL_IMAGE);
        }
        this.mainView = mainView;
    }

    public int getStateCount() {
        return this.states.size();
    }

    public int getViewType() {
        return ItemType.ITEM.getCode();
    }


    /**
     * Requires setItemView to have been called for this row first. Each case sets the text and
     * makes at most one indicator visible: the spinner for sending and resending, the error image
     * for errors, the success image for successes and earlier sends, and none while waiting. The
     * image number shown is the position itself, so when the data row is at 0 the first image
     * shows as 1.
     */
    public void bindState(int position) {
        StateSendDataToServerEnum stateSendDataToServerEnum = this.states.get(position);
        switch (stateSendDataToServerEnum){
            case DAR_ENTEZAR_ERSAL_TEXT:
                this.itemView.setTextAndColorDarEntezarErsalEtallat();
                this.itemView.hideSuccesImage();
                this.itemView.hideSending();
                this.itemView.hideErrorImage();
                break;
            case DAR_HAL_ERSAL_TEXT:
                this.itemView.setTextAndColorDarHalErsalEtallat();
                this.itemView.hideSuccesImage();
                this.itemView.showSending();
                this.itemView.hideErrorImage();
                break;
            case ERSAL_DOBARE_TEXT:
                this.itemView.setTextAndColorDarHalErsalDobareEtallat();
                this.itemView.hideSuccesImage();
                this.itemView.showSending();
                this.itemView.hideErrorImage();
                break;
            case ERROR_ERSAL_TEXT:
                this.itemView.setTextAndColorKhataDarErsalEtallat();
                this.itemView.hideSuccesImage();
                this.itemView.hideSending();
                this.itemView.showErrorImage();
                break;
            case SUCCESS_ERSAL_TEXT:
                this.itemView.setTextAndColorErsalMoafaghEtallat();
                this.itemView.showSuccesImage();
                this.itemView.hideSending();
                this.itemView.hideErrorImage();

                break;
            case DAR_ENTEZAR_ERSAL_IMAGE:
                this.itemView.setTextAndColorDarEntezarErsalImage(position);
                this.itemView.hideSuccesImage();
                this.itemView.hideSending();
                this.itemView.hideErrorImage();
                break;
            case DAR_HAL_ERSAL_IMAGE:
                this.itemView.setTextAndColorDarHalErsalImage(position);
                this.itemView.hideSuccesImage();
                this.itemView.showSending();
                this.itemView.hideErrorImage();
                break;
            case GHABLAN_ERSAL_SHODE_IMAGE:
                this.itemView.setTextAndColorErsalMoafaghGhablan(position);
                this.itemView.showSuccesImage();
                this.itemView.hideSending();
                this.itemView.hideErrorImage();
                break;
            case ERSAL_DOBARE_IMAGE:
                this.itemView.setTextAndColorDarHalErsalDobareImage(position);
                this.itemView.hideSuccesImage();
                this.itemView.showSending();
                this.itemView.hideErrorImage();
                break;
            case ERROR_ERSAL_IMAGE:
                this.itemView.setTextAndColorKhataDarErsalImage(position);
                this.itemView.hideSuccesImage();
                this.itemView.hideSending();
                this.itemView.showErrorImage();

                break;
            case SUCCESS_ERSAL_IMAGE:
                this.itemView.setTextAndColorErsalMoafaghImage(position);
                this.itemView.showSuccesImage();
                this.itemView.hideSending();
                this.itemView.hideErrorImage();

                break;
        }
    }

    /**
     * The caller's elements are copied into the field, so later changes to the argument list don't
     * reach the rows.
     */
    public void setStates(List<StateSendDataToServerEnum> states){
        this.states.clear();
        this.states.addAll(states);
        this.mainView.notifyDataSetChanged();
        // The header shows the first state that is currently being sent.
        for (int i = 0; i < states.size(); i++) {

            // If no state is DAR_HAL_ERSAL_TEXT or DAR_HAL_ERSAL_IMAGE, the title and animation
            // keep their previous values. For SUCCESS_ERSAL_TEXT, SUCCESS_ERSAL_IMAGE,
            // DAR_HAL_ERSAL_IMAGE the loop stops at i = 2 and the title names image 2.
            if(states.get(i)==StateSendDataToServerEnum.DAR_HAL_ERSAL_TEXT){
                mainView.setTextDarhalErsalEtelat();
                mainView.setGifTextSending();
                break;
            }

            if(states.get(i)==StateSendDataToServerEnum.DAR_HAL_ERSAL_IMAGE){
                mainView.setTextDarhalErsalAxse(PersianNumbers.toPersianDigits(i));
                mainView.setGifImageSending();
                break;
            }

        }

    }

    /**
     * Overwrites the single ItemView; bindState always uses the most recent one.
     */
    public void setItemView(SendDataAndImagesInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Passes a copy because setStates clears the field before adding; handing it this.states
     * itself would clear the list and add nothing back, leaving zero rows.
     */
    public void refresh() {
        List<StateSendDataToServerEnum> list  = new ArrayList<>();
        list.clear();
        list.addAll(this.states);
        setStates(list);
    }
}
