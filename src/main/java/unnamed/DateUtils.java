package unnamed;

import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * True when the time in ms falls on the current local calendar day.
     */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the last start day stored under "dayTime" is today, i.e. the app was already
     * started earlier today.
     */
    public static boolean isSameDay() {
        return isToday(SettingsStore.getInstance().getLong("dayTime", 0L));
    }

    /**
     * Whole minutes in a duration given in ms, e.g. 12.5 minutes of online time gives 12.
     */
    public static int toMinutes(long durationMillis) {
        return (int) (durationMillis / 60000L);
    }

    /**
     * Whole minutes from a time in ms until now.
     */
    public static int getMinutesSince(long startMillis) {
        return toMinutes(System.currentTimeMillis() - startMillis);
    }

    /**
     * A countdown in seconds as "mm:ss", or "HH:mm:ss" from one hour up. Negative counts as 0.
     */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0L, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }

    /**
     * Time left until local midnight as "HH:mm:ss".
     */
    public static String getTimeLeft() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long seconds = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
