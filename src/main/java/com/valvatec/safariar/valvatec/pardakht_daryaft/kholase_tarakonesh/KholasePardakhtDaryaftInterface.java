/*
 * Defines the contracts the presenter talks to. mainView is the whole summary screen, implemented
 * by KholasePardakhtDaryaftActivity. ItemAbzarView and ItemRizView are the setters and dash
 * toggles for a single list row.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface KholasePardakhtDaryaftInterface {

    interface mainView {

        public void setTitle(String message);

        void showErrorCode(OnErrorCodeEnum onErrorCodeEnum) ;

        public void finishActivity();

        void onInvalidUser();

        /**
         * In the activity, every int position in this interface is an image slot index from 0 to
         * 3.
         */
        public void showProgress(int position);

        public void hideLoading(int position);

        public void setImage(int position, String pathFile);

        public void showImage(int position);

        /**
         * hideImage hides only the picture, while invisibleLayoutImage hides the whole slot and
         * keeps its space.
         */
        public void hideImage(int position);

        public void invisibleLayoutImage(int position);

        public void visibleLayoutImage(int position);

        public void setMablagh(String mablagh, String vahedPool);

        public void setTextNoeVahed(String noeVahed);

        public void setTextMetrazhVahed(String textMetrazh);

        public void showEtelatForoshVahed();

        public void hideEtelatForoshVahed();

        public void setTextNoe(String textNoe);

        public void showNoeText();

        public void hideNoeText();

        public void setVaziat(String vaziat);

        /**
         * The second argument is optional; the activity leaves the suffix off when it is null or
         * empty.
         */
        public void setVaziatCheckKharjShode(String noeCheckKharjShode, String khedmatBank);

        public void showLayoutCheck();

        public void hideLayoutCheck();

        public void setShomareCheck(String shomareCheck);

        public void setYadavari(String yadavari);

        public void setTarikhSarresid(String tarikhSarresid);

        public void setTarikh(String tarikh);

        public void setNameContatct(String nameContact);

        public void showTextTarafHesab();

        public void hideTextTarafHesab();

        /**
         * The activity writes all three mahal setters into one view, so only the last call shows.
         */
        public void setMahalHesabBanki(String nameHesabMahal);

        public void setMahalSandogh(String nameSandogh) ;

        public void setMahalKharjCheck(String nameKharjCheckMahal);

        public void startLinkDownload(long linkId) ;

        public void showMahal();

        public void hideMahal();

        public void setSharh(String sharhKootah);

        public void notifyAdapteAbzar() ;

        public void notifyAdapteRizeAghlam() ;


        /**
         * Each tankhah confirm shows the count twice in its message. The edit variants confirm
         * into presenter.startEditor and the tankhah delete variants into presenter.deleteRecord.
         */
        public void startConfirmEditPardakhtTankhah(int countKharjShodeTankhah) ;


        public void startConfirmEditDaryaftTankhah(int countKharjShodeTankhah) ;


        public void startConfirmDeletePardakhtTankhah(int countKharjShodeTankhah) ;


        public void startConfirmDeletePardakht();


        public void startConfirmDeleteDaryaftTankhah(int countKharjShodeTankhah) ;


        public void startConfirmDeleteDaryaft() ;


        /**
         * The activity launches the editors with request code 7 for pardakht and 8 for daryaft,
         * and reloads when either returns RESULT_OK.
         */
        public void startPardakht(long posPardakht) ;


        public void startDaryaft(long posDaryaft) ;


        public void startDilogGetFile(List<ExportOption> vectorFormatesLocal);


        public void showMessageUseInTankhah();


        public void showListThreeDotMenu();


        public void hideListThreeDotMenu();


        public void showFullImage(String path);


        public void showErrorMessage(String errorMesage);


        public void showSuccessMessage(String mesage);


        public void showErrorDownloadMessage(int position);


        public void showDefultErrorImage(int position);


        public void setShomareTankhah(String shomare);

        public void showShomareTankhah();

        public void hideShomareTankhah();

        public void setNameSabtKonandeh(String nameSabtKonandeh);

        public void showSabtKonandeh();

        public void hideSabtKonandeh();

        public void showPaivast() ;

        public void hidePaivast() ;

        /**
         * Show and dismiss are expected in pairs around each call that waits on the server.
         */
        public void showDialogSendToServer() ;

        public void setResultActivity();

        public void dismissDialogSendToServer();

    }



    /**
     * One row showing a quantity, a name and an amount, with a dash that can be shown or hidden.
     */
    interface ItemAbzarView {

        public void setTextTedad(String tedad);

        public void setTextAbzar(String nameAbzar);

        public void setTextMablagh(String mablaghAbzar);

        public void showDash();

        public void hideDash();

    }

    /**
     * One row with a quantity, description and amount, plus marhale and joze texts whose second
     * pair sits in layouts that can be shown or hidden independently.
     */
    interface ItemRizView {

        public void showLayoutJoze2();

        public void hideLayoutJoze2();

        public void showLayoutMarhale2();

        public void hideLayoutMarhale2();

        public void setMeghdar(String meghdar);

        public void setMarhale1Text(String textMarhale1);

        public void setJoze1Text(String textJoze1) ;

        public void setMarhale2Text(String textMarhale2) ;

        public void setJoze2Text(String textJoze2);

        public void setSharh(String sharh);

        public void setMablagh(String mablagh);

        public void hideDash();

        public void showDash();

    }

}
