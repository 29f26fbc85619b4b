/*
 * Hosts a list screen whose content and decisions come from AddTankhahPresenter: the activity
 * binds views, forwards clicks, scroll offsets, back presses and picked dates to the presenter,
 * and carries out the MainView calls it makes back. The list is a TankhahAdapter built with the
 * same presenter, so row binding and screen actions read one shared state. The presenter must
 * exist before setupRecyclerView runs, and it is asked to open the record only after the views and
 * adapter are ready. Other screens are reached through intents: a filter screen whose result
 * restores selections, KholaseTankhahActivity, and a day-picker dialog that reports through a
 * static listener.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.dates.CalendarDay;
import app.calendar.adapter.CalendarAdapter;
import calendar.DayPagerFragment;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.tankhah.filter_tankhah.FilterAddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.kholase.KholaseTankhahActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class AddTankhahActivity extends BaseActivity implements AddTankhahInterface.MainView {

    /**
     * Created in onCreate and handed to the adapter as well, so taps, edits and scrolling in both
     * classes end up as calls on this one object.
     */
    private AddTankhahPresenter presenter;

    private RecyclerView recyclerView;
    private TankhahAdapter adapter;

    private DCTextView titleText;

    private LinearLayout buttonSave;
    private LinearLayout layoutCalculating;
    private LinearLayout buttonCancel;

    /**
     * A LoadingDialog despite the name, created once in onCreate so startDialogSendToServer and
     * dismissDialogSendToServer show and dismiss the same instance.
     */
    private LoadingDialog confirmDialog;


    /**
     * Also wires the save and cancel buttons, so it must run after bindViews has filled those
     * fields and after the presenter exists, because the adapter is built with it.
     */
    private void setupRecyclerView() {

        buttonSave.setOnClickListener(view -> onSaveClick(view));
        buttonCancel.setOnClickListener(view -> onCancelClick(view));

        adapter = new TankhahAdapter(this,presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // reports the vertical scroll offset to the presenter
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                presenter.onScrollChanged(dy);
            }
        });
    }

    private void bindViews() {
        recyclerView = findViewById(IdRes.recycler_view);
        buttonSave = findViewById(IdRes.layout_save);
        layoutCalculating = findViewById(IdRes.layout_calculating);
        buttonCancel = findViewById(IdRes.layout_cancel);
        titleText = findViewById(IdRes.text_title);
    }

    private void onSaveClick(View view) {
        presenter.onSaveClick();
    }

    private void onCancelClick(View view) {
        presenter.onCancelClick();
    }

    @Override
    public void dismissDialogSendToServer() {
        confirmDialog.dismiss();
    }

    @Override
    public void hideCalculatingLayout() {
        layoutCalculating.setVisibility(View.GONE);
    }

    /**
     * Any exception from the full refresh is printed and swallowed, so the screen keeps running
     * with whatever the list showed before.
     */
    @Override
    public void notifyAdapter() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 21 is the request code used when starting the filter screen
        if (requestCode == 21 && resultCode == RESULT_OK) {
            // A RESULT_OK without an intent throws NullPointerException here; either array extra
            // can still arrive as null if it was not put.
            Objects.requireNonNull(data);
            presenter.restoreSelection(data.getLongArrayExtra("id_pardakht_emal"), data.getLongArrayExtra("id_daryaft_emal"));
        }
    }

    /**
     * Back goes down the same presenter path as the cancel button and super is not called, so the
     * activity closes only if the presenter makes it.
     */
    @Override
    public void onBackPressed() {
        presenter.onCancelClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(LayoutRes.activity_add_tankhah);
        super.onCreate(savedInstanceState);

        presenter = new AddTankhahPresenter(this);
        confirmDialog = new LoadingDialog(this);

        bindViews();
        setupRecyclerView();

        // With no id_tankhah extra the presenter receives -1.
        presenter.openTankhah(getIntent().getLongExtra("id_tankhah", -1L));
    }

    @Override
    protected void onDestroy() {
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }

    @Override
    public void refreshAdapter(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Only records the result for the caller; it does not close the screen.
     */
    @Override
    public void setResultOK() {
        setResult(RESULT_OK);
    }

    @Override
    public void setTitleAddTankhah(String filterText) {
        // Formats as the localized title, one space, then filterText; an empty filterText leaves a
        // trailing space.
        titleText.setText(String.format("%s %s", getText(StringRes.title_add_tankhah), filterText));
    }

    @Override
    public void setTitleEditTankhah(String filterText) {
        titleText.setText(String.format("%s %s", getText(StringRes.title_edit_tankhah), filterText));
    }

    @Override
    public void setTitleFirstTankhah() {
        titleText.setText(getText(StringRes.title_first_tankhah));
    }

    @Override
    public void showCalculatingLayout() {
        layoutCalculating.setVisibility(View.VISIBLE);
    }

    @Override
    public void startDialogConfirmCancel() {
        // Choosing yes hands control to presenter.onBackClick; choosing no makes no presenter
        // call.
        ConfirmDialog confirmCancel = new ConfirmDialog(this, getString(StringRes.message_cancel_tankhah));

        confirmCancel.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.onBackClick();
            }

            @Override
            public void no() {

            }
        });
        confirmCancel.show();
    }

    @Override
    public void startDialogSendToServer() {
        confirmDialog.show();
    }

    @Override
    public void startFilterTankhah(Long idTankhah, long[] idPardakhtEmal, long[] idDaryaftEmal) {
        Intent filterIntent = new Intent(this, FilterAddTankhahActivity.class);

        filterIntent.putExtra("id_tankhah", idTankhah);
        filterIntent.putExtra("id_pardakht", idPardakhtEmal);
        filterIntent.putExtra("id_darygat", idDaryaftEmal);

        startActivityForResult(filterIntent, 21);
    }

    @Override
    public void startKholaseActivity(Long idTankhah) {
        // Started without a result callback, passing only the id under id_tankhah.
        Intent intent = new Intent(this, KholaseTankhahActivity.class);
        intent.putExtra("id_tankhah", idTankhah);
        startActivity(intent);
    }

    @Override
    public void startSelectTarikh(String defaultDate) {
        // the calendar dialog reads its initial date from a static field
        DayPagerFragment.setDate(defaultDate);
        DayPagerFragment dialogFragment = new DayPagerFragment();
        dialogFragment.show(getSupportFragmentManager(), "dialog_fragment");
        // The listener lives in a static on CalendarAdapter. Each call replaces the previous one,
        // and it keeps this activity and the dialog referenced until onDestroy clears it.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                // The dialog is dismissed first, then the chosen day is forwarded; long clicks are
                // ignored.
                dialogFragment.dismiss();
                presenter.onDateSelected(day);

            }

            @Override
            public void onLongClick(CalendarDay day) {

            }
        });
    }
}
