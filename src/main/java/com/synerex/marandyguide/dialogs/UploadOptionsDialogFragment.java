/*
 * A bottom-aligned dialog that offers camera, gallery or cancel for picking an image with
 * EasyImage. onCreateView binds the buttons, moves the window to the bottom and resets the
 * EasyImage configuration. Camera and gallery taps go through
 * UploadOptionsDialogFragmentPermissionsDispatcher. The dispatcher calls openCamera or openGallery
 * at once if the permissions are already held, or else after a granted request comes back through
 * onRequestPermissionsResult. Both open methods launch EasyImage with the host activity rather
 * than this fragment, then dismiss the dialog.
 */
package com.synerex.marandyguide.dialogs;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import pl.aprilapps.easyphotopicker.EasyImage;

@RuntimePermissions
public class UploadOptionsDialogFragment extends DialogFragment {

    @BindView(R.id.button_camera)
    Button mCameraBtn;
    @BindView(R.id.button_gallery)
    Button mGalleryBtn;
    @BindView(R.id.button_cancel)
    Button mCancelBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_options, container, false);
        ButterKnife.bind(this, view);

        // The dialog or its window can be null, for example when the fragment is embedded instead
        // of shown as a dialog, so gravity is set only when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        // Clearing first stops settings from an earlier EasyImage setup from carrying over. Images
        // go to a folder named by the merchant_name string, and existing pictures are not copied
        // to a public location.
        EasyImage.clearConfiguration(getContext());
        EasyImage.configuration(getContext())
                .setImagesFolderName(getString(R.string.merchant_name))
                .setCopyExistingPicturesToPublicLocation(false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.button_camera)
    void onCameraButtonClicked(View view) {
        // Must go through the dispatcher rather than calling openCamera directly, so the
        // permissions are checked or requested first.
        UploadOptionsDialogFragmentPermissionsDispatcher.openCameraWithCheck(this);
    }

    @OnClick(R.id.button_gallery)
    void onGalleryButtonClicked(View v) {
        UploadOptionsDialogFragmentPermissionsDispatcher.openGalleryWithCheck(this);
    }

    @OnClick(R.id.button_cancel)
    void onCancelButtonClicked(View view) {
        dismiss();
    }

    /**
     * Needs both camera and write-storage permission. It is reached only through the dispatcher
     * once all of them are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        EasyImage.openCamera(getActivity(), 0);
        // Dismisses right after launching, so the dialog is gone when the picker returns.
        dismiss();
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void openGallery() {
        EasyImage.openGallery(getActivity(), 0);
        dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the dispatcher, which reruns openCamera or openGallery when the
        // request was granted.
        UploadOptionsDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
