/*
 * Dialog fragment that lets the user pick an export option and hands the choice to an
 * OnSelectTypeFileInterface listener. It acts as the controller's MainView. onCreateView sets up
 * the window, links the controller to this dialog and attaches the adapter, so that clicks flow
 * from the adapter to the controller and back through MainView. Dates are picked in a
 * DayPagerFragment, whose day clicks arrive through a static listener on CalendarAdapter.
 * onDestroy clears that listener.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;

import app.dates.CalendarDay;

import app.calendar.adapter.CalendarAdapter;

import calendar.DayPagerFragment;

import toast.ToastUtils;

import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

public class CreateFileDialog extends DialogFragment implements CreateFileInterface.MainView {
    private CreateFileController controller;
    private View rootView;
    private RecyclerView recyclerView;
    private CreateFileAdapter adapter;
    private DCTextView cancelButton, confirmButton;

    private OnSelectTypeFileInterface typeSelectListener;

    /**
     * Only this constructor creates a controller. The listener must still be set through
     * setOnSelectTypeListener before confirm is pressed.
     */
    public CreateFileDialog(List<ExportOption> exportOptions) {
        controller = new CreateFileController(exportOptions);
    }

    /**
     * The fragment manager re-creates a shown dialog through this constructor after a rotation or
     * process restore. Such a dialog has neither options nor listener, so it closes in onCreateView.
     */
    public CreateFileDialog() {
    }

    /**
     * Must run after bindViews, because it uses the recycler view and buttons that bindViews looks
     * up.
     */
    private void setupRecycler() {
        adapter = new CreateFileAdapter(getContext(), controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(IdRes.recyclerView);
        confirmButton = rootView.findViewById(IdRes.buttonConfirm);
        cancelButton = rootView.findViewById(IdRes.buttonCancel);
    }

    private void onConfirmClick(View v) {
        controller.onConfirm();
    }

    private void onCancelClick(View v) {
        controller.onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (controller == null) {
            dismiss();
            return null;
        }
        rootView = inflater.inflate(ResourceIds.dialogCreateFile, container, false);
        // Window.requestFeature only works before the window's content is set, so it is called
        // here while the view is still being created.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // A dim amount of 0.2 shades the screen behind the dialog lightly, and the transparent
        // window background leaves only the inflated layout's own background visible.
        Objects.requireNonNull(getDialog().getWindow()).setDimAmount(0.2f);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The controller reaches this dialog through MainView for refreshes, messages and
        // dismissal, so it must be linked before any click can reach it.
        controller.setMainView(this);
        bindViews();
        setupRecycler();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The day-click listener is static. Clearing it stops it from holding this dialog and its
        // controller after destruction.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }

    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    public void setOnSelectTypeListener(OnSelectTypeFileInterface listener) {
        this.typeSelectListener = listener;
    }

    @Override
    public void refreshList() {
        // Exceptions from the refresh are printed, not thrown, so the controller's call returns
        // normally.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setEntitySelect(ExportOption type) {
        // Throws a NullPointerException if no listener was set through setOnSelectTypeListener.
        this.typeSelectListener.onSelect(type);
    }

    @Override
    public void showMessageSelectDate() {
        ToastUtils.show(Objects.requireNonNull(getContext()), getContext().getString(StringRes.messageSelectDate), ToastUtils.TYPE_WARNING, 3);
    }

    @Override
    public void startDialogFeaturePremium() {
        try {
            // A failure to build or show the premium dialog is printed and does not propagate.
            new UseAdvanceFeatureDialog(getContext(), getContext().getString(StringRes.messageFeaturePremium)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startSelectTarikh(String tarikh) {
        // The date is set on the DayPagerFragment class before the fragment is created and shown.
        DayPagerFragment.setDate(tarikh);
        DayPagerFragment dayPagerFragment = new DayPagerFragment();
        dayPagerFragment.show(getParentFragmentManager(), "dialog_fragment");

        // Replaces any earlier static day listener. A tapped day closes the picker, and the
        // controller then stores the day as the selected option's label and refreshes the list.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                dayPagerFragment.dismiss();
                controller.onDateSelected(day);
            }

            @Override
            public void onLongClick(CalendarDay day) {

            }
        });
    }
}
