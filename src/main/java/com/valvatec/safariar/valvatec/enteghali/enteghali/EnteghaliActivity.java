/*
 * Runs a form screen with an amount, a description, a date, AzMahal and BeMahal place selectors,
 * and up to four image slots. The activity is a passive view. onCreate binds widgets and wires
 * every click and text change to EnteghaliPresenter. It then calls init with the "id" extra (-1
 * when absent), and the presenter fills fields and slots through the MainView methods. Results
 * from other screens return through three routes: onActivityResult for place selection, the
 * BaseActivity gallery and camera callbacks, and a static day-click listener on CalendarAdapter
 * for the date. Leaving by back or the exit button asks for confirmation first.
 */
package com.valvatec.safariar.valvatec.enteghali.enteghali;

import calendar.DayPagerFragment;
import app.calendar.adapter.CalendarAdapter;
import app.dates.CalendarDay;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.calendar.PersianDateUtils;
import app.calendar2.PersianDateFormatter;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.dialog.premium.PremiumWarningDialog;
import app.dialog.typeselect.TypeSelectDialog;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valvatec.safariar.valvatec.R;
import app.util.KeyboardUtils;
import toast.ToastUtils;
import ui.validation.ValidationError;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.base.OnPermissionCamera;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_dialog.TypeSelectItem;
import com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server.SendDataDialog;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.enteghali.kholase.KholaseEnteghaliActivity;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EnteghaliActivity extends BaseActivity implements EnteghaliInterface.MainView {

    /**
     * Request code for the place-selection screen; onActivityResult acts only on results carrying
     * it. It is a mutable static, so changing it anywhere changes both ends.
     */
    public static int requestCodeSelectAccount = 5444;

    private LinearLayout layoutTypeSelect;
    private LinearLayout layoutExit;

    private DCTextView titleView;
    private DCTextView tarikhView;
    private DCTextView textAzMahalView;
    private DCTextView textBeMahalView;
    private DCEditText mablaghEdit;
    private DCEditText sharhEdit;
    private RelativeLayout layoutSelectDate;
    private RelativeLayout layoutAzMahal;
    private RelativeLayout layoutBeMahal;
    /**
     * These four arrays are parallel. Index i of each belongs to the same image slot, and
     * bindViews fills each one with exactly 4 entries.
     */
    private AppCompatImageView[] imageViews;
    private ImageButton[] deleteButtons;
    private LinearLayout[] imageLayouts;
    private RelativeLayout[] imageContainers;
    private RelativeLayout layoutPremiumHint;

    private EnteghaliPresenter presenter;

    /**
     * Stays null until showActionBarDialog creates it.
     */
    private SendDataDialog sendDataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enteghali);

        // The order matters. Views must be bound before listeners are attached. init runs last
        // because it calls back into the view to fill the bound widgets.
        presenter = new EnteghaliPresenter(this);
        bindViews();
        setupListeners();
        setupCameraCallbacks();
        presenter.init(getIntent().getLongExtra("id", -1L));
    }

    private void setupCameraCallbacks() {
        // Gallery picks and camera captures both end in presenter.addImages with a list of paths.
        setImagesSelectedListener(images -> onImagesSelected(images));
        setCameraPermissionListener(new OnPermissionCamera() {
            @Override
            public void receiveImageCamera(String pathName) {
                // A single captured path is wrapped in a one-element list, so it follows the same
                // route as a gallery selection.
                ArrayList a = new ArrayList();
                a.add(pathName);
                presenter.addImages(a);
            }

            // A denied camera permission is ignored here and nothing reaches the presenter.
            @Override
            public void rejectPermissionCamera() {

            }
        });
    }

    private void setupListeners() {
        setupTextListeners();
        setupDateListener();
        setupImageListeners();
        setupMahalListeners();
        setupTypeListener();
        setupExitListener();
    }

    private void setupExitListener() {
        layoutExit.setOnClickListener(this::onExitClick);
    }

    private void setupImageListeners() {
        // Each lambda captures its own final copy of i. Slot k's image and delete button therefore
        // report k, not the loop's last value.
        for (int i = 0; i < imageViews.length; i++) {
            final int index = i;
            imageViews[i].setOnClickListener(view -> onImageClick(index, view));
        }
        for (int i = 0; i < deleteButtons.length; i++) {
            final int index = i;
            deleteButtons[i].setOnClickListener(view -> onDeleteImageClick(index, view));
        }
        // A tap on the premium hint area runs the same presenter.validate as a submit.
        layoutPremiumHint.setOnClickListener(this::onSubmitClick);
    }

    private void setupTextListeners() {
        // Each edit is pushed to the presenter as it happens, so the presenter's amount and
        // description stay current without reading the fields later.
        mablaghEdit.setOnChangeText(this::onMablaghChanged);
        sharhEdit.setOnChangeText(this::onSharhChanged);
    }

    private void setupMahalListeners() {
        layoutAzMahal.setOnClickListener(this::onAzMahalClick);
        layoutBeMahal.setOnClickListener(this::onBeMahalClick);
    }

    private void setupTypeListener() {
        layoutTypeSelect.setOnClickListener(this::onTypeClick);
    }

    private void setupDateListener() {
        layoutSelectDate.setOnClickListener(this::onDateClick);
    }

    private void bindViews() {
        layoutTypeSelect = findViewById(R.id.type_select);
        layoutExit = findViewById(R.id.back);

        titleView = findViewById(R.id.txt_page_title);
        tarikhView = findViewById(R.id.txt_tarikh);
        textAzMahalView = findViewById(R.id.txt_sandogh);
        textBeMahalView = findViewById(R.id.txt_sandogh_2);
        mablaghEdit = findViewById(R.id.txt_number);
        sharhEdit = findViewById(R.id.et_sharh);
        layoutSelectDate = findViewById(R.id.layout_select_tarikh);
        layoutAzMahal = findViewById(R.id.layout_az_sandogh);
        layoutBeMahal = findViewById(R.id.layout_az_sandogh_2);
        // Slots are looked up by fixed ids. The layout must contain all four of each kind, or
        // later calls at that index meet a null view.
        imageViews = new AppCompatImageView[4];
        imageViews[0] = findViewById(R.id.image_1);
        imageViews[1] = findViewById(R.id.image_2);
        imageViews[2] = findViewById(R.id.image_3);
        imageViews[3] = findViewById(R.id.image_4);
        deleteButtons = new ImageButton[4];
        deleteButtons[0] = findViewById(R.id.delete_image_1);
        deleteButtons[1] = findViewById(R.id.delete_image_2);
        deleteButtons[2] = findViewById(R.id.delete_image_3);
        deleteButtons[3] = findViewById(R.id.delete_image_4);
        imageLayouts = new LinearLayout[4];
        imageLayouts[0] = findViewById(R.id.fa_layout_1);
        imageLayouts[1] = findViewById(R.id.fa_layout_2);
        imageLayouts[2] = findViewById(R.id.fa_layout_3);
        imageLayouts[3] = findViewById(R.id.fa_layout_4);
        layoutPremiumHint = findViewById(R.id.gerefvtn_takesir_tasavir);
        imageContainers = new RelativeLayout[4];
        imageContainers[0] = findViewById(R.id.layout_1);
        imageContainers[1] = findViewById(R.id.layout_2);
        imageContainers[2] = findViewById(R.id.layout_3);
        imageContainers[3] = findViewById(R.id.layout_4);
    }

    private void onExitClick(View view) {
        showCancelDialog();
    }

    private void onImagesSelected(ArrayList images) {
        presenter.addImages(images);
    }

    private void onImageClick(int position, View v) {
        presenter.onImageClicked(position);
    }

    private void onDeleteImageClick(int position, View v) {
        presenter.removeImage(position);
    }

    private void onSubmitClick(View v) {
        presenter.validate();
    }

    private void onMablaghChanged() {
        presenter.setAmount(mablaghEdit.getNumberString());
    }

    private void onSharhChanged() {
        // requireNonNull throws if the field has no text object, instead of passing null on to the
        // presenter.
        presenter.setDescription(Objects.requireNonNull(sharhEdit.getText()).toString());
    }

    private void onAzMahalClick(View view) {
        presenter.onAzMahaleClicked();
    }

    private void onBeMahalClick(View view) {
        presenter.onBeMahaleClicked();
    }

    private void onTypeClick(View view) {
        // Unlike the hint-area tap, here exceptions from validate are caught and only logged, so
        // the screen stays open.
        try {
            presenter.validate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onDateClick(View v) {
        presenter.openDateSelector();
    }

    @Override
    public void startFeaturePremiumImage() {
        UseAdvanceFeatureDialog useAdvanceFeatureDialog = new UseAdvanceFeatureDialog(this, getString(R.string.hint_premium_image));
        useAdvanceFeatureDialog.show();
    }

    @Override
    public void startErteghaEmkanat() {
        // Cancel does nothing; only buy reaches the presenter, through onPerchesClicked.
        PremiumWarningDialog premiumWarningDialog = new PremiumWarningDialog(this, getString(R.string.warning_premium_title), getString(R.string.warning_premium_message), true);
        premiumWarningDialog.setCallback(new CallBackWarningBuyPremium() {
            @Override
            public void clickCancel() {
            }

            @Override
            public void clickBuy() {
                presenter.onPerchesClicked();
            }
        });
        premiumWarningDialog.show();
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(R.string.title_enteghal));
    }

    @Override
    public void setHintMablagh(String s) {
        // The hint is the resource text followed by the argument in parentheses, with no space
        // before them. For example, a resource "Amount" and an s of "Rial" give "Amount(Rial)".
        mablaghEdit.setHint(getString(R.string.hint_mablagh) + "(" + s + ")");
    }

    @Override
    public void setSharh(String sharh) {
        sharhEdit.setText(sharh);
    }

    @Override
    public void setMablagh(String mablagh) {
        mablaghEdit.setText(mablagh);
    }

    @Override
    public void setTextAzMahal(String key) {
        textAzMahalView.setText(key);
    }

    @Override
    public void setTextBeMahal(String key) {
        textBeMahalView.setText(key);
    }

    @Override
    public void setTarikh(String tarikh) {

        // The stored date string is shown through PersianDateFormatter.formatDateWithStatus rather
        // than as it is.
        tarikhView.setText(PersianDateFormatter.formatDateWithStatus(this, tarikh));
    }

    @Override
    public void visibleLayoutImage(int position) {
        // The position must be 0 to 3, matching the four slot containers.
        imageContainers[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void invisibleLayoutImage(int position) {
        // INVISIBLE hides the slot but keeps its space, so neighbouring views do not shift;
        // goneLayoutImage collapses the slot instead.
        imageContainers[position].setVisibility(View.INVISIBLE);
    }

    @Override
    public void goneLayoutImage(int position) {
        imageContainers[position].setVisibility(View.GONE);
    }

    @Override
    public void setCapture(int position) {
        // The placeholder icon is centred without scaling, and the slot's linear layout is hidden.
        // setImage and setImageDefult reverse both.
        imageViews[position].setScaleType(ImageView.ScaleType.CENTER);
        imageViews[position].setImageResource(R.drawable.ic_take_picture);
        imageLayouts[position].setVisibility(View.GONE);
    }

    @Override
    public void showHintPremiumImage() {
        layoutPremiumHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHintPremiumImage() {
        layoutPremiumHint.setVisibility(View.GONE);
    }

    @Override
    public void setImage(int position, String uri) {
        imageViews[position].setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the image at uri, cropped to fill the view, with corners rounded by
        // KeyboardUtils.getCornerRadius(). It then shows the slot's linear layout.
        Glide.with(this).load(uri).transform(new RoundedCorners(KeyboardUtils.getCornerRadius())).into(imageViews[position]);
        imageLayouts[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void setImageDefult(int position) {
        imageViews[position].setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Unlike setImage, this loads the default drawable without rounded corners.
        Glide.with(this).load(R.drawable.image_defult).into(imageViews[position]);
        imageLayouts[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled selection leaves the
        // presenter untouched.
        if (requestCode == requestCodeSelectAccount && resultCode == RESULT_OK) {
            // A missing extra reads as 0, and both ids go to loadSourceDetails unchanged.
            long idSandogh = data.getLongExtra("id_select_sandogh", 0L);
            long idHesabBanki = data.getLongExtra("id_select_hesab_banki", 0L);

            presenter.loadSourceDetails(idSandogh, idHesabBanki);
        }
    }

    @Override
    public void setResults(Long id) {
        // Sets the result under "id_result" for whichever activity started this one. It does not
        // finish, so finishActivity is a separate call.
        Intent data = new Intent();
        data.putExtra("id_result", id);
        this.setResult(RESULT_OK, data);
    }

    @Override
    public void startKholaseActivity(Long id) {
        Intent intent = new Intent(this, KholaseEnteghaliActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void startMahalePardakhtActivity(boolean sandogh, boolean hesabBank, boolean kharjCheck) {
        Intent intent = new Intent(this, HesabBankiSandoghActivity.class);
        // Opens the place list in single-select mode with the three flags as extras. The request
        // code brings the choice back to onActivityResult.
        intent.putExtra("call_type", SelectMode.SINGLE_SELECT.getValue());
        intent.putExtra("show_layout_hesab_banki", sandogh);
        intent.putExtra("show_layout_sandogh", hesabBank);
        intent.putExtra("show_layout_kharj_check", kharjCheck);
        startActivityForResult(intent, requestCodeSelectAccount);
    }

    @Override
    public void choseTypeSelectImage(int position) {
        TypeSelectDialog typeSelectDialog = new TypeSelectDialog(this);
        // Camera and gallery choices go to the presenter rather than opening anything directly.
        typeSelectDialog.setListener(new TypeSelectItem() {
            @Override
            public void camera() {
                presenter.requestCameraPermission();
            }

            @Override
            public void gallery() {
                presenter.openGallery();
            }
        });
        typeSelectDialog.show();
    }

    @Override
    public void startSelectFromGallery(int maxSelectionCount, int imagesPosition) {
        // Passes the presenter's limit and position straight to BaseActivity's gallery picker.
        super.selectFromGallery(maxSelectionCount, imagesPosition);
    }

    @Override
    public void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        // Error toasts pass 3 as the last argument and the success toast passes 1. Enum messages
        // are resolved against this activity.
        ToastUtils.show(this, onErrorCodeEnum.getMessage(this), ToastUtils.defaultStyle, 3);
    }

    @Override
    public void showErrorCodeValidation(ValidationError validationError) {
        ToastUtils.show(this, validationError.getMessage(this), ToastUtils.defaultStyle, 3);
    }

    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.show(this, message, ToastUtils.defaultStyle, 1);
    }

    @Override
    public void showMessageError(String message) {
        ToastUtils.show(this, message, ToastUtils.defaultStyle, 3);
    }

    @Override
    public void updateStateActionBarDialog(List<StateSendDataToServerEnum> list) {
        // Relies on showActionBarDialog having run first, because sendDataDialog is only created
        // there.
        sendDataDialog.setStates(list);
    }

    @Override
    public void showActionBarDialog(int count) {
        // Each call builds a new dialog and replaces the field, so later updates and the dismissal
        // reach only the newest one.
        sendDataDialog = new SendDataDialog(this, count);
        sendDataDialog.show();
    }

    @Override
    public void dismissActionBarDialog() {
        sendDataDialog.dismiss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void startDialogSelectTarikh(String date) {
        // The start date is handed over through a static setter before the fragment is shown.
        DayPagerFragment.setDate(date);
        FragmentManager fm = getSupportFragmentManager();
        DayPagerFragment dialogFragment = new DayPagerFragment();
        dialogFragment.show(fm, "dialog_fragment");

        // The day listener is static on CalendarAdapter, so each call here replaces it. A click
        // closes the picker and sends the chosen day to the presenter as a date string.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay day) {
                dialogFragment.dismiss();
                presenter.setDate(PersianDateUtils.toDateString(day.getDate()));
            }

            @Override
            public void onLongClick(CalendarDay day) {

            }
        });
    }

    @Override
    public void requestCameraPermission() {
        // Exposes BaseActivity's camera permission request through the MainView contract.
        super.requestCameraPermission();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same confirmation as the exit
        // button.
        showCancelDialog();
    }

    /**
     * Only yes finishes the activity; no leaves the form as it was.
     */
    private void showCancelDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.message_confirm_exit));
        confirmDialog.setListener(new CancelItem() {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }
}
