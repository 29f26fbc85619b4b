/*
 * Callback pair reporting a validation outcome: success, or a ValidationError.
 */
package com.valvatec.safariar.valvatec.model.validation.base;

import ui.validation.ValidationError;

public interface ValidationInterface {
    void onSuccess();

    void onErrorCode(ValidationError validationError);
}
