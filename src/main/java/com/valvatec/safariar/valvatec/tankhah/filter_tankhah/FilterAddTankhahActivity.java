/*
 * Hosts the filter screen. It builds the presenter, passes it the ids from the starting intent,
 * and implements MainView so the presenter can refresh the list, toggle a calculating overlay,
 * open the mahal, sabt konandeh and date pickers, and set the result. Picker answers come back
 * through onActivityResult or a static day-click listener, and each goes to the matching presenter
 * method. Back presses and the cancel layout both open the presenter's cancel dialog, whose yes
 * button calls presenter.close.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import app.data.BaseActivity;
import app.data.SelectMode;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.calendar.adapter.CalendarAdapter;
import app.util.KeyboardUtils;

import calendar.DayPagerFragment;

import app.dates.CalendarDay;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh.SelectSabtKonandehActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class FilterAddTankhahActivity extends BaseActivity implements FilterAddTankhahInterface.MainView
{

    private FilterAddTankhahPresenter presenter;
    private RecyclerView itemList;
    private LinearLayout cancelLayout;
    private LinearLayout calculatingLayout;
    private DCTextView textAzTarikh;
    private DCTextView textTaTarikh;
    private FilterAdapter adapter;

    @Override
    public void onBackPressed()
    {
        presenter.showCancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(ResourceIds.activity_filter_add_tankhah);
        super.onCreate(savedInstanceState);
        KeyboardUtils.setupKeyboard(this);
        bindViews();
        // The presenter is created before setupListeners because the adapter's constructor takes
        // it, and init runs only after the adapter is attached to the list.
        presenter = new FilterAddTankhahPresenter(this);
        setupListeners();

        // A missing id_tankhah becomes -1, and a missing array extra arrives from
        // getLongArrayExtra as null.
        presenter.init(
                getIntent().getLongExtra("id_tankhah", -1),
                getIntent().getLongArrayExtra("id_pardakht"),
                getIntent().getLongArrayExtra("id_darygat")
        );
    }

    private void bindViews()
    {
        itemList = findViewById(IdRes.recycler_filter_tankhah);
        cancelLayout = findViewById(IdRes.layout_cancel);
        calculatingLayout = findViewById(IdRes.layout_calculating);
        // Despite their names, these fields hold the confirm-all and confirm-selection texts;
        // their clicks call confirmAllFiltered and confirmSelection.
        textAzTarikh = findViewById(IdRes.text_confirm_all);
        textTaTarikh = findViewById(IdRes.text_confirm_selection);
    }

    private void setupListeners()
    {
        textAzTarikh.setOnClickListener(this::onAzTarikhClick);
        textTaTarikh.setOnClickListener(this::onTaTarikhClick);
        cancelLayout.setOnClickListener(this::onCancelClick);

        adapter = new FilterAdapter(this, presenter);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemList.setAdapter(adapter);
    }

    private void onAzTarikhClick(View view)
    {
        presenter.confirmAllFiltered();
    }

    private void onTaTarikhClick(View view)
    {
        presenter.confirmSelection();
    }

    private void onCancelClick(View view)
    {
        presenter.showCancelDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The codes 434 and 32 match those passed in startSelectMahal and startSelectSabtKonandeh,
        // and results other than RESULT_OK are ignored. requireNonNull throws if an OK result
        // carries no intent, and a missing id defaults to 0.
        if (requestCode == 434 && resultCode == RESULT_OK)
        {
            presenter.filterByMahal(
                    Objects.requireNonNull(data).getLongExtra("id_select_sandogh", 0L),
                    data.getLongExtra("id_select_hesab_banki", 0L)
            );
        }
        else if (requestCode == 32 && resultCode == RESULT_OK)
        {
            presenter.filterByPerson(
                    Objects.requireNonNull(data)
                            .getLongExtra("id_user_select", 0L)
            );
        }
    }

    @Override
    public void refreshAdapter(int position)
    {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyAdapter()
    {
        // Any exception from notifyDataSetChanged is printed and swallowed, so the screen keeps
        // running even if the list was not redrawn.
        try
        {
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void setResultOk(long[] id_pardakht_emal, long[] id_daryaft_emal)
    {
        // Only stores the result; the activity stays open until finish is called elsewhere.
        Intent intent = new Intent();

        intent.putExtra("id_pardakht_emal", id_pardakht_emal);
        intent.putExtra("id_daryaft_emal", id_daryaft_emal);

        setResult(RESULT_OK, intent);
    }

    @Override
    public void showCalculatingLayout()
    {
        calculatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCalculatingLayout()
    {
        calculatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void startDialogConfirmCancel()
    {
        // Choosing no does nothing, so the screen stays as it was.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.confirm_cancel));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.close();
            }

            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void startSelectMahal(boolean isAmanat, boolean isBanki, boolean isCheck)
    {
        // Opens the picker in single-select mode with the three section flags as extras; its
        // answer returns under request code 434.
        Intent intent = new Intent(this, HesabBankiSandoghActivity.class);
        intent.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("show_layout_hesab_banki", isBanki);
        intent.putExtra("show_layout_sandogh", isAmanat);
        intent.putExtra("show_layout_kharj_check", isCheck);
        startActivityForResult(intent, 434);
    }

    @Override
    public void startSelectSabtKonandeh()
    {
        Intent intent = new Intent(this, SelectSabtKonandehActivity.class);
        startActivityForResult(intent, 32);
    }

    @Override
    public void startSelectTarikh(String date)
    {
        // The date and the tap listener are both handed over through static setters. A tapped day
        // dismisses the picker and is passed to presenter.onDatePicked, while long taps are
        // ignored.
        DayPagerFragment.setDate(date);
        DayPagerFragment dayPickerFragment = new DayPagerFragment();
        dayPickerFragment.show(getSupportFragmentManager(), "dialog_fragment");

        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay calendarDay) {
                dayPickerFragment.dismiss();
                presenter.onDatePicked(calendarDay);
            }

            @Override
            public void onLongClick(CalendarDay calendarDay) {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Clears the static day listener, which references this activity's presenter and picker,
        // so it does not outlive the activity.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }
}
