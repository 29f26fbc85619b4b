package app.listener;

import ui.validation.ValidationError;

/**
 * Receives the outcome of a validator: SUCCESSFULL or the first rule the input broke.
 */
public interface ResultListener {
    void onResult(ValidationError validationError);
}
