package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleHelper {
    @NonNull
    public static Lifecycle getLifecycle(LifecycleRegistryOwner lifecycleRegistryOwner) {
        // Static forwarder to the owner's getLifecycle; the result is declared non-null.
        return lifecycleRegistryOwner.getLifecycle();
    }
}
