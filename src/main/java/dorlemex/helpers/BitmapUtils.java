/*
 * Static helpers turn bitmaps into drawables and back, decode images from resources or files at a
 * reduced size, fetch video thumbnails, and write, flip or shrink bitmaps. File decoding works in
 * two passes: getImageSize and decodeThumbnail first decode with inJustDecodeBounds to read only
 * the dimensions, and decodeThumbnail then feeds those into calculateSampleSize before a second,
 * real decode. The video thumbnail methods and decodeResource check the platform version before
 * calling compat helpers. The class holds no state, and decodeThumbnail and resizeBitmap log
 * through Logger when they produce a new image.
 */
package dorlemex.helpers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.compat.HoneycombCompat;
import dorlemex.compat.MediaThumbnails;
import dorlemex.appdata.Dimensions;

/**
 * Utilities for Bitmap operations.
 */
public final class BitmapUtils {
    /**
     * Wraps a non-null image in a drawable centred within bounds of width by height; a null image
     * yields null instead of a drawable.
     */
    public static BitmapDrawable scaleDrawable(Resources res, Bitmap image, int width, int height) {
        BitmapDrawable scaledDrawable;
        if (image == null) {
            scaledDrawable = null;
        } else {
            scaledDrawable = createDrawableOrNull(res, image);
            // Centre gravity keeps the bitmap centred when the bounds set next differ from its own
            // size.
            scaledDrawable.setGravity(android.view.Gravity.CENTER);
            scaledDrawable.setBounds(0, 0, width, height);
        }
        return scaledDrawable;
    }

    /**
     * Unlike scaleDrawable, the drawable is anchored top-left and its bounds match the bitmap's
     * own pixel size, so bitmap must not be null here.
     */
    public static BitmapDrawable createDrawable(Resources res, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        drawable.setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    public static BitmapDrawable createDrawableOrNull(Resources res, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    public static Drawable getDrawable(Resources res, int resId) {
        Drawable drawable;
        drawable = res.getDrawable(resId);
        return drawable;

    }

    /**
     * The mutable flag takes effect only on Honeycomb and later; on older releases the decode runs
     * with default options and mutable is ignored.
     */
    public static Bitmap decodeResource(Resources res, int id, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The mutable decode option is only available from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            HoneycombCompat.setInMutable(options, mutable);
        }

        return BitmapFactory.decodeResource(res, id, options);

    }

    /**
     * A BitmapDrawable hands back its existing bitmap object; any other drawable is rendered into
     * a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int height = drawable.getIntrinsicHeight();
            int width = drawable.getIntrinsicWidth();

            // Drawables such as plain colours report -1 as intrinsic size, so each side is clamped
            // to at least 1 pixel because createBitmap rejects zero or negative sizes.
            if (width <= 0)
                width = 1;
            if (height <= 0)
                height = 1;

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the canvas before draw, otherwise the drawable renders at whatever
            // bounds it already had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Reads only the image header without allocating pixels; when the file cannot be decoded the
     * platform reports -1 for outWidth and outHeight, and any exception falls back to the
     * no-argument Dimensions.
     */
    public static Dimensions getImageSize(String imagePath) {

        Dimensions size;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();

            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opt);
            size = new Dimensions(opt.outWidth, opt.outHeight);
        } catch (Exception e) {
            size = new Dimensions();
        }

        return size;
    }

    /**
     * Both video helpers return null below Gingerbread MR1, where the compat retrieval is not
     * called.
     */
    public static Bitmap getVideoMiniThumbnail(String path) {
        Bitmap bm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            bm = MediaThumbnails.getEmbeddedArt(path);
        }

        return bm;
    }


    public static Bitmap getVideoThumbnail(String path) {
        Bitmap bm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            bm = MediaThumbnails.getVideoFrame(path);
        }

        return bm;
    }

    /**
     * Calculates the desired sample size for decoding bitmap.
     *
     * @param photoWidth  Actual width of the photo
     * @param photoHeight Actual height of the photo
     * @param maxWidth    Maximum width of the image.
     * @param maxHeight   Maximum height of the image.
     * @return Required sample size, or -1 if the photo size is unknown.
     */
    public static int calculateSampleSize(final int photoWidth, final int photoHeight, final int maxWidth, final int maxHeight) {
        // Height is checked first, then the width after dividing by that factor: a 4000x3000 photo
        // for a 1000x1000 box gives 3000/1000 = 3, then 4000/3 = 1333 > 1000, so 4000/1000 = 4 is
        // returned. A photo that already fits returns 1, and -1 means its size could not be read.
        int sampleSize = -1;
        if (photoWidth > 0 && photoHeight > 0) {
            sampleSize = 1;
            if (photoHeight > maxHeight) {
                sampleSize = Math.round((float) photoHeight / (float) maxHeight);
            }

            if (photoWidth / sampleSize > maxWidth) {
                sampleSize = Math.round((float) photoWidth / (float) maxWidth);
            }
        }

        return sampleSize;
    }

    public static Bitmap decodeThumbnail(String filePath, int maxHeight, int maxWidth) {
        Bitmap bitmap =null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // First decode with inJustDecodeBounds=true to check dimensions
            final int photoWidth = options.outWidth;
            final int photoHeight = options.outHeight;
            int sampleSize = calculateSampleSize(photoWidth, photoHeight, maxWidth, maxHeight);

            // A -1 sample size means the bounds decode found no image, so no second decode is
            // attempted and null is returned.
            if (sampleSize != -1) {
                options.inSampleSize = sampleSize;
                // The same options object is reused for the real decode, so inJustDecodeBounds
                // must be turned off here or only the bounds would be read again.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(filePath, options);
                Logger.logInfo("Thumbnail created '" + filePath + "' Thumbnail size : " + bitmap.getWidth() + "x" + bitmap.getHeight() + " Required size : " + maxWidth + "x" + maxHeight + " Image size : " + photoWidth + "x" + photoHeight + " Sample Size : " + sampleSize);
            }
        } catch (Exception e) {
            // Any exception during decoding or logging returns null instead of propagating.
            return null;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap at quality 100, choosing PNG for ARGB_8888 bitmaps so alpha is kept and
     * JPEG for every other or unknown config. The parent folder is created first; an
     * ExplorerException is thrown when it cannot be made or the bitmap is recycled, and the stream
     * is closed in every case.
     */
    public static void saveBitmap(Bitmap bitmap, String targetPath) throws ExplorerException, IOException {
        FileOutputStream fos = null;
        Bitmap.CompressFormat format;
        try {
            File vFile = new File(targetPath);
            File parentFolder = vFile.getParentFile();
            boolean created = parentFolder.mkdirs();
            // mkdirs returns false when the folder already exists, so failure is reported only if
            // the parent is also not a directory afterwards.
            if(!created && !parentFolder.isDirectory()) {
                throw new ExplorerException("Unable to create parent folder : '" + parentFolder.getAbsolutePath() + "'");
            }
            Bitmap.Config config = bitmap.getConfig();
            if(config != null && config == Bitmap.Config.ARGB_8888) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                format = Bitmap.CompressFormat.JPEG;
            }
            if (bitmap.isRecycled()) {
                throw new ExplorerException("Bitmap was recycled");
            }
            new File(targetPath).createNewFile();
            fos = new FileOutputStream(targetPath);
            bitmap.compress(format, 100, fos);
        } finally {
            Intents.closeQuietly(fos);
        }
    }


    /**
     * A flipType of 1 mirrors top to bottom; any other value mirrors left to right. The mirrored
     * image is a new bitmap drawn with filtering on.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int flipType) {
        Matrix matrix = new Matrix();

        if (flipType == 1) {
            // vertical
            matrix.preScale(1.0f, -1.0f);
        } else {
            // horizontal
            matrix.preScale(-1.0f, 1.0f);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result;
    }


    /**
     * Shrinks only the longer side down to desiredSize, scaling the other to keep the ratio: a
     * 2000x1000 bitmap with desiredSize 500 gives ratio 4 and 500x250. Bitmaps already within
     * desiredSize come back as the same object, and null input returns null.
     */
    public static Bitmap resizeBitmap(Bitmap oldBitmap, int desiredSize) {
        Bitmap resized = null;

        if (oldBitmap != null) {
            int width = oldBitmap.getWidth();
            int height = oldBitmap.getHeight();

            int newWidth = -1;
            int newHeight = -1;

            if (width > height) {
                if (width > desiredSize) {
                    newWidth = desiredSize;
                    float ratio = (float) width / newWidth;
                    newHeight = (int) (height / ratio);
                }
            } else if (height > width) {
                if (height > desiredSize) {
                    newHeight = desiredSize;
                    float ratio = (float) height / newHeight;
                    newWidth = (int) (width / ratio);
                }

            } else {
                if (width == height && width > desiredSize) {
                    newWidth = desiredSize;
                    newHeight = desiredSize;
                }
            }

            // Both sides stay -1 when no shrink is needed; a side that truncates to 0, e.g. 1000x1
            // at 500, also keeps the original.
            if (newWidth > 0 && newHeight > 0) {
                Logger.logInfo("Image Size Changing, New size : " + newWidth + "x" + newHeight + ", Old size : " + width + "x" + height);

                resized = Bitmap.createScaledBitmap(oldBitmap, newWidth, newHeight, true);
            } else {
                resized = oldBitmap;
            }
        }
        return resized;
    }
}
