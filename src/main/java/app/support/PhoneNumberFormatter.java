package app.support;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import l.q_2;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import logging.Logger2;

/**
 * Parses numbers against the country of the device locale.
 */
public class PhoneNumberFormatter {

    /**资源国家码*/
    public String defaultRegion;
    public jc.d phoneUtil;

    public PhoneNumberFormatter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
        }
        q_2 assetLoader = new q_2(context.getAssets(), 6);
        lc.a_2 metadataReader = new lc.a_2(assetLoader);
        nc.g_2 metadataSource = new nc.g_2(metadataReader.b, assetLoader, metadataReader.a);
        this.phoneUtil = new jc.d(metadataSource, metadataReader, c0.d.r());
        // Read once at construction, so a later locale change is not picked up.
        this.defaultRegion = this.defaultRegion();
    }

    /**获取手机国家码*/
    private String defaultRegion(){
        String locale = Locale.getDefault().getCountry();
        return locale;
    }

    /**
     * Example: "138-0013 8000" is stripped to "13800138000". If parsing succeeds, the national
     * number replaces it, and leading zeros are lost because it is a long. A parse error returns
     * the stripped text. Any other exception returns the input unchanged.
     */
    public String normalize(String original) {
        try {
            String stringNoSeperators = PhoneNumberUtils.stripSeparators(original);
            try {
                jc.h_2 p = this.parseNumber(stringNoSeperators);
                stringNoSeperators = String.valueOf(p.b);
            } catch (jc.c e) {
                Logger2.error(e);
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
    public final jc.h_2 parseNumber(String text)
            throws jc.c {
        jc.d phoneUtil = this.phoneUtil;
        String defaultRegion = this.defaultRegion;
        Objects.requireNonNull(phoneUtil);
        jc.h_2 phoneNumber = new jc.h_2();
        if (text == null) {
            throw new jc.c(2, "The phone number supplied was null.");
        } else if (text.length() > 250) {
            throw new jc.c(5,
                    "The string supplied was too long to parse.");
        }

        StringBuilder nationalNumber = new StringBuilder();
        // Example: "tel:123;phone-context=+44" builds "+44123". The context is kept only when it
        // starts with '+' and has at least two characters after the marker.
        int indexOfPhoneContext = text.indexOf(";phone-context=");
        String extension = "";
        int posOrig;
        if (indexOfPhoneContext >= 0) {
            // Handle the phone-context.
            int phoneContextStart = indexOfPhoneContext + ";phone-context=".length();
            // If the phone context contains a phone number prefix, we need to capture
            // it, whereas domains will be ignored.
            if (phoneContextStart < text.length() - 1 && text.charAt(phoneContextStart) == '+') {
                // Additional parameters might follow the phone context. If so, we will
                // remove them here because the parameters after phone context are not
                // important for parsing the phone number.
                int phoneContextEnd = text.indexOf(';', phoneContextStart);
                if (phoneContextEnd > 0) {
                    nationalNumber.append(text.substring(phoneContextStart, phoneContextEnd));
                } else {
                    nationalNumber.append(text.substring(phoneContextStart));
                }
            }

            // Now append everything between the "tel:" prefix and the phone-context.
            // When "tel:" is missing, we append everything from the beginning.
            int indexOfRfc3966Prefix = text.indexOf("tel:");
            posOrig = indexOfRfc3966Prefix >= 0 ?
                    indexOfRfc3966Prefix + "tel:".length() : 0;
            nationalNumber.append(text.substring(posOrig, indexOfPhoneContext));
        } else {
            // Extract a possible number from the string passed in and cut off
            // the trailing parts matched by the end patterns.
            Matcher matcher = jc.d.r.matcher(text);
            CharSequence match;
            if (matcher.find()) {
                match = text.subSequence(matcher.start(), text.length());
                Matcher endMatcher = jc.d.t.matcher(match);
                if (endMatcher.find()) {
                    match = match.subSequence(0, endMatcher.start());
                }
                Matcher cutMatcher = jc.d.s.matcher(match);
                if (cutMatcher.find()) {
                    match = match.subSequence(0, cutMatcher.start());
                }
            } else {
                match = "";
            }
            nationalNumber.append(match);
        }

        // Remove the isub-string.
        int indexOfIsdn = nationalNumber.indexOf(";isub=");
        // The check is > 0, so an ";isub=" at position 0 is kept.
        if (indexOfIsdn > 0) {
            nationalNumber.delete(indexOfIsdn, nationalNumber.length());
        }

        if (!jc.d.f(nationalNumber)) {
            throw new jc.c(2, "The string " +
                    "supplied did not seem to be a phone number.");
        }

        // An unknown or null default region is accepted only when the number is non-empty and
        // starts with a jc.d.p match. Otherwise code 1 is thrown.
        boolean hasRegionCode = defaultRegion != null && phoneUtil.f
                .contains(defaultRegion);
        if (!hasRegionCode && (nationalNumber.length() == 0 || !jc.d.p.matcher(nationalNumber).lookingAt())) {
            throw new jc.c(1,
                    "Missing or invalid default region.");
        }

        // Attempt to parse extension first, since it doesn't require region-specific
        // data and we want to have the non-normalised number here.
        Matcher extensionMatcher =
                jc.d.v.matcher(nationalNumber);
        // The extension is split off only when the text before it still passes the same check as
        // the whole number. The first non-null group wins.
        if (extensionMatcher.find() && jc.d
                .f(nationalNumber.substring(0, extensionMatcher.start()))) {
            posOrig = extensionMatcher.groupCount();
            for (int i = 1; i <= posOrig; i++) {
                if (extensionMatcher.group(i) != null) {
                    // We go through the capturing groups until we find one that captured
                    // some digits.
                    extension = extensionMatcher.group(i);
                    nationalNumber.delete(
                            extensionMatcher.start(), nationalNumber.length());
                    break;
                }
            }
        }
        if (extension.length() > 0) {
            phoneNumber.c = true;
            phoneNumber.d = extension;
        }

        jc.f regionMetadata = phoneUtil.d(defaultRegion);
        StringBuilder normalizedNationalNumber = new StringBuilder();
        int countryCode;
        // A code 1 failure on a number starting with a jc.d.p match gets exactly one retry on the
        // rest. Any other failure is rethrown with the same code and message.
        try {
            countryCode = phoneUtil.g(nationalNumber, regionMetadata,
                    normalizedNationalNumber, false, phoneNumber);
        } catch (jc.c e) {
            Matcher matcher = jc.d.p.matcher(nationalNumber);
            if (e.a == 1 && matcher.lookingAt()) {
                // Drop the leading match and try again.
                countryCode = phoneUtil.g(nationalNumber.substring(matcher.end()), regionMetadata,
                        normalizedNationalNumber, false, phoneNumber);
                if (countryCode == 0) {
                    throw new jc.c(1,
                            "Could not interpret numbers after plus-sign.");
                }
            } else {
                throw new jc.c(e.a, e.getMessage());
            }
        }

        // With country code 0 the default region's metadata stays in use, and the digits are
        // normalized in place.
        if (countryCode != 0) {
            List<String> c =  phoneUtil.b.get(countryCode);
            // "ZZ" is used when no region list exists for the code. Otherwise the first listed
            // region is used.
            String phoneNumberRegion = (c == null) ? "ZZ" : c.get(0);
            if (!phoneNumberRegion.equals(defaultRegion)) {
                if ("001".equals(phoneNumberRegion)) {
                    // Metadata of a non-geographical calling code
                    boolean isNonGeoCode = phoneUtil.g.contains(countryCode);
                    // A "001" code outside the non-geographic set leaves regionMetadata null, so
                    // the stripping step below is skipped.
                    regionMetadata = null;
                    if (isNonGeoCode) {
                        nc.g_2 metadataSource = (nc.g_2) phoneUtil.a;
                        Objects.requireNonNull(metadataSource);
                        Map map = c0.d.r();
                        List regionCodes = (List) map.get(countryCode);
                        if (regionCodes != null && !regionCodes.contains("001")) {
                            // This is an IllegalArgumentException, not a jc.c, so callers of
                            // parseNumber do not see it as a parse error. normalize then returns
                            // the original text.
                            throw new IllegalArgumentException(countryCode + " calling code belongs to a geo entity");
                        }
                        h2.g_2 metadataCache = metadataSource.b;
                        String fileName = ((nc.h_2) metadataSource.a).a(countryCode);
                        // Each metadata file is loaded only once, and later lookups use the cache.
                        if (!((Map) metadataCache.d_3).containsKey(fileName)) {
                            metadataCache.c(fileName);
                        }
                        nc.d container = ((nc.a_2) (nc.e) metadataCache.c).a;
                        Objects.requireNonNull(container);
                        regionMetadata = (jc.f) container.a.get(countryCode);
                        if (regionMetadata == null) {
                            throw new jc.b("Missing metadata for country code " + countryCode);
                        }
                    }
                } else {
                    regionMetadata = phoneUtil.d(phoneNumberRegion);
                }
            }
        } else {
            jc.d.i(nationalNumber);
            normalizedNationalNumber.append(nationalNumber);
            if (defaultRegion != null) {
                phoneNumber.a = regionMetadata.b0;
            }
        }

        // Length is checked before and after stripping, because stripping can shorten the number
        // below 2 digits.
        if (normalizedNationalNumber.length() < 2) {
            throw new jc.c(4,
                    "The string supplied is too short to be a phone number.");
        }
        if (regionMetadata != null) {
            StringBuilder carrierCode = new StringBuilder();
            StringBuilder potentialNationalNumber = new StringBuilder(normalizedNationalNumber);
            phoneUtil.h(potentialNationalNumber, regionMetadata,
                    carrierCode);
            // Keep the stripped number only when the length check accepts it.
            int validationResult = phoneUtil.k(
                    potentialNationalNumber, regionMetadata, 12);

            // Results 2, 4 and 5 keep the unstripped digits. Any other result adopts the stripped
            // copy.
            switch (validationResult) {
                case 4:
                case 2:
                case 5:
                    break;

                default:
                    normalizedNationalNumber = potentialNationalNumber;
                    break;
            }
        }
        int lengthOfNationalNumber = normalizedNationalNumber.length();
        if (lengthOfNationalNumber < 2) {
            throw new jc.c(4,
                    "The string supplied is too short to be a phone number.");
        }
        // The valid range is 2 to 17 digits. 17 digits is below the 19 digits a long can hold, so
        // parseLong cannot overflow.
        if (lengthOfNationalNumber > 17) {
            throw new jc.c(5,
                    "The string supplied is too long to be a phone number.");
        }
        if (normalizedNationalNumber.length() > 1) {
            // Leading zeros are lost in the long, so flags record them. Example: "0012" counts 2
            // zeros and sets g and h, while "012" sets only e_3 and f_3.
            if (normalizedNationalNumber.charAt(0) == '0') {
                phoneNumber.e_3=true;
                phoneNumber.f_3=true;
                int numberOfLeadingZeros = 1;
                // Count the number of leading zeros.
                while (numberOfLeadingZeros < normalizedNationalNumber.length() - 1
                        && normalizedNationalNumber.charAt(numberOfLeadingZeros) == '0') {
                    numberOfLeadingZeros++;
                }
                if (numberOfLeadingZeros != 1) {
                    phoneNumber.g=true;
                    phoneNumber.h=numberOfLeadingZeros;
                }
            }
        }
        phoneNumber.b = Long.parseLong(normalizedNationalNumber.toString());

        return phoneNumber;
    }

}
