/*
 * Runs a permission check in front of the fragment's two image actions. Each openXWithCheck calls
 * the action at once if all of its permissions are held, and otherwise requests them through the
 * fragment with that action's request code. onRequestPermissionsResult matches the code and calls
 * the action only when the result counts as granted. A denial or an unknown code does nothing.
 */
package com.synerex.marandyguide.dialogs;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class UploadOptionsDialogFragmentPermissionsDispatcher {
  /**
   * The request codes 1 and 2 tell onRequestPermissionsResult which action to resume.
   */
  private static final int REQUEST_OPENCAMERA = 1;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_OPENGALLERY = 2;

  private static final String[] PERMISSION_OPENGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private UploadOptionsDialogFragmentPermissionsDispatcher() {
  }

  static void openCameraWithCheck(UploadOptionsDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      // The request is made on the fragment, so the answer comes back to the fragment's
      // onRequestPermissionsResult, which forwards it here.
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void openGalleryWithCheck(UploadOptionsDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(UploadOptionsDialogFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {

      case REQUEST_OPENCAMERA:
      // For apps targeting below M, a missing self-permission blocks the call whatever
      // grantResults says. Otherwise, verifyPermissions must report every entry as granted.
      if (!(PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) && PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      }
      break;
      
      case REQUEST_OPENGALLERY:
      if (!(PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) && PermissionUtils.verifyPermissions(grantResults)) {
        target.openGallery();
      }
      break;
      
      default:
      break;
    }
  }
}
