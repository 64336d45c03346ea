/*
 * Orders feedback records newest first by parsing each record's time string as year-month-day
 * hour:minute:second. The comparison is reversed, right against left, so on the same day a record
 * from 10:00 sorts before one from 09:00. A fresh formatter is built on every call, so no
 * formatter state is shared between comparisons.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431pro.module.feedback.model.FeedbackRecord;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

final class FeedbackTimeComparator implements Comparator {
    final SettingsPage owner;

    FeedbackTimeComparator(SettingsPage settingsPage) {
        owner = settingsPage;
    }

    @Override
    public final int compare(Object left, Object right) {
        FeedbackRecord leftRecord = (FeedbackRecord) left;
        FeedbackRecord rightRecord = (FeedbackRecord) right;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // A time that does not parse counts as the oldest.
        Date dateTime1 = new Date(0);
        Date dateTime2 = new Date(0);
        try {
            dateTime1 = dateFormat.parse(leftRecord.getFeedbackTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateTime2 = dateFormat.parse(rightRecord.getFeedbackTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Two unparseable times both stay at the epoch and compare equal.
        return dateTime2.compareTo(dateTime1);
    }
}
