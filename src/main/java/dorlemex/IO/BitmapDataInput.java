/*
 * Data input stream that also reads length-prefixed images and strings. Each value is an int byte
 * count followed by that many bytes, the layout BitmapDataOutput writes. Images are decoded by
 * BitmapFactory, either at native size or scaled to a target density, and a zero count yields
 * null. Strings are decoded by Utf16Codec.
 */
package dorlemex.IO;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dorlemex.helpers.Logger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDataInput extends DataInputStream {

	public BitmapDataInput( InputStream stream ) {
		super( stream );
	}
	
	public Bitmap readBitmap() throws IOException {
		return decodeBitmap( -1 );
	}

	public Bitmap readBitmap( int targetDensity ) throws IOException {
		return decodeBitmap( targetDensity );
	}

	/**
	 * A targetDensity of -1 means decode without scaling; readBitmap() with no argument passes -1.
	 */
	Bitmap decodeBitmap( int targetDensity ) throws IOException {
		
		Bitmap result = null;
		
		int length = readInt();
		Logger.logInfo( "Reading Image : " + length + " bytes" );
		
		if ( length == 0 ) return null;
		
		byte[] bytes = new byte[ length ];
		
		byte[] buffer = new byte[ 16384 ];
		
		ByteArrayInputStream byte_in;
		int total = 0;
		
		// Reads in chunks of at most 16 KB, capped by the bytes still owed, so no read pulls bytes
		// past this image from the shared stream.
		while( true ) {
			int max = Math.min( length - total, buffer.length );
			int count = read( buffer, 0, max );
			if ( count <= 0 ) {
				break;
			}
			System.arraycopy( buffer, 0, bytes, total, count );
			total += count;
			if ( total >= length ) break;
		}
		
		if ( targetDensity != -1 ) {
			BitmapFactory.Options param = new BitmapFactory.Options();
			// With inScaled set, BitmapFactory scales by inTargetDensity / inDensity, so a target
			// of 320 doubles the width and height.
			param.inDensity = 160; // DisplayMetrics.DENSITY_DEFAULT;
			param.inTargetDensity = targetDensity;
			param.inScaled = true;
			byte_in = new ByteArrayInputStream( bytes );
			result = BitmapFactory.decodeStream( byte_in, null, param );
			if ( result == null ) {
				Logger.logInfo( "Bitmap decoder returned null" );
			}
			else {
				Logger.logInfo( "Bitmap decoded with density : " + result.getWidth() + "x" + result.getHeight() );
			}
		}
		else {
			result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if ( result == null ) {
				Logger.logInfo( "Bitmap decoder returned null" );
			}
			else {
				Logger.logInfo( "Bitmap decoded : " + result.getWidth() + "x" + result.getHeight() );
			}
		}
		
		return result;
	}
	
	/**
	 * Checked exceptions, such as an EOFException from readFully on a short stream, propagate
	 * unchanged but undeclared.
	 */
	public String readString() {
		try {
			byte[] bytes = new byte[ readInt() ];
			readFully( bytes );
			return Utf16Codec.bytesToString(bytes);
		}
		catch( Exception ex ) {
			throw rethrowUnchecked( ex );
		}
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T {
		throw (T) thrown;
	}

}
