/*
 * Number picker that styles its EditText child as each child view is added. The field gets a font
 * from the app's assets, size 22, a color resolved through ColorResolver, and focus turned off.
 * The other children are added unchanged.
 */
package com.valvatec.safariar.valvatec.file_old_version.custom_view;

import app.resources.ColorRes;

import compat.ColorResolver;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CustomNumberPicker extends NumberPicker {
    Typeface typeface;
    public CustomNumberPicker(Context context, AttributeSet atr) {
        super(context, atr);
    }

    /**
     * Runs for every added child, but only EditText children are styled. The typeface is reloaded
     * from the asset on each call.
     */
    private void applyTypeface(View view) {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(typeface);
            ((EditText) view).setTextSize(22);
            ((EditText) view).setTextColor(ColorResolver.getColor(getContext(), ColorRes.number_picker_text));
            // Not focusable, so the field cannot be focused for typing.
            view.setFocusable(false);
        }
    }

    /**
     * Each of the three addView overloads adds the child normally first and then styles it, so
     * styling applies whichever overload is used.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        applyTypeface(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyTypeface(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyTypeface(child);
    }

}
