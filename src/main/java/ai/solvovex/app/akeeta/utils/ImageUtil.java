/*
 * Loads an image URL into an ImageView through Glide, scaled with fitCenter and showing a
 * placeholder while loading; loadAvator uses the default avatar placeholder.
 */
package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class ImageUtil {

    public static void loadAvator(ImageView image, CharSequence url) {
        load(image, R.mipmap.ic_default_avatar, url);
    }

    public static void load(ImageView image, int placeholder, CharSequence url) {
        // A null view is ignored, because Glide needs its context.
        if (image == null) {
            return;
        }
        Glide.with(image.getContext())
                .load(url)
                .fitCenter()
                .placeholder(placeholder)
                .into(image);
    }

}
