/*
 * Loads four badge counts for the notification menu on a new background thread, then updates the
 * view on the UI thread. Each badge is shown only when its count is above zero. Each menu click
 * becomes the matching navigation call on the view. The counts live in fields that the background
 * thread writes and updateBadges reads after the post to the UI thread. initialize sets the title
 * and hides every badge before the first load, and refresh just repeats the load.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification;

import app.data.BasePresenter;

import app.calendar.PersianDateUtils;
import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.data2.CheckRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.util.PersianNumbers;

import java.util.List;

import threading.ThreadUtils;

public class FirstPagePresenter extends BasePresenter {

    /**
     * Hold the latest load's results. They stay at zero, and their badges hidden, until a load
     * finishes.
     */
    private int notifCheckCount = 0;
    private int notifCount = 0;
    private int bazkhordCount = 0;
    private int firebaseCount = 0;

    FirstPagePresenter(FirstPageNotificationInterface.MainView view) {
        super(view);
    }

    // ================= LOAD =================

    private void loadCountsInBackground() {

        // Each call starts its own thread, so loads from initialize and refresh can overlap.
        // Whichever posts last decides the badges.
        new Thread() {
            @Override
            public void run() {

                // Today's Persian calendar date and the current minutes are passed along with the
                // user's active projects. Only the size of the returned list is kept as the check
                // badge count.
                String today =
                        PersianDateFormatter.formatDate(PersianCalendarUtils.today());

                List projects =
                        ProjectRepository.getActiveProjects(UserSession.getUserId());

                notifCheckCount =
                        CheckRepository
                                .getPassedChecksForProjects(
                                        projects,
                                        today,
                                        PersianDateUtils.currentMinutes()
                                )
                                .size();

                // The other three badges take their numbers directly from the session: rank, level
                // and user type, in that order.
                notifCount = UserSession.getRank();
                bazkhordCount = UserSession.getLevel();
                firebaseCount = UserSession.getUserType();

                // Views may only be touched on the main thread, so the badge update is posted
                // there once all four counts are set.
                ThreadUtils.runOnUiThread(this::updateBadgesOnUiThread);
            }

            private void updateBadgesOnUiThread() {
                try {
                    updateBadges();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    private void updateBadges() {

        // A count of 3 is passed through PersianNumbers.toPersianDigits and shown, while a count
        // of 0 or less hides the badge instead.
        if (notifCheckCount > 0)
            ((FirstPageNotificationInterface.MainView) getView())
                    .setTedadNotifCheck(PersianNumbers.toPersianDigits(notifCheckCount));
        else
            ((FirstPageNotificationInterface.MainView) getView()).hideTedadNotifCheck();

        if (notifCount > 0)
            ((FirstPageNotificationInterface.MainView) getView())
                    .setTedadNotif(PersianNumbers.toPersianDigits(notifCount));
        else
            ((FirstPageNotificationInterface.MainView) getView()).hideTedadNotif();

        if (bazkhordCount > 0)
            ((FirstPageNotificationInterface.MainView) getView())
                    .setTedadBazkhord(PersianNumbers.toPersianDigits(bazkhordCount));
        else
            ((FirstPageNotificationInterface.MainView) getView()).hideTedadBazkhord();

        if (firebaseCount > 0)
            ((FirstPageNotificationInterface.MainView) getView())
                    .setTedadFirbase(PersianNumbers.toPersianDigits(firebaseCount));
        else
            ((FirstPageNotificationInterface.MainView) getView()).hideTedadFirebase();
    }

    // ================= EVENTS =================

    public void onCloseClicked() {
        ((FirstPageNotificationInterface.MainView) getView()).finishActivity();
    }

    public void onBazkhordClicked() {
        ((FirstPageNotificationInterface.MainView) getView()).startActivityBazkhord();
    }

    public void onFirebaseClicked() {
        ((FirstPageNotificationInterface.MainView) getView()).startNotifFirebase();
    }

    public void onNotifClicked() {
        ((FirstPageNotificationInterface.MainView) getView()).startActivityNotif();
    }

    public void onNotifCheckClicked() {
        ((FirstPageNotificationInterface.MainView) getView()).startActivityNotifCheck();
    }

    // ================= INIT =================

    public void initialize() {
        ((FirstPageNotificationInterface.MainView) getView()).setTitle();

        ((FirstPageNotificationInterface.MainView) getView()).hideTedadNotifCheck();
        ((FirstPageNotificationInterface.MainView) getView()).hideTedadNotif();
        ((FirstPageNotificationInterface.MainView) getView()).hideTedadBazkhord();
        ((FirstPageNotificationInterface.MainView) getView()).hideTedadFirebase();

        loadCountsInBackground();
    }

    public void refresh() {
        loadCountsInBackground();
    }
}
