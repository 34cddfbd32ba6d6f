package unnamed;

/**
 * Reports how long a step took, in whole seconds, as an analytics event, e.g. "word_token_time_3s".
 */
public class TimeTracker {

    private static void report(String event, long startTime, long endTime) {
        Analytics.logEvent(event + (endTime - startTime) / 1000 + "s", "", "");
    }

    /** From the launch to the start tap. */
    public static void record(long startTime, long endTime) {
        report("word_start_time_", startTime, endTime);
    }

    /** From the token request to its answer. */
    public static void trackTokenTime(long startTime, long endTime) {
        report("word_token_time_", startTime, endTime);
    }

    /** From a red bag request to its answer. */
    public static void trackRedBagTime(long startTime, long endTime) {
        report("word_redbag_time_", startTime, endTime);
    }
}
