package unnamed;

/**
 * Error value type that ErrorInfoImpl implements.
 */
public interface ErrorInfo {
}
