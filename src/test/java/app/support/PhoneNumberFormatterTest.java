package app.support;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone contact's number as the sync stores it: the national number of the phone's country. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void numbersAreStoredAsNationalNumbers() {
        Locale.setDefault(Locale.CHINA);
        PhoneNumberFormatter formatter = new PhoneNumberFormatter(RuntimeEnvironment.getApplication());
        assertEquals("13800138000", formatter.normalize("+86 138-0013-8000"));
        assertEquals("13800138000", formatter.normalize("138 0013 8000"));
        // Too short to be a number: only the separators are dropped.
        assertEquals("12", formatter.normalize("1-2"));
    }
}
