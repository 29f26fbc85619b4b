/*
 * Dialog that loads a local path or URL into an ImageView through Glide. It reports to a listener
 * that every instance shares through static setters, and for sharing to a per-dialog file
 * listener. The shared listener must be set before the dialog shows, because both a failed load
 * and the ok button call it. When showShare is true, the file listener must be set before share is
 * tapped. The ok button does not close the dialog itself; the caller closes it through confirm.
 */
package viewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.pardakht_daryaft.show_image.OnValidShowImageDialogInterface;

import java.io.File;
import java.util.Objects;

/**
 * Shows an image (a local path or a URL) at full size. The ok button reports onOk to the static
 * listener, a failed load reports onError; the share button, when shown, hands the image file to
 * the file listener.
 */
public class FullImageDialog extends Dialog {

    /**
     * Receives a file on disk that holds the shown image.
     */
    public interface OnFileListener {
        void onFile(File file);
    }

    /**
     * Static and shared across dialogs; the last setter call wins.
     */
    private static OnValidShowImageDialogInterface validListener;

    private final String path;
    private final boolean showShare;
    /**
     * Stays null until one of the two setters below is called.
     */
    private OnFileListener fileListener;

    public FullImageDialog(Context context, String path, boolean showShare) {
        super(context);
        this.path = path;
        this.showShare = showShare;
    }

    public static void setOnValidListener(OnValidShowImageDialogInterface listener) {
        validListener = listener;
    }

    /**
     * Same effect as setOnValidListener.
     */
    public static void setValidListener(OnValidShowImageDialogInterface listener) {
        setOnValidListener(listener);
    }

    public void setOnFileReadyListener(OnFileListener listener) {
        this.fileListener = listener;
    }

    /**
     * Same effect as setOnFileReadyListener.
     */
    public void setOnFileSaveListener(OnFileListener listener) {
        setOnFileReadyListener(listener);
    }

    /**
     * The ok handler only reports onOk, so this is the way to close the dialog after it.
     */
    public void confirm() {
        dismiss();
    }

    private void onShareClick(View view) {
        // The path is first tried as a local file. A URL yields a File that does not exist, which
        // falls through to the Glide download.
        File file = new File(path);
        if (file.exists()) {
            fileListener.onFile(file);
            return;
        }
        // asFile asks Glide for the image as a file on disk, fetching it when the path is remote.
        Glide.with(getContext()).asFile().load(path).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                fileListener.onFile(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed share load is reported the same way as a failed display.
                validListener.onError();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_full_image);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ImageView image = findViewById(R.id.full_image);
        Glide.with(getContext()).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                validListener.onError();
                // Returning false lets Glide go on and call the target's own failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the drawable on the ImageView as usual.
                return false;
            }
        }).into(image);
        findViewById(R.id.full_image_ok).setOnClickListener(v -> validListener.onOk());
        View share = findViewById(R.id.full_image_share);
        // GONE hides the button without leaving space; its click handler is still attached but
        // cannot be reached.
        share.setVisibility(showShare ? View.VISIBLE : View.GONE);
        share.setOnClickListener(this::onShareClick);
    }
}
