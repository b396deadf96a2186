/*
 * Requests fine and coarse location for MainActivity: requestPermissionLocationWithCheck calls
 * requestPermissionLocation at once if both are held, otherwise asks the system, and
 * onRequestPermissionsResult calls it afterwards only if every result is granted.
 */
package com.synerex.marandyguide.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSIONLOCATION = 0;

  private static final String[] PERMISSION_REQUESTPERMISSIONLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private MainActivityPermissionsDispatcher() {
  }

  static void requestPermissionLocationWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONLOCATION)) {
      target.requestPermissionLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONLOCATION, REQUEST_REQUESTPERMISSIONLOCATION);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONLOCATION:
      // For a target SDK below 23, the permissions must also be held; denial does nothing further.
      if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONLOCATION))
                                    && PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissionLocation();
      }
      break;
      default:
      break;
    }
  }
}
