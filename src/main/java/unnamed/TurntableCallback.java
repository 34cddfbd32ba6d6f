package unnamed;

/**
 * Answers a turntable or lucky-pan request with the result index or coin amount, -1 on failure.
 */
public interface TurntableCallback {

    void onResult(int result);
}
