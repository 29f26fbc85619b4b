/*
 * Declares the two view contracts a send-progress presenter drives: ItemView updates one status
 * row through paired show and hide calls for a success image, an error image and a spinner plus
 * one text-and-color setter per state, while MainView refreshes the list and sets the header title
 * and animated image.
 */
package com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server;

public interface SendDataAndImagesInterface {

    interface ItemView{

        void showSuccesImage();
        void hideSuccesImage();
        void showErrorImage();
        void hideErrorImage();

        void showSending();
        void hideSending();

        void setTextAndColorDarEntezarErsalEtallat();
        /**
         * Image setters take the row's index, which SendStatePresenter passes as the list
         * position.
         */
        void setTextAndColorDarEntezarErsalImage(int index);
        void setTextAndColorDarHalErsalDobareEtallat();
        void setTextAndColorDarHalErsalDobareImage(int index);
        void setTextAndColorDarHalErsalEtallat();
        void setTextAndColorDarHalErsalImage(int index);
        void setTextAndColorErsalMoafaghEtallat();
        void setTextAndColorErsalMoafaghGhablan(int index);
        void setTextAndColorErsalMoafaghImage(int index);
        void setTextAndColorKhataDarErsalEtallat();
        void setTextAndColorKhataDarErsalImage(int index);
    }


    interface MainView{

        void notifyDataSetChanged();
        void setTextDarhalErsalEtelat();

        void setTextDarhalErsalAxse(String axse);

        void setGifTextSending();
        void setGifImageSending();
    }
}
