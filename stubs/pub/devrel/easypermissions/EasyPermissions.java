package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the EasyPermissions library's runtime-permission helper (no version is served).
 */
public class EasyPermissions {
    // true when every permission is granted
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // asks for the permissions with the request code
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        // The rationale is ignored here, whereas the real library may first show it in a dialog.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
