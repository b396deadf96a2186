/*
 * Routes the location-permission requests of RestaurantsFragment. If both fine and coarse location
 * are already held, it calls requestPermissionLocation directly. Otherwise it asks the system
 * under request code 6, and onRequestPermissionsResult calls that method only if the grant results
 * pass verifyPermissions.
 */
package com.synerex.marandyguide.fragments;

import permissions.dispatcher.PermissionUtils;

final class RestaurantsFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_REQUESTPERMISSIONLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_REQUESTPERMISSIONLOCATION = 6;

  private RestaurantsFragmentPermissionsDispatcher() {
  }

  static void requestPermissionLocationWithCheck(RestaurantsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION)) {
      target.requestPermissionLocation();
    } else {
      // The answer comes back through the fragment's onRequestPermissionsResult, which forwards it
      // to the method below.
      target.requestPermissions(PERMISSION_REQUESTPERMISSIONLOCATION, REQUEST_REQUESTPERMISSIONLOCATION);
    }
  }

  static void onRequestPermissionsResult(RestaurantsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONLOCATION:
      // For a target SDK below 23, the stored permission state is checked instead, and the method
      // returns if it is not held.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissionLocation();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
