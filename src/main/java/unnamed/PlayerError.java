package unnamed;

/**
 * Playback error a VideoPlayer reports to its PlayerListener.
 */
public interface PlayerError {
}
