/*
 * Untitled dialog with a camera button and a gallery button; each dismisses the dialog and then
 * calls the matching listener method. The listener is one field written by three setters, so
 * whichever was called last wins, and it must be set before a tap.
 */
package app.dialog.typeselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_dialog.TypeSelectItem;

import java.util.Objects;

/**
 * Asks where an image comes from: camera or gallery. The choice goes to the listener and the
 * dialog closes.
 */
public class TypeSelectDialog extends Dialog {

    private TypeSelectItem listener;

    public TypeSelectDialog(Context context) {
        super(context);
    }

    public void setListener(TypeSelectItem listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener, as is setTypeSelectItem below.
     */
    public void setCallback(TypeSelectItem listener) {
        setListener(listener);
    }

    public void setTypeSelectItem(TypeSelectItem listener) {
        setListener(listener);
    }

    private void onCameraClick(View view) {
        // Dismissing first means the dialog is already closing by the time the listener runs, the
        // reverse of the help and premium dialogs.
        dismiss();
        listener.camera();
    }

    private void onGalleryClick(View view) {
        dismiss();
        listener.gallery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_type_select);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        findViewById(R.id.type_camera).setOnClickListener(this::onCameraClick);
        findViewById(R.id.type_gallery).setOnClickListener(this::onGalleryClick);
    }
}
