package unnamed;

/**
 * Told by NetworkStateReceiver when the device connects or loses its connection.
 */
public interface NetworkStateListener {

    void onConnected();

    void onDisconnected();
}
