/*
 * Checks whether the running process or its caller holds every permission passed in, returning
 * false as soon as one is found denied and logging a warning that names that permission.
 */
package com.talnotor.commonservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String... permissions) {
        boolean enable = true;
        for (String permission :
                permissions) {
            int perms = context.checkCallingOrSelfPermission(permission);
            // Stops at the first denied permission, so only one missing permission is logged. An
            // empty argument list skips the loop and returns true.
            if (perms == PackageManager.PERMISSION_DENIED) {
                enable = false;
                Log.w("Permission Check",
                        "lack of permission: " + permission);
                break;
            }
        }
        return enable;

    }
}
