package unnamed;

/**
 * Data source a VideoPlayer plays.
 */
public interface VideoSource {
}
