/*
 * Data output stream that writes strings and images in the length-prefixed layout BitmapDataInput
 * reads back: an int byte count, then the bytes.
 */
package dorlemex.IO;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapDataOutput extends DataOutputStream {

	public BitmapDataOutput( OutputStream stream ) {
		super( stream );
	}
	
	/**
	 * Checked IOExceptions escape unchecked, so callers need not declare them.
	 */
	public void writeString( String string ) {
		try {
			byte[] bytes = Utf16Codec.stringToBytes( string );
			writeInt( bytes.length );
			write( bytes );
		}
		catch( Exception ex ) {
			throw rethrowUnchecked( ex );
		}
	}
	
	public void writeStrings( String[] items ) throws IOException {
		writeInt( items.length );
		for ( int i=0; i<items.length; i++ ) {
			writeString( items[i] );
		}
	}
	
	public void writeBitmap( Bitmap bitmap ) throws IOException {
		// A null bitmap is written as a zero count, which the reader turns back into null.
		if ( bitmap == null ) {
			writeInt(0);
		}
		else {
			// The image is compressed into memory first because its byte count must precede the
			// bytes; ARGB_8888 goes to PNG, any other or null config to JPEG at quality 100.
			ByteArrayOutputStream byte_out = new ByteArrayOutputStream();
			Bitmap.Config config = bitmap.getConfig();
			bitmap.compress(( config != null && config == Bitmap.Config.ARGB_8888 ) 
						? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, 100, byte_out
					);
			writeInt( byte_out.size() );
			byte_out.writeTo( this );
		}
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T {
		throw (T) thrown;
	}

}
