// Stand-in for a permission library's callback (XXPermissions OnPermissionCallback): told which
// permissions of a PermissionHelper request were granted and which denied.
package unnamed;

import java.util.List;

public interface PermissionCallback {
    /**
     * permissions are the granted ones; all is true when every requested permission is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions are the denied ones; never is true when one of them is denied for good (the
     * system will not ask again).
     */
    void onDenied(List<String> permissions, boolean never);
}
