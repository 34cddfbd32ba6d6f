package unnamed;

/**
 * Settings holder of a web view, as ProgressCallback.getWebSettings returns it.
 */
public interface WebSettingsHolder {
}
