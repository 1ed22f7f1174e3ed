/*
 * Plays the default notification sound once through the application context; it does nothing when
 * no default is set, and it swallows any exception, so a failure is silent.
 */
package dorlemex.helpers;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public final class Notifier
{
    public static void playDefaultSound()
    {
        try
        {
            final Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if(notification!=null)
            {
                final Ringtone r = RingtoneManager.getRingtone(AppUtils.getAppContext(), notification);
                r.play();
            }
        }
        catch(Exception e){}
    }
}
