/*
 * Declares a single no-argument callback, onFinish, that implementers receive.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.utils_calculating;

public interface OnFinishCalculate {
    void onFinish();
}
