/*
 * Runs ContactUsFragment.callPhone only while CALL_PHONE is held. callPhoneWithCheck calls it
 * directly if the permission is already granted; otherwise it stores the number in a pending
 * request and asks the system. onRequestPermissionsResult then grants that pending request if
 * every result was a grant. There is one static pending slot, so a second request made before the
 * answer replaces the first.
 */
package com.synerex.marandyguide.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactUsFragmentPermissionsDispatcher {
  /**
   * Request code that ties the permission result back to this call; any other code falls through
   * to the empty default.
   */
  private static final int REQUEST_CALLPHONE = 3;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Set just before requestPermissions and cleared after a matching result.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private ContactUsFragmentPermissionsDispatcher() {
  }

  static void callPhoneWithCheck(ContactUsFragment target, String phoneNumber) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNumber);
    } else {
      PENDING_CALLPHONE = new CallPhonePermissionRequest(target, phoneNumber);
      target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(ContactUsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      // With a target SDK below 23 and the permission still missing, this returns before the
      // pending request is granted or cleared.
      if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE))) {
          return;
          }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
        }
        }
          // Cleared whether the permission was granted or denied, so a later result cannot replay
          // an old number.
          PENDING_CALLPHONE = null;
        default:
        break;
      }
  }

  private static final class CallPhonePermissionRequest implements GrantableRequest {
    /**
     * The reference is weak, so the stored request does not keep the fragment reachable; grant and
     * proceed do nothing once it has been collected.
     */
    private final WeakReference<ContactUsFragment> weakTarget;

    private final String phoneNumber;

    private CallPhonePermissionRequest(ContactUsFragment target, String phoneNumber) {
      this.weakTarget = new WeakReference<ContactUsFragment>(target);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void proceed() {
      ContactUsFragment target = weakTarget.get();
      if (target == null) {
        return;
        }
        target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }

    @Override
    public void cancel() {
      }

    @Override
    public void grant() {
      ContactUsFragment target = weakTarget.get();
      if (target == null) {
        return;
        }
        target.callPhone(phoneNumber);
      }
  }
}
