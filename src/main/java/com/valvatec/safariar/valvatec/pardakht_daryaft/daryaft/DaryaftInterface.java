/*
 * Declares the contracts between the Daryaft presenter and its views: one large MainView for the
 * screen and small views for the Rize Aghlam and Tarakonesh Evlavo lists. Every method returns
 * void, so the caller only pushes commands and text into the views and reads nothing back. The two
 * adapters implement the item views as anonymous classes bound to one holder each and the sum
 * views as lambdas, and hand them to DaryaftPresenter.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import perches.PerchesType;

import context.OptionItem;

import java.util.List;

import ui.validation.ValidationError;

import app.model.StatusKind;

public interface DaryaftInterface {

    /**
     * Commands for the whole screen: messages, titles, images, footer values, visibility of
     * sections, and starts of other screens or dialogs.
     */
    interface MainView{


        void finishActivity();

        void showMessageError(String error);

        void dismissActionBarDialog();

        void onInvalidUser();

        void showMessageSuccess(String message);

        void setCapture(int position);

        void setTitle(String title);

        void setImage(int position, String img);

        void hideHintPremiumImage();

        void showHintPremiumImage();

        void startFeaturePremiumImage();

        /**
         * Each image slot is addressed by its int position, as in setImage and setImageDefult.
         */
        void visibleLayoutImage(int pos);

        void invisibleLayoutImage(int pos);

        void goneLayoutImage(int pos);


        void setImageDefult(int pos);

        void setNaamContact(String text);

        void setValueSwitchRizeAghlam(boolean val);

        void setValueSwitchTarakoneshEvlavo(boolean val);

        void setTitleContactDaryaftAz();

        void setTitleContactTarafHesab();

        void setTitleContactFororshBe();

        void setTitleContactBargashtBe();

        void setHintmablagh(String hintBahasAzPara);

        void notifyChangeRizeAghlam();

        void notifyChangeRizeAghlamItem(int pos);

        void notifyChangeTarakoneshEvlavo();

        void notifyChangeTarakoneshEvlavoItem(int pos);

        /**
         * The second-level starters below take an idNoeVahed argument that the first-level ones
         * lack.
         */
        void startAjzaSakht1();

        void startAjzaSakht2(Long idNoeVahed);

        void startMarahelSakht1();

        void startMarahelSakht2(Long idNoeVahed);

        void startAbzar();

        void hideClearContact();

        void showClearContact();

        void hideLayoutSwitchRizeAghlam();

        void showLayoutSwitchRizeAghlam();

        void hideLayoutSwitchAbzarAlat();

        void showLayoutSwitchAbzarAlat();

        void setTextNoeVahed(String s);

        void setTextMetrazhNoeVahed(String s);

        void showLayoutDetailForoshVahed();

        void hideLayoutDetailForoshVahed();

        void setTitle1FooterMandehBedehiBe();

        void setTitle1FooterMandehTalabAz();

        void setTypeAmountFooter(String title);

        void setValue1Footer(String price1);

        void showLayout1Footer();

        void hideLayout1Footer();

        void setTitle3FooterAvordaieSarmaieGozaran();

        void setTitle3FooterSahrjTankhah();

        void setTitle3FooterBardashtAzTankhah();

        void setTitle3FooterBardashtShoraka();

        void setValue3Footer(String price3);

        void showLayout3Footer();

        void hideLayout3Footer();

        void setValueSumFooter(String price);

        void showLayoutInfoFooter();

        void hideLayoutInfoFooter();

        void hideSaveAndNew();

        void showSaveAndNew();

        void showMessageSuccessAndNew();

        void showTextVaziatCheck(String titleVaziatCheck);

        void showLayoutEtelaatCheck();

        void hideLayoutEtelaatCheck();

        void setTarikhSarresidCheck(String s);

        void setShomareCheck(String s);

        void setResultSMS();

        /**
         * Takes three request flags in one call rather than one call per purpose.
         */
        void startMahaleDaryaftActivity(boolean requestMahalDaryaft, boolean requestBazAfroodan, boolean requestShenasayi);

        void setResultEdit(long mahaleDaryaftId);

        void setMablagh(String mablagh);

        void setSharh(String sharh);

        void setTarikh(String string);

        void setTextMahaleDaryaft(String mahaleDaryaftName);

        void setTextSaatTarikhYadavariNull();

        void setTextSaatTarikhYadavari(String s, String date);

        void startPerches(PerchesType type);

        void showActionBarDialog(int count);

        void updateStateActionBarDialog(List<StateSendDataToServerEnum> stateSendDataToServerEnums);

        void requestCameraPermission();

        /**
         * The idDaryaft is a boxed Long, so it may be passed as null.
         */
        void startDilaogTarikhSaat(String title, Long idDaryaft);

        void startDialogSelectTarikh(String title, StatusKind  type);

        void choseImageFromGallery(int pos);

        /**
         * Server errors arrive as an OnErrorCodeEnum value, separate from validation errors.
         */
        void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum);

        /**
         * Validation failures arrive as a ValidationError, the same type
         * ValidationInterface.onErrorCode carries.
         */
        void showErrorCodeValidation(ValidationError validationError);

        void choseTypeSelectImage(int requestSelectImage);

        void startSelectFromGallery(int pos, int requestSelectImage);

        void startSelectNoeVahed(List<OptionItem> options);

        void hideLayoutMahaleDaryaft();

        void showLayoutMahaleDaryaft();

        void startErteghaEmkanat();

        void startSelectVaziatCheck(List<OptionItem> optionItemList);

        void startSelectContactActivity();

        void startKholaseActivity(Long arg);
    }


    /**
     * Row view for Rize Aghlam; RizeAghlamAdapter implements every hide as View.GONE and every
     * show as View.VISIBLE on one holder's control.
     */
    interface ItemRizeAghlamView {
        void hideClearAjzaSakht1();


        void hideClearAjzaSakht2();


        void hideClearMarhaleSakht1();


        void hideClearMarhaleSakht2();


        void hideLayoutSelectAjza2();


        void hideLayoutSelectMarahel2();


        /**
         * The adapter shows this value in parentheses after the mablagh label.
         */
        void setHintMablagh(String hintMablagh);


        void setTextAjzasakht1(String caption);


        void setTextAjzasakht2(String caption);


        void setTextMablagh(String valueMablaghFloat);


        void setTextMarhalesakht1(String caption);


        void setTextMarhalesakht2(String caption);


        void setTextMeghdar(String s);


        void setTextSharh(String valueSharh);

        void showClearAjzaSakht1();

        void showClearAjzaSakht2();

        void showClearMarhaleSakht1();

        void showClearMarhaleSakht2();

        void showLayoutSelectAjza2();

        void showLayoutSelectMarahel2();
    }

    /**
     * Single-method, so RizeAghlamAdapter supplies it as a lambda that writes price, a space, then
     * unitPrice after the sum label.
     */
    interface SumRizeAghlamView {
        void setSumMablagh(String price, String unitPrice);
    }

    /**
     * Same shape as SumRizeAghlamView; DaryaftAdapter renders mablagh and then danghakAbzar with
     * one space between.
     */
    interface SumTarakoneshEvlavoView {
        void setSumMablagh(String mablagh, String danghakAbzar);
    }

    /**
     * View for one row of the Tarakonesh Evlavo list. It is created per bind and tied to one
     * holder, like ItemRizeAghlamView.
     */
    interface ItemTarakoneshEvlavoView {
        void setHintMablagh(String string);


        void setMablagh(String price);


        void setNaamAbzar(String text);


        /**
         * Written into the count field, which the adapter reads back with getNumberString on each
         * change.
         */
        void setTedad(String num);
    }

}
