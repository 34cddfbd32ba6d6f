package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives the start and stop events of a Startable owner.
 */
public interface LifecycleObserver2 {

    void onStart(@NonNull Startable owner);

    void onStop(@NonNull Startable owner);
}
