package unnamed;

/**
 * Listener of the red bag dialogs. SuperGetRedBagDialog calls onStartGet, onGet, onInstalled,
 * onExpired and close; DownloadSuperGetRedBagDialog calls onNormalGet, onSuperGet,
 * onSuperUnavailable, onDeleteRecord and close. The screens name the same steps differently, so
 * each step passes on to the names its listeners override (each listener overrides one name per
 * step); every step does nothing unless overridden.
 */
public interface RedBagCallback {

    default void onStartGet() {
        onDeleteRecord();
    }

    default void onGet(boolean callback) {
        onGetReward(callback);
        onNormalGet(callback);
    }

    default void onInstalled() {
        onClaim();
        onSuperReceive();
        onSuperGet();
    }

    default void onExpired() {
        onCancel();
        onSuperUnavailable();
        onOpenNormal();
        onNormalReward();
    }

    default void close() {
    }

    default void onNormalGet(boolean isDouble) {
        onReceive(isDouble);
        onCheck(isDouble);
    }

    default void onSuperGet() {
        onWithdraw();
    }

    default void onSuperUnavailable() {
        onFallback();
        onOpen();
    }

    default void onDeleteRecord() {
        onDownload();
        onGetClick();
    }

    default void onOpenNormal() {
    }

    default void onNormalReward() {
    }

    default void onGetReward(boolean isReExcitingVideo) {
    }

    default void onReceive(boolean isDouble) {
    }

    default void onCheck(boolean checked) {
    }

    default void onClaim() {
    }

    default void onSuperReceive() {
    }

    default void onWithdraw() {
    }

    default void onCancel() {
    }

    default void onFallback() {
    }

    default void onOpen() {
    }

    default void onDownload() {
    }

    default void onGetClick() {
    }
}
