// Stand-in for a permission library (XXPermissions), the form started from a Fragment: a
// PermissionHelper on the fragment's activity.
package unnamed;

import androidx.fragment.app.Fragment;

public class PermissionRequest extends PermissionHelper {

    protected PermissionRequest(Fragment fragment) {
        super(fragment.requireActivity());
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    @Override
    public PermissionRequest permission(String... permissions) {
        super.permission(permissions);
        return this;
    }
}
