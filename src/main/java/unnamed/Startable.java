package unnamed;

/**
 * Owner that a LifecycleObserver2 starts.
 */
public interface Startable {
    void onStart();
}
