/*
 * Turns the warning screen's clicks into view commands and fills in the wallet text. Each click
 * handler calls finishActivity after any navigation, so the warning is removed once the user has
 * chosen.
 */
package com.valvatec.safariar.valvatec.project.warning_project;

import app.data.BasePresenter;
import app.data2.PremiumFlagRepository;
import app.data2.UserSession;
import app.database.gen.AnimationRecord;
import app.util.PersianNumbers;

import perches.PerchesType;

public class WarningAddProjectPresenter extends BasePresenter {
    WarningAddProjectPresenter(WarningAddProjectInterface.MainView view) {
        super(view);
    }

    /**
     * Opens the purchase flow in NEW_PROJECT mode and then closes the warning.
     */
    public void onNewProjectClicked() {
        ((WarningAddProjectInterface.MainView) getView()).startPerches(PerchesType.NEW_PROJECT);
        ((WarningAddProjectInterface.MainView) getView()).finishActivity();
    }

    public void onCancelClicked() {
        ((WarningAddProjectInterface.MainView) getView()).finishActivity();
    }

    public void onInviteClicked() {
        ((WarningAddProjectInterface.MainView) getView()).startInviteMapsa();
        ((WarningAddProjectInterface.MainView) getView()).finishActivity();
    }

    /**
     * The shown amount is the start time of the current user's premium flag record, formatted with
     * separators.
     */
    public void loadUserWallet() {
        AnimationRecord premiumFlag = PremiumFlagRepository.findFlagByUser(UserSession.getUserId());
        // With no record for the user, zero is shown in the same formatted style instead of
        // failing on null.
        if (premiumFlag == null)
            ((WarningAddProjectInterface.MainView) getView()).setUserWaller(PersianNumbers.formatWithSeparators(0L));
        else ((WarningAddProjectInterface.MainView) getView()).setUserWaller(PersianNumbers.formatWithSeparators(premiumFlag.getStartTime()));
    }
}
