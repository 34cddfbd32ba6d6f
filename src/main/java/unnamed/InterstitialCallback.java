package unnamed;

/**
 * Told once when an interstitial is over: closed, failed or not shown.
 */
public interface InterstitialCallback {

    void onFinish();
}
