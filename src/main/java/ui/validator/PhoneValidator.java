/*
 * Validates one phone string and hands the outcome to the listener given at construction, calling
 * it exactly once per validate call.
 */
package ui.validator;

import app.listener.ResultListener;

import ui.validation.ValidationError;

/**
 * Reports NECESSARY_PHONE_NUMBER for a missing or blank number, else SUCCESSFULL.
 */
public class PhoneValidator {

    private ResultListener listener;

    public PhoneValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(String phoneNumber) {
        // Trimming makes a value of only spaces count as missing; the format is not checked.
        if (phoneNumber == null || phoneNumber.trim().equals("")) {
            listener.onResult(ValidationError.NECESSARY_PHONE_NUMBER);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
