/*
 * Shows a title with edit and delete actions; each click dismisses first and then calls the
 * matching method on the single OnChangeDataInterface listener. All four setters write the same
 * field, so the last call wins. The listener must be set before either button is clicked, because
 * the handlers call it without a null check.
 */
package com.valvatec.safariar.valvatec.dialog.menu_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;

import java.util.Objects;

/**
 * Long-press menu of an item: edit or delete. The choice goes to the listener and the dialog
 * closes.
 */
public class MenuDialog extends Dialog {

    private final String title;
    /**
     * Read only at click time, so a listener set after show is still used.
     */
    private OnChangeDataInterface listener;

    public MenuDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public void setListener(OnChangeDataInterface listener) {
        this.listener = listener;
    }

    public void setOnChangeDataListener(OnChangeDataInterface listener) {
        setListener(listener);
    }

    public void setOnChangeDataInterface(OnChangeDataInterface listener) {
        setListener(listener);
    }

    public void setChangeDataInterface(OnChangeDataInterface listener) {
        setListener(listener);
    }

    private void onEditClick(View view) {
        // Unlike ConfirmDialog, dismiss comes before the callback, so this menu is already closing
        // when the listener runs and any dialog it opens appears on its own.
        dismiss();
        listener.onEdit();
    }

    private void onDeleteClick(View view) {
        dismiss();
        listener.onDelete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_menu);
        // requireNonNull fails at once if the dialog has no window; 0.2 lightly dims the screen
        // behind.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.menu_title)).setText(title);
        findViewById(R.id.menu_edit).setOnClickListener(this::onEditClick);
        findViewById(R.id.menu_delete).setOnClickListener(this::onDeleteClick);
    }
}
