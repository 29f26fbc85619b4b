/*
 * Builds DCEditText views directly from an AttributeSet that carries the format attribute, as
 * inflation from a layout would, then checks the shown text, getNumberString and the change
 * callback after a single setText. One case uses an amount format and one uses a plain format.
 */
package ir.valvatec.dcfontview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;

import com.valvatec.safariar.valvatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** The amount fields of the forms: typed digits are shown grouped in Persian and read back plain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DCEditTextTest {

    private DCEditText field(String format) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is built, so that the view is created against the app's
        // styles.
        activity.setTheme(R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.format, format).build();
        return new DCEditText(activity, attrs);
    }

    @Test
    public void amountFieldGroupsDigitsAndReadsThemBack() {
        DCEditText amount = field("amount_persian");
        AtomicInteger changes = new AtomicInteger();
        amount.setOnChangeText(changes::incrementAndGet);

        // The input mixes leading zeros, Latin digits and one Persian digit (۶). The field is
        // expected to drop the zeros, show every digit in Persian and group them by three:
        // ۱,۲۳۴,۵۶۷.
        amount.setText("0012345۶7");

        assertEquals("۱,۲۳۴,۵۶۷", amount.getText().toString());
        assertEquals("1234567", amount.getNumberString());
        // Although the field rewrites its own text, one setText must raise exactly one change.
        assertEquals(1, changes.get());
    }

    @Test
    public void plainFieldKeepsTextAndStillReportsChanges() {
        DCEditText name = field("normal");
        AtomicInteger changes = new AtomicInteger();
        name.setOnChangeText(changes::incrementAndGet);

        name.setText("علی 12");

        assertEquals("علی 12", name.getText().toString());
        // The plain format leaves the shown text as typed, yet getNumberString still keeps only
        // the digits, here "12".
        assertEquals("12", name.getNumberString());
        assertEquals(1, changes.get());
    }
}
