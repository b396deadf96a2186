/*
 * Runs PickLocationFragment's location permission request: requestPermissionLocation is called at
 * once when both permissions are held, otherwise they are requested and the call waits for the
 * grant result.
 */
package com.synerex.marandyguide.fragments;

import permissions.dispatcher.PermissionUtils;

final class PickLocationFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_REQUESTPERMISSIONLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Ties requestPermissions to the matching branch in onRequestPermissionsResult.
   */
  private static final int REQUEST_REQUESTPERMISSIONLOCATION = 5;

  private PickLocationFragmentPermissionsDispatcher() {
  }

  static void requestPermissionLocationWithCheck(PickLocationFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION)) {
      target.requestPermissionLocation();
    } else {
      target.requestPermissions(PERMISSION_REQUESTPERMISSIONLOCATION, REQUEST_REQUESTPERMISSIONLOCATION);
    }
  }

  static void onRequestPermissionsResult(PickLocationFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONLOCATION:
      // Below target SDK 23 the grant array is not used; missing permissions simply end the
      // request.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTPERMISSIONLOCATION)) {
          return;
      }
      // Every entry must be granted; a denial leaves the fragment unchanged.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissionLocation();
      }
      break;
      default:
      break;
    }
  }
}
