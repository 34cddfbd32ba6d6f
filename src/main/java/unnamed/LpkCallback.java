package unnamed;

/**
 * Answers a gift card exchange with the card code, or a failure.
 */
public interface LpkCallback {

    void onSuccess(String card);

    void onFailure();
}
