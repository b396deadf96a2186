/*
 * Runs LocationFragment.requestPermissionLocation once both fine and coarse location are held:
 * directly if they already are, or after a request whose results are all grants. Nothing is stored
 * while waiting, since the method takes no arguments.
 */
package com.synerex.marandyguide.fragments;

import permissions.dispatcher.PermissionUtils;

final class LocationFragmentPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSIONLOCATION = 4;

  /**
   * hasSelfPermissions and verifyPermissions require every listed permission, so holding only
   * coarse location still leads to a request.
   */
  private static final String[] PERMISSION_REQUESTPERMISSIONLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};

  private LocationFragmentPermissionsDispatcher() {
  }

  static void requestPermissionLocationWithCheck(LocationFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION)) {
      target.requestPermissionLocation();
    } else {
      target.requestPermissions(PERMISSION_REQUESTPERMISSIONLOCATION, REQUEST_REQUESTPERMISSIONLOCATION);
    }
  }

  static void onRequestPermissionsResult(LocationFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONLOCATION:
      // With a target SDK below 23, the result is ignored while the permissions are still missing.
      if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION))) {
          return;
          }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermissionLocation();
        }
        default:
        break;
      }
  }
}
