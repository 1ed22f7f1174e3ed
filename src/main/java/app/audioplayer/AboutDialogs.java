/*
 * Static factories for the app's dialogs: an about dialog with logo, name, version and one
 * credited library, and a media info dialog that shows a given track's metadata.
 */
package app.audioplayer;

import android.app.Dialog;
import android.content.Context;

import dorlemex.dialog.AboutDialog;
import dorlemex.helpers.BitmapUtils;

public final class AboutDialogs {

	public static Dialog createAboutDialog(final Context context) {
		AboutDialog d = new AboutDialog(context, BitmapUtils.getDrawable(
				context.getResources(), DrawableIds.bc_audio_player_logo),
				 "BC Media Player Lite", "1.2", "2014-15");
		
		d.addLibrary("Drag-Sort-Listview", "playlist", "https://code.example/drag-sort-listview");

		return d;					
	}

	public static Dialog createMediaInfoDialog(final Context context, final Track mediaSource) {	
		return new MediaInfoDialog(context, mediaSource);
	}
}
