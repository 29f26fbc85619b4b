/*
 * The view contract that AlarmPresenter calls and ShowAlaramActivity implements. It covers show
 * and hide toggles for parts of the alarm layout, setters for its labels, start and stop controls
 * for sound, vibration and screen wake, the set-again picker, and closing.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.show_alarm;

import android.content.Context;

public interface ShowAlarmInterface {

    interface MainView {

        void finishActivity();

        void hideBtnSetAgain();

        void hideLayoutContactName();

        void hideLayoutShomareCheckNameContact();

        void hideLayoutShowShomareCheck();

        void playMusic();

        void setContactName(String contactName);

        void setNameProjectDaryaft(String nameProject);

        void setNameProjectPardakht(String nameProject);

        void setSharh(String sharh);

        void setTextDayYadavari(String day);

        void setTextNameMonthAndSaat(String nameMonth, String saat);

        void setTextShomareCheck(String shomareCheck);

        void setTextTarikhYadavari(String tarikhPersian);

        void showBtnSetAgain();

        void showDialogSetAlaram(String tarikh, String saat, String deqieqeh);

        void showLayoutContactName();

        void showLayoutShomareCheckNameContact();

        void showLayoutShowShomareCheck();

        /**
         * Durations are in milliseconds; the presenter passes 300000, five minutes.
         */
        void startVibrate(long duration);

        void stopPlayMusic();

        void stopVibrate();

        void turnOnScreen(long duration);

        Context getContext();
    }

}
