// Stand-in for a permission library (XXPermissions): asks for runtime permissions through the
// activity's result registry (ActivityCompat under the hood) and reports to a PermissionCallback;
// also checks permissions (ContextCompat) and opens the app's settings page.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each request registers a fresh launcher under a counter-based key and unregisters it when the
 * result arrives. The report then re-checks every asked permission instead of reading the returned
 * map, gives the granted ones before the denied ones, and sets never when a denied permission
 * shows no rationale.
 */
public class PermissionHelper {
    private static final AtomicInteger nextKey = new AtomicInteger();

    protected final ComponentActivity activity;
    protected String[] permissions = new String[0];

    protected PermissionHelper(ComponentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(ComponentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /**
     * Asks for the permissions not yet granted. When all are granted already, the callback hears
     * it at once.
     */
    public void request(final PermissionCallback callback) {
        final String[] asked = permissions.clone();
        final String key = "PermissionHelper#" + nextKey.incrementAndGet();
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        if (holder[0] != null) {
                            holder[0].unregister();
                        }
                        report(asked, callback);
                    }
                });
        holder[0] = launcher;
        launcher.launch(asked);
    }

    private void report(String[] asked, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean isDenied(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app's settings page, where the user can grant the permissions.
     */
    public static void openSettings(Activity activity, String[] permissions) {
        // This stub ignores the permissions argument and always opens the app's details page,
        // whereas XXPermissions picks the settings page that suits the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
