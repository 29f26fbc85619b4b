/*
 * Lets the user choose which fund or bank account becomes the default source for one bank account
 * and project user. load reads the project user, the bank account and the existing default setting
 * from local repositories, clears the lists and starts two server requests whose results fill
 * funds and bankAccounts. Each request reports into a tri-state flag, and updateView turns the
 * pair of flags into a loading, list or error screen. The adapter binds rows through infoView and
 * itemView, replacing them before each bind, and selectItem saves the chosen source and closes the
 * screen.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba;

import app.data.repository.AccountRepository;
import app.data.repository.BankAccountRepository;
import app.data2.ProjectRepository;
import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;
import app.database.gen.UserProfile;
import app.util.PersianNumbers;

import ui.ViewType;

import enums.AccountType;

import com.valvatec.safariar.valvatec.model.server.upload.GetHesabBanki;
import com.valvatec.safariar.valvatec.model.server.upload.GetSandogh;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import entity.BankAccountDefaultSource;

import relation.AccountInfo;
import relation.BankAccountDefaultSourceDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SourceListPresenter {
    private final SelectSandoghHesabBankiInterface.MainView view;

    SourceListPresenter(SelectSandoghHesabBankiInterface.MainView view) {
        this.view = view;
    }

    /**
     * Replaced wholesale by the request results; funds take list positions 1 to funds.size(), and
     * bank accounts follow them.
     */
    private List bankAccounts = new ArrayList();
    private List funds = new ArrayList();

    private UserProfile projectUser;
    private AccountInfo bankAccount;

    /**
     * Current default source for this account and project user; it marks the default row and is
     * reused when a new choice is saved. May be null.
     */
    private BankAccountDefaultSourceDetail defaultSetting;

    /**
     * null means the request is pending, true means it succeeded, false means it failed.
     */
    private Boolean fundsLoaded = null;
    private Boolean bankAccountsLoaded = null;

    /**
     * Pending wins: while either flag is null the loading view stays, even if the other request
     * has already failed. Only two true flags show the list; any other mix, such as true and
     * false, shows the error layout.
     */
    private void updateView() {
        try {
            if (fundsLoaded == null || bankAccountsLoaded == null) {
                view.hideLayoutError();
                view.showSendingToServer();
                view.hideNormalView();
            } else if (fundsLoaded && bankAccountsLoaded) {
                view.hideSendingToServer();
                view.hideLayoutError();
                view.showNormalView();
                view.notifyData();
            } else {
                view.hideSendingToServer();
                view.showLayoutError();
                view.hideNormalView();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void loadBankAccounts() {
        // Reset to pending before the request so that updateView keeps showing loading on a retry.
        bankAccountsLoaded = null;
        GetHesabBanki hesabBankiRequest = new GetHesabBanki(projectUser.getParentId());
        hesabBankiRequest.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String s, StateSendDataToServerEnum state) {
                // Only the two final states change the flag; any other state is ignored.
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    bankAccountsLoaded = false;
                    updateView();
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    bankAccountsLoaded = true;
                    bankAccounts = hesabBankiRequest.getHesabBankiDBS();
                    updateView();
                }
            }

            @Override
            public void onChangeStateSendData(List downloadAppDBS) {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum code) {
                bankAccountsLoaded = false;
                updateView();
            }

            // Only forwards to the view; the loaded flag and the screen state are left as they
            // are.
            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        hesabBankiRequest.startSending();
    }

    private void loadFunds() {
        fundsLoaded = null;
        GetSandogh sandoghRequest = new GetSandogh(projectUser.getParentId());
        sandoghRequest.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String s, StateSendDataToServerEnum state) {
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    fundsLoaded = false;
                    updateView();
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    fundsLoaded = true;
                    funds = sandoghRequest.getSandoghDBS();
                    updateView();
                }
            }

            @Override
            public void onChangeStateSendData(List downloadAppDBS) {

            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum code) {
                fundsLoaded = false;
                updateView();
            }
        });
        sandoghRequest.startSending();
    }

    private ReferenceBundle getBankAccountAt(int position) {
        // Bank rows follow the header and all funds. Example: with 2 funds, position 3 maps to
        // bank index 3 - 2 - 1 = 0, and position 5 maps to index 2.
        return (ReferenceBundle) bankAccounts.get(position - funds.size() - 1);
    }

    private ItemRecord getFundAt(int position) {
        // Position 1 is the first fund because position 0 is the header.
        return (ItemRecord) funds.get(position - 1);
    }

    private boolean isFundPosition(int position) {
        // Position 0 also passes this test, so callers must pass only item positions, as the
        // adapter does.
        return position <= funds.size();
    }


    public int getItemCount() {
        // One header row plus every fund and bank account; for example, 2 funds and 3 accounts
        // give 6 rows.
        return 1 + funds.size() + bankAccounts.size();
    }

    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.INFO.getValue();
        }
        return ViewType.ITEM.getValue();
    }

    private SelectSandoghHesabBankiInterface.InfoView infoView;

    /**
     * Exceptions, for example when the project user or the account was not found locally, are
     * caught and printed, and the header text stays unset.
     */
    public void showSourceInfo() {
        try {
            infoView.setNaam(projectUser.getCity(), bankAccount.getBankAccount().getAccountNumber(), bankAccount.getBank().getName());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private SelectSandoghHesabBankiInterface.ItemView itemView;

    /**
     * The default marker shows only when the saved source's type matches the row kind and its id
     * equals the fund's owner id or the bank row's first reference.
     */
    public void bindItem(int position) {
        try {
            if (isFundPosition(position)) {
                itemView.setIcSandogh();
                ItemRecord fundSource = getFundAt(position);
                itemView.setNaam(fundSource.getName());
                if (defaultSetting != null &&
                        defaultSetting.getSource() != null &&
                        defaultSetting.getSource().getType() == AccountType.FUND &&
                        Objects.equals(defaultSetting.getSource().getIdDefaultSource(), fundSource.getOwnerId())) {
                    itemView.showIcDefault();
                } else {
                    itemView.hideIcDefault();
                }

            } else {
                itemView.setIcHesabBanki();
                ReferenceBundle bankSource = getBankAccountAt(position);
                // Bank rows show the first label, then the second label in Persian digits.
                itemView.setNaam(bankSource.getFirstLabel() + " " + PersianNumbers.toPersianDigitsString(bankSource.getSecondLabel()));

                if (defaultSetting != null &&
                        defaultSetting.getSource() != null &&
                        defaultSetting.getSource().getType() == AccountType.BANK_ACCOUNT &&
                        Objects.equals(defaultSetting.getSource().getIdDefaultSource(), bankSource.getFirstRef())) {
                    itemView.showIcDefault();
                } else {
                    itemView.hideIcDefault();
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private long projectUserId;
    private long bankAccountId;

    /**
     * Runs load again with the stored ids, which rereads local data and restarts both requests.
     */
    public void retry() {
        load(projectUserId, bankAccountId);
    }

    /**
     * @param position item clicked position
     */
    void selectItem(int position) {
        try {
            if (isFundPosition(position)) {
                ItemRecord fundSource = getFundAt(position);
                BankAccountDefaultSource entry;
                // Reuses the loaded entry when one exists and otherwise creates a new one; in both
                // cases every field is overwritten before saving.
                if (defaultSetting != null && defaultSetting.getSource() != null) {
                    entry = defaultSetting.source;
                } else {
                    entry = new BankAccountDefaultSource();
                }
                entry.setBankAccountId(bankAccountId);
                entry.setProjectUserId(projectUserId);
                entry.setType(AccountType.FUND);
                entry.setIdDefaultSource(fundSource.getOwnerId());
                entry.setTextDefaultSource(fundSource.getName());
                AccountRepository.saveEntry(entry);
            } else {
                ReferenceBundle bankSource = getBankAccountAt(position);
                BankAccountDefaultSource entry;
                if (defaultSetting != null && defaultSetting.getSource() != null) {
                    entry = defaultSetting.source;
                } else {
                    entry = new BankAccountDefaultSource();
                }
                entry.setBankAccountId(bankAccountId);
                entry.setProjectUserId(projectUserId);
                entry.setType(AccountType.BANK_ACCOUNT);
                entry.setIdDefaultSource(bankSource.getFirstRef());
                // The stored text puts the second label in Persian digits first and the first
                // label in parentheses, which is the reverse of the order shown in the list row.
                entry.setTextDefaultSource(PersianNumbers.toPersianDigitsString(bankSource.getSecondLabel()) + " (" + bankSource.getFirstLabel() + ')');
                AccountRepository.saveEntry(entry);
            }
            // The OK result and finish run only when the save did not throw.
            view.setResultOK();
            view.finishActivity();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void setInfoView(SelectSandoghHesabBankiInterface.InfoView infoView) {
        this.infoView = infoView;
    }

    public void setItemView(SelectSandoghHesabBankiInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Ids are stored first for retry. The lists are cleared and the list view hidden before the
     * requests start, so rows from a previous load are not shown.
     */
    public void load(long projectUserId, long bankAccountId) {
        this.projectUserId = projectUserId;
        this.bankAccountId = bankAccountId;
        projectUser = ProjectRepository.findByServerId(projectUserId);
        bankAccount = BankAccountRepository.findById(bankAccountId);
        defaultSetting = AccountRepository.findByIds(bankAccountId, projectUserId);
        bankAccounts.clear();
        funds.clear();
        view.setTitle();
        view.hideLayoutError();
        view.showSendingToServer();
        view.hideNormalView();
        // Both requests run together, and updateView settles the screen only after each one has
        // reported.
        loadFunds();
        loadBankAccounts();
    }
}
