package unnamed;

/**
 * Answers a red bag claim: whether it succeeded and the coins or score gained.
 */
public interface RedBagResultCallback {

    void onResult(boolean success, double coin);
}
