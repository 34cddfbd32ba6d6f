package unnamed;

/**
 * Steps of an ad that AdHelper shows: shown, reward earned, closed. Each screen overrides only
 * what it handles.
 */
public interface AdCallback {

    default void show() {
    }

    default void onReward() {
    }

    default void onClose() {
    }
}
