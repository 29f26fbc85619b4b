/*
 * Screen that shows the summary of one work record, whose server id arrives in the intent extra
 * "id", and lets the user edit it, manage the contact's rates or delete it. It is the passive view
 * of KholasePresenter: onCreate builds the views, listeners and adapter, then calls
 * presenter.load, and every later change arrives through the mainView callbacks. A three-dot
 * overlay menu holds the edit, delete and rate actions and is hidden by touches elsewhere. Closing
 * goes through the presenter, which decides whether to report RESULT_OK before super.finish()
 * runs.
 */
package com.valvatec.safariar.valvatec.karkard.kholase_karkard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.karkard.edit_karkard.EditKarkardActivity;
import com.valvatec.safariar.valvatec.karkard.manage_nerkh.ManageNerkhActivity;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCTextView;

public class KholaseKarkardActivity extends BaseActivity implements KholaseKarkardInterface.mainView {

    private Toolbar toolbarKholase;
    private DCTextView textViewTitle;
    private LinearLayout linearLayoutContent;
    private LinearLayout buttonCancel;
    private DCTextView textViewTarafHesabKholase;
    private DCTextView textViewMablaghKholase;
    private DCTextView textViewSabtKonandeh;
    private DCTextView textViewAzTarikh, textViewTaTarikh, textViewTitleTarikh, textViewModatZaman, textViewTitleMarahelSakht, textViewErrorNerkh, nerkhsaatiroozaneh;
    private LinearLayout btnThreeDot,btnEdit;
    private RelativeLayout relativeLayoutTaTarikh, relativeLayoutModatZaman;
    private KholasePresenter presenter;
    private KholaseAdapter kholaseAdapter;
    private RecyclerView recyclerViewNerkhMohaneh;
    private LoadingDialog sendToServerDialog;
    private LinearLayout btnDelete;
    private LinearLayout btnChangeNerkhMahaneh;
    private LinearLayout linearLayoutSabtKonande;
    /**
     * viewBgListMenu is the three-dot menu overlay. Its visibility is the only menu state, toggled
     * by the show and hide methods and the touch handlers.
     */
    private View viewBgListMenu, viewOutsideMenu;

    // region private

    /**
     * init kholaseAdapter
     */
    private void init_Adapter_Recylclerview_KholaseKarkard() {
        // The adapter reads all its data through the presenter, so the presenter must already
        // exist when this runs.
        kholaseAdapter = new KholaseAdapter(this,presenter);
        recyclerViewNerkhMohaneh.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNerkhMohaneh.setAdapter(kholaseAdapter);
    }

    private void init_View() {

        textViewTitle = findViewById(IdRes.textViewTitle);
        buttonCancel = findViewById(IdRes.buttonCancel);

        btnThreeDot = findViewById(IdRes.btnThreeDot);

        //-----------list three Dot
        btnEdit = findViewById(IdRes.btnEdit);
        btnDelete = findViewById(IdRes.btnDelete);
        btnChangeNerkhMahaneh = findViewById(IdRes.btnChangeNerkhMahaneh);
        viewBgListMenu= findViewById(IdRes.viewBgListMenu);
        //---------------


        toolbarKholase = findViewById(IdRes.toolbarKholase);
        textViewTarafHesabKholase = findViewById(IdRes.textViewTarafHesab);
        textViewMablaghKholase = findViewById(IdRes.textViewMablagh);
        textViewTitleTarikh = findViewById(IdRes.textViewTitleTarikh);
        textViewAzTarikh = findViewById(IdRes.textViewAzTarikh);
        textViewTaTarikh = findViewById(IdRes.textViewTaTarikh);
        textViewModatZaman = findViewById(IdRes.textViewModatZaman);
        textViewTitleMarahelSakht = findViewById(IdRes.textViewMarahelSakht);
        textViewErrorNerkh = findViewById(IdRes.textViewErrorNerkh);

        nerkhsaatiroozaneh = findViewById(IdRes.textViewNerkhSaatiRoozaneh);
        relativeLayoutTaTarikh = findViewById(IdRes.relativeLayoutTaTarikh);
        relativeLayoutModatZaman = findViewById(IdRes.relativeLayoutModatZaman);


        recyclerViewNerkhMohaneh = findViewById(IdRes.recyclerViewNerkhMahaneh);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerViewNerkhMohaneh.setNestedScrollingEnabled(false);

        viewOutsideMenu = findViewById(IdRes.viewOutsideMenu);
        linearLayoutContent = findViewById(IdRes.linearLayoutContent);
        textViewSabtKonandeh = findViewById(IdRes.textViewSabtKonandeh);
        linearLayoutSabtKonande = findViewById(IdRes.linearLayoutSabtKonandeh);

    }

    /**
     * These click handlers only forward to the presenter, which hides the menu and picks the next
     * screen. onCloseClick calls finish(), which this class routes through the presenter.
     */
    private void onThreeDotClick(View view) {
        presenter.onMenuClick();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onEditClick(View view) {
        presenter.onEditClick();
    }

    private void onDeleteClick(View view) {
        presenter.onDeleteClick();
    }

    private void onNerkhClick(View view) {
        presenter.onNerkhClick();
    }

    /**
     * Touches on the overlay and on the content area close the menu and return true, so the event
     * stops here.
     */
    private boolean onOverlayTouch(View view, MotionEvent event) {
        viewBgListMenu.setVisibility(View.GONE);
        return true;
    }

    private boolean onSideTouch(View view, MotionEvent event) {
        viewBgListMenu.setVisibility(View.GONE);
        return true;
    }

    /**
     * Returns false so the list still gets the touch and can scroll while the menu closes.
     */
    private boolean onRecyclerTouch(View view, MotionEvent event) {
        viewBgListMenu.setVisibility(View.GONE);
        return false;
    }

    private void assignListeners() {
        btnThreeDot.setOnClickListener(this::onThreeDotClick);
        buttonCancel.setOnClickListener(this::onCloseClick);
        btnEdit.setOnClickListener(this::onEditClick);
        btnDelete.setOnClickListener(this::onDeleteClick);
        btnChangeNerkhMahaneh.setOnClickListener(this::onNerkhClick);
    }

    private void setTouchListeners() {
        viewOutsideMenu.setOnTouchListener(this::onOverlayTouch);
        linearLayoutContent.setOnTouchListener(this::onSideTouch);
        recyclerViewNerkhMohaneh.setOnTouchListener(this::onRecyclerTouch);
    }

    // endregion

    @Override
    public void dismissDialogSendToServer() {
        sendToServerDialog.dismiss();
    }

    @Override
    public void finish() {
        // Any finish request, including the close button, goes through presenter.close(). The
        // activity ends only when the presenter calls finishActivity().
        presenter.close();
    }

    @Override
    public void finishActivity() {
        // Calls the inherited finish, skipping the override above. Calling this.finish() here
        // would loop back into the presenter.
        super.finish();
    }

    @Override
    public void hideErrorNerkhSaatiRoozaneh() {
        textViewErrorNerkh.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutModatZaman() {
        relativeLayoutModatZaman.setVisibility(View.GONE);
    }


    @Override
    public void hideLayoutTaTarikh() {
        relativeLayoutTaTarikh.setVisibility(View.GONE);
    }

    @Override
    public void hideListThreeDotMenu() {
        viewBgListMenu.setVisibility(View.GONE);
    }

    @Override
    public void hideNerkhSaatiRoozaneh() {
        nerkhsaatiroozaneh.setVisibility(View.GONE);
    }

    @Override
    public void hideSabtKonandeh() {
        linearLayoutSabtKonande.setVisibility(View.GONE);
    }


    @Override
    public void hideTextTarafHesab() {
        textViewTarafHesabKholase.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapteNerkhMahaneh() {
        // Full refresh, because a reload may replace the whole rate list.
        kholaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 72 or 82 with RESULT_OK make the presenter set its changed flag and
        // reload. Any other result, including a cancel, changes nothing. Both screens this
        // activity starts use 82, so both return through onManageResult, which reloads the same
        // way as onEditResult.
        if ((requestCode == 72) && (resultCode == RESULT_OK)) {
            presenter.onEditResult();
        } else if ((requestCode == 82) && (resultCode == RESULT_OK)) {
            presenter.onManageResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before init_View, since findViewById needs the inflated views.
        setContentView(ResourceIds.activityKholaseKarkard);

        // Created before the views and adapter, because the adapter constructor and the listeners
        // reference it.
        presenter = new KholasePresenter(this);

        sendToServerDialog = new LoadingDialog(this);
        init_View();
        assignListeners();
        setSupportActionBar(toolbarKholase);
        setTouchListeners();

        // Must run before presenter.load, which ends by calling notifyAdapteNerkhMahaneh on this
        // adapter.
        init_Adapter_Recylclerview_KholaseKarkard();

        // A missing extra gives 0, and the presenter looks up the record by that id.
        presenter.load(getIntent().getLongExtra("id", 0));

    }

    @Override
    public void setMablagh(String text, String projectName) {
        // Amount and currency unit, joined by a space.
        textViewMablaghKholase.setText(text + " " + projectName);
    }

    @Override
    public void setNameContatct(String name) {
        textViewTarafHesabKholase.setText(getString(ResourceIds2.labelTarafHesab) + " " + name);
    }

    @Override
    public void setNameSabtKonandeh(String text) {
        textViewSabtKonandeh.setText(text);
    }

    @Override
    public void setResultActivity() {
        setResult(RESULT_OK);
    }

    @Override
    public void setTextAzTarikh(String text) {
        textViewAzTarikh.setText(text);
    }

    @Override
    public void setTextMarahelSakht(String text) {
        textViewTitleMarahelSakht.setText(text);
    }

    @Override
    public void setTextModatZaman(String text) {
        textViewModatZaman.setText(text);
    }

    @Override
    public void setTextTaTarikh(String text) {
        textViewTaTarikh.setText(text);
    }

    @Override
    public void setTitle(String text) {
        // The prefix and title are joined with no space between them.
        textViewTitle.setText(getString(ResourceIds2.titlePrefix) + text);
    }

    @Override
    public void setTitleAzTarikh() {
        textViewTitleTarikh.setText(getString(ResourceIds2.titleAzTarikh));
    }

    @Override
    public void setTitleTarikh() {
        textViewTitleTarikh.setText(getString(ResourceIds2.titleTarikh));
    }

    @Override
    public void showDialogSendToServer() {
        sendToServerDialog.show();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum errorCode) {
        // The enum supplies the text for this context, which is shown through the same toast path
        // as other errors.
        showErrorMessage(errorCode.getMessage(this));
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this,message,ToastUtils.STYLE,3);
    }

    @Override
    public void showErrorNerkhMahaneh(String nameContact, String tarikhKarkard, String NerkhShamel) {
        textViewErrorNerkh.setVisibility(View.VISIBLE);

        // The sentence is built from resource fragments: start text, work date, a label, rate
        // date, a label, contact name, a label, the monthly type label and the end text, each
        // separated by a space.
        String txt = getString(ResourceIds2.errorNerkhMahanehStart) + " " + tarikhKarkard + " " + getString(ResourceIds2.textBeforeNerkhDate) + " " + NerkhShamel + " " + getString(ResourceIds2.textBeforeContact) + " " + nameContact + " " + getString(ResourceIds2.textBeforeType) + " " + getString(ResourceIds2.textTypeMahaneh) + " " + getString(ResourceIds2.errorNerkhEnd) + "";
        textViewErrorNerkh.setText(txt);
    }

    @Override
    public void showErrorNerkhSaatiRoozaneh(String type, String nameContact, String tarikhKarkard) {
        textViewErrorNerkh.setVisibility(View.VISIBLE);

        // Same pattern as the monthly error, but without a rate date and with the hourly or daily
        // type label passed in.
        String txt = getString(ResourceIds2.errorNerkhSaatiRoozanehStart) + " " + tarikhKarkard + " " + getString(ResourceIds2.textBeforeContact) + " " + nameContact + " " + getString(ResourceIds2.textBeforeType) + " " + type + " " + getString(ResourceIds2.errorNerkhEnd) + "";
        textViewErrorNerkh.setText(txt);


    }

    @Override
    public void showLayoutModatZaman() {
        relativeLayoutModatZaman.setVisibility(View.VISIBLE);
    }


    @Override
    public void showLayoutTaTarikh() {
        relativeLayoutTaTarikh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListThreeDotMenu() {
        // Acts only while the menu is hidden, so repeated taps do no extra layout work.
        // bringToFront changes the child order, and the parent's requestLayout and invalidate make
        // it lay out and redraw with the menu above its siblings.
        if (viewBgListMenu.getVisibility() == View.GONE) {

            viewBgListMenu.bringToFront();
            viewBgListMenu.getParent().requestLayout();
            ((View) viewBgListMenu.getParent()).invalidate();

            viewBgListMenu.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showNerkhSaatiRoozaneh(String type, String nameContact, String tarikhKarkard, String mablaghKol, String projectName) {
        nerkhsaatiroozaneh.setVisibility(View.VISIBLE);

        // The line reads: type label, date label, date, contact name, colon, amount and currency
        // unit.
        String txt = getString(ResourceIds2.textBeforeType) + " " + type + " " + getString(ResourceIds2.textBeforeDate) + " " + tarikhKarkard + " " + nameContact + " : " + mablaghKol + " " + projectName;
        nerkhsaatiroozaneh.setText(txt);
    }

    @Override
    public void showSabtKonandeh() {
        linearLayoutSabtKonande.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this,message,ToastUtils.STYLE,1);

    }

    @Override
    public void showTextTarafHesab() {
        textViewTarafHesabKholase.setVisibility(View.VISIBLE);
    }

    @Override
    public void startConfirmDelete() {

        // Only yes sends the delete request. no does nothing here.
        final ConfirmDialog dialog = new ConfirmDialog(this,getString(ResourceIds2.messageConfirmDelete));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void no() {

            }

            @Override
            public void yes() {
                // Starts the upload. The presenter shows the loading dialog and finishes the
                // screen on success.
                presenter.sendToServer();
            }
        });

        dialog.show();
    }

    @Override
    public void startEditKarkard(Long idServer) {
        Intent intent = new Intent(this, EditKarkardActivity.class);
        // The server id is passed under the key "id", and the result returns with request code 82.
        intent.putExtra("id", idServer);
        startActivityForResult(intent,82);
    }

    @Override
    public void startManageNerkh(Long idServer) {
        Intent intent = new Intent(this, ManageNerkhActivity.class);
        // The key here is "id_contact", and the result returns with request code 82.
        intent.putExtra("id_contact", idServer);
        startActivityForResult(intent,82);
    }
}
