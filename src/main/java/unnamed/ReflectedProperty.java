package unnamed;

/**
 * A property as reflection describes it.
 */
public interface ReflectedProperty extends ReflectedCallable {
}
