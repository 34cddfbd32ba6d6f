package unnamed;

/**
 * Answers a server task. Implementations name the failure fail, onFail or onFailure; a call to
 * fail() reaches whichever one is overridden.
 */
public interface TaskCallback {

    void success();

    default void fail() {
        onFail();
    }

    default void onFail() {
        onFailure();
    }

    default void onFailure() {
    }
}
