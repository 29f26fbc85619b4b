/*
 * Fills one transaction page. loadDetails takes the TransactionRecord from the bundle, looks up
 * its account, pushes the formatted fields to the view, then starts the bank image lookup, whose
 * callbacks show the image or a placeholder. Delete and open actions are passed straight to the
 * list presenter given by setListPresenter, so that must be set before either is called.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.fragment;

import app.data.BasePresenter;
import app.data.repository.BankAccountRepository;
import relation.AccountInfo;
import app.model.type.Bank;
import app.util.PersianNumbers;
import sms.parser.TransactionRecord;

import android.os.Bundle;

import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadBankService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultImageDownload;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListPresenter;

public class SmsDetailsPresenter extends BasePresenter {

    /**
     * Account found for the page's record; it stays null when the bundle holds no record or the
     * lookup finds none, and then nothing is filled in and no image is fetched.
     */
    private AccountInfo bankTransaction;
    private SmsListPresenter mListPresenter;

    SmsDetailsPresenter(SmsDetailsInterface.MainView mView) {
        super(mView);
    }

    /**
     * Looks up the image for this account's bank; all failures, including those in the callbacks,
     * are printed rather than thrown.
     */
    public void downloadImage() {
        try {
            ImageDownloadBankService imageDownloadBankService = new ImageDownloadBankService(bankTransaction.getBank());
            imageDownloadBankService.setOnResultImageDownload(new OnResultImageDownload() {
                // An invalid-user result leaves the image view unchanged.
                @Override
                public void onInvalidUser() {

                }

                @Override
                public void onSuccess(String aPath) {
                    try {
                        ((SmsDetailsInterface.MainView) getView()).showImageIcon(aPath);
                    } catch (Exception mE) {
                        mE.printStackTrace();
                    }
                }

                @Override
                public void onErrorCode(OnErrorCodeEnum aOnErrorCodeEnum) {
                    try {
                        ((SmsDetailsInterface.MainView) getView()).showImageError();
                    } catch (Exception mE) {
                        mE.printStackTrace();
                    }
                }
            });
            // The listener is attached before the check starts so that its outcome can be
            // delivered to the view.
            imageDownloadBankService.checkCachedImage();
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    public void deleteSms() {
        mListPresenter.deleteSms();
    }

    public void openSmsAction() {
        mListPresenter.openSmsAction();
    }

    public void loadDetails(Bundle p) {

        // The key matches the one written by SmsListPresenter.buildDetailsArgs.
        TransactionRecord mTransactionRecord = p.getParcelable("sms_details");
        if (mTransactionRecord != null)
            bankTransaction = BankAccountRepository.findById(mTransactionRecord.getAccountId());

        // The account number is converted to Persian digits before display.
        if (bankTransaction != null) {

            ((SmsDetailsInterface.MainView) getView()).setBankName(
                    bankTransaction.getBank().getName(),
                    PersianNumbers.toPersianDigitsString(bankTransaction.getBankAccount().getAccountNumber())
            );


            // The amount gets grouping separators, and the date is passed raw for the view to
            // format.
            if (mTransactionRecord != null) {
                ((SmsDetailsInterface.MainView) getView()).setTransactionAmount(PersianNumbers.formatWithSeparators(mTransactionRecord.getAmount()));
                ((SmsDetailsInterface.MainView) getView()).setTransactionData(mTransactionRecord.getDate());

                // The record stores its type as the int value of a Bank constant; a type matching
                // neither PAYMENT nor RECEIVE leaves the icon and label as the layout defines
                // them.
                if (mTransactionRecord.getType() == Bank.PAYMENT.getValue()) //برداشت
                {
                    ((SmsDetailsInterface.MainView) getView()).setTransactionBardasht();
                } else if (mTransactionRecord.getType() == Bank.RECEIVE.getValue())//واریز
                {
                    ((SmsDetailsInterface.MainView) getView()).setTransactionVariz();
                }
            }
            downloadImage();
        }

    }

    /**
     * Called by the fragment before loadDetails.
     */
    public void setListPresenter(SmsListPresenter listPresenter) {
        mListPresenter = listPresenter;
    }
}
