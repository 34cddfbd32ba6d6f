package unnamed;

/**
 * Progress of UsageAccessMonitor: the watched app was started, the seconds it has been in front,
 * or why it could not be watched.
 */
public interface UsageCallback {

    void onStart();

    void onUsageTime(Long duration);

    void onError(String errorText);
}
