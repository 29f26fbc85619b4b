/*
 * Screen for adding or editing one record. It acts as a passive view: every user action goes to
 * SaierMozoDaryaftAddPresenter, and it renders only what the presenter sends back through the
 * MainView callbacks. onCreate loads colors and fonts, creates the presenter and loading dialog,
 * binds views and listeners, then passes the id extra to loadSaierMozo. That call picks the add or
 * edit title and fills the name and radio state. Typing updates the presenter's record on every
 * edit, and the two radio buttons switch which option is styled active. Save shows a loading
 * dialog while sending; on success the id goes into the result intent before the presenter
 * finishes the screen.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddSaierMozoDaryaftActivity extends BaseActivity implements AddSaierMozoDaryaftInterface.MainView {

    private SaierMozoDaryaftAddPresenter presenter;
    private LinearLayout saveLayout;
    private LinearLayout backLayout;

    private DCTextView titleView;
    private DCEditText nameEditText;
    private RadioGroup typeRadioGroup;
    private RadioButton daramadiRadio;
    private RadioButton kahandehRadio;

    private LoadingDialog loadingDialog;


    private Typeface fontBold;
    private Typeface fontNormal;
    private int colorInactive;
    private int colorActive;

    /**
     * Every listener calls into presenter or the bound view fields, so this runs after bindViews
     * and after the presenter is assigned in onCreate.
     */
    private void bindListeners(){
        saveLayout.setOnClickListener(v -> onSaveClicked(v));
        backLayout.setOnClickListener(v -> onBackClicked(v));
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for the setText done by setNameSaierMozoDaryaft during loading, so
                // the record's title is rewritten with the value it was loaded with.
                presenter.onNameChanged(s.toString());
            }
        });
        daramadiRadio.setOnClickListener(v -> {
            onDaramadiClicked(v);
        });
        kahandehRadio.setOnClickListener(v -> {
            onKahandehClicked(v);
        });
    }

    /**
     * Must run before loadSaierMozo, because the setActive and setInactive callbacks that loading
     * triggers read these colors and typefaces.
     */
    private void loadResources() {
        colorInactive=ContextCompat.getColor(this,ColorRes.textInactive);
        colorActive=ContextCompat.getColor(this,ColorRes.textActive);
        fontBold=Typeface.createFromAsset(getAssets(),"fonts/IRANSansMobile_Medium.ttf");
        fontNormal=Typeface.createFromAsset(getAssets(),"fonts/IRANSansMobile.ttf");

    }

    private void bindViews(){
        saveLayout=findViewById(IdRes.layoutSave);
        backLayout=findViewById(IdRes.layoutBack);
        titleView=findViewById(IdRes.txtTitle) ;
        nameEditText=findViewById(IdRes.edtName);
        typeRadioGroup=findViewById(IdRes.radioGroupType);
        daramadiRadio=findViewById(IdRes.radioDaramadi);
        kahandehRadio=findViewById(IdRes.radioKahandeh);

    }

    //Listener events
    private void onSaveClicked(View view){
        presenter.onSaveClicked();
    }

    private void onBackClicked(View view){
        presenter.requestExitConfirmation();
    }
    private void onDaramadiClicked(View view){
        // Forwards only when the click left this button checked; the presenter then stores the
        // rank and restyles both buttons.
        if (daramadiRadio.isChecked()){
            presenter.onDaramadiSelected();
        }
    }
    private void onKahandehClicked(View view){
        if (kahandehRadio.isChecked()){
            presenter.onKahandehSelected();
        }
    }



    @Override
    public void dismissSendToServer() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same confirmation as the on-screen back button instead of
        // finishing at once.
        presenter.requestExitConfirmation();
    }

    //Standard activity override methods.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityAddSaierMozoDaryaft);
        loadResources();
        presenter=new SaierMozoDaryaftAddPresenter(AddSaierMozoDaryaftActivity.this);
        loadingDialog=new LoadingDialog(this);
        bindViews();
        bindListeners();

        // Without the extra the id defaults to 0 and is looked up like any other id; a null lookup
        // result puts the screen in add mode.
        long idSaierMozo=getIntent().getLongExtra("id_saier_mozo_daryaft",0L);
        presenter.loadSaierMozo(idSaierMozo);

    }

    @Override
    public void setActiveDaramadi() {
        // Checked state, color and typeface change together; the presenter pairs each call with
        // setInactiveKahandeh so only one option looks active.
        daramadiRadio.setChecked(true);
        daramadiRadio.setTextColor(colorActive);
        daramadiRadio.setTypeface(fontBold);
    }

    @Override
    public void setActiveKahandeh() {
        kahandehRadio.setChecked(true);
        kahandehRadio.setTextColor(colorActive);
        kahandehRadio.setTypeface(fontBold);
    }

    @Override
    public void setInactiveDaramadi() {
        daramadiRadio.setChecked(false);
        daramadiRadio.setTextColor(colorInactive);
        daramadiRadio.setTypeface(fontNormal);
    }

    @Override
    public void setInactiveKahandeh() {
        kahandehRadio.setChecked(false);
        kahandehRadio.setTextColor(colorInactive);
        kahandehRadio.setTypeface(fontNormal);
    }


    @Override
    public void setNameSaierMozoDaryaft(String name) {
        nameEditText.setText(name);
    }

    @Override
    public void setResultServer(Long id) {
        // Only stores the result; the presenter calls finishActivity right after, and the list
        // screen reads this extra on RESULT_OK for request 443.
        Intent output=new Intent();
        output.putExtra("id_output_saier_mozo_daryaft",id);
        setResult(Activity.RESULT_OK,output);
    }

    @Override
    public void setTitleAdd() {
        titleView.setText(getText(ResourceIds2.titleAddSaierMozoDaryaft));
    }

    @Override
    public void setTitleEdit() {
        titleView.setText(getText(ResourceIds2.titleEditSaierMozoDaryaft));
    }

    @Override
    public void showDialogSendToServer() {
        loadingDialog.show();
    }

    @Override
    public void startConfirmBack() {
        // Only the yes branch exits, through presenter.exitScreen; no does nothing here, so the
        // screen stays open.
        ConfirmDialog confirmDialog=new ConfirmDialog(this,getString(ResourceIds2.confirmExit));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.exitScreen();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }
}
