package unnamed;

/**
 * This is a checked exception, so callers must catch or declare it.
 */
public class ValidationException extends Exception {

    /**
     * Constructor of exception class {@link ValidationException}
     *
     * @param message exception message
     */
    public ValidationException(String message) {
        super(message);
    }
}
