/*
 * Shows a contact screen with a title, a back control and a phone number. Tapping the number hands
 * a fixed tel: URI to the system, and long-pressing it copies that same number to the clipboard
 * with a confirmation toast. onCreate inflates the layout and then calls bindViews before
 * setListeners, because the listener setup dereferences the fields that bindViews fills.
 */
package com.valvatec.safariar.valvatec.miscellanies.ertebat_ba_ma;

import app.data.BaseActivity;
import app.resources.ResourceIds;
import app.resources.Strings;
import app.resources.ViewIds;
import toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ir.valvatec.dcfontview.DCTextView;

public class ErtebatBaMaActivity extends BaseActivity {

    //<editor-fold defaultstate="collapsed"  desc="Widgets">

    private LinearLayout backLayout;
    private DCTextView titleView;
    private DCTextView phoneView;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Methods">

    private void setListeners() {
        // Besides wiring the three handlers, this sets the screen title, so it relies on titleView
        // having been bound first.
        titleView.setText(getString(Strings.contact_us_title));
        backLayout.setOnClickListener(this::onBackClicked);
        phoneView.setOnClickListener(this::onPhoneClicked);
        phoneView.setOnLongClickListener(this::onPhoneLongClicked);
    }

    private void bindViews() {
        titleView = findViewById(ViewIds.title);
        backLayout = findViewById(ViewIds.back_layout);
        phoneView = findViewById(ViewIds.phone_text);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Events">

    private void onBackClicked(View v) {
        finish();
    }

    private void onPhoneClicked(View v) {
        // ACTION_VIEW passes the tel: URI to whichever app handles it. startActivity throws
        // ActivityNotFoundException if no app does.
        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:02100000000"));
        startActivity(callIntent);
    }

    private boolean onPhoneLongClicked(View view) {

        // The copy runs only when the view shows some text, and the copied value is the literal
        // below, not the view's text. Returning true consumes the long press so no ordinary click
        // follows. Returning false, on empty text or on an exception, lets the event continue.
        if (!phoneView.getText().toString().equals("")) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "02100000000");
                clipboard.setPrimaryClip(clip);

                ToastUtils.show(this, getString(Strings.copied_to_clipboard), ToastUtils.SUCCESS, 1);

                return true;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="LifeCycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_ertebat_ba_ma);
        bindViews();
        setListeners();
    }

    //</editor-fold>
}
