/*
 * Adds a calendar event with a reminder through the CalendarContract provider. addCalendarEvent
 * takes the first calendar id from findCalendar, falls back to createCalendar to make a local
 * calendar, then inserts the event and a reminder row tied to the new event's id. The helpers
 * report failure as -1, and addCalendarEvent turns that, a null insert result or any exception
 * into false.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds an event with a reminder to the device calendar through the CalendarContract provider.
 * Needs READ_CALENDAR and WRITE_CALENDAR, which the caller asks for first.
 */
public class CalendarUtils {
    private static final String ACCOUNT_NAME = "reminder";
    /**
     * 10 × 60 × 1000 = 600000 ms; the L suffix makes the whole product a long.
     */
    private static final long EVENT_LENGTH_MS = 10 * 60 * 1000L;

    /**
     * Adds a 10-minute event starting at startMillis, with an alert remindMinutes before it.
     * Uses the first calendar on the device, or creates a local one when there is none.
     * Returns false when the provider refuses the event.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis, int remindMinutes) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = findCalendar(resolver);
            // A negative id means the provider gave no cursor or has no calendar rows.
            if (calendarId < 0) {
                calendarId = createCalendar(resolver, title);
            }
            // createCalendar can fail too, giving -1 again, so nothing is inserted without a
            // calendar.
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // For example, a start of 1000 ms gives an end of 601000 ms.
            event.put(CalendarContract.Events.DTEND, startMillis + EVENT_LENGTH_MS);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone on inserted events; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The inserted event's URI ends with its row id, which ties the reminder to that
            // event; a non-numeric segment throws and is caught below.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // True only when both rows were inserted; a failed reminder insert still leaves the
            // event in the calendar.
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            // This also catches the SecurityException thrown when the calendar permissions are
            // missing.
            e.printStackTrace();
            return false;
        }
    }

    private static long findCalendar(ContentResolver resolver) {
        // No selection is given, so whichever calendar the provider lists first is used.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // An empty cursor gives -1, the same as no cursor.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            // Closing in finally releases the cursor even if reading the id throws.
            cursor.close();
        }
    }

    private static long createCalendar(ContentResolver resolver, String displayName) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar is only allowed as a sync adapter, with the account name and type as
        // query parameters; the local account type needs no sync server.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // The new calendar's id is the last segment of the returned URI.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
