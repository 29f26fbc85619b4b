/*
 * Runs an entry form with an amount, a description, a contact, a date, up to four images, check
 * details, unit details and two switchable item lists, ending in save or save-and-new. Input flows
 * one way into DaryaftPresenter: field edits, taps and results from picker activities are
 * forwarded to it, and it calls back through the DaryaftInterface.MainView methods here to fill
 * text, toggle visibility, refresh the two adapters and open dialogs or other activities. onCreate
 * must build the presenter, bind views, wire listeners and register image callbacks before
 * loadDaryaft is called with the intent extras. Picker screens report back through
 * onActivityResult, matched by request code. Date and time pickers are configured through static
 * setters and a static click listener, which onDestroy clears.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft;

import com.valvatec.safariar.valvatec.R;

import app.data.BaseActivity;
import app.data.SelectMode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valvatec.safariar.valvatec.base.OnPermissionCamera;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_dialog.TypeSelectItem;
import com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server.SendDataDialog;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.list.AjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.evlavo.list.EvlavoActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.StatusKind;

import app.dates.CalendarDay;
import app.ui.choice.ChoiceDialog;
import app.dialog.typeselect.TypeSelectDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.dialog.premium.PremiumWarningDialog;
import app.model.KholaseType;
import calendar.DayPagerFragment;
import calendar.TimePickerFragment;
import app.calendar.PersianDateUtils;
import app.calendar2.PersianDateFormatter;
import app.calendar.adapter.CalendarAdapter;
import toast.ToastUtils;
import ui.validation.ValidationError;
import app.util.KeyboardUtils;

public class DaryaftActivity extends BaseActivity implements DaryaftInterface.MainView
{

	/**
	 * Request code for the HesabBankiSandoghActivity launch in startMahaleDaryaftActivity;
	 * onActivityResult matches it to read the selected sandogh and hesab banki ids.
	 */
	public static int requestCodeMahaleDaryaft = 5444;


	private LinearLayout layoutBack, layoutMahaleDaryaft, layoutSave, layoutEtelaatCheck,layoutCancel, layoutInfoFooter , layoutClearContact,layoutFooter3;
	private LinearLayout layoutSaveAndNew;
	private LinearLayout layoutYadavari, layoutDetailForoshVahed;

	private RecyclerView recyclerTarakoneshEvlavo, recyclerRizeAghlam;

	/**
	 * Image slots 0 to 3; the same index addresses layoutImages, imageCapture, buttonRemoveImage
	 * and layoutImageFooter, and the presenter passes that index to every image method here.
	 */
	private RelativeLayout layoutImages[];
	private RelativeLayout  layoutSwitchAbzarAlat, layoutSwitchRizeAghlam,layoutHintPremiumImage,layoutContactDaryaft;
	private RelativeLayout layoutNoeVahed;
	private RelativeLayout layoutOptionOne,layoutOptionTwo,layoutCamera;


	private DCTextView textMahaleDaryaft,textTitle,textNaamContact,textTarikh,textTitleContact;
	private DCTextView textTarikhSarresidCheck,textSaatTarikhYadavari,textVaziatCheck,textNoeVahed,textFooter1Mandeh,textValue1Footer,textFooter3Title,textValue3Footer;
	private DCTextView textValueSumFooter,textTypeAmount1,textTypeAmount2,textTypeAmount3;
	private DCEditText editMablagh, editSharh,editShomareCheck,editMetrazhNoeVahed;

	private ImageButton buttonSave,buttonRemoveImage[];

	private SwitchCompat switchTarakoneshEvlavo, switchRizeAghlam;

	private AppCompatImageView imageCapture[];

	private DaryaftAdapter adapterTarakoneshEvlavo;
	private RizeAghlamAdapter adapterRizeAghlam;

	private LinearLayout  layoutImageFooter[],layoutFooter1;


	/**
	 * Created anew by each showActionBarDialog call; updateStateActionBarDialog and
	 * dismissActionBarDialog act on the most recent one, so they must come after a show call or
	 * they dereference null.
	 */
	private SendDataDialog actionBarDialog;

	private DaryaftPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daryaft);
		// The presenter must exist before initListeners, which hands it to both adapter
		// constructors.
		presenter = new DaryaftPresenter(this);
		// bindViews must come before initListeners, since every listener is set on a field that
		// bindViews fills.
		bindViews();
		initListeners();
		// Gallery picks and camera captures only reach presenter.addImages once these callbacks
		// are registered.
		registerCameraListener();
		// When an extra is absent, the id falls back to -1 and the other numeric extras fall back
		// to 0.
		presenter.loadDaryaft(
				getIntent().getLongExtra("id", -1),
				getIntent().getIntExtra("key_mozo_daryaft", 0),
				getIntent().getIntExtra("key_mozo_forosh", 0),
				getIntent().getIntExtra("key_nahve_daryaft", 0),
				getIntent().getLongExtra("key_saier_mozo_daryaft", 0),
				getIntent().getLongExtra("id_sms", 0),
				null,
				null,
				null
		);
		// A picker that the fragment manager restored after a rotation gets its listener here, as
		// startDilaogTarikhSaat gives it to a new one.
		TimePickerFragment restoredPicker = (TimePickerFragment) getSupportFragmentManager().findFragmentByTag("dialog_day_with_time");
		// The fragment keeps no listener across recreation, so without this a restored picker's
		// choice would not reach the presenter.
		if (restoredPicker != null) {
			restoredPicker.setListener((day, time, timeInMillis) ->
					presenter.setSarresidTime(PersianDateUtils.toDateString(day.getDate()), time, timeInMillis));
		}
	}

	/****************************** initListeners ******************************/

	private void initListeners() {
		// 1. Back button
		layoutBack.setOnClickListener(viwe -> confirmExit());

		// 2. Amount and description
		editMablagh.setOnChangeText(() -> presenter.setAmountFromText(editMablagh.getNumberString()));

		// Objects.requireNonNull throws NullPointerException if getText returns null, so such a
		// change event would fail here rather than pass null on.
		editSharh.setOnChangeText(() -> presenter.setDescriptionText(Objects.requireNonNull(editSharh.getText()).toString()));

		// 3. Contact
		layoutContactDaryaft.setOnClickListener(view -> presenter.selectContact());
		layoutClearContact.setOnClickListener(view -> presenter.resetContact());

		// 4. Transaction date
		layoutCancel.setOnClickListener(view -> presenter.selectTarikhTarakonesh());

		// 5. Images
		for (int i = 0; i < imageCapture.length; i++) {
			// Each listener captures its own slot number, so a tap on the third thumbnail calls
			// chooseImageIfNeeded(2).
			final int index = i; // effectively final
			imageCapture[i].setOnClickListener(v -> presenter.chooseImageIfNeeded(index));
		}

		for (int i = 0; i < buttonRemoveImage.length; i++) {
			final int index = i; // effectively final
			buttonRemoveImage[i].setOnClickListener(v -> presenter.removeImage(index));
		}

		// The premium hint row asks the presenter to add an image rather than opening a dialog
		// directly; showHintPremiumImage and hideHintPremiumImage control whether it can be tapped
		// at all.
		layoutHintPremiumImage.setOnClickListener(view -> presenter.onImageAddRequested());

		// 6. Mahale Daryaft
		layoutMahaleDaryaft.setOnClickListener(view -> presenter.openMahaleDaryaft());

		// 7. Options
		layoutOptionOne.setOnClickListener(view -> presenter.selectTarikhSarresid());
		layoutOptionTwo.setOnClickListener(view -> presenter.selectTarikhSaat());
		// layoutYadavari is shown only by setTextSaatTarikhYadavari, so tapping the displayed
		// reminder asks the presenter to clear it.
		layoutYadavari.setOnClickListener(view -> presenter.clearSarresid());

		editShomareCheck.setOnChangeText(() -> presenter.setCheckDescription(editShomareCheck.getNumberString()));

		// This row opens the check-status list; the presenter answers with startSelectVaziatCheck
		// and the chosen item returns through onVaziatCheckSelected.
		layoutCamera.setOnClickListener(view -> presenter.openVaziatCheckSelect());

		// 8. Unit details
		layoutNoeVahed.setOnClickListener(view -> presenter.selectNoeVahed());

		editMetrazhNoeVahed.setOnChangeText(() -> presenter.setMetrazhFromText(editMetrazhNoeVahed.getNumberString()));

		// 9. Switches
		layoutSwitchAbzarAlat.setOnClickListener(view -> presenter.toggleTarakoneshEvlavo());
		layoutSwitchRizeAghlam.setOnClickListener(view -> presenter.toggleRizeAghlam());

		// RecyclerViews: Initialize adapters and attach to RecyclerViews
		adapterTarakoneshEvlavo = new DaryaftAdapter(this, presenter);
		recyclerTarakoneshEvlavo.setLayoutManager(new LinearLayoutManager(this));
		recyclerTarakoneshEvlavo.setAdapter(adapterTarakoneshEvlavo);

		adapterRizeAghlam = new RizeAghlamAdapter(this, presenter);
		recyclerRizeAghlam.setLayoutManager(new LinearLayoutManager(this));
		recyclerRizeAghlam.setAdapter(adapterRizeAghlam);

		// 10. Save buttons
		layoutSave.setOnClickListener(v -> {
			// Any exception from validation or saving is printed and swallowed, so a failed save
			// leaves the form open instead of crashing.
			try {
				presenter.validateAndSave(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		buttonSave.setOnClickListener(v -> {
			try {
				presenter.validateAndSave(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		// Passing true selects the save-and-new path; the presenter confirms it with
		// showMessageSuccessAndNew, and this control is shown or hidden by showSaveAndNew and
		// hideSaveAndNew.
		layoutSaveAndNew.setOnClickListener(v -> {
			try {
				presenter.validateAndSave(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}


	/****************************** initListeners ******************************/

	/******************************** onBackPressed ********************************/

	@Override
	public void onBackPressed()
	{
		// The default back handling is not called, so the screen closes only when the user answers
		// yes in the confirm dialog.
		confirmExit();
	}

	private void confirmExit() {
		ConfirmDialog dialog = new ConfirmDialog(DaryaftActivity.this, getString(R.string.are_you_sure_you_want_to_come_out_without_saving_changes));
		dialog.setCancelItem(new CancelItem() {
			@Override
			public void yes() {
				// Closes without saving and without setting a result of its own.
				finish();
			}

			@Override
			public void no() {
				// Do nothing
			}
		});
		dialog.show();
	}

	/******************************** onBackPressed ********************************/

	/****************************** registerCameraListener ******************************/

	private void registerCameraListener()
	{
		// The gallery picker delivers a list of images, which goes straight to the presenter.
		setOnSelectImagesListener(list -> {
			presenter.addImages(list);
		});
		setOnPermissionCamera(new OnPermissionCamera()
		{
			@Override
			public void receiveImageCamera(String imagePath)
			{
				// A camera capture gives one path, wrapped in a one-element list so it follows the
				// same addImages path as a gallery pick.
				ArrayList<String>list = new ArrayList<>();
				list.add(imagePath);
				presenter.addImages(list);
			}

			// A refused camera permission is ignored and no message is shown.
			@Override
			public void rejectPermissionCamera()
			{
			}
		});
	}

	/****************************** registerCameraListener ******************************/

	/******************************** onActivityResult ********************************/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch acts only on RESULT_OK, so a cancelled picker leaves the presenter
		// unchanged; a missing extra in an OK result reads as 0.
		if (requestCode == PardakhtActivity.requestMarahelSakht1 && resultCode == Activity.RESULT_OK)
		{
			long idMarahelSakht = data.getLongExtra("id_marahel_sakhat1", 0);
			presenter.setRizeAghlamMarahelSakht1(idMarahelSakht);
		} else if (requestCode == PardakhtActivity.requestMarahelSakht2 && resultCode == Activity.RESULT_OK)
		{
			// Both marahel sakht levels read the same extra key, id_marahel_sakhat1, and differ
			// only in request code and presenter setter.
			long idMarahelSakht = data.getLongExtra("id_marahel_sakhat1", 0);
			presenter.setRizeAghlamMarahelSakht2(idMarahelSakht);
		} else if (requestCode == PardakhtActivity.requestAjzaSakht1 && resultCode == Activity.RESULT_OK)
		{
			long idMarahelSakht = data.getLongExtra("id_ajza_sakhat", 0);
			presenter.setRizeAghlamAjzaSakht1(idMarahelSakht);
		} else if (requestCode == PardakhtActivity.requestAjzaSakht2 && resultCode == Activity.RESULT_OK)
		{
			long idMarahelSakht = data.getLongExtra("id_ajza_sakhat", 0);
			presenter.setRizeAghlamAjzaSakht2(idMarahelSakht);
		} else if (requestCode == PardakhtActivity.requestEvlavo && resultCode == Activity.RESULT_OK)
		{
			// The EvlavoActivity result arrives under id_select and is passed to
			// setTarakoneshSelectedPrice.
			long idMarahelSakht = data.getLongExtra("id_select", 0);
			presenter.setTarakoneshSelectedPrice(idMarahelSakht);
		} else if (requestCode == requestCodeMahaleDaryaft && resultCode == Activity.RESULT_OK)
		{
			// The picker can return both a sandogh id and a hesab banki id; either one absent
			// reads as 0, and the presenter decides which applies.
			long idSandogh = data.getLongExtra("id_select_sandogh", 0);
			long idHesabBanki = data.getLongExtra("id_select_hesab_banki", 0);
			presenter.applyPaymentSource(idSandogh, idHesabBanki);

		} else if (requestCode == 454 && resultCode == Activity.RESULT_OK)
		{
			long idSelectContact = data.getLongExtra("id_select_contact", 0);
			presenter.loadContact(idSelectContact);
		}

	}

	/******************************** onActivityResult ********************************/

	/******************************** bindViews ********************************/

	private void bindViews()
	{
		// Each of the four image arrays is sized 4 here; the loops in initListeners run over these
		// arrays' lengths.
		layoutImages = new RelativeLayout[4];
		layoutImages[0] = findViewById(R.id.layout_image_1);
		layoutImages[1] = findViewById(R.id.layout_image_2);
		layoutImages[2] = findViewById(R.id.layout_image_3);
		layoutImages[3] = findViewById(R.id.layout_image_4);

		layoutSave = findViewById(R.id.layout_save);
		buttonSave = findViewById(R.id.button_save);
		layoutSaveAndNew = findViewById(R.id.layout_save_and_new);
		layoutBack = findViewById(R.id.layout_back);
		textTitle = findViewById(R.id.text_title);
		textNaamContact = findViewById(R.id.text_naam_contact);
		textTarikh = findViewById(R.id.text_tarikh);
		textTitleContact = findViewById(R.id.text_title_contact);
		editMablagh = findViewById(R.id.edit_mablagh);
		editSharh = findViewById(R.id.edit_sharh);
		layoutContactDaryaft = findViewById(R.id.layout_contact_daryaft);
		layoutCancel = findViewById(R.id.layout_cancel);
		imageCapture = new AppCompatImageView[4];
		imageCapture[0] = findViewById(R.id.image_capture_1);
		imageCapture[1] = findViewById(R.id.image_capture_2);
		imageCapture[2] = findViewById(R.id.image_capture_3);
		imageCapture[3] = findViewById(R.id.image_capture_4);
		buttonRemoveImage = new ImageButton[4];
		buttonRemoveImage[0] = findViewById(R.id.button_remove_image_1);
		buttonRemoveImage[1] = findViewById(R.id.button_remove_image_2);
		buttonRemoveImage[2] = findViewById(R.id.button_remove_image_3);
		buttonRemoveImage[3] = findViewById(R.id.button_remove_image_4);
		layoutImageFooter = new LinearLayout[4];
		layoutImageFooter[0] = findViewById(R.id.layout_image_footer_1);
		layoutImageFooter[1] = findViewById(R.id.layout_image_footer_2);
		layoutImageFooter[2] = findViewById(R.id.layout_image_footer_3);
		layoutImageFooter[3] = findViewById(R.id.layout_image_footer_4);
		layoutMahaleDaryaft = findViewById(R.id.layout_mahale_daryaft);
		textMahaleDaryaft = findViewById(R.id.text_mahale_daryaft);
		layoutEtelaatCheck = findViewById(R.id.layout_etelaat_check);
		textTarikhSarresidCheck = findViewById(R.id.text_tarikh_sarresid_check);
		textSaatTarikhYadavari = findViewById(R.id.text_saat_tarikh_yadavari);
		textVaziatCheck = findViewById(R.id.text_vaziat_check);
		editShomareCheck = findViewById(R.id.edit_shomare_check);
		layoutYadavari = findViewById(R.id.layout_yadavari);
		layoutOptionOne = findViewById(R.id.layout_option_one);
		layoutOptionTwo = findViewById(R.id.layout_option_two);
		layoutCamera = findViewById(R.id.layout_camera);
		layoutDetailForoshVahed = findViewById(R.id.layout_detail_forosh_vahed);
		layoutNoeVahed = findViewById(R.id.layout_noe_vahed);
		textNoeVahed = findViewById(R.id.text_noe_vahed);
		editMetrazhNoeVahed = findViewById(R.id.edit_metrazh_noe_vahed);
		layoutInfoFooter = findViewById(R.id.layout_info_footer);
		textFooter1Mandeh = findViewById(R.id.text_footer1_mandeh);
		textValue1Footer = findViewById(R.id.text_value1_footer);
		textValueSumFooter = findViewById(R.id.text_value_sum_footer);
		layoutSwitchAbzarAlat = findViewById(R.id.layout_switch_abzar_alat);
		layoutSwitchRizeAghlam = findViewById(R.id.layout_switch_rize_aghlam);
		switchTarakoneshEvlavo = findViewById(R.id.switch_tarakonesh_evlavo);

		recyclerTarakoneshEvlavo = findViewById(R.id.recycler_tarakonesh_evlavo);
		// Both lists have nested scrolling turned off, so they do not take scroll gestures apart
		// from their container.
		recyclerTarakoneshEvlavo.setNestedScrollingEnabled(false);

		switchRizeAghlam = findViewById(R.id.switch_rize_aghlam);
		recyclerRizeAghlam = findViewById(R.id.recycler_rize_aghlam);
		recyclerRizeAghlam.setNestedScrollingEnabled(false);

		layoutClearContact = findViewById(R.id.layout_clear_contact);

		layoutFooter1 = findViewById(R.id.layout_footer1);
		layoutFooter3 = findViewById(R.id.layout_footer3);
		textFooter3Title = findViewById(R.id.text_footer3_title);

		textValue3Footer = findViewById(R.id.text_value3_footer);


		textTypeAmount1 = findViewById(R.id.text_type_amount1);
		textTypeAmount2 = findViewById(R.id.text_type_amount2);
		textTypeAmount3 = findViewById(R.id.text_type_amount3);

		layoutHintPremiumImage = findViewById(R.id.layout_hint_premium_image);
	}

	/******************************** bindViews ********************************/

	@Override
	public void setHintmablagh(String text)
	{
		// The presenter's text is placed in parentheses after the amount label, so "X" becomes the
		// amount string followed by "(X)" with no space.
		editMablagh.setHint(getString(R.string.amount)+"("+text+")");

	}

	@Override
	public void setMablagh(String text)
	{
		editMablagh.setText(text);

	}

	@Override
	public void setNaamContact(String text)
	{
		textNaamContact.setText(text);

	}

	@Override
	public void setCapture(int index)
	{
		// Returns a slot to its empty state: the add-image icon, unscaled and centered, with the
		// slot's footer hidden.
		imageCapture[index].setScaleType(ImageView.ScaleType.CENTER);
		imageCapture[index].setImageResource(R.drawable.add_image_ic);
		layoutImageFooter[index].setVisibility(View.GONE);

	}

	@Override
	public void setImage(int index, String uri)
	{
		imageCapture[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Glide loads the uri asynchronously into the slot, cropped to fill and rounded to
		// KeyboardUtils.getCornerRadius(), while the footer is shown at once.
		Glide.with(this).load(uri).transform(new RoundedCorners(KeyboardUtils.getCornerRadius())).into(imageCapture[index]);
		layoutImageFooter[index].setVisibility(View.VISIBLE);
	}

	@Override
	public void setSharh(String text)
	{
		editSharh.setText(text);

	}

	@Override
	public void setTarikh(String text)
	{
		// The presenter passes a raw date string, and PersianDateFormatter.formatDateWithStatus
		// turns it into the displayed text.
		textTarikh.setText(PersianDateFormatter.formatDateWithStatus(this,text));
	}

	@Override
	public void setTitle(String text)
	{
		textTitle.setText(text);

	}

	@Override
	public void setTitleContactDaryaftAz()
	{
		textTitleContact.setText(getString(R.string.received_from));

	}

	@Override
	public void setTitleContactBargashtBe()
	{
		textTitleContact.setText(getString(R.string.return_to));

	}

	@Override
	public void setTitleContactFororshBe()
	{
		textTitleContact.setText(getString(R.string.to_sale));

	}

	@Override
	public void setTitleContactTarafHesab()
	{
		textTitleContact.setText(getString(R.string.the_other_party));

	}

	@Override
	public void setTextNoeVahed(String noeVahed)
	{
		textNoeVahed.setText(noeVahed);

	}

	@Override
	public void setTextMetrazhNoeVahed(String metrazh)
	{
		editMetrazhNoeVahed.setText(metrazh);

	}

	@Override
	public void setTitle3FooterSahrjTankhah()
	{
		textFooter3Title.setText(getString(R.string.share_from_the_salary));

	}

	@Override
	public void setTitle1FooterMandehTalabAz()
	{
		textFooter1Mandeh.setText(getString(R.string.debt_to_the));

	}

	@Override
	public void setTitle1FooterMandehBedehiBe()
	{
		textFooter1Mandeh.setText(getString(R.string.depts_to_the));

	}

	@Override
	public void setTitle3FooterBardashtShoraka()
	{
		textFooter3Title.setText(getString(R.string.payment_of_contributions));

	}

	@Override
	public void setTitle3FooterBardashtAzTankhah()
	{
		textFooter3Title.setText(getString(R.string.payment_from_the_salary));

	}

	@Override
	public void setTitle3FooterAvordaieSarmaieGozaran()
	{
		textFooter3Title.setText(getString(R.string.profit_to_capital));

	}

	@Override
	public void setValue1Footer(String mablagh)
	{
		textValue1Footer.setText(mablagh);
	}

	@Override
	public void setValueSumFooter(String mablagh)
	{
		textValueSumFooter.setText(mablagh);

	}

	@Override
	public void setValue3Footer(String mablagh)
	{
		textValue3Footer.setText(mablagh);

	}

	@Override
	public void setTypeAmountFooter(String mablagh)
	{
		// The same amount-type label is written to all three footer rows, so they never show
		// different units.
		textTypeAmount1.setText(mablagh);
		textTypeAmount2.setText(mablagh);
		textTypeAmount3.setText(mablagh);
	}

	@Override
	public void showLayoutDetailForoshVahed()
	{
		layoutDetailForoshVahed.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLayoutDetailForoshVahed()
	{
		layoutDetailForoshVahed.setVisibility(View.GONE);

	}

	@Override
	public void showLayoutInfoFooter()
	{
		layoutInfoFooter.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideLayoutInfoFooter()
	{
		layoutInfoFooter.setVisibility(View.GONE);

	}

	@Override
	public void showLayoutEtelaatCheck()
	{
		layoutEtelaatCheck.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideLayoutEtelaatCheck()
	{
		layoutEtelaatCheck.setVisibility(View.GONE);

	}

	@Override
	public void showLayoutSwitchAbzarAlat()
	{
		layoutSwitchAbzarAlat.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideLayoutSwitchAbzarAlat()
	{
		layoutSwitchAbzarAlat.setVisibility(View.GONE);

	}

	@Override
	public void setValueSwitchTarakoneshEvlavo(boolean isChecked)
	{
		switchTarakoneshEvlavo.setChecked(isChecked);

	}

	@Override
	public void showLayoutSwitchRizeAghlam()
	{
		layoutSwitchRizeAghlam.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideLayoutSwitchRizeAghlam()
	{
		layoutSwitchRizeAghlam.setVisibility(View.GONE);
	}

	@Override
	public void setValueSwitchRizeAghlam(boolean isChecked)
	{
		switchRizeAghlam.setChecked(isChecked);

	}

	@Override
	public void showHintPremiumImage()
	{
		layoutHintPremiumImage.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideHintPremiumImage()
	{
		layoutHintPremiumImage.setVisibility(View.GONE);
	}

	@Override
	public void showSaveAndNew()
	{
		layoutSaveAndNew.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSaveAndNew()
	{
		layoutSaveAndNew.setVisibility(View.GONE);

	}

	@Override
	public void notifyChangeTarakoneshEvlavo()
	{
		adapterTarakoneshEvlavo.notifyDataSetChanged();

	}

	@Override
	public void notifyChangeTarakoneshEvlavoItem(int position)
	{
		// Item-change notifications are wrapped, so an exception from the adapter is printed and
		// ignored. The full notifyChangeTarakoneshEvlavo refresh is not wrapped.
		try
		{
			// The presenter must pass a position inside the adapter's current range.
			adapterTarakoneshEvlavo.notifyItemChanged(position);

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void notifyChangeRizeAghlam()
	{
		adapterRizeAghlam.notifyDataSetChanged();
	}

	@Override
	public void notifyChangeRizeAghlamItem(int position)
	{
		// Same print-and-ignore guard as notifyChangeTarakoneshEvlavoItem.
		try
		{
			adapterRizeAghlam.notifyItemChanged(position);

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void startFeaturePremiumImage()
	{
		UseAdvanceFeatureDialog   useFeatureDialog = new UseAdvanceFeatureDialog(DaryaftActivity.this , getString(R.string.add_premium_images_to_payment_with_asset_premium));
		useFeatureDialog.show();

	}

	@Override
	public void visibleLayoutImage(int index)
	{
		// The three visibility methods differ in layout effect: INVISIBLE hides the slot but keeps
		// its space, and GONE removes it from the layout.
		layoutImages[index].setVisibility(View.VISIBLE);


	}

	@Override
	public void invisibleLayoutImage(int index)
	{
		layoutImages[index].setVisibility(View.INVISIBLE);

	}

	@Override
	public void goneLayoutImage(int index)
	{
		layoutImages[index].setVisibility(View.GONE);

	}

	@Override
	public void showTextVaziatCheck(String text)
	{
		textVaziatCheck.setText(text);
	}

	@Override
	public void showMessageSuccess(String message)
	{
		// Success toasts pass 1 as the last ToastUtils argument, while the error toasts below pass
		// 3.
		ToastUtils.show(this, message,ToastUtils.DEFAULT_LENGTH, 1);
	}

	@Override
	public void showMessageSuccessAndNew()
	{
		ToastUtils.show(this, getString(R.string.successful_registration_and_create_new_payment),ToastUtils.DEFAULT_LENGTH, 1);

	}

	@Override
	public void showActionBarDialog(int countAction)
	{
		// countAction is handed to SendDataDialog, and updateStateActionBarDialog later feeds it
		// the list of per-item send states.
		actionBarDialog = new SendDataDialog(this,countAction);
		actionBarDialog.show();
	}

	@Override
	public void updateStateActionBarDialog(List<StateSendDataToServerEnum> uploadedSize)
	{
		actionBarDialog.setStates(uploadedSize);

	}

	@Override
	public void dismissActionBarDialog()
	{
		actionBarDialog.dismiss();

	}

	@Override
	public void setTarikhSarresidCheck(String jalali)
	{
		textTarikhSarresidCheck.setText(jalali);

	}

	@Override
	public void setShomareCheck(String shomarehCheck)
	{
		editShomareCheck.setText(shomarehCheck);

	}

	@Override
	public void setTextSaatTarikhYadavari(String jalali, String time)
	{
		// Joins date and time with a spaced dash, so date "D" and time "T" show as "D - T", and
		// reveals the row that clearSarresid is tied to.
		textSaatTarikhYadavari.setText(jalali.concat(" - "+time));
		layoutYadavari.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTextSaatTarikhYadavariNull()
	{
		textSaatTarikhYadavari.setText("");
		// Empties the text as well as hiding the row, so an old reminder is not shown if the row
		// appears again.
		layoutYadavari.setVisibility(View.GONE);

	}

	@Override
	public void startSelectVaziatCheck(List<OptionItem> listOptionVaziatCheck)
	{
		ChoiceDialog dialog = new ChoiceDialog(this, listOptionVaziatCheck, getString(R.string.checks_status));
		dialog.setOnSelectListener(optionItem ->
		{
			// The dialog closes before the presenter handles the choice, so a presenter that opens
			// another dialog does not stack it on this one.
			dialog.dismiss();
			presenter.onVaziatCheckSelected(optionItem);
		});
		dialog.show();

	}

	@Override
	public void startSelectNoeVahed(List<OptionItem> listOptionSpinarNoeVahed)
	{
		ChoiceDialog dialog = new ChoiceDialog(this, listOptionSpinarNoeVahed, getString(R.string.type_of_units));
		dialog.setOnSelectListener(optionItem ->
		{
			dialog.dismiss();
			presenter.onNoeVahedSelected(optionItem);
		});
		dialog.show();

	}
	@Override
	public void startDialogSelectTarikh(String date,StatusKind type)
	{
		// The date goes through a static setter before the fragment is built, and the click
		// handler is registered on CalendarAdapter statically; either one is shared state that the
		// next call replaces.
		DayPagerFragment.setDate(date);
		DayPagerFragment dayPager = new DayPagerFragment();
		dayPager.show(getSupportFragmentManager(), "dialog_fragment");
		CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface()
		{
			@Override
			public void onClick(CalendarDay day)
			{
				dayPager.dismiss();
				// type is carried through unchanged so the presenter knows which date field the
				// pick belongs to; long clicks are ignored.
				presenter.onDateSelected(PersianDateUtils.toDateString(day.getDate()), type);
			}
			@Override
			public void onLongClick(CalendarDay day)
			{

			}
		});

	}
	@Override
	public void startKholaseActivity(Long id)
	{
		Intent goToCode = new Intent(DaryaftActivity.this, KholasePardakhtDaryaftActivity.class);
		// The summary screen gets the DARYAFT kholase type and the record id; this screen stays
		// open unless the presenter also calls finishActivity.
		goToCode.putExtra("type_show", KholaseType.DARYAFT.getValue());
		goToCode.putExtra("id", id);
		startActivity(goToCode);

	}

	@Override
	public void startDilaogTarikhSaat(String date, Long id)
	{
		// A null id clears the static time value; otherwise the id is passed as its decimal
		// string, for example 42 becomes "42".
		TimePickerFragment.setTime(id != null ? String.valueOf(id) : null);
		TimePickerFragment.setDate(date);
		TimePickerFragment picker = new TimePickerFragment();
		picker.show(getSupportFragmentManager(), "dialog_day_with_time");
		// The listener is set on this instance only; after recreation, onCreate attaches it again
		// to the restored fragment found by tag.
		picker.setListener((day, time, timeInMillis) ->
				presenter.setSarresidTime(
						PersianDateUtils.toDateString(day.getDate()),
						time,
						timeInMillis));
	}

	@Override
	public void showLayoutMahaleDaryaft()
	{
		layoutMahaleDaryaft.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideLayoutMahaleDaryaft()
	{
		layoutMahaleDaryaft.setVisibility(View.GONE);

	}


	@Override
	public void startMahaleDaryaftActivity(boolean enable_walet,boolean enable_hesab_banki,boolean layout_kharj_check)
	{
		Intent callSandoogh = new Intent(DaryaftActivity.this, HesabBankiSandoghActivity.class);
		// The flags map to differently named extras: enable_walet becomes show_layout_sandogh,
		// enable_hesab_banki becomes show_layout_hesab_banki, and layout_kharj_check becomes
		// show_layout_kharj_check.
		callSandoogh.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
		callSandoogh.putExtra("show_layout_hesab_banki", enable_hesab_banki);
		callSandoogh.putExtra("show_layout_sandogh", enable_walet);
		callSandoogh.putExtra("show_layout_kharj_check", layout_kharj_check);
		startActivityForResult(callSandoogh, requestCodeMahaleDaryaft);

	}

	@Override
	public void startErteghaEmkanat()
	{
		// Buying hands control to presenter.startPerchesSelect; cancelling does nothing, and the
		// dialog's own dismissal is left to PremiumWarningDialog.
		PremiumWarningDialog dialog = new PremiumWarningDialog(DaryaftActivity.this,getString(R.string.limited_upgrade),getString(R.string.you_cannot_access_this_feature),true);
		dialog.setCallBack(new CallBackWarningBuyPremium()
		{
			@Override
			public void clickCancel()
			{
			}

			@Override
			public void clickBuy()
			{
				presenter.startPerchesSelect();
			}
		});
		dialog.show();

	}

	@Override
	public void hideClearContact()
	{
		layoutClearContact.setVisibility(View.GONE);

	}

	@Override
	public void showClearContact()
	{
		layoutClearContact.setVisibility(View.VISIBLE);

	}

	@Override
	public void setResultEdit(long id)
	{
		// Sets RESULT_OK with the record id under id_result_daryaft but does not close the screen;
		// the presenter calls finishActivity separately.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("id_result_daryaft", id);
		setResult(Activity.RESULT_OK, returnIntent);
	}

	@Override
	public void finishActivity()
	{
		finish();
	}

	@Override
	public void startMarahelSakht1()
	{
		Intent goToMarahelSakht = new Intent(DaryaftActivity.this, MarahelSakhtActivity.class);
		// The first-level picker gets no parent id; startMarahelSakht2 adds
		// id_parent_MARAHEL_SAKHT, and its result returns under the second request code.
		goToMarahelSakht.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
		startActivityForResult(goToMarahelSakht, PardakhtActivity.requestMarahelSakht1);

	}

	@Override
	public void startAjzaSakht1()
	{
		// Request codes come from PardakhtActivity's static fields, so this screen and that one
		// share the same numbers for these pickers.
		Intent goToJozSakht = new Intent(DaryaftActivity.this, AjzaSakhtActivity.class);
		goToJozSakht.putExtra("type_call_ajza_sakhat1", SelectMode.SINGLE_SELECT.getValue());
		startActivityForResult(goToJozSakht, PardakhtActivity.requestAjzaSakht1);


	}

	@Override
	public void startAjzaSakht2(Long idAjzaSakht2)
	{
		Intent goToJozSakht = new Intent(DaryaftActivity.this, AjzaSakhtActivity.class);
		goToJozSakht.putExtra("type_call_ajza_sakhat1", SelectMode.SINGLE_SELECT.getValue());
		// The chosen first-level id is passed as id_parent, and the result returns as
		// requestAjzaSakht2.
		goToJozSakht.putExtra("id_parent", idAjzaSakht2);
		startActivityForResult(goToJozSakht, PardakhtActivity.requestAjzaSakht2);


	}

	@Override
	public void startMarahelSakht2(Long idMarahelSakht2)
	{
		Intent goToMarahelSakht = new Intent(DaryaftActivity.this, MarahelSakhtActivity.class);
		goToMarahelSakht.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
		goToMarahelSakht.putExtra("id_parent_MARAHEL_SAKHT", idMarahelSakht2);
		startActivityForResult(goToMarahelSakht, PardakhtActivity.requestMarahelSakht2);


	}

	@Override
	public void startAbzar()
	{
		Intent goToEvlavo = new Intent(DaryaftActivity.this, EvlavoActivity.class);
		// The EvlavoActivity pick returns under requestEvlavo and reaches
		// setTarakoneshSelectedPrice in onActivityResult.
		goToEvlavo.putExtra("call_abzar_va_mashinalat", SelectMode.SINGLE_SELECT.getValue());
		startActivityForResult(goToEvlavo, PardakhtActivity.requestEvlavo);

	}

	@Override
	public void startSelectContactActivity()
	{
		Intent goToMokhatabin = new Intent(DaryaftActivity.this, MokhatabinActivity.class);
		goToMokhatabin.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
		DaryaftActivity.this.startActivityForResult(goToMokhatabin, 454);

	}

	@Override
	public void setResultSMS()
	{
		// Sets RESULT_OK with no data, unlike setResultEdit.
		setResult(Activity.RESULT_OK);

	}

	@Override
	public void choseImageFromGallery(int index)
	{
		// Camera and gallery both go back through the presenter, which calls
		// requestCameraPermission or startSelectFromGallery here in turn.
		TypeSelectDialog dialog = new TypeSelectDialog(this);
		dialog.setTypeSelectItem(new TypeSelectItem()
		{
			@Override
			public void camera()
			{
				presenter.requestCamera();
			}

			@Override
			public void gallery()
			{
				presenter.selectFromGallery();
			}
		});
		dialog.show();
	}

	@Override
	public void showMessageError(String message)
	{
		ToastUtils.show(this, message,ToastUtils.DEFAULT_LENGTH, 3);
	}

	@Override
	public void showMessageErrorCode(OnErrorCodeEnum errorCode)
	{
		ToastUtils.show(this, errorCode.getMessage(this),ToastUtils.DEFAULT_LENGTH, 3);
	}

	@Override
	public void startSelectFromGallery(int index, int maxCount)
	{
		// BaseActivity's picker gets the starting slot and the most images allowed, and its result
		// arrives through the setOnSelectImagesListener callback registered in
		// registerCameraListener.
		super.selectImagesFromGallery(index, maxCount);
	}

	@Override
	public void showErrorCodeValidation(ValidationError error)
	{
		ToastUtils.show(this, error.getMessage(this),ToastUtils.DEFAULT_LENGTH, 3);

	}

	@Override
	public void requestCameraPermission()
	{
		// The captured image path comes back through OnPermissionCamera.receiveImageCamera, and a
		// refusal through rejectPermissionCamera.
		super.requestCameraPermission();
	}

	@Override
	public void choseTypeSelectImage(int index)
	{
		// Offers the same camera-or-gallery choice as choseImageFromGallery, with the same two
		// presenter calls.
		TypeSelectDialog dialog = new TypeSelectDialog(this);
		dialog.setTypeSelectItem(new TypeSelectItem()
		{
			@Override
			public void camera()
			{
				presenter.requestCamera();
			}

			@Override
			public void gallery()
			{
				presenter.selectFromGallery();
			}
		});
		dialog.show();
	}

	@Override
	public void setImageDefult(int index)
	{
		imageCapture[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Unlike setCapture, the placeholder logo counts as a filled slot, so its footer is shown.
		Glide.with(this).load(R.drawable.default_logo).into(imageCapture[index]);
		layoutImageFooter[index].setVisibility(View.VISIBLE);

	}

	@Override
	public void setTextMahaleDaryaft(String text)
	{
		textMahaleDaryaft.setText(text);

	}

	@Override
	public void hideLayout1Footer()
	{
		layoutFooter1.setVisibility(View.GONE);


	}

	@Override
	public void hideLayout3Footer()
	{
		layoutFooter3.setVisibility(View.GONE);

	}

	@Override
	public void showLayout1Footer()
	{
		layoutFooter1.setVisibility(View.VISIBLE);


	}

	@Override
	public void showLayout3Footer()
	{
		layoutFooter3.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onDestroy() {
		// The static click listener holds this activity and its presenter, so clearing it stops
		// CalendarAdapter from keeping them after destruction.
		CalendarAdapter.setClickDayListener(null);
		super.onDestroy();
	}
}
