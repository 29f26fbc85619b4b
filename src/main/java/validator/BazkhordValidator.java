package validator;

import app.listener.ResultListener;

import context.BazkhordEntity;

import ui.validation.ValidationError;

/**
 * Checks a feedback before it is sent and reports exactly one result: a topic is needed (one
 * picked from the list or one fixed by the opening screen), then a text.
 */
public class BazkhordValidator {

    private ResultListener listener;

    public BazkhordValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(BazkhordEntity bazkhord) {
        boolean hasTopic = bazkhord.getTopicId() > 0
                || (bazkhord.getTopicKey() != null && !bazkhord.getTopicKey().equals(""));
        if (!hasTopic) {
            listener.onResult(ValidationError.NECESSARY_SELECT_TOPIC_BAZKHORD);
        } else if (bazkhord.getText() == null || bazkhord.getText().trim().equals("")) {
            listener.onResult(ValidationError.NECESSARY_TOZIHAT);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
