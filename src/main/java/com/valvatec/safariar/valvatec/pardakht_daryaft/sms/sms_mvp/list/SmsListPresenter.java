/*
 * Owns the transaction list for the active user and project and the index of the page on screen.
 * loadSmsList refetches the list and tells the view which state to show; the pager adapter reads
 * getCount and buildDetailsArgs to build its pages, and the detail pages call deleteSms and
 * openSmsAction, which act on currentIndex as last set by the pager. start must run before
 * getCount, since smsList is null until the first load.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list;

import app.data.BasePresenter;
import app.data.repository.TaskRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import relation.AccountDetail;
import app.model.type.Bank;
import sms.parser.TransactionRecord;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SmsListPresenter extends BasePresenter {


    private boolean fromNotification;
    /**
     * Raw list of AccountDetail entries, replaced on every load.
     */
    private List smsList;
    private int currentIndex = 0;


    SmsListPresenter(SmsListInterface.MainView mView) {
        super(mView);
    }


    private AccountDetail getSmsAt(int index) {
        return (AccountDetail) smsList.get(index);
    }

    /**
     * From a notification the app is restarted; otherwise the current count is returned as the
     * result and the screen is finished.
     */
    public void handleBack() {
        if (fromNotification)
            ((SmsListInterface.MainView) getView()).restartApp();
        else {
            ((SmsListInterface.MainView) getView()).setResultOK(getCount());
            ((SmsListInterface.MainView) getView()).finishActivity();
        }
    }

    public void deleteSms() {
        // After the reload, currentIndex is clamped: deleting the last of three records at index 2
        // leaves two, and the index moves to 1.
        TaskRepository.deleteTask(getSmsAt(currentIndex).getTransaction());
        loadSmsList();
        ((SmsListInterface.MainView) getView()).showDeleteSmsSuccessMessage();
    }

    /**
     * Copies the transaction at position i into a parcelable TransactionRecord, passing its date
     * for both date parameters.
     */
    public Bundle buildDetailsArgs(int i) {
        Bundle bundle = new Bundle();

        AccountDetail mData = getSmsAt(i);
        TransactionRecord temp = new TransactionRecord(mData.getTransaction().getId(), mData.getTransaction().getAmount(), mData.getTransaction().getTransactionType().getValue(), mData.getTransaction().getBankAccountId(), mData.getTransaction().getDate(), mData.getTransaction().getDate());
        bundle.putParcelable("sms_details", temp);

        return bundle;
    }


    public int getCount() {
        return smsList.size();
    }


    public void start(boolean fromNotif) {

        fromNotification = fromNotif;
        ((SmsListInterface.MainView) getView()).setTitle();
        loadSmsList();
    }

    public void setCurrentIndex(int i) {
        currentIndex = i;
    }

    public void openSmsAction() {
        // Without premium status for the active project the premium dialog is shown; with it, a
        // transaction whose type is neither RECEIVE nor PAYMENT opens nothing.
        if (ProjectRepository.isPremiumStatus(ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId()))) {
            if (getSmsAt(currentIndex).getTransaction().getTransactionType() == Bank.RECEIVE)
                ((SmsListInterface.MainView) getView()).stratDaryaftActivity(getSmsAt(currentIndex).getTransaction().getId());
            else if (getSmsAt(currentIndex).getTransaction().getTransactionType() == Bank.PAYMENT)
                ((SmsListInterface.MainView) getView()).startPardakhtActivity(getSmsAt(currentIndex).getTransaction().getId());
        } else {
            ((SmsListInterface.MainView) getView()).startFeaturePremiumSMS();
        }
    }

    public void loadSmsList() {
        ((SmsListInterface.MainView) getView()).clearNotification();

        // Starting from an empty list means a failed fetch is treated as no records and shows the
        // empty state.
        smsList = new ArrayList();
        try {
            smsList = TaskRepository.getTasksForAccount(ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId()));
        } catch (Exception mE) {
            mE.printStackTrace();
        }

        // With no records the old adapter is kept and only told to refresh, so it picks up the
        // zero count.
        if (smsList.size() == 0) {
            ((SmsListInterface.MainView) getView()).hideSmsDescription();
            ((SmsListInterface.MainView) getView()).showEmptyState();
            ((SmsListInterface.MainView) getView()).notifyDataSetChanged();
        } else {
            ((SmsListInterface.MainView) getView()).showSmsDescription();
            ((SmsListInterface.MainView) getView()).hideEmptyState();
            ((SmsListInterface.MainView) getView()).setAdapter();
            if (smsList.size() > 0) {
                if (currentIndex > smsList.size() - 1)
                    currentIndex = smsList.size() - 1;
                ((SmsListInterface.MainView) getView()).setAdapterPosition(currentIndex);
            }
        }
    }
}
