package unnamed;

import org.json.JSONObject;

/**
 * Receives the withdraw list data, or null when the request failed.
 */
public interface JsonCallback {

    void onResult(JSONObject data);
}
