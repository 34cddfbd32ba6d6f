package unnamed;

/**
 * Answers an account binding request.
 */
public interface LoginCallback {

    void onSuccess();

    void onFailure();
}
