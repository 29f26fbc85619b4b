/*
 * Contract through which EnteghaliPresenter drives its screen. It covers filling form fields,
 * setting each image slot's state, opening pickers and other screens, tracking a send-to-server
 * progress dialog, and showing messages.
 */
package com.valvatec.safariar.valvatec.enteghali.enteghali;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import perches.PerchesType;

import ui.validation.ValidationError;

import java.util.List;

public interface EnteghaliInterface {

    interface MainView {
        /**
         * Image slots are addressed by index; the implementing activity has four, so valid indices
         * are 0 to 3.
         */
        void visibleLayoutImage(int i);
        void invisibleLayoutImage(int i);
        void goneLayoutImage(int i);
        void setImage(int i, String uri);
        void setImageDefult(int i);
        void requestCameraPermission();
        void setTitle();

        void setHintMablagh(String mablaghe_enteghal);

        void setSharh(String sharhe_enteghal);

        void setTextAzMahal(String s);

        void setTextBeMahal(String s);

        void setTarikh(String sdate);

        void startPerches(PerchesType perches_type_ertegha);

        void setCapture(int i);

        void showHintPremiumImage();

        void hideHintPremiumImage();

        void startFeaturePremiumImage();

        void startErteghaEmkanat();

        void setResults(Long l);

        void startKholaseActivity(Long id);

        void startMahalePardakhtActivity(boolean b, boolean b1, boolean b2);

        void choseTypeSelectImage(int i);

        /**
         * The first argument is the selection limit; the second is passed on as the image
         * position.
         */
        void startSelectFromGallery(int maxFa, int images_size);

        void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum);

        void showErrorCodeValidation(ValidationError validationError);

        void showMessageSuccess(String success_add_egaam);

        void showMessageError(String error_base_data);

        void updateStateActionBarDialog(List<StateSendDataToServerEnum> statusList);

        /**
         * Opens the progress dialog; the update and dismiss methods below act on the dialog this
         * creates.
         */
        void showActionBarDialog(int hasContinue);

        void dismissActionBarDialog();

        void finishActivity();

        void startDialogSelectTarikh(String sdate);

        void setMablagh(String mablagh);

        void onInvalidUser();
    }
}
