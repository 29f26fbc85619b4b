/*
 * Declares the calls PardakhtPresenter makes on the payment screen. MainView is for the screen as
 * a whole, and the nested row and sum views are implemented by the list adapters.
 * RizeAghlamAdapter implements ItemRizeAghlamView and SumRizeAghlamView, and
 * TarakoneshEvlavoAdapter implements ItemTarakoneshEvlavoView and SumTarakoneshEvlavoView. Each
 * adapter builds a new implementation tied to one holder while binding. Those adapter-made views
 * keep no data of their own: they only set text, hints or visibility when the presenter calls
 * them.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import app.model.StatusKind;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import perches.PerchesType;

import java.util.List;

import ui.validation.ValidationError;

public interface PardakhtInterface {

    /**
     * Screen-level callbacks. Many come in show/hide or paired setTitle forms, so the presenter
     * picks one of two states, for example setTitleVaziatCheckPasShode versus
     * setTitleVaziatCheckPasNashode for the check status title.
     */
    interface MainView {
        void showMessageErrorCode(OnErrorCodeEnum errorCode);

        void updateStateActionBarDialog(List<StateSendDataToServerEnum> list);

        void showActionBarDialog(int st);

        void setTitle(String s);

        void startDialogSelectTarikh(String mahAsDaramad, StatusKind selectDate);

        void setTitleContactPardakhtBe();

        void setTitleContactKharidAz();

        void setTitleContactEntekhabPaymankar();

        void hideLayoutMahalePardakht();

        void showLayoutMahalePardakht();

        void showLayoutSwitchRizeAghlam();

        void setValueSwitchRizeAghlam(boolean checked);

        void hideLayoutSwitchRizeAghlam();

        void showLayoutSwitchAbzarAlat();

        void hideLayoutSwitchAbzarAlat();

        void startAjzaSakht1();

        void startMarahelSakht2(Long id);

        void notifyChangeRizeAghlamItem(int rowIndex);

        void startMarahelSakht1();

        void startAjzaSakht2(Long id);

        void notifyChangeRizeAghlam();

        void startAbzar();

        void notifyChangeTarakoneshEvlavoItem(int rowIndex);

        void notifyChangeTarakoneshEvlavo();

        void hideLayoutInfoFooter();

        void hideLayout1Footer();

        void setTitle1FooterMandehBedehiBe();

        void setTitle1FooterMandehTalabAz();

        void setValue1Footer(String toman);

        void showLayout1Footer();

        void setTitle3FooterBardashtAzTankhah();

        void setTitle3FooterSahrjTankhah();

        void setTitle3FooterAvordaieSarmaieGozaran();

        void setTitle3FooterBardashtShoraka();

        void setValue3Footer(String toman);

        void hideLayout3Footer();

        void showLayout3Footer();

        void setTitleVaziatCheckPasNashode();

        void setTitleVaziatCheckPasShode();

        void setTypeAmountFooter(String toman);

        void setValueSumFooter(String rial);

        void showLayoutInfoFooter();

        void setTextMahalePardakht(String name);

        void setMablagh(String mablagh);

        void setTarikh(String shamsiTarikh);

        void setTextMahalePardakhtCheck(String sharh);

        void hideLayoutEtelaatCheck();

        void showLayoutEtelaatCheck();

        void setValueSwitchVaziatCheck(boolean isCashed);

        void setHintmablagh(String toman);

        void setTarikhSarresidCheck(String shamsiTarikhSarresid);

        void setShomareCheck(String shomareCheck);

        void goneLayoutImage(int adapterPosition);

        void showClearContact();

        void hideClearContact();

        void setNaamContact(String name);

        void onInvalidUser();

        void showErrorCodeValidation(ValidationError errorCode);

        void setResults(long id);

        void showMessageSuccess(String msg);

        void showSaveAndNew();

        void hideSaveAndNew();

        void setResultSMS();

        void showMessageSuccessAndNew();

        void setValueSwitchTarakoneshEvlavo(boolean checked);

        void startSelectContactActivity();

        void setSharh(String sharh);

        void showMessageError(String message);

        void startDilaogTarikhSaat(String shamsiTarikh, Long timeStamps);

        void setTextSaatTarikhYadavari(String shamsiTarikh, String saat);

        void setTextSaatTarikhYadavariNull();

        void finishActivity();

        void dismissActionBarDialog();

        void startKholaseActivity(Long IdPardakhtDaryaft);

        void choseTypeSelectImage(int i);

        void startSelectFromGallery(int defult, int output);

        void startErteghaEmkanat();

        void invisibleLayoutImage(int adapterPosition);

        void visibleLayoutImage(int adapterPosition);

        void setImage(int adapterPosition, String uriImage);

        void requestCameraPermission();

        void setCapture(int index);

        void showHintPremiumImage();

        void hideHintPremiumImage();

        void setImageDefult(int adapterPosition);

        void startFeaturePremiumImage();

        void startPerches(PerchesType perchesType);

        void startMahalePardakhtActivity(boolean b, boolean b2, boolean b3);
    }

    /**
     * Implemented per row in RizeAghlamAdapter.bindItem. The setText methods write into that row's
     * fields or selector labels, and each show/hide pair switches a view between VISIBLE and GONE.
     */
    interface ItemRizeAghlamView {
        /**
         * The adapter shows the hintMablagh resource followed by this unit in parentheses. For
         * example, a unit of "Toman" gives the hint text plus "(Toman)".
         */
        void setHintMablagh(String toman);

        void setTextSharh(String sharh);

        void setTextMeghdar(String meghdar);

        void setTextMablagh(String findMablagh);

        void showClearMarhaleSakht1();

        void hideClearMarhaleSakht1();

        void showClearAjzaSakht2();

        void hideClearAjzaSakht2();

        void showClearMarhaleSakht2();

        void hideClearMarhaleSakht2();

        void showClearAjzaSakht1();

        void hideClearAjzaSakht1();

        void setTextAjzasakht1(String sakht);

        void setTextAjzasakht2(String sakht);

        void setTextMarhalesakht1(String sakht);

        void setTextMarhalesakht2(String sakht);

        /**
         * Hiding uses GONE, so the second part and second stage selectors drop out of the row
         * layout entirely rather than leaving a gap.
         */
        void hideLayoutSelectAjza2();

        void showLayoutSelectAjza2();

        void hideLayoutSelectMarahel2();

        void showLayoutSelectMarahel2();
    }

    /**
     * Per-row view for the goods-transaction list, registered anew by TarakoneshEvlavoAdapter on
     * every bind.
     */
    interface ItemTarakoneshEvlavoView {
        void setHintMablagh(String toman);

        void setNaamAbzar(String name);

        void setTedad(String tedad);

        /**
         * Despite the parameter name, the adapter writes this value into the row's amount field.
         */
        void setMablagh(String meghdar);
    }

    /**
     * Has a single method, so RizeAghlamAdapter passes a lambda. The second argument is the
     * currency unit printed after the sum.
     */
    interface SumRizeAghlamView {
        void setSumMablagh(String mablagh, String rial);
    }

    /**
     * Same shape as SumRizeAghlamView. TarakoneshEvlavoAdapter prints the second argument as the
     * unit after the sum, not as a whole message.
     */
    interface SumTarakoneshEvlavoView {
        void setSumMablagh(String mablagh, String message);
    }
}
