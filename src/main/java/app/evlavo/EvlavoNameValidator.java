package app.evlavo;

import app.listener.ResultListener;
import app.database.gen.MemberRecord;

import ui.validation.ValidationError;

public class EvlavoNameValidator {
    private ResultListener resultListener;

    public EvlavoNameValidator(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * A null or empty title reports NECESSARY_EVLAVO_NAME, while a whitespace-only title passes.
     * Each call sends exactly one result.
     */
    public void validateName(MemberRecord account) {
        if (account.getTitle() == null || account.getTitle().equals(""))
            resultListener.onResult(ValidationError.NECESSARY_EVLAVO_NAME);
        else
            resultListener.onResult(ValidationError.SUCCESSFULL);
    }
}
