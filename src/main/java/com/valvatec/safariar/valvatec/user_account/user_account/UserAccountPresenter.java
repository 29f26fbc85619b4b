/*
 * Drives the user account screen. It fills the profile header and wallet from session and
 * repository data, then asks the server for the user's promo codes. Once that request answers,
 * whether it succeeds or fails, it asks for the premium payment history. Results sit in two lists
 * that list adapters read through the count and bind methods, and each row is bound into whichever
 * item view was last registered. The history list is static, so every instance and the static
 * getter share it, and a flag set on logout keeps late server replies from starting the
 * invalid-user flow.
 */
package com.valvatec.safariar.valvatec.user_account.user_account;

import premium.CodeTakhfifUser;
import payment.ContactInfo;
import payment.PaymentPremiumLogEntity;

import perches.PerchesType;

import app.data.BasePresenter;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.AnimationRecord;
import app.database.gen.Building;
import app.database.gen.UserProfile;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.model.server.get_data.GetHistoryPaymentPremium;
import com.valvatec.safariar.valvatec.model.server.get_data.GetPromoCodePremium;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;

import java.util.ArrayList;
import java.util.List;

public class UserAccountPresenter extends BasePresenter {
  /**
   * Current user, set by showUserInfo. showUserWallet reads its owner id, so it is null until
   * showUserInfo has run.
   */
  private Building user;
  /**
   * Promo codes from the last successful fetch; success replaces the list object rather than
   * filling it.
   */
  private List codeItems = new ArrayList();
  private UserAccountInterface.ItemCodeTakhfifView codeTakhfifView;
  /**
   * Static, so it is shared with getPaymentHistory and every instance; success points it at the
   * list the request returned.
   */
  private static List historyItems = new ArrayList();
  private UserAccountInterface.ItemHistoryPaymentView historyPaymentView;
  /**
   * Set only by logout; once true, invalid-user replies from both requests are ignored.
   */
  private boolean loggedOut;

  UserAccountPresenter(UserAccountInterface.MainView view) {
    super(view);
    this.loggedOut = false;
  }

  /**
   * Runs one history request whose callback rewrites the history list and the section's states. It
   * is called only from the promo-code callbacks, so history loads after the promo codes have
   * answered.
   */
  private void loadHistoryPayments() {
    GetHistoryPaymentPremium getHistoryPaymentPremium = new GetHistoryPaymentPremium();
    getHistoryPaymentPremium.setOnResultGetFromServer(
            new OnResultGetFromServer() {
              @Override
              public void error() {
                ((UserAccountInterface.MainView) getView()).showStateErrorHistoryPayment();
                ((UserAccountInterface.MainView) getView()).hideEmptyHistoryPayment();
                // Emptying the shared list before notifying makes the adapter show no rows under
                // the error state.
                UserAccountPresenter.historyItems.clear();
                ((UserAccountInterface.MainView) getView()).notifyAdapterHistoryPayment();
              }

              @Override
              public void onInvalidUser() {
                if (!UserAccountPresenter.this.loggedOut) {
                  ((UserAccountInterface.MainView) getView()).onInvalidUser();
                }
              }

              @Override
              public void success() {
                UserAccountPresenter.historyItems.clear();
                // The clear above empties the old list object; the field then points at the list
                // returned by the request.
                UserAccountPresenter.historyItems = getHistoryPaymentPremium.getLogPaymentPremiums();
                ((UserAccountInterface.MainView) getView()).hideStateHistoryPayment();
                UserProfile member = ProjectRepository.findActiveByUserAndProject(
                        UserSession.getUserId(), UserSession.getProjectId());
                // With no payments, the upgrade button on the empty state shows only when an
                // active membership exists, is verified and is not premium. For example, a
                // verified non-premium member sees it and an unverified one does not.
                if (historyItems.size() == 0) {
                  if (member == null || !member.getVerified() || ProjectRepository.isPremiumStatus(member)) {
                    ((UserAccountInterface.MainView) getView()).hideButtonErteghaEmptyHistoryPayment();
                  } else {
                    ((UserAccountInterface.MainView) getView()).showButtonErteghaEmptyHistoryPayment();
                  }
                  ((UserAccountInterface.MainView) getView()).showEmptyHistoryPayment();
                } else {
                  ((UserAccountInterface.MainView) getView()).hideEmptyHistoryPayment();
                }
                ((UserAccountInterface.MainView) getView()).notifyAdapterHistoryPayment();
              }

              // The paging callbacks are left empty; only error, invalid-user and success drive
              // the view.
              @Override
              public void errorCodePage(int i, int i1, OnErrorCodeEnum onErrorCodeEnum) {

              }

              @Override
              public void errorPage(int i, int i1) {

              }

              @Override
              public void successPage(int i, int i1) {

              }

              @Override
              public void totalPage(int total) {
              }
            }
    );
    getHistoryPaymentPremium.start();
  }

  /**
   * Shows the sending state over an emptied list before the request, so codes from an earlier load
   * are not shown while loading.
   */
  private void loadPromoCodes() {
    ((UserAccountInterface.MainView) getView()).showStateSendingCodeTakhfif();
    this.codeItems.clear();
    ((UserAccountInterface.MainView) getView()).notifyAdapterCodeTakhfif();
    ((UserAccountInterface.MainView) getView()).hideEmptyCodeTakhfif();
    GetPromoCodePremium getPromoCodePremium = new GetPromoCodePremium();
    getPromoCodePremium.setOnResultGetFromServer(
            new OnResultGetFromServer() {
              @Override
              public void error() {
                ((UserAccountInterface.MainView) getView()).showStateErrorCodeTakhfif();
                ((UserAccountInterface.MainView) getView()).hideEmptyCodeTakhfif();
                UserAccountPresenter.this.codeItems.clear();
                ((UserAccountInterface.MainView) getView()).notifyAdapterCodeTakhfif();
                // History is still requested after a failure, because this callback and success
                // are the only places that start it.
                UserAccountPresenter.this.loadHistoryPayments();
              }

              @Override
              public void onInvalidUser() {
                if (!UserAccountPresenter.this.loggedOut) {
                  ((UserAccountInterface.MainView) getView()).onInvalidUser();
                }
              }

              @Override
              public void success() {
                UserAccountPresenter.this.codeItems.clear();
                UserAccountPresenter.this.codeItems = getPromoCodePremium.getCodeTakhfifUsers();
                ((UserAccountInterface.MainView) getView()).hideStateCodeTakhfif();
                if (UserAccountPresenter.this.codeItems.size() == 0) {
                  ((UserAccountInterface.MainView) getView()).showEmptyCodeTakhfif();
                } else {
                  ((UserAccountInterface.MainView) getView()).hideEmptyCodeTakhfif();
                }
                ((UserAccountInterface.MainView) getView()).notifyAdapterCodeTakhfif();
                UserAccountPresenter.this.loadHistoryPayments();
              }

              @Override
              public void errorCodePage(int i, int i1, OnErrorCodeEnum onErrorCodeEnum) {

              }

              @Override
              public void errorPage(int i, int i1) {

              }

              @Override
              public void successPage(int i, int i1) {

              }

              @Override
              public void totalPage(int total) {
              }
            }
    );
    getPromoCodePremium.start();
  }

  /**
   * Builds the name line from the title and then the description, each followed by a space when
   * present. Title A with description B gives "A B ", a title alone gives "A ", and neither gives
   * "---". A null or empty city or address hides its own row.
   */
  private void showUserInfo() {
    this.user = UserSession.getCurrentUser();
    String infoName = "";
    if (this.user.getTitle() != null && !this.user.getTitle().equals("")) {
      String title = this.user.getTitle();
      infoName = title + " ";
    }

    if (this.user.getDescription() != null && !this.user.getDescription().equals("")) {
      String withDescription = infoName + this.user.getDescription();
      infoName = withDescription + " ";
    }

    if (infoName.equals("")) {
      infoName = "---";
    }

    ((UserAccountInterface.MainView) getView()).setNameFamily(infoName);
    if (this.user.getCity() != null && !this.user.getCity().equals("")) {
      ((UserAccountInterface.MainView) getView()).showLayoutCompany();
      ((UserAccountInterface.MainView) getView()).setCompany(this.user.getCity());
    } else {
      ((UserAccountInterface.MainView) getView()).hideLayoutCompany();
    }

    if (this.user.getAddress() != null && !this.user.getAddress().equals("")) {
      ((UserAccountInterface.MainView) getView()).showLayoutEmail();
      ((UserAccountInterface.MainView) getView()).setEmail(this.user.getAddress());
    } else {
      ((UserAccountInterface.MainView) getView()).hideLayoutEmail();
    }

    String mobile = UserSession.describeUser(this.user);
    ((UserAccountInterface.MainView) getView()).setShomare(PersianNumbers.toPersianDigitsString(mobile));
  }

  /**
   * Resets the history section to its sending state over an empty shared list; the request itself
   * starts later from loadPromoCodes.
   */
  private void showHistoryLoading() {
    ((UserAccountInterface.MainView) getView()).showStateSendingHistoryPayment();
    historyItems.clear();
    ((UserAccountInterface.MainView) getView()).notifyAdapterHistoryPayment();
    ((UserAccountInterface.MainView) getView()).hideEmptyHistoryPayment();
  }

  /**
   * Shows the start time of the user's flag record as the wallet value, or 0 when there is no
   * record. Needs user to be set by showUserInfo.
   */
  private void showUserWallet() {
    AnimationRecord seen = PremiumFlagRepository.findFlagByUser(this.user.getOwnerId());
    if (seen == null) {
      ((UserAccountInterface.MainView) getView()).setUserWallet(PersianNumbers.formatWithSeparators(0L));
    } else {
      ((UserAccountInterface.MainView) getView()).setUserWallet(PersianNumbers.formatWithSeparators(seen.getStartTime()));
    }
  }

  public static List getPaymentHistory() {
    return historyItems;
  }

  /**
   * Fills the registered history row for position. The label is the tarif title plus the entry's
   * own project name, or its project's name when that is empty; tarif Gold with name Tower gives
   * "Gold - Tower". Any exception, such as a bad position, is printed and the row keeps whatever
   * was already set.
   */
  public void bindHistoryItem(int position) {
    try {
      PaymentPremiumLogEntity item = (PaymentPremiumLogEntity) historyItems.get(position);
      String nameTarif = item.getTarif().getTitle();
      if (item.getNameProject() == null || item.getNameProject().isEmpty()) {
        String prefix = nameTarif + " - ";
        nameTarif = prefix + item.getProject().getName();
      } else {
        String prefix = nameTarif + " - ";
        nameTarif = prefix + item.getNameProject();
      }

      this.historyPaymentView.setNameProject(nameTarif);
      this.historyPaymentView.setTarikhPayment(item.getTarikhPayment());
      // Only successful payments show an amount, divided by ten before formatting, so 125000 shows
      // as 12500; other statuses show 0.
      if (item.getStatus() == ContactInfo.SUCCESS) {
        this.historyPaymentView.setMablagh(PersianNumbers.formatWithSeparators(item.getAmount() / 10L));
      } else {
        this.historyPaymentView.setMablagh(PersianNumbers.formatWithSeparators(0L));
      }

      // The separator dash is hidden on the last row only.
      if (position == historyItems.size() - 1) {
        this.historyPaymentView.hideDash();
      } else {
        this.historyPaymentView.showDash();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Order matters: showUserInfo sets user before showUserWallet reads it. The history loading
   * state shows now, but its request starts only after the promo-code reply.
   */
  public void refresh() {
    ((UserAccountInterface.MainView) getView()).setTitle();
    this.showUserInfo();
    this.showHistoryLoading();
    this.showUserWallet();
    this.loadPromoCodes();
  }

  public void setCodeTakhfifView(UserAccountInterface.ItemCodeTakhfifView view) {
    this.codeTakhfifView = view;
  }

  public void setHistoryPaymentView(UserAccountInterface.ItemHistoryPaymentView view) {
    this.historyPaymentView = view;
  }

  public void updateUserInfo() {
    this.showUserInfo();
  }

  public void closeView() {
    ((UserAccountInterface.MainView) getView()).finishActivity();
  }

  public void openChangePassword() {
    ((UserAccountInterface.MainView) getView()).startChangePassword();
  }

  public void openPerches() {
    ((UserAccountInterface.MainView) getView()).startPerches(PerchesType.ERTEGHA_BE_HERFEI);
  }

  /**
   * The flag is set first so pending replies cannot raise invalid-user, and the session user is
   * persisted before the view closes every activity and opens login.
   */
  public void logout() {
    this.loggedOut = true;
    UserSession.persistCurrentUser();
    ((UserAccountInterface.MainView) getView()).finishAllActivityAndStartLoginActivity();
  }

  public void openInvite() {
    ((UserAccountInterface.MainView) getView()).startInviteMapsa();
  }

  /**
   * Position indexes the current promo-code list and must be below getCodeCount.
   */
  public void copyCode(int position) {
    var codeItem = (CodeTakhfifUser) this.codeItems.get(position);
    ((UserAccountInterface.MainView) getView()).copyToClipboard(codeItem.getCode());
  }

  /**
   * Opens the summary for the history entry at position by its id; a bad position is printed and
   * nothing opens.
   */
  public void openHistorySummary(int position) {
    try {
      PaymentPremiumLogEntity item = (PaymentPremiumLogEntity) historyItems.get(position);
      ((UserAccountInterface.MainView) getView()).startKholaseHistory(item.getId());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void openProjectList() {
    ((UserAccountInterface.MainView) getView()).startListProject();
  }

  public void openEditUser() {
    ((UserAccountInterface.MainView) getView()).startEditUser();
  }

  public int getCodeCount() {
    return this.codeItems.size();
  }

  public int getHistoryCount() {
    return historyItems.size();
  }

  /**
   * Fills the registered code row; the date row shows only for a non-null, non-empty date.
   */
  public void bindCodeItem(int position) {
    var codeItem = (CodeTakhfifUser) this.codeItems.get(position);
    this.codeTakhfifView.setCode(codeItem.getCode());
    this.codeTakhfifView.setNameCode(codeItem.getNameCode());
    if (codeItem.getTarikh() != null && !codeItem.getTarikh().equals("")) {
      this.codeTakhfifView.showTaikh();
      this.codeTakhfifView.setTarikh(codeItem.getTarikh());
    } else {
      this.codeTakhfifView.hideTaikh();
    }

  }
}
