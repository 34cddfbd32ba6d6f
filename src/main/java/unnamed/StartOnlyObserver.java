/*
 * Lifecycle observer that forwards only start events to the owner's onStart and ignores stop
 * events.
 */
package unnamed;

import androidx.annotation.NonNull;

public class StartOnlyObserver implements LifecycleObserver2 {

    @Override
    public void onStart(@NonNull Startable owner) {
        owner.onStart();
    }

    @Override
    public void onStop(@NonNull Startable owner) {
        // Do nothing
    }
}
