/*
 * Normalizes a phone number. It removes separators, then parses the result with libphonenumber
 * using the country of the default locale, and returns the national number as digits. If parsing
 * fails, it logs the error and returns the number without separators. Any other exception returns
 * the input unchanged.
 */
package app.support;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import logging.Logger;

public class PhoneNumberFormatter {

    /**资源国家码*/
    public String defaultRegion;
    public PhoneNumberUtil phoneUtil;

    public PhoneNumberFormatter(Context context) {
        // A null context throws IllegalArgumentException before any other setup.
        if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
        }
        this.phoneUtil = PhoneNumberUtil.getInstance();
        // The region is read once at construction, so a later change of locale does not affect
        // this instance.
        this.defaultRegion = this.defaultRegion();
    }

    /**获取手机国家码*/
    private String defaultRegion(){
        return Locale.getDefault().getCountry();
    }

    public String normalize(String original) {
        try {
            String stringNoSeperators = PhoneNumberUtils.stripSeparators(original);
            try {
                Phonenumber.PhoneNumber number = this.parseNumber(stringNoSeperators);
                // For example, +1 650-555-0100 becomes +16505550100 and then 6505550100; because
                // the value is a long, any leading zero is lost.
                stringNoSeperators = String.valueOf(number.getNationalNumber());
            } catch (NumberParseException e) {
                Logger.error(e);
            }
            return stringNoSeperators;
        }catch (Exception e){
            e.printStackTrace();
            return original;
        }
    }

    /**
     * 解析电话号码
     */
    public final Phonenumber.PhoneNumber parseNumber(String text)
            throws NumberParseException {
        return phoneUtil.parse(text, defaultRegion);
    }
}
