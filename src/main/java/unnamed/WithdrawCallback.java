package unnamed;

import org.json.JSONObject;

/**
 * Receives the invite withdraw list data, or null when the request failed.
 */
public interface WithdrawCallback {

    void onResult(JSONObject data);
}
