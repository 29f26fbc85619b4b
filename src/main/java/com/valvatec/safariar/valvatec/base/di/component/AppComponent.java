/*
 * Declares one inject overload per screen class, covering the login, project, cash, report,
 * account, widget and main screens. Each overload takes a concrete activity or fragment class, and
 * Java picks the overload from the argument's static type at compile time. A caller must therefore
 * hold a reference typed as that screen class or a subclass of it. A reference typed only as a
 * general Activity or Fragment matches no overload and does not compile. A new screen that needs
 * injection needs its own overload added here.
 */
package com.valvatec.safariar.valvatec.base.di.component;

import com.valvatec.safariar.valvatec.login_register.check_aotu_start.CheckAutoStartActivity;
import com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.login_register.verification_code.StartCodeVerificationActivity;
import com.valvatec.safariar.valvatec.main.home.HomeFragment;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification.FirstPageNotificationActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add.AddSaierMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list.SaierMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingActivity;
import com.valvatec.safariar.valvatec.project.warning_project.WarningAddProjectActivity;
import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha.SelectMororHesabhaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh.SelectSabtKonandehActivity;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.filter_tankhah.FilterAddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.list_tankhah.TankhahActivity;
import com.valvatec.safariar.valvatec.user_account.invitation.InviteMapsaActivity;
import com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium.KholaseHistoryPaymentPremiumActivity;
import com.valvatec.safariar.valvatec.user_account.user_account.UserAccountActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.add.AddAjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.list.AjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.evlavo.add.AddEvlavo;
import com.valvatec.safariar.valvatec.widgets.evlavo.list.EvlavoActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki.AddHesabBankiActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh.AddSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiFragment;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckFragment;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghFragment;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.add.AddMarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

/**
 * Every method is named inject and returns void, so nothing comes back to the caller and only the
 * parameter type tells the overloads apart.
 */
public interface AppComponent {

    /**
     * Login and registration screens, covering the auto-start check, help slider, start page, sync
     * and code verification.
     */
    void inject(CheckAutoStartActivity checkAutoStartActivity) ;
    void inject(SliderHelpNewUserActivity sliderHelpNewUserActivity) ;
    void inject(StartPageActivity startPageActivity) ;
    void inject(SyncActivity syncActivity) ;
    void inject(StartCodeVerificationActivity startCodeVerificationActivity) ;
    /**
     * Notification and receipt-subject screens, each with its own list or add overload.
     */
    void inject(FirstPageNotificationActivity firstPageNotificationActivity) ;
    void inject(AddSaierMozoDaryaftActivity addSaierMozoDaryaftActivity) ;
    void inject(SaierMozoDaryaftActivity saierMozoDaryaftActivity) ;
    /**
     * Project screens: add, list, settings and the warning shown when adding a project.
     */
    void inject(AddProjectActivity addProjectActivity) ;
    void inject(ProjectActivity projectActivity) ;
    void inject(ProjectSettingActivity projectSettingActivity) ;
    void inject(WarningAddProjectActivity warningAddProjectActivity) ;
    void inject(PurchaseActivity purchaseActivity) ;
    void inject(SelectMororHesabhaActivity selectMororHesabhaActivity) ;
    void inject(SelectSabtKonandehActivity selectSabtKonandehActivity) ;
    /**
     * If FilterAddTankhahActivity were a subclass of AddTankhahActivity, Java would still send
     * such an argument to its own, more specific overload below.
     */
    void inject(AddTankhahActivity addTankhahActivity) ;
    void inject(FilterAddTankhahActivity addTankhahActivity) ;
    void inject(TankhahActivity tankhahActivity) ;
    /**
     * User account screens: invitation, payment history summary and the account page.
     */
    void inject(InviteMapsaActivity inviteMapsaActivity) ;
    void inject(KholaseHistoryPaymentPremiumActivity kholaseHistoryPaymentPremiumActivity) ;
    void inject(UserAccountActivity userAccountActivity) ;
    /**
     * Widget screens come in add and list pairs, for example AddAjzaSakhtActivity with
     * AjzaSakhtActivity.
     */
    void inject(AddAjzaSakhtActivity addAjzaSakhtActivity) ;
    void inject(AjzaSakhtActivity ajzaSakhtActivity) ;
    /**
     * Bound by the AddEvlavo type itself; the parameter name has no effect on resolution.
     */
    void inject(AddEvlavo addEvlavoActivity) ;
    void inject(EvlavoActivity evlavoActivity) ;
    void inject(AddHesabBankiActivity addHesabBankiActivity) ;
    void inject(AddSandoghActivity addSandoghActivity) ;
    void inject(HesabBankiSandoghActivity hesabBankiSandoghActivity) ;
    void inject(AddMarahelSakhtActivity addMarahelSakhtActivity) ;
    void inject(MarahelSakhtActivity marahelSakhtActivity) ;
    void inject(MokhatabinActivity mokhatabinActivity) ;
    /**
     * Fragments go through the same component as activities, and the three fragments below sit
     * inside the hesab_banki_sandogh package.
     */
    void inject(HomeFragment homeFragment) ;
    void inject(MainActivity mainActivity) ;
    void inject(HesabBankiFragment hesabBankiFragment) ;
    void inject(KharjCheckFragment kharjCheckFragment) ;
    void inject(SandoghFragment sandoghFragment) ;


}
