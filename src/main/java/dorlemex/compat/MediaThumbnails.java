/*
 * Pulls a representative video frame or embedded cover art from a media file. Each method releases
 * its retriever in a finally block, and returns null when the file cannot be read or holds nothing
 * usable.
 */
package dorlemex.compat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/**
 * Video and Media extraction helper class
 */
public final class MediaThumbnails
{

    public static Bitmap getVideoFrame(String filePath)
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try
        {
            retriever.setDataSource(filePath);
            // The no-argument form leaves the choice of frame to the retriever.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex)
        {
        } catch (RuntimeException ex)
        {
        } catch (Exception ex)
        {

        } finally
        {
            try
            {
                // Runs on both success and failure; any error from release is dropped, so the
                // frame already obtained is still returned.
                retriever.release();
            } catch (Exception ex)
            {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }

    public static Bitmap getEmbeddedArt(String filePath)
    {
        byte[] art = null;
        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try
        {
            retriever.setDataSource(filePath);
            art = retriever.getEmbeddedPicture();

            if (art != null)
            {
                // decodeByteArray returns null when the bytes are not a decodable image, and that
                // null is passed on.
                bitmap = BitmapFactory.decodeByteArray(art, 0, art.length);
            }
        } catch (IllegalArgumentException ex)
        {
            // The finally block still releases the retriever before this return completes.
            return null;

        } catch (RuntimeException ex)
        {
            return null;

        } catch (Exception ex)
        {
            return null;
        } finally
        {
            try
            {
                retriever.release();

            } catch (Exception ex)
            {
                // Ignore failures while cleaning up.
            }
        }

        return bitmap;
    }

}
