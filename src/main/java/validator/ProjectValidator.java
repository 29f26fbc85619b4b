package validator;

import app.data2.UserSession;
import app.database.gen.UserProfile;
import app.listener.ResultListener;

import ui.validation.ValidationError;

/**
 * Checks a project before it is saved and reports exactly one result: the first missing field, or
 * SUCCESSFULL. The project keeps its name in city, its type in level, its money unit in deletedAt
 * and its shahr in accountId.
 */
public class ProjectValidator {

    private ResultListener listener;

    public ProjectValidator(ResultListener listener) {
        this.listener = listener;
    }

    public void validate(UserProfile project) {
        if (project.getCity() == null || project.getCity().trim().equals("")) {
            listener.onResult(ValidationError.NECESSARY_PROJECT_NAME);
        } else if (project.getLevel() == null) {
            listener.onResult(ValidationError.NECESSARY_TYPE_PROJECT);
        } else if (UserSession.isIranianUser() && project.getAccountId() == null) {
            listener.onResult(ValidationError.NECESSARY_SHAHR_PROJECT);
        } else if (project.getDeletedAt() == null) {
            listener.onResult(ValidationError.NECESSARY_TYPE_MONEY_PROJECT);
        } else {
            listener.onResult(ValidationError.SUCCESSFULL);
        }
    }
}
