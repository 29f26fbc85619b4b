/*
 * Contract for reacting to the keyboard going up or down, given a context and root view.
 */
package com.valvatec.safariar.valvatec.utils;

import android.content.Context;
import android.view.View;

public interface UpDownKeyboardInterface {

    void onUpKeyboard();

    void onDownKeyboard();

    Context getContext();

    View getRootView();

}
