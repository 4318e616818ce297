/*
 * Gets an image file path from the camera or the gallery for an AppCompatActivity, optionally
 * passes it through the system crop activity, and publishes the final absolute path on a LiveData.
 * Callers create the helper with with(), configure it with needCrop, setAspect and setOutput, then
 * call obtain. obtain requests runtime permissions and launches the camera or picker only when
 * every requested permission is granted. The host activity must forward its onActivityResult here,
 * which routes by request code to cropping or publishing. onDestroy releases the activity and
 * subscriptions.
 */
package ai.solvovex.app.akeeta.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoObtainHelper {

    /**
     * Values for obtain; any value other than CAMERA opens the gallery.
     */
    public static final int CAMERA = 0;
    public static final int GALLERY = 1;

    /**
     * onActivityResult switches on these codes, so any host result forwarded with the same code
     * would be handled as a photo result.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;
    private static final int REQUEST_CROP = 102;

    private AppCompatActivity mActivity;

    private RxPermissions mRxPermissions;

    /**
     * The camera's output file. It is kept from launching the camera until the result arrives,
     * then either cropped, published or deleted.
     */
    private File mTmpFile;

    /**
     * The crop's output file, created when the crop activity is launched and read when its result
     * arrives.
     */
    private File mCropImageFile;

    private boolean mNeedCrop;

    /**
     * Crop settings passed straight into the crop intent; they stay 0 unless setAspect or
     * setOutput is called.
     */
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /**
     * postValue delivers the path on the main thread and keeps only the latest value for
     * observers.
     */
    private MutableLiveData<String> mPath = new MutableLiveData<>();

    /**
     * Each obtain call adds one subscription here; all of them are disposed in onDestroy.
     */
    private ArrayList<Disposable> mDisposables = new ArrayList<>();
    /**
     * Counts granted permissions in the current request and is reset at the start of each request.
     */
    private AtomicInteger mAtomicInteger = new AtomicInteger(0);

    private PhotoObtainHelper(AppCompatActivity activity) {
        this.mActivity = activity;
        mRxPermissions = new RxPermissions(activity);
    }

    public static PhotoObtainHelper with(AppCompatActivity activity) {
        return new PhotoObtainHelper(activity);
    }

    public void obtain(@ObtainModel int model) {
        if (model == CAMERA) {
            requestPermissionFromCamera();
        } else {
            requestPermissionFromGallery();
        }
    }

    public MutableLiveData<String> bindFilePath() {
        return mPath;
    }

    private void requestPermissionFromCamera() {
        mAtomicInteger.set(0);
        addDisposable(mRxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // requestEach emits one result per permission, so reaching 3 means all
                        // three were granted. For example, granting storage but denying the camera
                        // leaves the count at 2, and the camera never opens.
                        if (mAtomicInteger.incrementAndGet() == 3) {
                            camera();
                        }
                    }
                }));
    }

    private void requestPermissionFromGallery() {
        mAtomicInteger.set(0);
        addDisposable(mRxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            // The same rule applies with two storage permissions: both must be granted before the
            // picker opens.
            if (permission.granted && mAtomicInteger.incrementAndGet() == 2) {
                gallery();
            }
        }));
    }

    private void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    private void gallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picker's result comes back through onActivityResult with REQUEST_GALLERY and is
        // resolved by handleImage.
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private AppCompatActivity getActivity() {
        return mActivity;
    }

    public PhotoObtainHelper needCrop(boolean needCrop) {
        this.mNeedCrop = needCrop;
        return this;
    }

    public PhotoObtainHelper setAspect(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public PhotoObtainHelper setOutput(int x, int y) {
        this.outputX = x;
        this.outputY = y;
        return this;
    }

    /**
     * After this, onActivityResult returns early, and obtain must not be called because
     * mRxPermissions is null. The subscription list is disposed but not cleared, and temp files
     * are not deleted here.
     */
    public void onDestroy() {
        if (mActivity != null) {
            mActivity = null;
        }
        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /*
     * 打开系统相机
     * */
    private void camera() {
        // If no camera app can handle the intent, nothing happens and nothing is published.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // If creation throws, mTmpFile keeps its previous value; the following exists
                // check decides whether the camera is launched.
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (mTmpFile != null && mTmpFile.exists()) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    photoURI = getActivity().getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    photoURI = Uri.fromFile(mTmpFile);
                }

                // The camera writes the full image into this URI, so the result intent's data is
                // not used.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                mActivity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after onDestroy are ignored.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (mNeedCrop) {
                        // When cropping, the camera file is the crop's source and the crop output
                        // is published later under REQUEST_CROP.
                        crop(mTmpFile.getAbsolutePath());
                    } else {
                        mPath.postValue(mTmpFile.getAbsolutePath());
                    }
                } else {
                    // A cancelled capture deletes the temp file created for it.
                    delete(mTmpFile);
                }
                break;
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The path can be null when the URI isn't resolved; nothing is published
                        // then.
                        String imagePath = handleImage(data);
                        if (imagePath == null) {
                            break;
                        }
                        if (mNeedCrop) {
                            crop(imagePath);
                        } else {
                            mPath.postValue(imagePath);
                        }

                    }
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file's path is published; the source image is left in place.
                    mPath.postValue(mCropImageFile.getAbsolutePath());
                } else {
                    delete(mCropImageFile);
                }
                break;
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String handleImage(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form "type:id", so for example "image:42"
                    // becomes the selection "_id=42" on the external images table.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Only numeric download document ids are resolved; others leave the path null.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("content".equals(uri.getScheme())) {
                imagePath = getImagePath(uri, null);
            }
        } else {
            // Before KitKat, the URI is queried directly without any document handling.
            imagePath = getImagePath(uri, null);
        }
        return imagePath;
    }

    private String getImagePath(Uri uri, String selection) {
        // Returns the DATA column of the first row, or null when the query gives no cursor or no
        // rows; the cursor is closed in both cases.
        String path = null;
        Cursor cursor = getActivity().getContentResolver()
                .query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void delete(File file) {
        File f = file;
        // Tries to delete the file once; a file that can't be deleted is left in place.
        while (f != null && f.exists()) {
            if (!f.delete()) {
                break;
            } else {
                f = null;
            }
        }
    }

    private void crop(String tmpFilePath) {
        try {
            // If the output file can't be created, the IOException skips the crop and nothing is
            // published.
            mCropImageFile = FileUtils.createTmpFile(getActivity());
            Intent intent = new Intent("com.android.camera.action.CROP");
            // The crop activity reads the source through a content URI, which getImageContentUri
            // provides.
            Uri uri = getImageContentUri(new File(tmpFilePath));
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            // The crop result is written to mCropImageFile and not returned in the intent, since
            // return-data is false.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropImageFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配Android N 路径
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // If there is no row, an existing file is registered as a new row and that row's URI
            // is returned; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * A source-only marker for obtain's parameter. It declares no allowed values, so it does not
     * restrict what callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ObtainModel {
    }
}
