/*
 * Dialog with two number pickers, hours 0–23 and minutes 0–59, preloaded from the minute count it
 * was built with. Confirm sends the new count to one listener shared by every instance through the
 * static setters. That listener must be set before confirm is tapped.
 */
package timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_time_karkard_saati.OnSelectTime;

import java.util.Objects;

/**
 * Picks a duration in hours and minutes. The time is counted in minutes (hours * 60 + minutes);
 * confirm hands it to the static listener and closes the dialog.
 */
public class TimePickerDialog extends Dialog {

    /**
     * Static, so it is shared across all dialogs; the last setter call wins.
     */
    private static OnSelectTime listener;

    private final long time;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimePickerDialog(Context context, long time) {
        super(context);
        this.time = time;
    }

    public static void setListener(OnSelectTime onSelectTime) {
        listener = onSelectTime;
    }

    /**
     * Same effect as setListener.
     */
    public static void setTimeListener(OnSelectTime onSelectTime) {
        setListener(onSelectTime);
    }

    private void onConfirmClick(View view) {
        // Example: 2 hours and 30 minutes are sent as 2 * 60 + 30 = 150.
        listener.onSelect(hourPicker.getValue() * 60L + minutePicker.getValue());
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_picker);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        hourPicker = findViewById(R.id.time_hour);
        minutePicker = findViewById(R.id.time_minute);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Example: time 150 gives hour 150 / 60 = 2 and minute 150 % 60 = 30.
        hourPicker.setValue((int) (time / 60));
        minutePicker.setValue((int) (time % 60));
        findViewById(R.id.time_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.time_cancel).setOnClickListener(v -> dismiss());
    }
}
