/*
 * Runs the screen where a payment record is entered or edited, as the view half of a presenter
 * pairing with PardakhtPresenter. onCreate inflates the layout, creates the presenter, binds the
 * widgets, attaches listeners and image callbacks, and then asks the presenter to load the record
 * from the launching intent's extras. From then on, user actions go to the presenter as plain
 * calls, and the presenter drives the screen back through the PardakhtInterface.MainView methods:
 * it shows or hides sections, fills fields, opens pickers and dialogs, and reports results.
 * Selection screens are started for a result, and onActivityResult maps each request code to one
 * presenter setter. Date pickers report back through either a fragment listener or a static
 * CalendarAdapter listener, and onDestroy clears the static one.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import app.model.KholaseType;

import app.model.StatusKind;

import app.resources.ResourceIds2;

import app.resources.IdRes;

import app.resources.DrawableRes;

import app.resources.ResourceIds;

import app.data.BaseActivity;

import app.data.SelectMode;

import app.calendar.PersianDateUtils;

import app.dates.CalendarDay;

import app.calendar2.PersianDateFormatter;

import app.calendar.adapter.CalendarAdapter;

import calendar.DayPagerFragment;

import calendar.TimePickerFragment;

import app.util.KeyboardUtils;

import com.bumptech.glide.signature.ObjectKey;

import toast.ToastUtils;

import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import app.dialog.typeselect.TypeSelectDialog;

import app.dialog.premium.PremiumWarningDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valvatec.safariar.valvatec.base.OnPermissionCamera;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_dialog.TypeSelectItem;
import com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server.SendDataDialog;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.list.AjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.evlavo.list.EvlavoActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PardakhtActivity extends BaseActivity implements PardakhtInterface.MainView {


    /**
     * Request codes that onActivityResult compares against. They must stay distinct from each
     * other and from the literal 323 used for contact selection, or one screen's result would
     * reach the wrong presenter setter.
     */
    public static int requestMarahelSakht1 = 1;
    public static int requestAjzaSakht1 = 2;
    public static int requestEvlavo = 3;
    /**
     * Request code of the payment-source screen opened by startMahalePardakhtActivity.
     */
    public static int requestMahalePardakht = 5444;
    public static int requestMarahelSakht2 = 5;
    public static int requestAjzaSakht2 = 6;
    /**
     * All three footer unit labels always receive the same text, through setTypeAmountFooter.
     */
    private DCTextView textTypeAmountFooter1;
    private DCTextView textTypeAmountFooter2;
    private DCTextView textTypeAmountFooter3;
    private LinearLayout layout1Footer;
    private LinearLayout layout3Footer;
    /**
     * Created in onCreate before setupListeners, because the two list adapters take it in their
     * constructors and row actions go straight to it.
     */
    private PardakhtPresenter presenter;
    /**
     * Assigned only in showActionBarDialog. updateStateActionBarDialog and dismissActionBarDialog
     * dereference it, so the presenter has to show the dialog before it updates or dismisses it.
     */
    private SendDataDialog actionBarDialog;
    private LinearLayout layoutSave;
    private LinearLayout layoutBack;
    private LinearLayout layoutSaveAndNew;
    private ImageButton buttonSave;
    private DCTextView textTitle;
    private DCEditText editMablagh;
    private DCEditText editSharh;
    private RelativeLayout layoutSelectContact;
    private RelativeLayout layoutTarikh;
    private DCTextView textTitleContact;
    private DCTextView textNaamContact;
    private DCTextView textTarikh;
    private LinearLayout layoutClearContact;
    /**
     * The four image arrays are parallel and indexed by slot 0 to 3, in the order bindViews lists
     * the ids. A slot index outside 0..3 from the presenter throws ArrayIndexOutOfBoundsException.
     */
    private AppCompatImageView[] images;
    private ImageButton[] buttonsDeleteImage;
    private LinearLayout[] layoutsDeleteImage;
    private RelativeLayout[] layoutsImage;
    private RelativeLayout layoutHintPremiumImage;
    private LinearLayout layoutMahalePardakht;
    private DCTextView textMahalePardakht;
    private LinearLayout layoutEtelaatCheck;
    private LinearLayout layoutYadavari;
    private RelativeLayout layoutBankAccount;
    private RelativeLayout layoutDueDate;
    private RelativeLayout layoutSandogh;
    private DCTextView textTarikhSarresidCheck;
    private DCTextView textSaatTarikhYadavari;
    private DCTextView textTitleVaziatCheck;
    private DCEditText editShomareCheck;
    private SwitchCompat switchVaziatCheck;
    private RelativeLayout layoutSwitchAbzarAlat;
    private SwitchCompat switchTarakoneshEvlavo;
    private RecyclerView recyclerTarakoneshEvlavo;
    private TarakoneshEvlavoAdapter tarakoneshEvlavoAdapter;
    private RelativeLayout layoutSwitchRizeAghlam;
    private SwitchCompat switchRizeAghlam;
    private RecyclerView recyclerRizeAghlam;
    private RizeAghlamAdapter rizeAghlamAdapter;
    private LinearLayout layoutInfoFooter;
    private DCTextView textTitle1Footer;
    private DCTextView textTitle3Footer;
    private DCTextView textValue1Footer;
    private DCTextView textValue3Footer;
    private DCTextView textValueSumFooter;




    /**
     * The header back control uses the same confirmation as the system back button, so neither one
     * leaves the screen without asking.
     */
    private void onExitClick(View view) {
        showExitConfirmDialog();
    }

    /**
     * The bank account row does not select an account here. It asks the presenter for the check
     * date-and-time flow, and the presenter decides which dialog follows.
     */
    private void onBankAccountClick(View view) {
        presenter.pickCheckDateTime();
    }

    /**
     * Each tap flips the check's passed state inside the presenter. The switch and title are
     * updated only when the presenter calls back through setValueSwitchVaziatCheck and the title
     * setters.
     */
    private void onSandoghClick(View view) {
        presenter.togglePassed();
    }

    /**
     * The reminder row doubles as its own clear control. Tapping the visible reminder asks the
     * presenter to drop the check time.
     */
    private void onReminderClearClick(View view) {
        presenter.clearCheckTime();
    }

    /**
     * Runs on every text change, so the presenter always holds the current check number.
     * getNumberString is used instead of the raw text.
     */
    private void onCheckNumberChanged() {
        presenter.setCheckValue(editShomareCheck.getNumberString());
    }

    private void onDueDateClick(View view) {
        presenter.pickCheckDate();
    }

    private void onSelectContactClick(View view) {
        presenter.openContactSelect();
    }

    private void onClearContactClick(View view) {
        presenter.clearContact();
    }

    private void onImageClick(int index, View view) {
        presenter.chooseImageIfRoom(index);
    }

    private void onImageDeleteClick(int index, View view) {
        presenter.removeImage(index);
    }

    private void onPremiumHintClick(View view) {
        presenter.openErteghaEmkanat();
    }

    private void onToolsSwitchClick(View view) {
        presenter.toggleTarakoneshEvlavo();
    }

    /**
     * Sends the amount as getNumberString gives it, on each change, so the presenter's value never
     * lags behind the field.
     */
    private void onAmountChanged() {
        presenter.setPardakhtAmount(editMablagh.getNumberString());
    }

    /**
     * requireNonNull turns a null Editable into an immediate NullPointerException rather than a
     * later one. An empty field still sends an empty string.
     */
    private void onDescriptionChanged() {
        presenter.setDescription(Objects.requireNonNull(editSharh.getText()).toString());
    }

    private void onMahalePardakhtClick(View view) {
        presenter.openMahalePardakht();
    }

    private void onItemsSwitchClick(View view) {
        presenter.toggleRizeAghlam();
    }

    /**
     * Plain save, without starting a new entry. Any exception from validation or saving is printed
     * and swallowed, so the screen stays open and the user gets no message from this handler.
     */
    private void onCancelSaveAndNewClick(View view) {
        try {
            presenter.validateAndSave(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The image save button behaves exactly like the save row above.
     */
    private void onCancelSaveAndNewButtonClick(View view) {
        try {
            presenter.validateAndSave(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passing true tells the presenter to save and then prepare a new entry instead of closing.
     */
    private void onSaveAndNewClick(View view) {
        try {
            presenter.validateAndSave(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onDateClick(View view) {
        presenter.pickTarakoneshDate();
    }

    /**
     * The gallery callback's raw list is forwarded unchanged, as the same kind of list the camera
     * path builds.
     */
    private void onImageListReceived(ArrayList imagePaths) {
        presenter.addImages(imagePaths);
    }

    /**
     * Only the CalendarDay is converted, to a date string through PersianDateUtils. The two
     * strings from the picker pass through to setCheckTime in the order the picker delivers them.
     */
    private void onDayTimeSelected(app.dates.CalendarDay day, String time, String dateKey) {
        presenter.setCheckTime(PersianDateUtils.toDateString(day.getDate()), time, dateKey);
    }





    /**
     * Registers the two ways images arrive, gallery and camera, with BaseActivity. Both end in
     * presenter.addImages, so the presenter handles every new image the same way.
     */
    private void setupImagePickers() {
        setOnSelectImagesListener(imagePaths -> onImageListReceived(imagePaths));


        // A camera capture yields a single path, which is wrapped in a one-element list to match
        // the gallery shape. A rejected permission is ignored, so nothing changes on screen.
        setOnPermissionCamera(new OnPermissionCamera() {
            @Override
            public void receiveImageCamera(String path) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                presenter.addImages(paths);
            }

            @Override
            public void rejectPermissionCamera() {}
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindViews, because findViewById returns null until the layout is
        // inflated.
        setContentView(ResourceIds.activity_pardakht);


        // The presenter receives this activity as its view. It must exist before setupListeners,
        // which hands it to the adapters.
        presenter = new PardakhtPresenter(this);


        // Order matters here: views, then listeners and adapters, then image callbacks. Only after
        // all of these does the presenter load the record, so its view callbacks find bound
        // widgets and live adapters.
        bindViews();
        setupListeners();
        setupImagePickers();
        // Missing extras fall back to -1 for id, 1 for filter_add, 11 for nahve_pardakht and 0 for
        // id_sms. The last three arguments are always null from this screen.
        presenter.loadPardakht(
                getIntent().getLongExtra("id", -1),
                getIntent().getIntExtra("filter_add", 1),
                getIntent().getIntExtra("nahve_pardakht", 11),
                getIntent().getLongExtra("id_sms", 0),
                null,
                null,
                null
        );
        // A picker that the fragment manager restored after a rotation gets its listener here, as
        // startDilaogTarikhSaat gives it to a new one.
        TimePickerFragment restoredPicker = (TimePickerFragment) getSupportFragmentManager().findFragmentByTag("dialog_day_with_time");
        // Only the time picker is reattached here. A restored DayPagerFragment gets no new click
        // listener from this method.
        if (restoredPicker != null) {
            restoredPicker.setListener(this::onDayTimeSelected);
        }
    }

    /**
     * Back never finishes directly. The activity closes only when the user answers yes in the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    /**
     * Yes calls finish. No does nothing, which leaves the form and its unsaved values as they
     * were.
     */
    private void showExitConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.msg_exit_confirm));
        dialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {}
        });
        dialog.show();
    }

    /**
     * Must run after bindViews, since every step dereferences bound widgets. setupEvlavoList and
     * setupItemsList also create the adapters that the notify methods rely on later.
     */
    private void setupListeners() {
        setupAmountListeners();
        setupContactListeners();
        setupDateListener();
        setupImageListeners();
        setupMahaleListener();
        setupSelectListeners();
        setupEvlavoList();
        setupItemsList();
        setupSaveAndNewListeners();
        setupExitListener();
    }

    private void setupExitListener() {
        layoutBack.setOnClickListener((view) -> onExitClick(view));
    }

    private void setupSelectListeners() {
        layoutDueDate.setOnClickListener((view) -> onDueDateClick(view));
        layoutBankAccount.setOnClickListener((view) -> onBankAccountClick(view));
        layoutSandogh.setOnClickListener((view) -> onSandoghClick(view));
        layoutYadavari.setOnClickListener((view) -> onReminderClearClick(view));
        // The check number field reports every change to the presenter, like the amount and
        // description fields.
        editShomareCheck.setOnChangeText(this::onCheckNumberChanged);
    }

    private void setupContactListeners() {
        layoutSelectContact.setOnClickListener((view) -> onSelectContactClick(view));
        layoutClearContact.setOnClickListener((view) -> onClearContactClick(view));
    }

    private void setupImageListeners() {
        // The loop index is copied into a new local on each pass, so each lambda captures its own
        // slot number. The loop variable itself cannot be captured, because it changes.
        for (int i = 0; i < images.length; i++) {
            int index = i;
            images[i].setOnClickListener((view) -> onImageClick(index,view));
        }

        for (int i = 0; i < buttonsDeleteImage.length; i++) {
            int index = i;
            buttonsDeleteImage[i].setOnClickListener((view) -> onImageDeleteClick(index,view));
        }

        // Tapping the premium hint over the image area opens the upgrade flow through the
        // presenter.
        layoutHintPremiumImage.setOnClickListener((view) -> onPremiumHintClick(view));
    }

    private void setupEvlavoList() {
        // The whole switch row is the click target, and the presenter decides the new state. The
        // SwitchCompat is only set back through setValueSwitchTarakoneshEvlavo.
        layoutSwitchAbzarAlat.setOnClickListener((view) -> onToolsSwitchClick(view));
        // The adapter is given the presenter, so the list presumably reads its rows from the
        // presenter and row actions go there without passing through this activity.
        tarakoneshEvlavoAdapter = new TarakoneshEvlavoAdapter(this, presenter);
        recyclerTarakoneshEvlavo.setLayoutManager(new LinearLayoutManager(this));
        recyclerTarakoneshEvlavo.setAdapter(tarakoneshEvlavoAdapter);
    }

    private void setupAmountListeners() {
        editMablagh.setOnChangeText(this::onAmountChanged);
        editSharh.setOnChangeText(this::onDescriptionChanged);
    }

    private void setupMahaleListener() {
        layoutMahalePardakht.setOnClickListener((view) -> onMahalePardakhtClick(view));
    }

    private void setupItemsList() {
        layoutSwitchRizeAghlam.setOnClickListener((view) -> onItemsSwitchClick(view));
        // Built the same way as the tools list: the adapter shares the presenter, and redraws come
        // through notifyChangeRizeAghlam and notifyChangeRizeAghlamItem.
        rizeAghlamAdapter = new RizeAghlamAdapter(this, presenter);
        recyclerRizeAghlam.setLayoutManager(new LinearLayoutManager(this));
        recyclerRizeAghlam.setAdapter(rizeAghlamAdapter);
    }

    private void setupSaveAndNewListeners() {
        // The save row, the save button and the save-and-new row all go through validateAndSave.
        // Only the boolean differs.
        layoutSave.setOnClickListener((view) -> onCancelSaveAndNewClick(view));
        buttonSave.setOnClickListener((view) -> onCancelSaveAndNewButtonClick(view));
        layoutSaveAndNew.setOnClickListener((view) -> onSaveAndNewClick(view));
    }

    private void setupDateListener() {
        layoutTarikh.setOnClickListener((view) -> onDateClick(view));
    }

    private void bindViews() {

        // Each cast must match the widget type in the layout, or a ClassCastException is thrown
        // here. An id missing from the layout leaves a null that fails later when a listener is
        // attached.
        layoutSave = (LinearLayout) findViewById(IdRes.layout_save);
        buttonSave = (ImageButton) findViewById(IdRes.btn_save);
        layoutSaveAndNew = (LinearLayout) findViewById(IdRes.layout_save_and_new);
        layoutBack = (LinearLayout) findViewById(IdRes.layout_back);


        textTitle = (DCTextView) findViewById(IdRes.txt_title);
        textTitleContact = (DCTextView) findViewById(IdRes.txt_title_contact);
        textNaamContact = (DCTextView) findViewById(IdRes.txt_naam_contact);
        textTarikh = (DCTextView) findViewById(IdRes.txt_tarikh);
        textTarikhSarresidCheck = (DCTextView) findViewById(IdRes.txt_tarikh_sarresid_check);
        textSaatTarikhYadavari = (DCTextView) findViewById(IdRes.txt_saat_tarikh_yadavari);
        textTitle1Footer = (DCTextView) findViewById(IdRes.txt_title1_footer);
        textValue1Footer = (DCTextView) findViewById(IdRes.txt_value1_footer);
        textValueSumFooter = (DCTextView) findViewById(IdRes.txt_value_sum_footer);


        editMablagh = (DCEditText) findViewById(IdRes.edt_mablagh);
        editSharh = (DCEditText) findViewById(IdRes.edt_sharh);
        editShomareCheck = (DCEditText) findViewById(IdRes.edt_shomare_check);


        layoutSelectContact = (RelativeLayout) findViewById(IdRes.layout_select_contact);
        layoutTarikh = (RelativeLayout) findViewById(IdRes.layout_tarikh);
        layoutDueDate = (RelativeLayout) findViewById(IdRes.layout_due_date);
        layoutBankAccount = (RelativeLayout) findViewById(IdRes.layout_bank_account);
        layoutSandogh = (RelativeLayout) findViewById(IdRes.layout_sandogh);
        layoutSwitchAbzarAlat = (RelativeLayout) findViewById(IdRes.layout_switch_abzar_alat);
        layoutSwitchRizeAghlam = (RelativeLayout) findViewById(IdRes.layout_switch_rize_aghlam);


        // The order of these ids fixes the slot numbers: img_1 is slot 0 and img_4 is slot 3. The
        // other three image arrays follow the same order.
        images = new AppCompatImageView[]{
                (AppCompatImageView) findViewById(IdRes.img_1),
                (AppCompatImageView) findViewById(IdRes.img_2),
                (AppCompatImageView) findViewById(IdRes.img_3),
                (AppCompatImageView) findViewById(IdRes.img_4)
        };

        buttonsDeleteImage = new ImageButton[]{
                (ImageButton) findViewById(IdRes.btn_delete_image_1),
                (ImageButton) findViewById(IdRes.btn_delete_image_2),
                (ImageButton) findViewById(IdRes.btn_delete_image_3),
                (ImageButton) findViewById(IdRes.btn_delete_image_4)
        };


        layoutsImage = new RelativeLayout[]{
                (RelativeLayout) findViewById(IdRes.layout_image_1),
                (RelativeLayout) findViewById(IdRes.layout_image_2),
                (RelativeLayout) findViewById(IdRes.layout_image_3),
                (RelativeLayout) findViewById(IdRes.layout_image_4)
        };


        layoutsDeleteImage = new LinearLayout[]{
                (LinearLayout) findViewById(IdRes.layout_delete_image_1),
                (LinearLayout) findViewById(IdRes.layout_delete_image_2),
                (LinearLayout) findViewById(IdRes.layout_delete_image_3),
                (LinearLayout) findViewById(IdRes.layout_delete_image_4)
        };


        switchVaziatCheck = (SwitchCompat) findViewById(IdRes.switch_vaziat_check);
        switchTarakoneshEvlavo = (SwitchCompat) findViewById(IdRes.switch_tarakonesh_evlavo);
        switchRizeAghlam = (SwitchCompat) findViewById(IdRes.switch_rize_aghlam);


        layoutEtelaatCheck = (LinearLayout) findViewById(IdRes.layout_etelaat_check);
        textTitleVaziatCheck = (DCTextView) findViewById(IdRes.txt_title_vaziat_check);


        layoutInfoFooter = (LinearLayout) findViewById(IdRes.layout_info_footer);


        recyclerTarakoneshEvlavo = (RecyclerView) findViewById(IdRes.recycler_tarakonesh_evlavo);
        // Both lists have nested scrolling turned off, so the list does not take nested scroll
        // events for itself.
        recyclerTarakoneshEvlavo.setNestedScrollingEnabled(false);
        recyclerRizeAghlam = (RecyclerView) findViewById(IdRes.recycler_rize_aghlam);
        recyclerRizeAghlam.setNestedScrollingEnabled(false);


        layoutClearContact = (LinearLayout) findViewById(IdRes.layout_clear_contact);
        layoutYadavari = (LinearLayout) findViewById(IdRes.layout_yadavari);
        layoutMahalePardakht = (LinearLayout) findViewById(IdRes.layout_mahale_pardakht);


        textMahalePardakht = (DCTextView) findViewById(IdRes.txt_mahale_pardakht);


        layout1Footer = (LinearLayout) findViewById(IdRes.layout1_footer);
        layout3Footer = (LinearLayout) findViewById(IdRes.layout3_footer);

        textTitle3Footer = (DCTextView) findViewById(IdRes.txt_title3_footer);
        textValue3Footer = (DCTextView) findViewById(IdRes.txt_value3_footer);


        textTypeAmountFooter1 = (DCTextView) findViewById(IdRes.txt_type_amount_footer1);
        textTypeAmountFooter2 = (DCTextView) findViewById(IdRes.txt_type_amount_footer2);
        textTypeAmountFooter3 = (DCTextView) findViewById(IdRes.txt_type_amount_footer3);


        layoutHintPremiumImage = (RelativeLayout) findViewById(IdRes.layout_hint_premium_image);

    }

    @Override
    public void visibleLayoutImage( int countImage) {
        // VISIBLE and INVISIBLE both keep the slot's space in the row, while GONE in
        // goneLayoutImage removes it. The presenter picks among the three per slot.
        layoutsImage[countImage].setVisibility(View.VISIBLE);

    }

    @Override
    public void goneLayoutImage(int countImage) {
        layoutsImage[countImage].setVisibility(View.GONE);

    }

    @Override
    public void invisibleLayoutImage( int countImage) {
        layoutsImage[countImage].setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyChangeTarakoneshEvlavo() {
        // Rebinds every row of the tools list. notifyChangeTarakoneshEvlavoItem is the single-row
        // variant.
        tarakoneshEvlavoAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyChangeRizeAghlam() {
        rizeAghlamAdapter.notifyDataSetChanged();
    }

    @Override
    public void choseTypeSelectImage(int countImageCapture) {
        // The dialog only routes the user's choice: camera goes to presenter.requestCamera and
        // gallery to presenter.selectFromGallery. The slot count argument is not read here.
        TypeSelectDialog dialog = new TypeSelectDialog(this);
        dialog.setCallback(new TypeSelectItem() {
            @Override
            public void camera() {
                presenter.requestCamera();
            }

            @Override
            public void gallery() {
                presenter.selectFromGallery();
            }
        });
        dialog.show();

    }

    @Override
    public void setImage(int imageCount, String path) {
        // CENTER_CROP fills the whole slot with the photo. setCapture switches back to CENTER so
        // the placeholder icon is not stretched.
        images[imageCount].setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The signature becomes part of Glide's cache key. A new key value makes Glide load the
        // file again instead of reusing a cached image for the same path.
        RequestBuilder builder = (RequestBuilder) Glide.with(this)
                .load(path)
                .signature(new ObjectKey(KeyboardUtils.getKeyValue()));
        builder.into(images[imageCount]);
        // A filled slot shows its delete control. The empty-slot state in setCapture hides it
        // again.
        layoutsDeleteImage[imageCount].setVisibility(View.VISIBLE);
    }

    @Override
    public void setCapture(int imageCount) {
        images[imageCount].setScaleType(ImageView.ScaleType.CENTER);
        // An empty slot shows the capture icon with no delete control, so tapping it can only add
        // an image.
        images[imageCount].setImageResource(DrawableRes.ic_capture);
        layoutsDeleteImage[imageCount].setVisibility(View.GONE);
    }

    @Override
    public void setImageDefult(int imageCount) {
        images[imageCount].setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the default drawable into the slot and leaves the delete control visible, so the
        // slot is treated as filled.
        Glide.with(this)
                .load(DrawableRes.img_default)
                .into(images[imageCount]);
        layoutsDeleteImage[imageCount].setVisibility(View.VISIBLE);
    }

    @Override
    public void requestCameraPermission() {
        // Exposes BaseActivity's permission request through the view interface so the presenter
        // can start it.
        super.requestCameraPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so cancelled pickers change nothing. Each id is read
        // with a default of 0 when the extra is absent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestMarahelSakht1 && resultCode == RESULT_OK) {
            presenter.setRizeAghlamMarahel1(data.getLongExtra("id_marahel_sakhat1", 0));

        } else if (requestCode == requestMarahelSakht2 && resultCode == RESULT_OK) {
            // The second construction-stage result is read from the same extra key as the first.
            // Only the request code decides which presenter setter receives it.
            presenter.setRizeAghlamMarahel2(data.getLongExtra("id_marahel_sakhat1", 0));

        } else if (requestCode == requestAjzaSakht1 && resultCode == RESULT_OK) {
            presenter.setRizeAghlamAjza1(data.getLongExtra("id_ajza_sakhat", 0));

        } else if (requestCode == requestAjzaSakht2 && resultCode == RESULT_OK) {
            presenter.setRizeAghlamAjza2(data.getLongExtra("id_ajza_sakhat", 0));

        } else if (requestCode == requestEvlavo && resultCode == RESULT_OK) {
            // The tools picker's selected id goes to setTarakoneshAmount.
            presenter.setTarakoneshAmount(data.getLongExtra("id_select", 0));


        } else if (requestCode == requestMahalePardakht && resultCode == RESULT_OK) {
            // All three source ids are passed together, and any the picker did not set arrive as
            // 0.
            presenter.setSourceById(data.getLongExtra("id_select_sandogh", 0), data.getLongExtra("id_select_hesab_banki", 0), data.getLongExtra("id_select_kharj_check", 0));


        } else if (requestCode == 323 && resultCode == RESULT_OK) {
            // 323 is the request code of the contact selection screen
            presenter.setContactById(data.getLongExtra("id_select_contact", 0));

        }
    }

    @Override
  public void setHintmablagh(String hint){
      // Builds the amount hint as the label followed by the presenter's text in parentheses. For
      // example, a hint of "X" gives "<label>(X)".
      editMablagh.setHint(getString(ResourceIds2.hint_mablagh) + "(" + hint + ")");
  }

    @Override
    public void updateStateActionBarDialog(List stepStates) {
        // Precondition: showActionBarDialog must already have created the dialog.
        actionBarDialog.setStates(stepStates);
    }

    @Override
    public void startKholaseActivity(final Long idPardakht) {
        // Opens the summary screen for the saved payment, with the PARDAKHT type value and the
        // record id. This activity is not finished here.
        Intent intent = new Intent(this, KholasePardakhtDaryaftActivity.class);
        intent.putExtra("type_show", KholaseType.PARDAKHT.getValue());
        intent.putExtra("id", idPardakht);
        startActivity(intent);
    }

    @Override
    public void startFeaturePremiumImage() {
        // Shows the notice that images are an advanced feature. No callback is set, so the
        // presenter is not told how it was closed.
        UseAdvanceFeatureDialog dialog = new UseAdvanceFeatureDialog(this, getString(ResourceIds2.msg_feature_premium_image));

        dialog.show();
    }

    @Override
    public void startErteghaEmkanat() {
        PremiumWarningDialog dialog = new PremiumWarningDialog(this, getString(ResourceIds2.title_ertegha_emkanat), getString(ResourceIds2.msg_ertegha_emkanat), true);
        // Buying goes back to the presenter through openPerches. Cancelling does nothing.
        dialog.setCallback(new CallBackWarningBuyPremium() {
            @Override
            public void clickBuy() {
                presenter.openPerches();
            }

            @Override
            public void clickCancel() {}
        });
        dialog.show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setNaamContact(String naam) {
        textNaamContact.setText(naam);
    }

    @Override
    public void showSaveAndNew() {
        layoutSaveAndNew.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaveAndNew() {
        layoutSaveAndNew.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutMahalePardakht() {
        layoutMahalePardakht.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutMahalePardakht() {
        layoutMahalePardakht.setVisibility(View.GONE);
    }

    @Override
    public void setTarikh(String tarikh) {
        // The stored date string is shown through PersianDateFormatter.formatDateWithStatus with
        // this context, not as raw text. The check due date in setTarikhSarresidCheck is shown as
        // given.
        textTarikh.setText(PersianDateFormatter.formatDateWithStatus(this, tarikh));
    }

    @Override
    public void setTarikhSarresidCheck(String tarikh) {
        textTarikhSarresidCheck.setText(tarikh);
    }

    @Override
    public void setShomareCheck(String shomareCheck) {
        editShomareCheck.setText(shomareCheck);

    }

    @Override
    public void setSharh(String sharh) {
        editSharh.setText(sharh);
    }

    @Override
    public void setMablagh(String mablagh) {
        editMablagh.setText(mablagh);

    }

    @Override
    public void setTitle(String title) {
        textTitle.setText(title);

    }

    @Override
    public void setTypeAmountFooter(String title) {
        // One unit title is written to all three footer labels, so they always match.
        textTypeAmountFooter1.setText(title);
        textTypeAmountFooter2.setText(title);
        textTypeAmountFooter3.setText(title);

    }

    @Override
    public void setValue1Footer(String value) {

        textValue1Footer.setText(value);
    }

    @Override
    public void setValue3Footer(String value) {

        textValue3Footer.setText(value);
    }

    @Override
    public void setValueSumFooter(String value) {
        textValueSumFooter.setText(value);
    }

    @Override
    public void setTextSaatTarikhYadavari(String tarikh, String saat) {
        // Shows the reminder as date, a spaced dash, then time. For example, date "D" and time "T"
        // display "D - T". The row is also made visible.
        textSaatTarikhYadavari.setText(tarikh.concat(" - " + saat));
        layoutYadavari.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextSaatTarikhYadavariNull() {
        // Clears the text and hides the row. Because the row is the clear control, hiding it also
        // removes the way to clear.
        textSaatTarikhYadavari.setText("");
        layoutYadavari.setVisibility(View.GONE);
    }

    @Override
    public void setValueSwitchVaziatCheck(boolean value) {
        switchVaziatCheck.setChecked(value);
    }

    @Override
    public void setTitleVaziatCheckPasNashode() {
        // The check status title is the base title, a space, then the "not passed" string.
        // setTitleVaziatCheckPasShode builds the same pattern with the "passed" string.
        textTitleVaziatCheck.setText(getString(ResourceIds2.title_vaziat_check).concat(" " + getString(ResourceIds2.pas_nashode)));

    }

    @Override
    public void setTitleVaziatCheckPasShode() {
        textTitleVaziatCheck.setText(getString(ResourceIds2.title_vaziat_check).concat(" " + getString(ResourceIds2.pas_shode)));

    }

    @Override
    public void setValueSwitchTarakoneshEvlavo(boolean value) {
        switchTarakoneshEvlavo.setChecked(value);
    }

    @Override
    public void setValueSwitchRizeAghlam(boolean value) {
        switchRizeAghlam.setChecked(value);
    }

    @Override
    public void hideClearContact() {
        layoutClearContact.setVisibility(View.GONE);
    }

    @Override
    public void showClearContact() {
        layoutClearContact.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextMahalePardakhtCheck(String sandogh) {
        // An empty name shows the bare title, and anything else is appended in parentheses. The
        // argument must not be null, because equals is called on it.
        if (sandogh.equals("")) {
            textMahalePardakht.setText(getString(ResourceIds2.title_mahale_pardakht_check));
        } else {
            textMahalePardakht.setText(getString(ResourceIds2.title_mahale_pardakht_check) + " (" + sandogh + ")");
        }

    }

    @Override
    public void setTextMahalePardakht(String textMahalPardakht) {
        textMahalePardakht.setText(textMahalPardakht);

    }

    @Override
    public void startSelectFromGallery(int imageCount, int requestCode) {


        // Delegates to BaseActivity with the slot count and request code the presenter supplied.
        super.pickFromGallery(imageCount, requestCode);

    }

    @Override
    public void showActionBarDialog(int countImage) {
        // A new dialog is created on every call and replaces the stored reference. Later state
        // updates and the dismiss call go to the newest one.
        actionBarDialog = new SendDataDialog(this, countImage);
        actionBarDialog.show();
    }

    @Override
    public void dismissActionBarDialog() {
        actionBarDialog.dismiss();

    }

    @Override
    public void showMessageError(String error) {
        // The three error toasts share one duration and one last argument. The success toasts
        // below differ only in that last argument.
        ToastUtils.show(PardakhtActivity.this, error, ToastUtils.DEFAULT_DURATION, 3);

    }

    @Override
    public void showMessageErrorCode(OnErrorCodeEnum error) {
        ToastUtils.show(PardakhtActivity.this, error.getMessage(this), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showErrorCodeValidation(ValidationError error) {
        ToastUtils.show(PardakhtActivity.this, error.getMessage(this), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_DURATION, 1);
    }

    @Override
    public void showMessageSuccessAndNew() {
        ToastUtils.show(this, getString(ResourceIds2.msg_success_save_and_new), ToastUtils.DEFAULT_DURATION, 1);
    }


    @Override
    public void startAjzaSakht1() {
        // Opens the component list in single-select mode. The chosen id returns under
        // requestAjzaSakht1 and reaches setRizeAghlamAjza1.
        Intent intent = new Intent(this, AjzaSakhtActivity.class);
        intent.putExtra("type_call_ajza_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, requestAjzaSakht1);
    }

    @Override
    public void startMarahelSakht1() {
        Intent intent = new Intent(this, MarahelSakhtActivity.class);
        intent.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, requestMarahelSakht1);
    }

    @Override
    public void startAjzaSakht2(Long idParennt) {
        // Like startAjzaSakht1, but passes the parent id under "id_parent" and uses the second
        // request code, so the result reaches setRizeAghlamAjza2.
        Intent intent = new Intent(this, AjzaSakhtActivity.class);
        intent.putExtra("type_call_ajza_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("id_parent", idParennt);
        startActivityForResult(intent, requestAjzaSakht2);
    }

    @Override
    public void startMarahelSakht2(Long idParent) {
        // The stage picker takes its parent id under a different key than the component picker.
        // Its result returns under requestMarahelSakht2.
        Intent intent = new Intent(this, MarahelSakhtActivity.class);
        intent.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("id_parent_MARAHEL_SAKHT", idParent);
        startActivityForResult(intent, requestMarahelSakht2);
    }

    @Override
    public void startMahalePardakhtActivity(boolean showHesabBanki, boolean showSandogh, boolean showKharjCheck) {
        // The three flags tell the source screen which sections to show. The selection comes back
        // through onActivityResult as three ids.
        Intent intent = new Intent(this, HesabBankiSandoghActivity.class);
        intent.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("show_layout_hesab_banki", showHesabBanki);
        intent.putExtra("show_layout_sandogh", showSandogh);
        intent.putExtra("show_layout_kharj_check", showKharjCheck);
        startActivityForResult(intent, requestMahalePardakht);
    }

    @Override
    public void showHintPremiumImage() {
        layoutHintPremiumImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHintPremiumImage() {
        layoutHintPremiumImage.setVisibility(View.GONE);
    }

    @Override
    public void startAbzar() {
        // Opens the tools list in single-select mode. The chosen id returns under requestEvlavo.
        Intent intent = new Intent(this, EvlavoActivity.class);
        intent.putExtra("call_abzar_va_mashinalat", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, requestEvlavo);
    }

    @Override
    public void notifyChangeTarakoneshEvlavoItem(int position) {
        // Any exception from the single-row update is printed and ignored, so the list can be left
        // stale without a crash.
        try {
            tarakoneshEvlavoAdapter.notifyItemChanged(position);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideLayoutSwitchAbzarAlat() {
        layoutSwitchAbzarAlat.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutSwitchAbzarAlat() {
        layoutSwitchAbzarAlat.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutSwitchRizeAghlam() {
        layoutSwitchRizeAghlam.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutSwitchRizeAghlam() {
        layoutSwitchRizeAghlam.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyChangeRizeAghlamItem(int position) {
        // Same handling as the tools list: a failed single-row update is printed and ignored.
        try {
            rizeAghlamAdapter.notifyItemChanged(position);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public void showLayout1Footer() {
        layout1Footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayout1Footer() {
        layout1Footer.setVisibility(View.GONE);
    }

    @Override
    public void setTitle1FooterMandehTalabAz() {
        // The footer's first row title flips between the two balance labels. The presenter picks
        // one after deciding the direction.
        textTitle1Footer.setText(getString(ResourceIds2.title_mandeh_talab_az));
    }

    @Override
    public void setTitle1FooterMandehBedehiBe() {
        textTitle1Footer.setText(getString(ResourceIds2.title_mandeh_bedehi_be));
    }

    @Override
    public void showLayout3Footer() {
        layout3Footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayout3Footer() {
        layout3Footer.setVisibility(View.GONE);

    }

    @Override
    public void setTitle3FooterSahrjTankhah() {
        // The third footer row has four possible titles, each one a fixed string resource chosen
        // by the presenter.
        textTitle3Footer.setText(getString(ResourceIds2.title_sharj_tankhah));

    }

    @Override
    public void setTitle3FooterBardashtShoraka() {
        textTitle3Footer.setText(getString(ResourceIds2.title_bardasht_shoraka));

    }

    @Override
    public void setTitle3FooterBardashtAzTankhah() {
        textTitle3Footer.setText(getString(ResourceIds2.title_bardasht_az_tankhah));

    }

    @Override
    public void setTitle3FooterAvordaieSarmaieGozaran() {
        textTitle3Footer.setText(getString(ResourceIds2.title_avordaie_sarmaie_gozaran));

    }

    @Override
    public void setTitleContactKharidAz() {
        // The contact row title is one of three fixed labels, chosen by the presenter to match the
        // payment kind.
        textTitleContact.setText(getString(ResourceIds2.title_kharid_az));

    }

    @Override
    public void setTitleContactPardakhtBe() {
        textTitleContact.setText(getString(ResourceIds2.title_pardakht_be));

    }

    @Override
    public void setTitleContactEntekhabPaymankar() {
        textTitleContact.setText(getString(ResourceIds2.title_entekhab_paymankar));

    }

    @Override
    public void startSelectContactActivity() {
        // Opens the contact list in single-select mode. The literal 323 must match the branch in
        // onActivityResult that reads "id_select_contact".
        Intent intent = new Intent(this, MokhatabinActivity.class);
        intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, 323);

    }

    @Override
    public void startDilaogTarikhSaat(String titleButton, Long time) {
        // The initial time and date are passed through static setters on TimePickerFragment before
        // the instance exists. A null time stays null instead of becoming text.
        TimePickerFragment.setTime(time != null ? time.toString() : null);
        TimePickerFragment.setDate(titleButton);
        FragmentManager fm = getSupportFragmentManager();
        TimePickerFragment dayFragment = new TimePickerFragment();
        // The tag must match the one onCreate searches for, or a picker restored after rotation
        // gets no listener.
        dayFragment.show(fm, "dialog_day_with_time");
        // Set right after show, so the listener is already in place before the user can pick
        // anything.
        dayFragment.setListener((day, date, time1) -> onDayTimeSelected(day, date, time1));

    }

    @Override
    public void setResults(long id) {
        // Only sets the result with the saved id under "id_result". The caller receives it when
        // this activity finishes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id_result", id);
        setResult(RESULT_OK, returnIntent);
    }

    @Override
    public void setResultSMS() {
        // The result carries no data, only RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void showLayoutInfoFooter() {
        layoutInfoFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutInfoFooter() {
        layoutInfoFooter.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutEtelaatCheck() {
        layoutEtelaatCheck.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutEtelaatCheck() {
        layoutEtelaatCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void startDialogSelectTarikh(String titleButton, StatusKind status) {
        // The initial date is passed through a static setter before the fragment is created, in
        // the same way as the time picker.
        DayPagerFragment.setDate(titleButton);
        FragmentManager fm = getSupportFragmentManager();
        DayPagerFragment dayFragment = new DayPagerFragment();
        dayFragment.show(fm, "dialog_fragment");
        // The day listener is static on CalendarAdapter and is replaced on each call. It captures
        // this dialog and the status, so a tap dismisses the picker and sends the date string
        // together with that status to the presenter. Long presses are ignored.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay calendarDay) {

                dayFragment.dismiss();
                presenter.onDatePicked(PersianDateUtils.toDateString(calendarDay.getDate()),status);
            }

            @Override
            public void onLongClick(CalendarDay calendarDay) {

            }
        });





    }

    @Override
    protected void onDestroy() {
        // Clears the static day listener, which holds this activity and its dialog, so the adapter
        // keeps no reference to them after destruction.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }
}
