/*
 * Abstract ConstraintLayout base that also implements LayoutBehavior; subclasses build through the
 * context-and-attributes constructor and share one static flag across all instances.
 */
package app.ui.widget;

import app.view.LayoutBehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout
        implements LayoutBehavior {

    public static boolean initialized;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
