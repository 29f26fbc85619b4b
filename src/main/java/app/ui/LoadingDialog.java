/*
 * Builds a modal dialog whose layout holds one image, which Glide fills with the loading drawable.
 * The constructor only stores the context. All window setup happens in onCreate, which Dialog runs
 * when the dialog is first shown, so the image starts loading then.
 */
package app.ui;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

// Non-cancelable, lightly dimmed dialog that shows an image loaded with Glide.
public class LoadingDialog extends Dialog {

    /**
     * Kept so onCreate can pass it to Glide.with, which ties the image load to this context.
     */
    private Context context;

    private ImageView imageView;

    public LoadingDialog(Context context){
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.dialog_loading);
        this.setCanceledOnTouchOutside(false);
        // With the previous line, neither a back press nor an outside touch closes the dialog; the
        // calling code must dismiss it.
        this.setCancelable(false);
        this.getWindow().setDimAmount((float) 0.2);
        // A transparent window background means only the layout's own views are drawn over the 0.2
        // dim.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imageView = (ImageView) this.findViewById(IdRes.loading_image);
        Glide.with(context).load(DrawableRes.loading).into(imageView);
    }
}
