package ai.solvovex.app.akeeta.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A new empty .jpg file for a photo, in the app's pictures folder (or its cache when there is
     * no external storage).
     */
    public static File createTmpFile(Activity activity) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the cache folder when external storage is absent or the folder cannot be
        // created.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = activity.getCacheDir();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds a unique part to the name, so two photos taken in the same second do
        // not clash.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }
}
