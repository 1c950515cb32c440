package io.realm.internal.android;

import java.time.OffsetDateTime;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.exceptions.RealmException;

/** Stand-in for Realm's JSON helpers (the native core can't load on a desktop JVM): dates in JSON input. */
public class JsonUtils {
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+");

    /** Reads "/Date(millis)/", plain milliseconds or an ISO 8601 date. */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (NUMBER.matcher(date).matches()) {
            return new Date(Long.parseLong(date));
        }
        try {
            return Date.from(OffsetDateTime.parse(date).toInstant());
        } catch (Exception e) {
            throw new RealmException("Could not parse date: " + date, e);
        }
    }
}
