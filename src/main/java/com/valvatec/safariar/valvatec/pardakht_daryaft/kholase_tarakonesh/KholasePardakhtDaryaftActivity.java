/*
 * Displays one payment or receipt record and lets the user open, export, edit or delete it.
 * onCreate builds the presenter, binds the views, wires the listeners and adapters, then reads
 * "type_show" and "id" from the launching intent and hands them to presenter.init. From then on
 * the presenter drives the screen through the mainView callbacks: text setters, show/hide pairs
 * for optional sections, four attachment image slots, confirmation dialogs and launches of the
 * editor screens. Editors return through onActivityResult with request codes 7 and 8, each
 * triggering a presenter reload. Closing always routes through the presenter, which ends the
 * screen by calling finishActivity().
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh;

import com.valvatec.safariar.valvatec.R;
import app.data.BaseActivity;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import viewer.FullImageDialog;
import app.ui.LoadingDialog;
import app.util.ImageUtils;
import app.util.PersianNumbers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft.DaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.show_image.OnValidShowImageDialogInterface;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

import java.io.File;
import java.util.List;
import toast.ToastUtils;

/**
 * Passive screen for one record: every value and visibility change comes from
 * KholasePresenter through the mainView callbacks, and user actions are passed
 * straight back to it.
 */
public class KholasePardakhtDaryaftActivity extends BaseActivity  implements   KholasePardakhtDaryaftInterface.mainView{



    /**
     * Toolbar title text, written only by setTitle.
     */
    private DCTextView title_toolbar;
    private LinearLayout layout_back;
    /**
     * The four action layouts forward, in order, to the presenter's menu, add-file, edit and
     * delete handlers (see setupClickListeners).
     */
    private LinearLayout layout_first_item;
    private LinearLayout layout_second_item;
    private LinearLayout layout_3th_item;
    private LinearLayout layout_4th_item;
    /**
     * Popup menu view, shown by showListThreeDotMenu and hidden by hideListThreeDotMenu, by
     * touches on either overlay and by touches on either list.
     */
    private View layout_three_dot;
    private Toolbar toolbar ;

    private DCTextView txt_name_contact;
    private DCTextView txt_mablagh;
    private DCTextView txt_name_sabtkonande;
    private DCTextView txt_tarikh;
    private DCTextView txt_sharh;
    /**
     * The noe and mahal title/value pairs are always shown or hidden together by their show/hide
     * callbacks.
     */
    private DCTextView txt_title_noe;
    private DCTextView txt_value_noe;
    /**
     * Shared by setMahalHesabBanki, setMahalSandogh and setMahalKharjCheck, so whichever of them
     * runs last decides the text.
     */
    private DCTextView txt_title_mahal;
    private DCTextView txt_value_mahal;

    /**
     * Written by both setVaziat and setVaziatCheckKharjShode; the later call replaces the earlier
     * text.
     */
    private DCTextView txt_vaziat;
    private DCTextView txt_tarikh_sarresid;
    private DCTextView txt_shomare_check;
    private DCTextView txt_yadavari;
    /**
     * Title and value are toggled together by showShomareTankhah and hideShomareTankhah.
     */
    private DCTextView txt_shomara_tankhah_title;
    private DCTextView txt_shomare_tankhah;


    private LinearLayout layout_check;
    private LinearLayout layout_paivast;
    private LinearLayout layout_name_sabtkonande;

    /**
     * Note the pairing: listAbzar_recycler shows rizeAghlamAdapter and listRize_recycler shows
     * pardakhtAdapter (see setupAdapters).
     */
    private RecyclerView listAbzar_recycler, listRize_recycler;
    /**
     * The three arrays are parallel, each of length 4, and indexed by the same slot position, so
     * presenter positions must be 0 to 3. Only setImage and showDefultErrorImage catch the
     * exception an index outside that range throws.
     */
    private AppCompatImageView[] imgPic;
    private SpinKitView[] loadingImgPic;
    private RelativeLayout[] rl_layout_img;

    /**
     * Section toggled by showEtelatForoshVahed and hideEtelatForoshVahed; valueNoeVahed and
     * textMetrazhVahed are filled by setTextNoeVahed and setTextMetrazhVahed.
     */
    private LinearLayout layout_etelat;
    private DCTextView valueNoeVahed;
    private DCTextView textMetrazhVahed;

    /**
     * Created before the adapters and listeners, because both adapters take it in their
     * constructors and every listener forwards to it.
     */
    private KholasePresenter presenter ;

    /**
     * Refreshed by notifyAdapteAbzar; rizeAghlamAdapter below is refreshed by
     * notifyAdapteRizeAghlam.
     */
    private KholaseAdapter pardakhtAdapter ;
    private KholaseSummaryAdapter rizeAghlamAdapter ;


    /**
     * Full-area overlays whose touch listeners hide the popup menu and consume the touch.
     */
    private View layout_dialog_three_dot;
    private LinearLayout layout_dialog_rize;
    /**
     * Shown and dismissed only when the presenter calls showDialogSendToServer and
     * dismissDialogSendToServer.
     */
    private LoadingDialog sendToServerDialog ;

    /**
     * Order matters here. The presenter must exist before setupAdapters and the listeners use it.
     * bindViews must run before every setup method, since each one dereferences the bound fields.
     * presenter.init comes last so its callbacks find views and adapters ready.
     */
    private void onCreateActivity(){

        setContentView(R.layout.activity_kholase_tarakonesh);

        presenter = new KholasePresenter(this);
        sendToServerDialog = new LoadingDialog(KholasePardakhtDaryaftActivity.this);
        bindViews();
        setupClickListeners();
        setupToolbar(toolbar);
        setupTouchListeners();
        setupAdapters();
        setupImageClicks();

        // A missing "type_show" extra becomes 1 and a missing "id" extra becomes 0; both are
        // passed to the presenter unchecked.
        int typeFaaliat = getIntent().getIntExtra("type_show",1);

        long id = getIntent().getLongExtra("id",0);

        presenter.init(typeFaaliat,id);

    }

    /**
     * Each adapter receives the presenter, which the adapter is built around for its rows.
     */
    private void setupAdapters() {
        rizeAghlamAdapter = new KholaseSummaryAdapter(this, presenter);
        listAbzar_recycler.setLayoutManager(new LinearLayoutManager(this));
        listAbzar_recycler.setAdapter(rizeAghlamAdapter);

        pardakhtAdapter = new KholaseAdapter(this, presenter);
        listRize_recycler.setLayoutManager(new LinearLayoutManager(this));
        listRize_recycler.setAdapter(pardakhtAdapter);
    }
    /**
     * The loop index is copied into a final local so each lambda keeps its own slot number, 0 to
     * 3, for onImageClicked.
     */
    private void setupImageClicks() {
        for (int i = 0; i < rl_layout_img.length; i++) {
            final int position = i;
            rl_layout_img[i].setOnClickListener(v -> {
                onImageClicked(position, v);
            });
        }
    }


    /**
     * Looks up every view in activity_kholase_tarakonesh; the later setup steps and all callbacks
     * assume these lookups succeeded.
     */
    private void bindViews() {
        title_toolbar = findViewById(R.id.text_title_tolbar);
        valueNoeVahed = findViewById(R.id.textNoeVahed);
        textMetrazhVahed = findViewById(R.id.text_metrazh_vahed);
        layout_etelat = findViewById(R.id.layout_etelat);

        layout_back = findViewById(R.id.layout_back);
        layout_first_item = findViewById(R.id.layout_first_show);
        layout_second_item = findViewById(R.id.layout_second_show);
        // The second action (add file) is forced visible at bind time, whatever the layout
        // declares.
        layout_second_item.setVisibility(View.VISIBLE);
        layout_3th_item = findViewById(R.id.layout_3th_show);
        layout_4th_item = findViewById(R.id.layout_4th_show);
        layout_three_dot = findViewById(R.id.layout_three_dot);
        toolbar = findViewById(R.id.toolbar);

        txt_name_contact = findViewById(R.id.txt_name_contact);
        txt_mablagh = findViewById(R.id.txt_mablagh);
        txt_tarikh = findViewById(R.id.txt_tarikh);
        txt_sharh = findViewById(R.id.txt_sharh);
        txt_title_noe = findViewById(R.id.txt_title_noe);
        txt_value_noe = findViewById(R.id.txt_value_noe);
        txt_title_mahal = findViewById(R.id.txt_title_mahal);
        txt_value_mahal = findViewById(R.id.txt_value_mahal);
        layout_check = findViewById(R.id.layout_check);

        txt_vaziat = findViewById(R.id.txt_vaziat);
        txt_tarikh_sarresid = findViewById(R.id.txt_tarikh_sarresid);
        txt_shomare_check = findViewById(R.id.txt_shamare_check);
        txt_yadavari = findViewById(R.id.txt_yadavari);

        listAbzar_recycler = findViewById(R.id.list_abzar);
        listAbzar_recycler.setNestedScrollingEnabled(false);

        listRize_recycler = findViewById(R.id.list_rize_aghlam);
        listRize_recycler.setNestedScrollingEnabled(false);

        layout_paivast = findViewById(R.id.layout_paivast);
        // Slots 0 to 3 map to img_pic_1 through img_pic_4, matching spin_kit_1..4 and
        // layout_pic_1..4 below index for index.
        imgPic = new AppCompatImageView[4];
        imgPic[0] = findViewById(R.id.img_pic_1);
        imgPic[1] = findViewById(R.id.img_pic_2);
        imgPic[2] = findViewById(R.id.img_pic_3);
        imgPic[3] = findViewById(R.id.img_pic_4);

        layout_dialog_three_dot = findViewById(R.id.layout_dialog_three_dot);
        layout_dialog_rize = findViewById(R.id.layout_dialog_rize);


        loadingImgPic = new SpinKitView[4];
        loadingImgPic[0] = findViewById(R.id.spin_kit_1);
        loadingImgPic[1] = findViewById(R.id.spin_kit_2);
        loadingImgPic[2] = findViewById(R.id.spin_kit_3);
        loadingImgPic[3] = findViewById(R.id.spin_kit_4);

        rl_layout_img = new RelativeLayout[4];
        rl_layout_img[0] = findViewById(R.id.layout_pic_1);
        rl_layout_img[1] = findViewById(R.id.layout_pic_2);
        rl_layout_img[2] = findViewById(R.id.layout_pic_3);
        rl_layout_img[3] = findViewById(R.id.layout_pic_4);

        txt_shomare_tankhah = findViewById(R.id.txt_shomare_tankhah);
        txt_shomara_tankhah_title = findViewById(R.id.txt_shomare_tankhah_title);

        txt_name_sabtkonande = findViewById(R.id.txt_name_sabtkonande);
        layout_name_sabtkonande = findViewById(R.id.layout_name_sabtkonande);
    }

    /**
     * Only the slot index reaches the presenter; the clicked view is not used.
     */
    private void onImageClicked(int position, View view) {
        presenter.onImageClicked(position);
    }
    /**
     * The presenter decides whether to open the menu, in which case it calls showListThreeDotMenu
     * back.
     */
    private void onFirstActionClicked(View view) {
        presenter.showMenu();
    }

    private void onSecondActionClicked(View view) {
        presenter.onAddFileClicked();
    }

    /**
     * Goes through this class's finish() override, so a back tap reaches presenter.finishIfChanged
     * rather than closing directly.
     */
    private void onBackClicked(View view) {
        finish();
    }

    private void onThirdActionClicked(View v) {
        presenter.onEditClicked();
    }

    private void onFourthActionClicked(View v) {
        presenter.onDeleteClicked();
    }

    /**
     * Returning true consumes the touch, so it does not fall through to views under the overlay.
     */
    private boolean onMenuOverlayTouched(View v, MotionEvent event) {
        layout_three_dot.setVisibility(View.GONE);
        return true;
    }

    /**
     * Like the menu overlay, this hides layout_three_dot and consumes the touch.
     */
    private boolean onRizeOverlayTouched(View v, MotionEvent event) {
        layout_three_dot.setVisibility(View.GONE);
        return true;
    }

    /**
     * Returns false after hiding the menu, so the RecyclerView still receives the touch for
     * scrolling and item taps.
     */
    private boolean onAbzarListTouched(View v, MotionEvent event) {
        layout_three_dot.setVisibility(View.GONE);
        return false;
    }

    private boolean onRizeListTouched(View v, MotionEvent event) {
        layout_three_dot.setVisibility(View.GONE);
        return false;
    }

    /**
     * Receives the file that FullImageDialog saved and passes it to ImageUtils.shareImage.
     */
    private void openFile(File file) {
        ImageUtils.shareImage(this, file);
    }

    /**
     * Called with the format picked in CreateFileDialog; the presenter performs the download.
     */
    private void onFileSelected(ExportOption opt) {
        presenter.downloadFile(opt) ;

    }

    private void setupClickListeners() {

        layout_first_item.setOnClickListener(v -> {
            onFirstActionClicked(v);
        });

        layout_second_item.setOnClickListener(v -> {
            onSecondActionClicked(v);
        });

        layout_back.setOnClickListener(v -> {
            onBackClicked(v);
        });

        layout_3th_item.setOnClickListener(v -> {
            onThirdActionClicked(v);
        });

        layout_4th_item.setOnClickListener(v -> {
            onFourthActionClicked(v);
        });

    }
    /**
     * The two overlays consume their touches, while the two lists let theirs continue; all four
     * hide the popup menu first.
     */
    private void setupTouchListeners() {
        layout_dialog_three_dot.setOnTouchListener((v, event) -> {
            return onMenuOverlayTouched(v, event);
        });

        layout_dialog_rize.setOnTouchListener((v, event) -> {
            return onRizeOverlayTouched(v, event);
        });

        listAbzar_recycler.setOnTouchListener((view, motionEvent) -> {
            return onAbzarListTouched(view, motionEvent);
        });

        listRize_recycler.setOnTouchListener((view, motionEvent) -> {
            return onRizeListTouched(view, motionEvent);
        });
    }





    @Override
    public void dismissDialogSendToServer() {

        sendToServerDialog.dismiss();

    }

    // The presenter decides when to close; it calls finishActivity() for the real finish.
    @Override
    public void finish() {

        presenter.finishIfChanged() ;

    }

    /**
     * Calls super.finish() to bypass the overridden finish(); this is the one path in the class
     * that actually closes the activity.
     */
    @Override
    public void finishActivity() {


        super.finish();


    }

    @Override
    public void hideEtelatForoshVahed() {

        layout_etelat.setVisibility(View.GONE);

    }

    /**
     * Hides only the image view; the slot's RelativeLayout and spinner keep their own visibility.
     */
    @Override
    public void hideImage(int position) {

        imgPic[position].setVisibility(View.GONE);

    }

    @Override
    public void hideLayoutCheck() {

        layout_check.setVisibility(View.GONE);
    }

    @Override
    public void hideListThreeDotMenu() {

        layout_three_dot.setVisibility(View.GONE);

    }

    @Override
    public void hideLoading(int position) {

        loadingImgPic[position].setVisibility(View.GONE);

    }

    @Override
    public void hideMahal() {

        txt_title_mahal.setVisibility(View.GONE);

        txt_value_mahal.setVisibility(View.GONE);

    }

    @Override
    public void hideNoeText() {

        txt_title_noe.setVisibility(View.GONE);

        txt_value_noe.setVisibility(View.GONE);

    }

    @Override
    public void hidePaivast() {

        layout_paivast.setVisibility(View.GONE);

    }

    @Override
    public void hideSabtKonandeh() {

        layout_name_sabtkonande.setVisibility(View.GONE);

    }

    @Override
    public void hideShomareTankhah() {

        txt_shomara_tankhah_title.setVisibility(View.GONE);

        txt_shomare_tankhah.setVisibility(View.GONE);

    }

    @Override
    public void hideTextTarafHesab() {

        txt_name_contact.setVisibility(View.GONE) ;

    }

    /**
     * INVISIBLE, unlike GONE, keeps the slot's space, so the other image slots keep their
     * positions.
     */
    @Override
    public void invisibleLayoutImage(int position) {

        rl_layout_img[position].setVisibility(View.INVISIBLE) ;

    }

    /**
     * Refreshes pardakhtAdapter, the KholaseAdapter bound to listRize_recycler.
     */
    @Override
    public void notifyAdapteAbzar() {

        pardakhtAdapter.notifyDataSetChanged();

    }

    /**
     * Refreshes rizeAghlamAdapter, the KholaseSummaryAdapter bound to listAbzar_recycler.
     */
    @Override
    public void notifyAdapteRizeAghlam() {

        rizeAghlamAdapter.notifyDataSetChanged() ;

    }

    /**
     * A reload happens only for request codes 7 and 8 with RESULT_OK. A cancelled editor leaves
     * the screen unchanged, and any other request code is left to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {

            if (resultCode == RESULT_OK) {

                presenter.reloadAfterEdit() ;

            }
        } else if (requestCode == 8){

            if (resultCode == RESULT_OK) {

                presenter.reloadAfterSave() ;

            }

        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        onCreateActivity();

    }


    /**
     * CENTER_CROP is set before loading, since showDefultErrorImage may have switched the slot to
     * CENTER_INSIDE. Any exception, including a slot index outside 0 to 3, is printed instead of
     * propagated.
     */
    @Override
    public void setImage(int positionImg, String path) {

        try {
            imgPic[positionImg].setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(path).into(imgPic[positionImg]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Value and unit are joined with one space, so ("1200", "X") shows "1200 X".
     */
    @Override
    public void setMablagh(String value, String unit) {
        txt_mablagh.setText(value + " " + unit);
    }

    /**
     * All three mahal setters write "<label>: <name>" into the same view, each with its own label
     * string.
     */
    @Override
    public void setMahalHesabBanki(String nameHesabBanki) {

        txt_value_mahal.setText(getString(R.string.txt_mahal_hesab_banki) + ": " + nameHesabBanki);

    }

    @Override
    public void setMahalKharjCheck(String nameHesabKharjCheck) {

        txt_value_mahal.setText(getString(R.string.txt_mahal_kharj_check) + ": " + nameHesabKharjCheck);

    }

    @Override
    public void setMahalSandogh(String nameSandogh) {

        txt_value_mahal.setText(getString(R.string.txt_mahal_sandogh) + ": " + nameSandogh);

    }

    /**
     * Shows the label string, a space, then the contact name.
     */
    @Override
    public void setNameContatct(String nameContact) {

        txt_name_contact.setText(getString(R.string.txt_name_contacct) + " " + nameContact);

    }

    @Override
    public void setNameSabtKonandeh(String nameSabtKonande) {

        txt_name_sabtkonande.setText(nameSabtKonande);

    }

    /**
     * Makes the caller of this screen receive RESULT_OK when it finishes.
     */
    @Override
    public void setResultActivity() {

        setResult(RESULT_OK);

    }

    @Override
    public void setSharh(String sharh) {

        txt_sharh.setText(sharh);

    }

    @Override
    public void setShomareCheck(String shomareCheck) {

        txt_shomare_check.setText(shomareCheck);

    }

    @Override
    public void setShomareTankhah(String shomareTankhah) {

        txt_shomare_tankhah.setText(getString(R.string.txt_shamare_tankhah) + " " + shomareTankhah);

    }

    @Override
    public void setTarikh(String tarikh) {

        txt_tarikh.setText(tarikh);

    }

    @Override
    public void setTarikhSarresid(String tarikhSarReshid) {

        txt_tarikh_sarresid.setText(tarikhSarReshid);

    }

    @Override
    public void setTextMetrazhVahed(String metrazh) {

        textMetrazhVahed.setText(metrazh) ;
    }

    @Override
    public void setTextNoe(String noe) {

        txt_value_noe.setText(noe);

    }

    @Override
    public void setTextNoeVahed(String noeVahed) {

        valueNoeVahed.setText(noeVahed) ;

    }

    @Override
    public void setTitle(String title) {

        title_toolbar.setText(title);

    }

    @Override
    public void setVaziat(String vaziat) {

        txt_vaziat.setText(vaziat);

    }

    /**
     * Builds "<status> <check status> <noeCheck>". For nameStatus "B" the text gains " <vassle> B"
     * at the end, while null or an empty string leaves that suffix off.
     */
    @Override
    public void setVaziatCheckKharjShode(String noeCheck, String nameStatus) {

        String status = getString(R.string.txt_status)
                + " " + getString(R.string.txt_hesab_check_status)
                + " " + noeCheck;

        if (nameStatus != null && !nameStatus.equals("")) {

            status += (" " + getString(R.string.txt_vassle) + " " + nameStatus);

        }

        txt_vaziat.setText(status);

    }

    @Override
    public void setYadavari(String yadAvari) {

        txt_yadavari.setText(yadAvari);

    }

    /**
     * CENTER_INSIDE keeps the whole error icon visible instead of cropping it as photos are.
     */
    @Override
    public void showDefultErrorImage(int position) {

        try {
            imgPic[position].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(R.drawable.ic_error).into(imgPic[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showDialogSendToServer() {

        sendToServerDialog.show();

    }

    /**
     * Converts the error code to its localized message and shows it like any other error toast.
     */
    @Override
    public void showErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

        showErrorMessage(onErrorCodeEnum.getMessage(KholasePardakhtDaryaftActivity.this));

    }

    /**
     * Slot positions are 0-based, so the message shows position + 1 in Persian digits; slot 2 is
     * reported as picture 3.
     */
    @Override
    public void showErrorDownloadMessage(int position) {

        ToastUtils.show(KholasePardakhtDaryaftActivity.this, getString(R.string.txt_error_pic_number) + " " + PersianNumbers.toPersianDigits(position + 1) + " " + getString(R.string.txt_error_pic_number_2), ToastUtils.DEFAULT_STYLE, 3);
    }

    @Override
    public void showErrorMessage(String mesage) {

        ToastUtils.show(KholasePardakhtDaryaftActivity.this, mesage, ToastUtils.DEFAULT_STYLE, 3);

    }

    @Override
    public void showEtelatForoshVahed() {

        layout_etelat.setVisibility(View.VISIBLE);

    }

    /**
     * onOk dismisses this dialog and onError does nothing. A file saved from the dialog goes to
     * openFile for sharing.
     */
    @Override
    public void showFullImage(String pathFile) {

        FullImageDialog dialog = new FullImageDialog(KholasePardakhtDaryaftActivity.this, pathFile, true);

        FullImageDialog.setValidListener(new OnValidShowImageDialogInterface() {

            @Override
            public void onOk() {

                dialog.dismiss();

            }

            @Override
            public void onError() {

            }
        });

        dialog.setOnFileSaveListener((file) -> {
            openFile(file);
        });

        dialog.show();

    }

    @Override
    public void showImage(int position) {

        imgPic[position].setVisibility(View.VISIBLE);

    }

    @Override
    public void showLayoutCheck() {

        layout_check.setVisibility(View.VISIBLE);

    }

    /**
     * Acts only while the menu is GONE, so repeated calls do not redo the layout work.
     * bringToFront reorders the menu above its siblings, and the parent relayout and invalidate
     * make that order take effect on screen. A failure, such as a parent that is not a View for
     * the cast, is printed instead of thrown.
     */
    @Override
    public void showListThreeDotMenu() {

        try {
            if (layout_three_dot.getVisibility() == View.GONE) {
                layout_three_dot.bringToFront();
                layout_three_dot.getParent().requestLayout();
                ((View) layout_three_dot.getParent()).invalidate();
                layout_three_dot.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMahal() {

        txt_title_mahal.setVisibility(View.VISIBLE);

        txt_value_mahal.setVisibility(View.VISIBLE);

    }

    @Override
    public void showMessageUseInTankhah() {

        ToastUtils.show(KholasePardakhtDaryaftActivity.this, getString(R.string.txt_message_use_in_tankhah), ToastUtils.DEFAULT_STYLE, 3);

    }

    @Override
    public void showNoeText() {

        txt_title_noe.setVisibility(View.VISIBLE);

        txt_value_noe.setVisibility(View.VISIBLE);

    }

    @Override
    public void showPaivast() {

        layout_paivast.setVisibility(View.VISIBLE);

    }

    @Override
    public void showProgress(int position) {

        loadingImgPic[position].setVisibility(View.VISIBLE);

    }

    @Override
    public void showSabtKonandeh() {

        layout_name_sabtkonande.setVisibility(View.VISIBLE);

    }

    @Override
    public void showShomareTankhah() {

        txt_shomara_tankhah_title.setVisibility(View.VISIBLE);

        txt_shomare_tankhah.setVisibility(View.VISIBLE);

    }

    @Override
    public void showSuccessMessage(String message) {

        ToastUtils.show(KholasePardakhtDaryaftActivity.this, message, ToastUtils.DEFAULT_STYLE, 1);

    }

    @Override
    public void showTextTarafHesab() {

        txt_name_contact.setVisibility(View.VISIBLE) ;

    }

    /**
     * Confirming calls presenter.onTankhahClicked(); declining does nothing.
     */
    @Override
    public void startConfirmDeleteDaryaft() {

        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,getString(R.string.txt_message_confirm_delete_daryaft));

        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.onTankhahClicked();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();

    }

    /**
     * The count is inserted twice between three message parts. A count of 2 gives "part1 2 part2 2
     * part3", with the digits converted to Persian. Confirming deletes through
     * presenter.deleteRecord().
     */
    @Override
    public void startConfirmDeleteDaryaftTankhah(int countTankhah) {

        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,
                getString(R.string.txt_message_confirm_delete_daryaft_tankhah) + " "
                        + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_delete_daryaft_tankhah_2)
                        + " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_delete_daryaft_tankhah_3));


        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteRecord() ;
            }

            @Override
            public void no() {

            }
        });

        dialog.show();

    }

    /**
     * Same flow as startConfirmDeleteDaryaft: confirming calls presenter.onTankhahClicked() and
     * declining does nothing.
     */
    @Override
    public void startConfirmDeletePardakht() {

        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,
                getString(R.string.txt_message_confirm_delete_pardakht));

        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.onTankhahClicked() ;
            }

            @Override
            public void no() {

            }
        });

        dialog.show();


    }

    /**
     * Uses the pardakht opening string but reuses the daryaft second and third parts around the
     * doubled count. Confirming calls presenter.deleteRecord().
     */
    @Override
    public void startConfirmDeletePardakhtTankhah(int countTankhah) {

        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,
                getString(R.string.txt_message_confirm_delete_pardakht_tankhah) + " "
                        + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_delete_daryaft_tankhah_2)
                        + " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_delete_daryaft_tankhah_3));


        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteRecord();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();


    }

    /**
     * The message opens with the delete-tankhah string followed by the edit parts, with the count
     * inserted twice. Confirming calls presenter.startEditor().
     */
    @Override
    public void startConfirmEditDaryaftTankhah(int countTankhah) {

        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,
                getString(R.string.txt_message_confirm_delete_daryaft_tankhah) +
                        " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_edit_daryaft_tankhah_2)
                        + " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_edit_daryaft_tankhah_3));


        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.startEditor();
            }

            @Override
            public void no() {

            }
        });

        dialog.show();

    }

    /**
     * Pardakht counterpart of startConfirmEditDaryaftTankhah, sharing its edit message parts;
     * confirming calls presenter.startEditor().
     */
    @Override
    public void startConfirmEditPardakhtTankhah(int countTankhah) {
        ConfirmDialog dialog = new ConfirmDialog(KholasePardakhtDaryaftActivity.this,
                getString(R.string.txt_message_confirm_delete_pardakht_tankhah) + " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_edit_daryaft_tankhah_2)
                        + " " + PersianNumbers.toPersianDigits(countTankhah)
                        + " " + getString(R.string.txt_message_confirm_edit_daryaft_tankhah_3)
        );

        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {

                presenter.startEditor();

            }

            @Override
            public void no() {

            }
        });

        dialog.show();
    }

    /**
     * Passes the record id under the "id" key, the same key this screen reads from its own intent.
     */
    @Override
    public void startDaryaft(long id) {

        Intent editIntent = new Intent(KholasePardakhtDaryaftActivity.this, DaryaftActivity.class);
        editIntent.putExtra("id", id);
        // Request code 8 is what onActivityResult maps to presenter.reloadAfterSave().
        startActivityForResult(editIntent, 8);

    }

    /**
     * The option the user picks reaches onFileSelected, which passes it to presenter.downloadFile.
     */
    @Override
    public void startDilogGetFile(List<ExportOption> listFormats) {

        CreateFileDialog dialog = new CreateFileDialog(listFormats);

        dialog.setOnSelectTypeListener(exportOption -> {
            onFileSelected(exportOption);
        });

        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");

    }

    /**
     * Sends linkId under "key_download_file" and starts the screen without expecting a result.
     */
    @Override
    public void startLinkDownload(long linkId) {

        Intent intent = new Intent(KholasePardakhtDaryaftActivity.this, LinkDownloadActivity.class);

        intent.putExtra("key_download_file", linkId);

        startActivity(intent);

    }

    @Override
    public void startPardakht(long id) {

        Intent pardakhtIntent = new Intent(KholasePardakhtDaryaftActivity.this, PardakhtActivity.class);
        pardakhtIntent.putExtra("id", id);
        // Request code 7 is what onActivityResult maps to presenter.reloadAfterEdit().
        startActivityForResult(pardakhtIntent, 7);

    }

    @Override
    public void visibleLayoutImage(int position) {

        rl_layout_img[position].setVisibility(View.VISIBLE) ;

    }

}
