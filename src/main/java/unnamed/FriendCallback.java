package unnamed;

import org.json.JSONObject;

/**
 * Receives the invited friends data keyed by user id, or null when the request failed.
 */
public interface FriendCallback {

    void onResult(JSONObject data);
}
