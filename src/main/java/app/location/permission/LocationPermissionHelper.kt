/*
 * Checks whether the app holds either location permission, testing coarse first and then fine,
 * each through ContextCompat against PackageManager.PERMISSION_GRANTED.
 */
package app.location.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class LocationPermissionHelper {
    companion object {
        fun hasLocationPermission(context: Context): Boolean {
            // Returns true when either permission is granted, so a coarse-only grant passes, and
            // the short-circuit checks fine only when coarse is denied.
            return hasCoarseLocation(context) || hasFineLocation(context)
        }

        private fun hasCoarseLocation(context: Context): Boolean {
            return isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        private fun hasFineLocation(context: Context): Boolean {
            return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        private fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
