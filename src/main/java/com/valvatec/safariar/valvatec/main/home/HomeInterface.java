package com.valvatec.safariar.valvatec.main.home;

import android.content.Context;

import com.valvatec.safariar.valvatec.base.IBaseView;

import chart.ChartItem;

import app.dates.CalendarDay;

import java.util.List;

/**
 * Holds only the view-side contract of the home screen.
 */
public interface HomeInterface {
    /**
     * Amounts reach the view as already formatted Strings. Each amount has one setter for its
     * value and a separate setter for its calculating state.
     */
    interface MainView extends IBaseView {

        /**
         * start activity mporor checkha
         * @param checkPardakhi accepted to get list check
         * @param talabBedehi , accepted to get list talabBadehi
         */
        void startMororCheckha(boolean checkPardakhi, boolean talabBedehi);

        /**
         * hide Layout readMore
         */
        void hideLayoutReadMore();

        /**
         * Counterpart of hideLayoutReadMore.
         */
        void showLayoutReadMore();

        /**
         * hide Layout card sms
         */
        void hideParentSmsCard();

        /**
         * Counterpart of hideParentSmsCard.
         */
        void showParentSmsCard();

        /**
         * shahw dialog help permission sms
         */
        void showSmsPermissionHelpDialog();

        /**
         * show layout barchart
         */
        void showLayoutBarchartGhaymatTamamShode();

        /**
         * hide layout barchart
         */
        void hideLayoutBarchartGhaymatTamamShode();


        /**
         * show layout empty ghaymat tamam shode
         */
        void showLayoutEmptyGhaymatTamamShode();

        /**
         * hide layout calculating
         */
        void hideLayoutCalculatingGhaymatTamamShode();

        /**
         * set text Calculating to card stat txtTamamShode
         */
        void setTextCalculatingGhaymatTamamShode();

        /**
         * set mablagh ghaymat tamam shode
         */
        void setTextMablaghGhaymatTamamShode(String mantetheQeymat);

        /**
         * show layout calulation to stay stat tamame shode
         */
        void showLayoutCalculatingGhaymatTamamShode();

        /**
         * start activity gozareshGireeNaghdinegi
         */
        void startGozareshNaghdinegi();

        /**
         * set mablaghNaghdinegi
         */
        void setMablaghNaghdinegi(String mablaghByRial);

        /**
         * show calculation
         */
        void setMablaghNaghdinegiCalculating();

        /**
         * get flageCompleatdSpotlight
         */
        boolean getFlageComplateSpotlight();

        /**
         * set text negative for Naghdinegi
         */
        void setRedColorMabkaghNaghdinegi();

        /**
         * set mablagh check Daryafti
         */
        void setMablaghCheckDaryafti(String mablagh);

        /**
         * show calculating mablag Check Daryafti
         */
        void setMablaghCheckDaryaftiCalculating();

        /**
         * set mablagh check Pardakhti
         */
        void setMablaghCheckPardakhti(String mablagh);

        /**
         * show calculating mablag Check Pardakhti
         */
        void setMablaghCheckPardakhtiCalculating();

        /**
         * set mablagh not negative for Naghdinegi
         */
        void setBlackColorMabkaghNaghdinegi();

        /**
         * set text mablag Talab bedehi
         */
        void setTextMablaghTalabBedehi(String mablag);

        /**
         * set mode visible calculating talab bedehi
         */
        void setTextCalculatingTalabBedehi();

        /**
         * start actiity check list
         */
        void startRizeEntity(int checkDaryafti);

        /**
         * get current context
         */
        Context getCurrentContext();

        /**
         * show alert have not permssion recives sms
         */
        void showAcceptSMSPermisson();

        /**
         * set view layout item BottomSheet select
         */
        void setViewSelectTalab();

        /**
         * set view layout item BottomSheet select
         */
        void setViewSelectBedehi();

        /**
         * set view layout item BottomSheet select
         */
        void setViewSelectMarahel();

        /**
         * set view layout item BottomSheet select
         */
        void setViewSelectAjza();

        /**
         * set dymanic value chart Title
         */
        void setDateName(String dateName);

        /**
         * hide item view Plan calculating
         */
        void hidePlan();

        /**
         * show ViewPlan calculating
         */
        void showPlan(String DstorageMablagh, String DstorageCardMablagh, String DstorageOffMablagh);


        /**
         * create item chart
         *
         * @param chartItems list item chart Amount
         */
        void createViewBarChart(List<ChartItem> chartItems);

        /**
         * set colr card mablag od mande ghaymat tamam shode is negative
         */
        void setColorRedGhaymantTamamShode();

        /**
         * set color card arqme mande too qeymat tamam shode is positive
         */
        void setColorBlackGhaymantTamamShode();

        /**
         * set title day of Week for textView
         */
        void setDayName(CalendarDay date);


        /**
         * show dialog don't have permision
         */
        void showDialogUseAdvanceFeature();

        /**
         *
         * @param size show count arrayList what contains data
         */
        void showLayoutSmsCount(int size);

        /**
         * hide layout sms count
         */
        void hideLayoutSmsCount();

        /**
         * show item yaddasht for Today
         */
        void showViewTodayYaddasht();

        /**
         * hid eyaddasht today
         */
        void hideViewTodayYaddasht();

        /**
         * set count yaddasht Activitiy today
         */
        void setTedadYaddsht(String core);

        /**
         * start activity phone Support
         */
        void startPhoneSupport();

        /**
         * start activity to get ghaymat ta Tamam shode of year
         */
        void startGhaymatTamamShode(int year);

        /**
         * start activity CalenderFragment
         */
        void startCalenderFragment();

        /**
         * start list sms sended
         */
        void startSmsListActivity();

        /**
         * set Rial/Toman text for Talab bedehi
         */
        void setRialTomanTalabBedehi(String mablag);
    }
}
