package unnamed;

/**
 * Listener of the red bag dialogs that may play a video first (GetRedBagDialog, GetRedBagDialog02,
 * GetCoin24Dialog, WithdrawDialog, TryoutWithdrawDialog). onGet tells that the red bag is taken,
 * isDouble when a video was watched for it. Each screen overrides only what it handles.
 */
public interface RedBagAdCallback {

    default void onGet(boolean isDouble) {
    }

    default void onShow() {
    }

    default void onSuccess() {
    }

    default void onFail() {
    }

    default void onCancel() {
    }

    default void close() {
    }
}
