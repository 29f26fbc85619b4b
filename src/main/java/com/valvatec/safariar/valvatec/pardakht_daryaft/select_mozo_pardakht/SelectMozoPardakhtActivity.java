/*
 * Lets the user pick what a payment is for, then opens the payment screen with that type, a
 * payment method and an SMS id. The SMS id comes from the launching intent and goes to the
 * presenter, which decides for each row whether to open PardakhtActivity directly or first ask for
 * a method in SelectNahvePardakhtActivity. The hoghogh row first opens SelectMozoHoghoghActivity
 * to pick a sub-type. Both pickers return through onActivityResult under the key "value_nahve",
 * and each reply is routed to the presenter by its request code.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_hoghogh_va_dastmozd.SelectMozoHoghoghActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht.SelectNahvePardakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class SelectMozoPardakhtActivity extends BaseActivity implements SelectMozoPardakhtInterface.MainView {

    /**
     * Request codes that tell the two returning pickers apart in onActivityResult; they must
     * differ from each other.
     */
    private static int REQUEST_NAHVE_PARDAKHT = 1;
    private static int REQUEST_HOGHOGH = 2;

    private RelativeLayout nesyeLayout;
    private RelativeLayout hoghoghLayout;
    private RelativeLayout masalehLayout;
    private RelativeLayout abzarLayout;
    private RelativeLayout vamLayout;
    private RelativeLayout bargashtLayout;
    private LinearLayout backLayout;
    private DCTextView titleText;
    private DCTextView hintText;
    private SelectMozoPardakhtPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_select_mozo_pardakht);

        presenter = new SelectMozoPardakhtPresenter(this);

        bindViews();

        setClickListeners();

        // A missing "key_id_sms" yields 0, which the presenter treats as no SMS, so the method
        // picker is shown before payment.
        presenter.init(getIntent().getLongExtra("key_id_sms", 0L));
    }

    private void setClickListeners() {

        nesyeLayout.setOnClickListener(v -> presenter.pickNesye());

        hoghoghLayout.setOnClickListener(v -> presenter.pickHoghogh());

        masalehLayout.setOnClickListener(v -> presenter.pickMasaleh());

        abzarLayout.setOnClickListener(v -> presenter.pickAbzar());

        vamLayout.setOnClickListener(v -> presenter.pickVam());

        bargashtLayout.setOnClickListener(v -> presenter.pickBargashtTankhah());

        backLayout.setOnClickListener(v -> finish());
    }

    private void bindViews() {
        nesyeLayout = findViewById(IdRes.layout_tasvie_bedehi_nesye);
        hoghoghLayout = findViewById(IdRes.layout_hoghogh);
        masalehLayout = findViewById(IdRes.layout_kharid_masaleh);
        abzarLayout = findViewById(IdRes.layout_kharid_abzar);
        vamLayout = findViewById(IdRes.layout_tasvie_bedehi_vam);
        bargashtLayout = findViewById(IdRes.layout_bargasht_tankhah);
        // hintText sits on the bargasht row; init fills it with one of two labels depending on a
        // project setting.
        hintText = findViewById(IdRes.txt_bargasht_tankhah);
        titleText = findViewById(IdRes.txt_title);
        backLayout = findViewById(IdRes.layout_back);
    }

    @Override
    public void startPardakhtActivity(int selectedType, int nahveType, long idSms) {

        Intent intent = new Intent(SelectMozoPardakhtActivity.this, PardakhtActivity.class);
        intent.putExtra("filter_add", selectedType);
        intent.putExtra("nahve_pardakht", nahveType);
        intent.putExtra("id_sms", idSms);
        startActivity(intent);
    }

    @Override
    public void startSelectHoghogh() {
        Intent intent = new Intent(SelectMozoPardakhtActivity.this, SelectMozoHoghoghActivity.class);
        startActivityForResult(intent, REQUEST_HOGHOGH);
    }

    @Override
    public void startSelectNahvePardakht(boolean naghdi, boolean check, boolean nesie, boolean ejareAbzar) {

        Intent intent = new Intent(SelectMozoPardakhtActivity.this, SelectNahvePardakhtActivity.class);
        intent.putExtra("is_naghdi", naghdi);
        intent.putExtra("is_check", check);
        intent.putExtra("is_nesie", nesie);
        intent.putExtra("is_ejare_abzar", ejareAbzar);
        startActivityForResult(intent, REQUEST_NAHVE_PARDAKHT);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setTetTitle() {
        titleText.setText(getString(ResourceIds2.title_mozo_pardakht));
    }

    @Override
    public void setTextBardashtShoraka() {
        hintText.setText(getString(ResourceIds2.title_bardasht_shoraka));
    }

    @Override
    public void setTextBargashtTankhah() {
        hintText.setText(getString(ResourceIds2.bargasht_tankhah));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns another result code and is ignored, leaving this screen open.
        if (requestCode == REQUEST_NAHVE_PARDAKHT && resultCode == RESULT_OK) {

            // Method picker reply: the stored type plus this method go straight to
            // PardakhtActivity.
            presenter.startPardakht(data.getIntExtra("value_nahve", 0));

        } else if (requestCode == REQUEST_HOGHOGH && resultCode == RESULT_OK) {

            // Sub-type reply: the returned PurchaseType code replaces the type and the flow
            // continues as a normal pick.
            presenter.setNahveAndProceed(data.getIntExtra("value_nahve", 0));
        }
    }
}
