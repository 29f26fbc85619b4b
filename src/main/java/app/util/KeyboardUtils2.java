/*
 * Reports keyboard show and hide to a UpDownKeyboardInterface by comparing heights on every global
 * layout of its root view.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import com.valvatec.safariar.valvatec.utils.UpDownKeyboardInterface;

public abstract class KeyboardUtils2 {

    private static float getKeyboardThresholdPx(Context context) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200,
                context.getResources().getDisplayMetrics()
        );
    }

    private static void checkKeyboardState(UpDownKeyboardInterface udki) {
        int rootViewHeight = udki.getRootView().getRootView().getHeight();
        int chatBoxHeight = udki.getRootView().getHeight();
        int heightDiff = rootViewHeight - chatBoxHeight;
        float keyboardThresholdPx = getKeyboardThresholdPx(udki.getContext());

        // Example: with a 2000 px window, a 1200 px view and 200 dp equal to 400 px at density 2,
        // the 800 px gap counts as keyboard up.
        if (heightDiff > keyboardThresholdPx) {
            udki.onUpKeyboard();
        } else {
            udki.onDownKeyboard();
        }
    }

    public static void registerKeyboardListener(UpDownKeyboardInterface udki) {
        // The listener is never removed and runs on each layout pass, so the callbacks repeat
        // rather than firing only on a change.
        udki.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardState(udki));
    }
}
