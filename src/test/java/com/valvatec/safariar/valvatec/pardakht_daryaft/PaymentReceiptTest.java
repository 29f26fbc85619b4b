/*
 * Walks payments and receipts through the app's screens under Robolectric, with one Backend shared
 * by the whole class. Each step taps a view with AppFlow and takes the activity that the tap
 * started with next. When that activity is a picker, handBack delivers its result to the screen
 * that opened it. Saved entries are checked in three places: the toasts for refused input,
 * Backend.records for what reached the server, and the summary screen's text views.
 * startMaterialsPayment and saleOfMaterials are public static, so they can be called from outside
 * this class.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.accounting.PaymentChannel;
import app.accounting.PurchaseType;
import app.accounting.SalesType;
import app.accounting.TransactionKind;
import app.data2.ImageStore;
import app.data2.PaymentRepository;
import app.data2.UserSession;
import app.util.PersianNumbers;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.RecordDialogsTest;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.NotificationTest;
import com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft.DaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add.AddSaierMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list.SaierMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft.SelectMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_forosh_daryaft.FilterMozoForoshDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_hoghogh_va_dastmozd.SelectMozoHoghoghActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_daryaft.SelectNahveDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht.SelectNahvePardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.WidgetFlow;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh.AddSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testutil.AppFlow;
import ui.validation.ValidationError;

/**
 * Payments and receipts, entered from the main screen's add menu: subject and method pickers hand
 * back their choice, an empty amount is refused, two entries reach the local database and the
 * backend stand-in, and the summary screen shows each, with the picture attached to one payment and
 * one receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentReceiptTest {

    /**
     * One backend serves every test here, so each test signs up with its own phone number and gets
     * its own project.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppFlow.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * The backend path of a collection in the signed-in project. For example, project 7 and
     * payments give projects/7/payments.
     */
    private static List<JsonObject> stored(String collection) {
        return Backend.records("projects/" + UserSession.getProjectId() + "/" + collection);
    }

    /** The picker's result goes back to the screen that opened it. */
    private static void handBack(Activity caller, Activity picker) {
        // The picker must have finished itself before its result is read, or the result code and
        // intent are not yet final.
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and data to the caller as an activity result for the
        // picker's own intent. Nothing else in this flow returns them.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The payment/receipt's source: a new fund made in the picker, or the first one listed. */
    private static void pickFund(Activity form, int sourceRow, boolean makeOne) {
        // sourceRow is the form's row that opens the fund picker.
        click(form, sourceRow);
        HesabBankiSandoghActivity picker = next(HesabBankiSandoghActivity.class);
        AppFlow.idle(300);
        // the picker opens on the bank accounts; the funds are on their own tab
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        // Tabs are matched by their title instead of by position, and each tab whose text equals
        // the fund title is tapped.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (picker.getString(R.string.Sandogh_title_tabLayout).contentEquals(tabs.getTabAt(i).getText()))
                AppFlow.tap(tabs.getTabAt(i).view);
        // Lets the pager finish switching before views on the fund page are looked up.
        WidgetFlow.settle(picker.findViewById(R.id.view_pager));
        if (makeOne) {
            // A new fund passes back two results: the add screen's to the picker, then the
            // picker's own to the form.
            click(picker, R.id.fab_add);
            AddSandoghActivity add = next(AddSandoghActivity.class);
            type(add, R.id.nameEditText, "صندوق کارگاه");
            click(add, R.id.saveButton);
            AppFlow.idleUntil(add::isFinishing);
            handBack(picker, add);
        } else {
            // Taps the first row of the shown list, so at least one fund must already be listed.
            RecyclerView funds = picker.findViewById(R.id.recycler_view);
            AppFlow.tap(funds.getChildAt(0).findViewById(R.id.layout_item_root));
        }
        handBack(form, picker);
    }

    @Test
    public void paymentsAreSavedAndSummarised() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000901", "pass1234");
        // Three rounds. 0 checks that an empty amount is refused, 250000 saves with a newly made
        // fund, and 1300000 saves with the first listed fund plus a picture.
        for (long amount : new long[]{0, 250000, 1300000}) {
            click(main, R.id.desktop2);
            click(main, R.id.layout_navigition_price);
            SelectMozoPardakhtActivity mozo = next(SelectMozoPardakhtActivity.class);
            if (amount == 0) { // wages: the salary picker hands back the subject
                click(mozo, R.id.layout_hoghogh);
                SelectMozoHoghoghActivity hoghogh = next(SelectMozoHoghoghActivity.class);
                click(hoghogh, R.id.layout_hoghogh_va_dastmozd);
                // The salary picker answers the subject picker, which then opens the method
                // picker.
                handBack(mozo, hoghogh);
            } else {
                // A materials purchase needs no extra picker, so the method picker opens next.
                click(mozo, R.id.layout_kharid_masaleh);
            }
            SelectNahvePardakhtActivity nahve = next(SelectNahvePardakhtActivity.class);
            click(nahve, R.id.layout_naghdi);
            // The method choice goes back to the subject picker, which then starts the payment
            // form.
            handBack(mozo, nahve);
            PardakhtActivity pardakht = next(PardakhtActivity.class);
            type(pardakht, R.id.edt_sharh, "سیمان");
            if (amount == 0) {
                // The 0 round never types an amount. Saving must therefore only toast
                // NECESSARY_MABLAGH and store no payment.
                assertEquals(PurchaseType.HOGHOGH_VA_DASTMOZD.getLabel(), text(pardakht, R.id.txt_title));
                click(pardakht, R.id.layout_save);
                assertEquals(ValidationError.NECESSARY_MABLAGH.getMessage(pardakht),
                        ShadowToast.getTextOfLatestToast().toString());
                AppFlow.idle(300);
                assertEquals(0, stored("payments").size());
                // Closes the form and moves on without reaching the summary.
                pardakht.finish();
                continue;
            }
            type(pardakht, R.id.edt_mablagh, String.valueOf(amount));
            // Only the 250000 round makes a new fund. The 1300000 round reuses the first fund in
            // the list.
            pickFund(pardakht, R.id.layout_mahale_pardakht, amount == 250000);
            if (amount == 1300000) // the invoice's picture, shown by the summary
                RecordDialogsTest.pickPicture(pardakht, R.id.img_1);
            click(pardakht, R.id.layout_save);
            KholasePardakhtDaryaftActivity kholase = next(KholasePardakhtDaryaftActivity.class);
            AppFlow.idle(300);
            // Both saved rounds are material purchases, so the title is that label. The amount
            // text begins with formatWithSeparators of the typed number.
            assertEquals(PurchaseType.KHARID_MASALEH.getLabel(), text(kholase, R.id.text_title_tolbar));
            assertTrue(text(kholase, R.id.txt_mablagh).startsWith(PersianNumbers.formatWithSeparators(amount)));
            assertEquals(PaymentChannel.NAGHDI.getLabel(), text(kholase, R.id.txt_value_noe));
            if (amount == 1300000)
                RecordDialogsTest.opensFullImage(kholase.findViewById(R.id.layout_pic_1), stored("payments").get(1));
            kholase.finish();
        }
        // The refused round adds nothing, leaving two payments on the backend and two local ones
        // of kind KHARID_MASALEH.
        assertEquals(2, stored("payments").size());
        assertEquals(2, PaymentRepository.loadPaymentsByKind(UserSession.getProjectId(), PurchaseType.KHARID_MASALEH).size());

        // a picture added to a payment on another phone reaches this one with the next sync
        long paid = stored("payments").get(0).get("id").getAsLong();
        NotificationTest.post("projects/" + UserSession.getProjectId() + "/payments/" + paid + "/images", UserSession.getAuthorizationHeader(),
                "file_name", "receipt.jpg", "image", java.util.Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        AppFlow.reopen();
        // After reopening, the local image store must hold exactly one image for that payment.
        assertEquals(1, ImageStore.loadByModel(TransactionKind.PARDAKHT, paid).size());
    }

    /** A payment for materials from the add menu, made the way the given row picks: the payment form is the next screen started. */
    public static void startMaterialsPayment(MainActivity main, int way) {
        // Ends with the payment form started but not yet created. The caller takes its intent, as
        // the cheque test does with nextIntent.
        click(main, R.id.desktop2);
        click(main, R.id.layout_navigition_price);
        SelectMozoPardakhtActivity mozo = next(SelectMozoPardakhtActivity.class);
        click(mozo, R.id.layout_kharid_masaleh);
        SelectNahvePardakhtActivity nahve = next(SelectNahvePardakhtActivity.class);
        click(nahve, way);
        handBack(mozo, nahve);
    }

    /** A cash sale of materials from the add menu: the receipt form, filled with its amount and text. */
    public static DaryaftActivity saleOfMaterials(MainActivity main, String amount, String text) {
        click(main, R.id.desktop2);
        // A receipt takes one more picker than a payment: the sale filter answers the subject
        // picker before the method picker opens.
        click(main, R.id.layout_navigition_client);
        SelectMozoDaryaftActivity mozo = next(SelectMozoDaryaftActivity.class);
        click(mozo, R.id.layout_daramad_forosh);
        FilterMozoForoshDaryaftActivity forosh = next(FilterMozoForoshDaryaftActivity.class);
        click(forosh, R.id.layout_forosh_masaleh);
        handBack(mozo, forosh);
        SelectNahveDaryaftActivity nahve = next(SelectNahveDaryaftActivity.class);
        click(nahve, R.id.layout_naghdi);
        handBack(mozo, nahve);
        DaryaftActivity daryaft = next(DaryaftActivity.class);
        type(daryaft, R.id.edit_mablagh, amount);
        type(daryaft, R.id.edit_sharh, text);
        return daryaft;
    }

    private static String text(Activity activity, int id) {
        // Fails with an exception if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void receiptsAreSavedAndSummarised() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000902", "pass1234");
        // another income subject, made in the subject picker (an empty name is refused first)
        click(main, R.id.desktop2);
        click(main, R.id.layout_navigition_client);
        SelectMozoDaryaftActivity mozo = next(SelectMozoDaryaftActivity.class);
        click(mozo, R.id.layout_saier);
        SaierMozoDaryaftActivity saier = next(SaierMozoDaryaftActivity.class);
        // The list of other subjects opens the add screen by itself, so two next calls follow a
        // single tap.
        AddSaierMozoDaryaftActivity add = next(AddSaierMozoDaryaftActivity.class);
        // Saving with no name is refused by a toast before anything is stored.
        click(add, R.id.layoutSave);
        AppFlow.idle(300);
        assertEquals(ValidationError.NECESSARY_EVLAVO_NAME.getMessage(add),
                ShadowToast.getTextOfLatestToast().toString());
        type(add, R.id.edtName, "اجاره انبار");
        click(add, R.id.layoutSave);
        // The add screen closes after a successful save, and then exactly one subject is on the
        // backend.
        AppFlow.idleUntil(add::isFinishing);
        assertEquals(1, stored("otherSubjects").size());
        // Results go back in the order the screens opened: the add screen's to the list, then the
        // list's to the subject picker.
        handBack(saier, add);
        handBack(mozo, saier);
        SelectNahveDaryaftActivity nahve = next(SelectNahveDaryaftActivity.class);
        click(nahve, R.id.layout_naghdi);
        handBack(mozo, nahve);
        DaryaftActivity daryaft = next(DaryaftActivity.class);
        // An empty amount is refused on the receipt form just as on the payment form, and nothing
        // reaches receives.
        click(daryaft, R.id.layout_save);
        AppFlow.idle(300);
        assertEquals(ValidationError.NECESSARY_MABLAGH.getMessage(daryaft),
                ShadowToast.getTextOfLatestToast().toString());
        assertEquals(0, stored("receives").size());
        type(daryaft, R.id.edit_mablagh, "480000");
        type(daryaft, R.id.edit_sharh, "اجاره اردیبهشت");
        // A new fund is made in the picker, then a picture is attached from the first image slot.
        pickFund(daryaft, R.id.layout_mahale_daryaft, true);
        RecordDialogsTest.pickPicture(daryaft, R.id.image_capture_1);
        click(daryaft, R.id.layout_save);
        KholasePardakhtDaryaftActivity kholase = next(KholasePardakhtDaryaftActivity.class);
        AppFlow.idle(300);
        // The summary title is the new subject's name rather than a fixed label.
        assertEquals("اجاره انبار", text(kholase, R.id.text_title_tolbar));
        assertTrue(text(kholase, R.id.txt_mablagh).startsWith(PersianNumbers.formatWithSeparators(480000L)));
        RecordDialogsTest.opensFullImage(kholase.findViewById(R.id.layout_pic_1), stored("receives").get(0));
        kholase.finish();

        // a sale of materials: the sale-type picker hands back its choice
        daryaft = saleOfMaterials(main, "2750000", "میلگرد مازاد");
        // This time the first listed fund is picked instead of making another.
        pickFund(daryaft, R.id.layout_mahale_daryaft, false);
        click(daryaft, R.id.layout_save);
        kholase = next(KholasePardakhtDaryaftActivity.class);
        AppFlow.idle(300);
        assertEquals(SalesType.FOROSH_MASALEH.getLabel(), text(kholase, R.id.text_title_tolbar));
        assertEquals(2, stored("receives").size());
        // Each receipt carries its own uuid, so two saves in a row never share one.
        assertNotEquals(stored("receives").get(0).get("uuid"), stored("receives").get(1).get("uuid"));
    }

    @Test
    public void aChequeReminderPickedAfterRotationIsShown() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000904", "pass1234");
        startMaterialsPayment(main, R.id.layout_check);
        // startMaterialsPayment leaves the form uncreated, so it is built here with a controller
        // that can recreate it.
        ActivityController<PardakhtActivity> pardakht = Robolectric.buildActivity(PardakhtActivity.class,
                AppFlow.nextIntent(PardakhtActivity.class)).setup();
        click(pardakht.get(), R.id.layout_bank_account); // the reminder's date and time picker
        // Recreation stands for a rotation. The date picker must survive it as a fragment found by
        // its tag.
        pardakht.recreate();
        AppFlow.idle(500);
        Fragment picker = pardakht.get().getSupportFragmentManager().findFragmentByTag("dialog_day_with_time");
        // Only the page whose menu is visible gets its day tapped. Hidden pages are skipped.
        for (Fragment page : picker.getChildFragmentManager().getFragments())
            if (page.isMenuVisible() && page.getView() != null)
                AppFlow.tap(page.getView().findViewById(R.id.dayRoot));
        AppFlow.tap(((DialogFragment) picker).getDialog().findViewById(R.id.confirmButton));
        AppFlow.idle(300);
        // The reminder row shows only after a date is confirmed, and its text ends with the picked
        // time.
        assertEquals(View.VISIBLE, pardakht.get().findViewById(R.id.layout_yadavari).getVisibility());
        assertTrue(text(pardakht.get(), R.id.txt_saat_tarikh_yadavari).endsWith(" - ۰۹:۰۰")); // the picker's 9:00
    }
}
