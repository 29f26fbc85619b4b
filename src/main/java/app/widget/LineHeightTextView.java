/*
 * Text view that copies a line height from its text appearance style when the theme enables that
 * feature. The constructor wraps the context with a Material theme overlay, then applyThemeStyle
 * checks whether the view's own attributes already give a line height. Only if none does it read
 * the textAppearance resource and apply that style's line height. setTextAppearance repeats the
 * copy for appearances applied later, and each helper recycles its TypedArray before returning.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, android.R.attr.textViewStyle);
  }

  /**
   * Tries android:lineHeight, then lineHeight, from the given style, and leaves the current line
   * height unchanged when neither resolves to zero or more pixels.
   */
  private void applyLineHeight(Resources.Theme theme, int i) {
    TypedArray obtainStyledAttributes =
        theme.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
    int firstValidAttribute =
        firstValidAttribute(
            getContext(),
            obtainStyledAttributes,
            R.styleable.MaterialTextAppearance_android_lineHeight,
            R.styleable.MaterialTextAppearance_lineHeight);
    obtainStyledAttributes.recycle();
    if (firstValidAttribute >= 0) {
      setLineHeight(firstValidAttribute);
    }
  }

  private static boolean isFeatureEnabled(Context context) {
    // The flag defaults to true, so the feature stays on unless the theme turns it off.
    return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
  }

  /**
   * Returns -1 when no textAppearance resolves from the XML attributes, the default style
   * attribute or the default style.
   */
  private static int readStyleResourceId(
      Resources.Theme theme, AttributeSet attributeSet, int i, int i2) {
    TypedArray obtainStyledAttributes =
        theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, i, i2);
    int resourceId =
        obtainStyledAttributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
    obtainStyledAttributes.recycle();
    return resourceId;
  }

  private void applyThemeStyle(AttributeSet attributeSet, int i, int i2) {
    Context context = getContext();
    if (isFeatureEnabled(context)) {
      Resources.Theme theme = context.getTheme();
      // A line height set on the view itself takes precedence, so the appearance is read only when
      // the view gives none.
      if (!hasLineHeightAttribute(context, theme, attributeSet, i, i2)) {
        int resource_id = readStyleResourceId(theme, attributeSet, i, i2);
        if (resource_id != -1) {
          applyLineHeight(theme, resource_id);
        }
      }
    }
  }

  // Returns the first non-negative dimension among the given indices, or -1 if none is set.
  private static int firstValidAttribute(Context context, TypedArray typedArray, int... iArr) {
    int i = -1;
    // The loop stops at the first size of zero or more. For example, if android:lineHeight is
    // unset (-1) and lineHeight is 20px, the result is 20.
    for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
      i = MaterialResources.getDimensionPixelSize(context, typedArray, iArr[i2], -1);
    }
    return i;
  }

  private static boolean hasLineHeightAttribute(
      Context context, Resources.Theme theme, AttributeSet attributeSet, int i, int i2) {
    TypedArray obtainStyledAttributes =
        theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, i, i2);
    int firstValidAttribute =
        firstValidAttribute(
            context,
            obtainStyledAttributes,
            R.styleable.MaterialTextView_android_lineHeight,
            R.styleable.MaterialTextView_lineHeight);
    obtainStyledAttributes.recycle();
    return firstValidAttribute != -1;
  }

  @Override
  public void setTextAppearance(Context context, int i) {
    super.setTextAppearance(context, i);
    if (isFeatureEnabled(context)) {
      // This runs after super has applied the appearance, so the style's line height is set last.
      applyLineHeight(context.getTheme(), i);
    }
  }

  public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
    // The overlay has to wrap the context inside the super call, because the view is built from
    // that context.
    super(MaterialThemeOverlay.wrap(context, attributeSet, i, 0), attributeSet, i);
    applyThemeStyle(attributeSet, i, 0);
  }
}
