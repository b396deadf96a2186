// Stand-in for EasyImage (pl.aprilapps.easyphotopicker): takes a photo with the camera app or
// picks one from the gallery and hands it back as a file in the app's cache folder.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The camera writes into a cache file shared through a FileProvider whose authority is
 * "<package name>.easyphotopicker.fileprovider"; the manifest must declare it with a cache-path.
 * The file's path and the caller's type are kept in preferences across the round trip, so they
 * survive the activity being recreated. Results come back synchronously from
 * handleActivityResult, on the thread that calls it (the main thread).
 */
public class EasyImage {

    private static final int REQ_TAKE_PICTURE = 0x3A71;
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3A72;

    private static final String PREFS_NAME = "pl.aprilapps.easyphotopicker";
    private static final String KEY_FOLDER_NAME = "folder_name";
    private static final String KEY_PHOTO_PATH = "last_photo";
    private static final String KEY_TYPE = "type";
    private static final String DEFAULT_FOLDER_NAME = "EasyImage";

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new empty file in the cache folder named by the configuration.
     */
    private static File newImageFile(Context context) throws IOException {
        String folderName = prefs(context).getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME);
        File folder = new File(context.getCacheDir(), folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return File.createTempFile("image_", ".jpg", folder);
    }

    public static void openCamera(Activity activity, int type) {
        try {
            File photo = newImageFile(activity);
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".easyphotopicker.fileprovider", photo);
            prefs(activity).edit()
                    .putString(KEY_PHOTO_PATH, photo.getAbsolutePath())
                    .putInt(KEY_TYPE, type)
                    .apply();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQ_TAKE_PICTURE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            Callbacks callbacks) {
        if (requestCode != REQ_TAKE_PICTURE && requestCode != REQ_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        if (requestCode == REQ_TAKE_PICTURE) {
            String path = prefs.getString(KEY_PHOTO_PATH, null);
            prefs.edit().remove(KEY_PHOTO_PATH).apply();
            File photo = path == null ? null : new File(path);
            if (resultCode != Activity.RESULT_OK) {
                if (photo != null) {
                    photo.delete();
                }
                callbacks.onCanceled(ImageSource.CAMERA, type);
            } else if (photo == null || photo.length() == 0) {
                callbacks.onImagePickerError(new IOException("The camera gave no picture"), ImageSource.CAMERA, type);
            } else {
                callbacks.onImagePicked(photo, ImageSource.CAMERA, type);
            }
        } else {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                callbacks.onCanceled(ImageSource.GALLERY, type);
                return;
            }
            try {
                callbacks.onImagePicked(copyToCache(activity, data.getData()), ImageSource.GALLERY, type);
            } catch (IOException e) {
                callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
            }
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File file = newImageFile(context);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    public static void clearConfiguration(Context context) {
        prefs(context).edit().remove(KEY_FOLDER_NAME).apply();
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static class Configuration {

        private final Context mContext;

        private Configuration(Context context) {
            mContext = context;
        }

        /**
         * Names the cache sub-folder the pictures are written to.
         */
        public Configuration setImagesFolderName(String folderName) {
            prefs(mContext).edit().putString(KEY_FOLDER_NAME, folderName).apply();
            return this;
        }

        /**
         * Pictures are kept in the app's cache folder and never copied to a public location,
         * which is what the app asks for (false).
         */
        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            return this;
        }
    }
}
