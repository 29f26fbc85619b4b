/*
 * Screen for editing one record that is found by the "id" intent extra through
 * EditKarkardPresenter. The activity draws whatever the presenter asks for through the MainView
 * methods. Clicks on the date, duration, marahel and save rows are forwarded to the presenter. The
 * presenter then asks this activity to open the calendar dialog, time picker or
 * MarahelSakhtActivity, and their results come back through onDateSelected, onTimeSelected and
 * onMarahelSelected. Leaving by back or cancel asks for confirmation and finishes without a
 * result, while a successful save sets RESULT_OK before finishing.
 */
package com.valvatec.safariar.valvatec.karkard.edit_karkard;

import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.calendar2.PersianDateFormatter;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;

import calendar.DayPagerFragment;

import app.dates.CalendarDay;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import timepicker.TimePickerDialog;
import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_time_karkard_saati.OnSelectTime;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class EditKarkardActivity extends BaseActivity implements EditKarkardInterface.MainView {
    /**
     * Request code for the MarahelSakhtActivity launch in startMarahelSakht, matched again in
     * onActivityResult.
     */
    static public int REQUEST_CODE_MARAHEL =11;
    private LinearLayout saveLayout;
    private LinearLayout cancelLayout;
    private DCTextView titleText,headerText,azTarikhText,taTarikhText,modatZamanText,marahelText;
    private LinearLayout modatZamanLayout,marahelLayout,clearMarahelLayout,azTarikhLayout,taTarikhLayout;

    /**
     * One progress dialog reused for every server send, shown and dismissed by the presenter
     * through the view methods.
     */
    private LoadingDialog sendDialog;
    private EditKarkardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_edit_karkard);
        presenter = new EditKarkardPresenter(this);
        sendDialog =new LoadingDialog(this);
        // Views must be bound before listeners are set and before init, because init at once calls
        // view setters that use these fields.
        bindViews();
        setClickListeners();
        // A missing extra yields -1, which is passed to init unchanged.
        long id = getIntent().getLongExtra("id", -1);
        presenter.init(id);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.exit_edit_confirm));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                // Finishes without setResult, so the caller gets no RESULT_OK from this path.
                finish();
            }
            // Declining leaves the screen open as it was.
            @Override
            public void no() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Every clickable row only forwards to the presenter, which decides which dialog or screen to
     * open.
     */
    private void setClickListeners() {
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.save();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel uses the same confirmation as back.
                showExitDialog();
            }
        });
        azTarikhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.pickAzTarikh();
            }
        });
        taTarikhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.pickTaTarikh();
            }
        });
        modatZamanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.pickTime();
            }
        });
        marahelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.pickMarahel();
            }
        });
        clearMarahelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clearMarahel();
            }
        });
    }

    private void bindViews() {
        saveLayout = findViewById(IdRes.layout_save);
        cancelLayout = findViewById(IdRes.layout_cancel);
        titleText = findViewById(IdRes.text_title);
        headerText = findViewById(IdRes.text_header_tarikh);
        azTarikhText = findViewById(IdRes.text_az_tarikh);
        taTarikhText = findViewById(IdRes.text_ta_tarikh);
        modatZamanText = findViewById(IdRes.text_modat_zaman);
        marahelText = findViewById(IdRes.text_marahel_sakht);
        modatZamanLayout = findViewById(IdRes.layout_modat_zaman);
        marahelLayout = findViewById(IdRes.layout_marahel_sakht);
        clearMarahelLayout = findViewById(IdRes.layout_clear_marhale);
        azTarikhLayout = findViewById(IdRes.layout_az_tarikh);
        taTarikhLayout = findViewById(IdRes.layout_ta_tarikh);
    }


    @Override
    public void setHeaderAzTarikh() {
        headerText.setText(getString(ResourceIds2.header_az_tarikh));
    }
    @Override
    public void setHeaderTarikh() {
        headerText.setText(getString(ResourceIds2.header_tarikh));
    }
    @Override
    public void setTextAzTarikh(String date) {
        // Dates pass through PersianDateFormatter with this context before display.
        azTarikhText.setText(PersianDateFormatter.formatDateWithStatus(this,date));
    }
    @Override
    public void showLayoutTaTarikh() {
        taTarikhLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideLayoutTaTarikh() {
        taTarikhLayout.setVisibility(View.GONE);
    }
    @Override
    public void setTextTaTarikh(String date) {
        taTarikhText.setText(PersianDateFormatter.formatDateWithStatus(this,date));
    }
    @Override
    public void setTextModatZaman(String duration) {
        modatZamanText.setText(duration);
    }
    @Override
    public void showModatZaman() {
        modatZamanLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideModatZaman() {
        modatZamanLayout.setVisibility(View.GONE);
    }
    @Override
    public void setTextMarahelSakht(String title) {
        marahelText.setText(title);
    }
    @Override
    public void showLayoutClearMarhale() {
        clearMarahelLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideLayoutClearMarhale() {
        clearMarahelLayout.setVisibility(View.GONE);
    }
    @Override
    public void startMarahelSakht() {
        // Opens the MarahelSakhtActivity list in single-select mode; the selection comes back in
        // onActivityResult under REQUEST_CODE_MARAHEL.
        Intent intent=new Intent(this,MarahelSakhtActivity.class);
        intent.putExtra("type_call_marahel_sakhat1",SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent,REQUEST_CODE_MARAHEL);
    }
    @Override
    public void startSelectTime(long currentTime) {
        // The listener is set through a static method on TimePickerDialog before the dialog is
        // built, so it is in place when a time is picked; it passes the chosen long to the
        // presenter.
        TimePickerDialog.setTimeListener(new OnSelectTime() {
            @Override
            public void onSelect(long time) {
                presenter.onTimeSelected(time);
            }
        });
        TimePickerDialog timePickerDialog=new TimePickerDialog(this,currentTime);
        timePickerDialog.show();
    }
    @Override
    public void startDialogSelectTarikh(String date) {
        // The starting date goes in through a static setter on DayPagerFragment before the
        // fragment is shown as a dialog. The day-click listener is also static, on
        // CalendarAdapter, and is set afterwards.
        DayPagerFragment.setDate(date);
        FragmentManager fm = getSupportFragmentManager();
        DayPagerFragment dialog = new DayPagerFragment();
        dialog.show(fm, "dialog_fragment");
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                // Closes the picker first, then sends the day as a date string from
                // PersianDateUtils; long clicks are ignored.
                dialog.dismiss();
                presenter.onDateSelected(PersianDateUtils.toDateString(day.getDate()));
            }
            @Override
            public void onLongClick(CalendarDay day) {
            }
        });
    }
    @Override
    public void dismissSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the marahel request is handled; its id is read from
        // "id_marahel_sakhat1" and defaults to 0 when absent.
        if (requestCode== REQUEST_CODE_MARAHEL) {
            if (resultCode == RESULT_OK) {
                presenter.onMarahelSelected(data.getLongExtra("id_marahel_sakhat1", 0));
            }
        }
    }

    @Override
    public void showMessageError(String message) {
        // Error toasts here pass 3 as the last argument, while the success toast passes 1.
        ToastUtils.showToast(this,message,ToastUtils.font,3);
    }
    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.showToast(this,message,ToastUtils.font,1);
    }
    @Override
    public void finishActivity() {
        this.finish();
    }
    @Override
    public void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        // Text comes from the enum's getMessage with this context.
        ToastUtils.showToast(this,onErrorCodeEnum.getMessage(this),ToastUtils.font,3);
    }
    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }
    @Override
    public void setTitle(String type, String member) {
        // Title is the localized edit title, a space, the type label, " - ", then the member name.
        titleText.setText(getString(ResourceIds2.edit_karkard_title) + " "+type+" - "+member);
    }

    @Override
    public void showErrorTartibTarikh() {
        ToastUtils.showToast(this,getString(ResourceIds2.error_tartib_tarikh),ToastUtils.font,3);
    }
    @Override
    public void setResultActivity() {
        // Called by the presenter just before finishActivity on a successful save.
        setResult(RESULT_OK);
    }
    @Override
    public void showErrorTarikhInOneMonth() {
        ToastUtils.showToast(this,getString(ResourceIds2.error_tarikh_in_one_month),ToastUtils.font,3);
    }
}
