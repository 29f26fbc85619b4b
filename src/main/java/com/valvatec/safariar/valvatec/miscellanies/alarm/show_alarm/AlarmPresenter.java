/*
 * Drives the full-screen alarm. loadAlarm fetches the check record and, depending on its direction
 * code, the linked payment or receipt, its active project and an optional contact; it closes the
 * view when a lookup fails. Only when every lookup succeeds does showAlarmScreen start the
 * five-minute auto-close timer, wake the screen, start sound and vibration, and fill the labels.
 * Dismiss and back stop everything and close. Set-again stops the sound and proposes a new date
 * and time. onAlarmTimeSet saves the chosen time on the record, uploads the linked payment or
 * receipt as an update, and closes.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.show_alarm;

import app.calendar.CalendarProvider;
import app.calendar.PersianDate;
import app.calendar.PersianDateUtils;

import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import app.database.gen.ConnectionRecord;
import app.database.gen.ItemSlot;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.Property;
import app.database.gen.UserProfile;

import app.accounting.BankPaymentDirection;
import app.accounting.ChequePaymentDirection;
import app.accounting.PaymentDirection;
import app.accounting.PaymentOption;
import app.accounting.TransactionKind;

import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.ImageStore;
import app.data2.LedgerEntryHelper;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ReceiptHelper;
import app.data2.SaleDetailHelper;
import app.data2.TarakoneshEvlavoRepository;
import app.data2.UserSession;

import app.dates.CalendarDay;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.model.server.upload.DaryaftService;
import com.valvatec.safariar.valvatec.model.server.upload.PardakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

public class AlarmPresenter {

    private ShowAlarmInterface.MainView view;
    private Property contact;
    private UserProfile project;
    private Member alarm;
    /**
     * Set only for PARDAKHT alarms, and daryaft only for DARYAFT ones. The other one stays null.
     */
    private ConnectionRecord pardakht;
    private ProjectRecord daryaft;
    /**
     * Created in showAlarmScreen, so it exists only after loadAlarm has reached that method.
     */
    private CountDownTimer autoDismissTimer;

    AlarmPresenter(ShowAlarmInterface.MainView view) {
        this.view = view;
    }

    /**
     * A direction code that matches neither PARDAKHT nor DARYAFT uploads nothing.
     */
    private void uploadRecord() {
        if (alarm.getCount() == PaymentDirection.PARDAKHT.getCode()) {
            uploadPardakht();
        } else if (alarm.getCount() == PaymentDirection.DARYAFT.getCode()) {
            uploadDaryaft();
        }
    }

    /**
     * Collects the cheque entries, bank transactions and images keyed by the receipt's
     * getProjectId, plus its sale detail, and sends them all as an UPDATE.
     */
    private void uploadDaryaft() {
        List chequeDaryaft = LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.DARYAFT, daryaft.getProjectId());
        List bankDaryaft = TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.DARYAFT, daryaft.getProjectId());
        List images = ImageStore.loadByModel(TransactionKind.DARYAFT, daryaft.getProjectId());
        ItemSlot saleDetail = SaleDetailHelper.findDetail(daryaft.getParentId(), daryaft.getProjectId());

        SendDataHandeler sendDaryaftService = new DaryaftService(KeyboardUtils.getContext(), daryaft, alarm, bankDaryaft, chequeDaryaft, new ArrayList<>(), images, saleDetail, TypeActionServerEnum.UPDATE);
        sendDaryaftService.setOnMessageResultServer(new OnMessageResultServer() {
            // Only an invalid-user result does anything here. Finish and error results are
            // ignored, so upload failures never reach the view.
            @Override public void onInvalidUser() {
                UserSession.persistCurrentUser();
            }

            @Override public void onChangeStateSendData(List detailDataToServers) {

            }

            @Override public void onFinish(String message, StateSendDataToServerEnum stateSendData) {

            }

            @Override public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

            }
        });
        sendDaryaftService.startSending();
    }

    private void uploadPardakht() {
        List chequePardakht = LedgerEntryHelper.findByModelAndId(ChequePaymentDirection.PARDAKHT, pardakht.getOwnerId());
        List bankPardakht = TarakoneshEvlavoRepository.findByModel(BankPaymentDirection.PARDAKHT, pardakht.getOwnerId());
        List images = ImageStore.loadByModel(TransactionKind.PARDAKHT, pardakht.getOwnerId());

        // The version is passed only when the payment's count equals the KHARJ_CHECK value;
        // otherwise null goes in that slot.
        SendDataHandeler sendPardakhtService = new PardakhtService(KeyboardUtils.getContext(), pardakht, alarm, pardakht.getCount() != null && pardakht.getCount().equals(PaymentOption.KHARJ_CHECK.getValue()) ? pardakht.getVersion() : null
                , bankPardakht, chequePardakht, images, new ArrayList<>(), TypeActionServerEnum.UPDATE);
        sendPardakhtService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override public void onInvalidUser() {
                UserSession.persistCurrentUser();
            }

            @Override public void onChangeStateSendData(List detailDataToServers) {

            }

            @Override public void onFinish(String message, StateSendDataToServerEnum stateSendData) {

            }

            @Override public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

            }
        });
        sendPardakhtService.startSending();
    }

    private void showAlarmScreen() {
        // The tick interval equals the total of 300000 ms, so only onFinish matters: it closes the
        // screen after five minutes unless a button cancels the timer first.
        autoDismissTimer = new CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {
            @Override public void onTick(long l) {

            }

            @Override public void onFinish() {
                view.finishActivity();
            }
        }.start();
        view.turnOnScreen(5 * 60 * 1000);
        view.playMusic();
        view.startVibrate(5 * 60 * 1000);
        // When a check number is present, its row and the container are shown and the contact name
        // depends on the contact. Without a number, the number row is hidden and the container
        // appears only if there is a contact to show.
        if (alarm.getLastName() != null && !alarm.getLastName().equals("")) {
            view.showLayoutShomareCheckNameContact();
            view.showLayoutShowShomareCheck();
            view.setTextShomareCheck(PersianNumbers.toPersianDigitsString(alarm.getLastName()));

            if (contact == null) {
                view.hideLayoutContactName();
            } else {
                view.showLayoutContactName();
                view.setContactName(ContactRepository.getFullName(contact));
            }
        } else {
            view.hideLayoutShowShomareCheck();

            if (contact == null) {
                view.hideLayoutContactName();
                view.hideLayoutShomareCheckNameContact();
            } else {
                view.showLayoutShomareCheckNameContact();
                view.showLayoutContactName();
                view.setContactName(ContactRepository.getFullName(contact));
            }
        }

        // Shows today's day and month, the time of day formatted from getUpdatedAt (minutes since
        // midnight, as onAlarmTimeSet stores it), and the date from getFirstName.
        PersianDate today = CalendarProvider.getInstance().getToday();
        view.setTextDayYadavari(PersianNumbers.toPersianDigits(today.getDay()));
        view.setTextNameMonthAndSaat(PersianDateUtils.getMonthName(today.getMonth(), view.getContext())
                , PersianDateUtils.formatDurationString(String.valueOf(alarm.getUpdatedAt())));
        view.setTextTarikhYadavari(PersianDateUtils.formatDatePersian(view.getContext(), alarm.getFirstName()));

        // The else branch assumes DARYAFT, because loadAlarm reaches showAlarmScreen only for the
        // two known codes.
        if (alarm.getCount() == PaymentDirection.PARDAKHT.getCode()) {
            view.setNameProjectPardakht(project.getCity());
            view.setSharh(pardakht.getHost());
        } else {
            view.setNameProjectDaryaft(project.getCity());
            view.setSharh(daryaft.getTitle());
        }

        // Set-again is offered when the project is verified, or when the payment's group id, or
        // the receipt's owner id, equals the project's group id.
        if (project.getVerified()) {
            view.showBtnSetAgain();
        } else if (alarm.getCount() == PaymentDirection.PARDAKHT.getCode() && pardakht.getGroupId().equals(project.getGroupId())) {
            view.showBtnSetAgain();
        } else if (alarm.getCount() == PaymentDirection.DARYAFT.getCode() && daryaft.getOwnerId().equals(project.getGroupId())) {
            view.showBtnSetAgain();
        } else {
            view.hideBtnSetAgain();
        }
    }

    void onBackPressed() {
        autoDismissTimer.cancel();
        view.stopPlayMusic();
        view.stopVibrate();
        view.finishActivity();
    }

    /**
     * Proposes a new time in the picker without saving anything. Nothing changes until the user
     * confirms through onAlarmTimeSet.
     */
    void onSetAgain() {
        autoDismissTimer.cancel();
        view.stopPlayMusic();
        view.stopVibrate();

        String dayExportString = alarm.getFirstName();
        String dayImportString = alarm.getPhone();
        dayImportString = PersianDateUtils.toDateString(PersianDateUtils.nextDay(PersianDateUtils.parseDate(dayImportString)));

        int compare = PersianDateUtils.compareDates(dayExportString, dayImportString);

        // When compareDates gives zero or more for the first-name date against the day after
        // getPhone, the picker offers that next day at the same minute. Otherwise it keeps the
        // getPhone date two hours later, with 600 becoming 720 and 1400 capped at 1435, which is
        // 23:55.
        if (compare >= 0) {
            view.showDialogSetAlaram(alarm.getFirstName(), PersianDateUtils.toDateString(PersianDateUtils.nextDay(PersianDateUtils.parseDate(alarm.getPhone())))
                    , String.valueOf(alarm.getUpdatedAt()));
        } else {
            // Suggest two hours later, capped at 1435 minutes of the day
            if (Integer.valueOf(String.valueOf(alarm.getUpdatedAt())) + 120 <= 1435) {
                view.showDialogSetAlaram(alarm.getFirstName(), alarm.getPhone(), String.valueOf(Integer.valueOf(String.valueOf(alarm.getUpdatedAt())) + 120));
            } else {
                view.showDialogSetAlaram(alarm.getFirstName(), alarm.getPhone(), String.valueOf(1435));
            }
        }
    }

    void onDismiss() {
        autoDismissTimer.cancel();
        view.stopPlayMusic();
        view.stopVibrate();
        view.finishActivity();
    }

    /**
     * Null or empty input closes the screen without saving. Otherwise hour "14" and minute "30"
     * store 14*60+30 = 870 minutes. Long.valueOf throws NumberFormatException for non-numeric
     * text.
     */
    void onAlarmTimeSet(CalendarDay calendarDay, String time, String min) {
        if (calendarDay != null && time != null && !time.equals("") && min != null && !min.equals("")) {
            String last = PersianDateUtils.toDateString(calendarDay.getDate());
            alarm.setPhone(last);
            alarm.setUpdatedAt(Long.valueOf(time) * 60 + Long.valueOf(min));
            // The record is saved before the upload, which sends this updated alarm with the
            // payment or receipt.
            CheckRepository.updateCheck(alarm);
            uploadRecord();
            view.finishActivity();
        } else {
            view.finishActivity();
        }
    }

    /**
     * Each branch closes the screen through the final finishActivity when the record, the payment
     * or receipt, or the project is missing. A null contact id shows the alarm without a contact.
     * A contact id that finds no contact closes the screen.
     */
    public void loadAlarm(long id) {
        alarm = CheckRepository.findCheckByServerId(id);
        if (alarm != null) {
            if (alarm.getCount() == PaymentDirection.PARDAKHT.getCode()) {
                // Payments and receipts are looked up by the record's getUserId and getAmount, and
                // contacts by getUserId and the contact id.
                pardakht = PaymentRepository.findPaymentByServerId(alarm.getUserId(), alarm.getAmount());
                if (pardakht != null) {
                    project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), pardakht.getParentId());
                    if (project != null) {
                        if (pardakht.getSizeLimit() == null) {
                            showAlarmScreen();
                            return;
                        } else {
                            contact = ContactRepository.findContactByServerId(alarm.getUserId(), pardakht.getSizeLimit());
                            if (contact != null) {
                                showAlarmScreen();
                                return;
                            }
                        }
                    }
                }
            } else if (alarm.getCount() == PaymentDirection.DARYAFT.getCode()) {
                daryaft = ReceiptHelper.getReceiptByServerId(alarm.getUserId(), alarm.getAmount());
                if (daryaft != null) {
                    project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), daryaft.getParentId());
                    if (project != null) {
                        if (daryaft.getSourceId() == null) {
                            showAlarmScreen();
                            return;
                        } else {
                            contact = ContactRepository.findContactByServerId(alarm.getUserId(), daryaft.getSourceId());
                            if (contact != null) {
                                showAlarmScreen();
                                return;
                            }
                        }
                    }
                }
            }
        }
        view.finishActivity();
    }
}
