/*
 * Hosts the user account screen as a passive view: the presenter receives this activity as its
 * MainView and drives every label, visibility toggle, list refresh and navigation through the
 * methods implemented here. onCreate inflates the layout, creates the presenter, looks up the
 * views, wires the click handlers and attaches both list adapters, which share the same presenter.
 * Only then does it call refresh, so the presenter's first updates find the views and adapters
 * ready. Click handlers do no work themselves; each one forwards to a single presenter call. The
 * edit-user screen is started for a result, and a successful return triggers a user info update.
 */
package com.valvatec.safariar.valvatec.user_account.user_account;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.KeyboardUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.user_account.change_password.ChangePasswordActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;
import com.valvatec.safariar.valvatec.user_account.invitation.InviteMapsaActivity;
import com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium.KholaseHistoryPaymentPremiumActivity;

import ir.valvatec.dcfontview.DCTextView;

import toast.ToastUtils;

public class UserAccountActivity extends BaseActivity implements UserAccountInterface.MainView
{

    /**
     * Created in onCreate and passed to both adapters, so the list rows and the screen talk to the
     * same presenter instance.
     */
    private UserAccountPresenter presenter;

	private DCTextView titleText;
	private LinearLayout backLayout;
	private DCTextView nameFamilyText;
	private DCTextView companyText;
	private DCTextView emailText;
	private DCTextView passwordButton;
	private LinearLayout companyLayout;
	private LinearLayout emailLayout;
    private DCTextView shomareText;
    private DCTextView inviteButton;
	private DCTextView listProjectButton;
	private DCTextView kholaseButton;
	private RecyclerView historyRecycler;
	/**
	 * Both adapters are created in bindClickListeners and read their data only through the
	 * presenter.
	 */
	private HistoryPaymentAdapter historyAdapter;
	private DCTextView historyStateText;
	private LinearLayout historyEmptyLayout;
	private DCTextView erteghaButton;
	private DCTextView walletText;
	private DCTextView takhfifButton;
	private RecyclerView takhfifRecycler;
	private CodeTakhfifAdapter takhfifAdapter;
	private DCTextView takhfifStateText;
	private LinearLayout takhfifEmptyLayout;


    /**
     * Back does not call super, so the activity does not finish on its own here; closing is left
     * to presenter.closeView.
     */
    @Override
    public void onBackPressed()
    {
        presenter.closeView();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.activity_user_account);
		KeyboardUtils.hideKeyboard(this);
		// The presenter must exist before bindClickListeners, which hands it to both adapters.
		presenter = new UserAccountPresenter(this);
		findViews();
		bindClickListeners();
		// Runs last, so any view or adapter call the presenter makes finds the views looked up and
		// the adapters attached.
		presenter.refresh();
	}

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 785 is the request code of the edit user screen
        if(requestCode == 785 && resultCode == Activity.RESULT_OK)
        {
            // Only a RESULT_OK return from edit user reloads the info; a cancelled edit keeps the
            // current values. Results for other request codes, such as 2 from the project list,
            // reach only super.
            presenter.updateUserInfo();
        }
    }

    private void findViews()
	{
		titleText = findViewById(IdRes.mainAccount_text_title);
		backLayout = findViewById(IdRes.mainAccount_layout_back);
		nameFamilyText = findViewById(IdRes.mainAccount_text_nameFamily);
		companyText = findViewById(IdRes.mainAccount_text_company);
		emailText = findViewById(IdRes.mainAccount_text_email);
		passwordButton = findViewById(IdRes.mainAccount_text_changePassword);
		companyLayout = findViewById(IdRes.mainAccount_layout_company);
		emailLayout = findViewById(IdRes.mainAccount_layout_email);
		shomareText = findViewById(IdRes.mainAccount_text_phone);
		inviteButton = findViewById(IdRes.mainAccount_text_invite);
		listProjectButton = findViewById(IdRes.mainAccount_text_listProject);
		kholaseButton = findViewById(IdRes.mainAccount_text_kholase);
		historyRecycler = findViewById(IdRes.mainAccount_recycler_kholase);
		// Turns off nested scrolling for the history list; the code list below gets the same
		// setting.
		historyRecycler.setNestedScrollingEnabled(false);
		historyStateText = findViewById(IdRes.mainAccount_text_history_state);
		historyEmptyLayout = findViewById(IdRes.mainAccount_layout_history_empty);
		erteghaButton = findViewById(IdRes.mainAccount_text_erteghaOnHistoryPayment);
		walletText = findViewById(IdRes.mainAccount_text_currentWallet);
		takhfifButton = findViewById(IdRes.mainAccount_text_listTakhfif);
		takhfifRecycler = findViewById(IdRes.mainAccount_recycler_takhfif);
		takhfifRecycler.setNestedScrollingEnabled(false);
		takhfifStateText = findViewById(IdRes.mainAccount_text_takhfif_state);
		takhfifEmptyLayout = findViewById(IdRes.mainAccount_layout_takhfif_empty);
	}

    /**
     * Besides the click handlers, this creates both adapters, each with a vertical
     * LinearLayoutManager. It relies on findViews having run and on presenter already being set.
     */
    private void bindClickListeners()
	{
		// Each handler below forwards to one presenter call; read the handler body to see which
		// call a view triggers.
		backLayout.setOnClickListener(this::onBackClicked);
		passwordButton.setOnClickListener(this::onPasswordClicked);
		inviteButton.setOnClickListener(this::onInviteClicked);
		listProjectButton.setOnClickListener(this::onListProjectClicked);
		kholaseButton.setOnClickListener(this::onKholaseClicked);
		historyAdapter = new HistoryPaymentAdapter(this, presenter);
		historyRecycler.setLayoutManager(new LinearLayoutManager(this));
		historyRecycler.setAdapter(historyAdapter);
		erteghaButton.setOnClickListener(this::onErteghaClicked);
		takhfifButton.setOnClickListener(this::onTakhfifClicked);
		takhfifAdapter = new CodeTakhfifAdapter(this, presenter);
		takhfifRecycler.setLayoutManager(new LinearLayoutManager(this));
		takhfifRecycler.setAdapter(takhfifAdapter);
	}

	private void onBackClicked(View view)
	{
		presenter.closeView();
	}

	private void onPasswordClicked(View view)
	{
		presenter.openEditUser();
	}

	private void onInviteClicked(View view)
	{
		presenter.logout();
	}

	private void onListProjectClicked(View view)
	{
		presenter.openChangePassword();
	}

	private void onKholaseClicked(View view)
	{
		presenter.openProjectList();
	}

	private void onErteghaClicked(View view)
	{
       presenter.openPerches();
	}

	private void onTakhfifClicked(View view)
	{
		presenter.openInvite();
	}

    @Override
    public void copyToClipboard(String code)
    {
        // Any exception, such as a missing clipboard service, is printed and swallowed. The toast
        // appears only after the clip was set.
        try
        {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", code);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(UserAccountActivity.this, getString(ResourceIds2.text_copied), ToastUtils.STYLE_DEFAULT, 0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
	public void hideButtonErteghaEmptyHistoryPayment()
	{
		// Uses GONE rather than INVISIBLE, so the hidden view takes no layout space; every hide
		// method here does the same.
		erteghaButton.setVisibility(View.GONE);
	}

	@Override
    public void hideEmptyCodeTakhfif()
	{
		takhfifEmptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideEmptyHistoryPayment()
	{
        historyEmptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideLayoutCompany()
	{
		companyLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideLayoutEmail()
	{
		emailLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideStateCodeTakhfif()
	{
		takhfifStateText.setVisibility(View.GONE);
	}

	@Override
	public void hideStateHistoryPayment()
	{
		historyStateText.setVisibility(View.GONE);
	}

	@Override
    public void notifyAdapterCodeTakhfif()
	{
		// notifyDataSetChanged rebinds every visible row, and each rebind registers its row view
		// with the presenter again. An exception is printed and ignored.
		try
		{
			takhfifAdapter.notifyDataSetChanged();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void notifyAdapterHistoryPayment()
	{
		try
		{
			// Same full refresh and error handling, for the payment history list.
			historyAdapter.notifyDataSetChanged();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void setCompany(String company)
	{
		companyText.setText(company);
	}

	@Override
	public void setEmail(String email)
	{
		emailText.setText(email);
	}

	@Override
	public void setNameFamily(String name)
	{
		nameFamilyText.setText(name);
	}

	@Override
    public void setShomare(String shomare)
    {
        shomareText.setText(shomare);
    }

	@Override
	public void setTitle()
	{
		titleText.setText(getString(ResourceIds2.title_user_account));
	}

	@Override
	public void setUserWallet(String wallet)
	{
		walletText.setText(wallet);
	}

	@Override
	public void showButtonErteghaEmptyHistoryPayment()
	{
		erteghaButton.setVisibility(View.VISIBLE);
	}

	@Override
    public void showEmptyCodeTakhfif()
	{
		takhfifEmptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyHistoryPayment()
	{
		historyEmptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLayoutCompany()
	{
		companyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLayoutEmail()
	{
		emailLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showStateErrorCodeTakhfif()
	{
		// Sending and error states share one text view per list, so showing one replaces the
		// other's text, and the matching hideState method hides both.
		takhfifStateText.setVisibility(View.VISIBLE);
		takhfifStateText.setText(getString(ResourceIds2.text_error));
	}

	@Override
	public void showStateErrorHistoryPayment()
	{
		historyStateText.setVisibility(View.VISIBLE);
		historyStateText.setText(getString(ResourceIds2.text_error));
	}

	@Override
	public void showStateSendingCodeTakhfif()
	{
		takhfifStateText.setVisibility(View.VISIBLE);
		takhfifStateText.setText(getString(ResourceIds2.text_sending));
	}

	@Override
	public void showStateSendingHistoryPayment()
	{
		historyStateText.setVisibility(View.VISIBLE);
		historyStateText.setText(getString(ResourceIds2.text_sending));
	}

	@Override
	public void startChangePassword()
	{
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
	}

	@Override
	public void startEditUser()
	{
        Intent intent = new Intent(this, EditUserActivity.class);
        // 785 must match the request code checked in onActivityResult; otherwise the user info
        // update after a successful edit would not run.
        startActivityForResult(intent,785);
	}

	@Override
	public void startInviteMapsa()
	{
        Intent intent = new Intent(this, InviteMapsaActivity.class);
        startActivity(intent);
	}


    @Override
    public void startKholaseHistory(Long id_history)
    {
        Intent intent = new Intent(this, KholaseHistoryPaymentPremiumActivity.class);
        // The id is stored under the extra key "id_history" as a boxed Long, so a null id is
        // passed on as it is.
        intent.putExtra("id_history", id_history);
        startActivity(intent);
    }

    @Override
	public void startListProject()
	{
		Intent intent = new Intent(this, ProjectActivity.class);
        // Started for a result with request code 2, which onActivityResult does not act on beyond
        // calling super.
        startActivityForResult(intent,2);
	}

}
