package dorlemex.ui;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder
{
	public Bitmap getFrame(int n)
	{
		int frameCount = getFrameCount();
		Bitmap im = null;
		if (frameCount <= 0)
			return null;
		n = n % frameCount;
		im = ((GifFrame) frames.elementAt(n)).bitmap;
		return im;
	}

	public int getDelay(int n)
	{
		int delay = -1;
		if ((n >= 0) && (n < getFrameCount()))
		{
			delay = ((GifFrame) frames.elementAt(n)).delay;
		}
		return delay;
	}

	public int getFrameCount()
	{
		return frameCount;
	}

	public int getLoopCount()
	{
		return loopCount;
	}

	protected void renderFrame()
	{
		int[] dest = new int[logicalWidth * logicalHeight];
		// fill in starting image contents based on last image's dispose code
		if (lastDisposalMethod > 0)
		{
			if (lastDisposalMethod == 3)
			{
				// use image before last
				int n = frameCount - 2;
				if (n > 0)
				{
					previousImage = getFrame(n - 1);
				}
				else
				{
					previousImage = null;
				}
			}
			if (previousImage != null)
			{
				previousImage.getPixels(dest, 0, logicalWidth, 0, 0, logicalWidth, logicalHeight);
				// copy pixels
				if (lastDisposalMethod == 2)
				{
					// fill last image rect area with background color
					int c = 0;
					if (!hasTransparency)
					{
						c = lastBackgroundColor;
					}
					for (int i = 0; i < lastFrameHeight; i++)
					{
						int line = lastFrameY + i;
						if (line >= logicalHeight)
						{
							break;
						}
						int n1 = line * logicalWidth + lastFrameX;
						int n2 = n1 + lastFrameWidth;
						int lineEnd = (line + 1) * logicalWidth;
						if (n2 > lineEnd)
						{
							n2 = lineEnd;
						}
						for (int k = n1; k < n2; k++)
						{
							dest[k] = c;
						}
					}
				}
			}
		}
		// copy each source line to the appropriate place in the destination
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < frameHeight; i++)
		{
			int line = i;
			if (interlaced)
			{
				if (iline >= frameHeight)
				{
					pass++;
					switch (pass)
					{
						case 2:
							iline = 4;
							break;
						case 3:
							iline = 2;
							inc = 4;
							break;
						case 4:
							iline = 1;
							inc = 2;
							break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += frameY;
			if (line < logicalHeight)
			{
				int k = line * logicalWidth;
				int dx = k + frameX; // start of line in dest
				int dlim = dx + frameWidth; // end of dest line
				if ((k + logicalWidth) < dlim)
				{
					dlim = k + logicalWidth; // past dest edge
				}
				int sx = i * frameWidth; // start of line in source
				while (dx < dlim)
				{
					// map color and insert in destination
					int index = ((int) pixels[sx++]) & 0xff;
					int c = activeColorTable[index];
					if (c != 0)
					{
						dest[dx] = c;
					}
					dx++;
				}
			}
		}
		currentImage = Bitmap.createBitmap(dest, logicalWidth, logicalHeight, Bitmap.Config.ARGB_4444);
	}

	public int decode(InputStream is)
	{
		reset();
		if (is != null)
		{
			inputStream = is;
			readHeader();
			if (!hasError())
			{
				readContents();
				if (frameCount < 0)
				{
					status = STATUS_FORMAT_ERROR;
				}
			}
		}
		else
		{
			status = STATUS_OPEN_ERROR;
		}

		// from now on readContents() reads all remaining frames instead of stopping after the first one
		headerParsed = true;

		return status;
	}

	public void release()
	{
		readContents();
		try
		{
			inputStream.close();
		}
		catch (Exception e)
		{
		}
	}

	protected void decodeImageData()
	{
		int NullCode = -1;
		int npix = frameWidth * frameHeight;
		int available, clear, code_mask, code_size, end_of_information, in_code, old_code, bits, code, count, i, datum, data_size, first, top, bi, pi;

		if ((pixels == null) || (pixels.length < npix))
		{
			pixels = new byte[npix]; // allocate new pixel array
		}
		if (prefixTable == null)
		{
			prefixTable = new short[MaxStackSize];
		}
		if (suffixTable == null)
		{
			suffixTable = new byte[MaxStackSize];
		}
		if (pixelStack == null)
		{
			pixelStack = new byte[MaxStackSize + 1];
		}
		// Initialize GIF data stream decoder.
		data_size = readByte();
		if (data_size < 0 || data_size > 11)
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		clear = 1 << data_size;
		end_of_information = clear + 1;
		available = clear + 2;
		old_code = NullCode;
		code_size = data_size + 1;
		code_mask = (1 << code_size) - 1;
		for (code = 0; code < clear; code++)
		{
			prefixTable[code] = 0; // XXX ArrayIndexOutOfBoundsException
			suffixTable[code] = (byte) code;
		}
		// Decode GIF pixel stream.
		datum = bits = count = first = top = pi = bi = 0;
		for (i = 0; i < npix;)
		{
			if (top == 0)
			{
				if (bits < code_size)
				{
					// Load bytes until there are enough bits for a code.
					if (count == 0)
					{
						// Read a new data block.
						count = readBlock();
						if (count <= 0)
						{
							break;
						}
						bi = 0;
					}
					datum += (((int) blockBuffer[bi]) & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				// Get the next code.
				code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;
				// Interpret the code
				if ((code > available) || (code == end_of_information))
				{
					break;
				}
				if (code == clear)
				{
					// Reset decoder.
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = NullCode;
					continue;
				}
				if (old_code == NullCode)
				{
					pixelStack[top++] = suffixTable[code];
					old_code = code;
					first = code;
					continue;
				}
				in_code = code;
				if (code == available)
				{
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				while (code > clear)
				{
					pixelStack[top++] = suffixTable[code];
					code = prefixTable[code];
				}
				first = ((int) suffixTable[code]) & 0xff;
				// Add a new string to the string table,
				if (available >= MaxStackSize)
				{
					break;
				}
				pixelStack[top++] = (byte) first;
				prefixTable[available] = (short) old_code;
				suffixTable[available] = (byte) first;
				available++;
				if (((available & code_mask) == 0) && (available < MaxStackSize))
				{
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}
			// Pop a pixel off the pixel stack.
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}
		for (i = pi; i < npix; i++)
		{
			pixels[i] = 0; // clear missing pixels
		}
	}

	protected boolean hasError()
	{
		return status != STATUS_OK;
	}

	protected void reset()
	{
		status = STATUS_OK;
		frameCount = 0;
		frames = new Vector();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Reads next 8-bit value, returns 0 if error
	 */
	protected int readByte()
	{
		int curByte = 0;
		try
		{
			curByte = inputStream.read();
		}
		catch (Exception e)
		{
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Reads next variable length block from input.
	 * 
	 * @return number of bytes stored in "buffer"
	 */
	protected int readBlock()
	{
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0)
		{
			try
			{

				// Each iteration of this loop will block until there is data
				// available and read bytes from the stream into the destination block
				int count = 0;
				while (n < blockSize)
				{

					count = inputStream.read(blockBuffer, n, blockSize - n);

					// No data returned, the end of the stream has most likely
					// been reached
					if (count == -1)
						break;

					n += count;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (n < blockSize)
			{
				status = STATUS_FORMAT_ERROR;
			}
		}
		return n;
	}

	/**
	 * Reads color table as 256 RGB integer values
	 * 
	 * @param ncolors int number of colors to read
	 * @return int array containing 256 colors (packed ARGB with full alpha)
	 */
	protected int[] readColorTable(int ncolors)
	{
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];

		int n = 0;
		try
		{
			int count = 0;
			while (n < nbytes)
			{
				count = inputStream.read(c, n, nbytes - n);
				if (count == -1)
					break;
				n += count;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (n < nbytes)
		{
			status = STATUS_FORMAT_ERROR;
		}
		else
		{
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors)
			{
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 */
	protected void readContents()
	{
		// read GIF file content blocks
		boolean done = false;
		while (!(done || hasError()))
		{
			int code = readByte();
			switch (code)
			{

				case 0x2C: // image separator
					readFrame();
					if (headerParsed == false)
						return;
					break;

				case 0x21: // extension
					code = readByte();
					switch (code)
					{
						case 0xf9: // graphics control extension
							readGraphicControl();
							break;

						case 0xff: // application extension
							readBlock();
							String app = "";
							for (int i = 0; i < 11; i++)
							{
								app += (char) blockBuffer[i];
							}
							if (app.equals("NETSCAPE2.0"))
							{
								readNetscapeExtension();
							}
							else
								skipBlocks(); // don't care
							break;

						case 0xfe:// comment extension
							skipBlocks();
							break;

						case 0x01:// plain text extension
							skipBlocks();
							break;

						default: // uninteresting extension
							skipBlocks();
					}
					break;

				case 0x3b: // terminator
					done = true;
					break;

				default:
					status = STATUS_FORMAT_ERROR;
			}
		}
	}

	/**
	 * Reads GIF file header information.
	 */
	protected void readHeader()
	{
		String id = "";
		for (int i = 0; i < 6; i++)
			id += (char) readByte();
		if (!id.startsWith("GIF"))
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		readLogicalScreen();
		if (hasGlobalColorTable && !hasError())
		{
			globalColorTable = readColorTable(globalColorTableSize);
			if (globalColorTable != null && backgroundColorIndex >= 0 && backgroundColorIndex < globalColorTable.length)
			{
				backgroundColor = globalColorTable[backgroundColorIndex];
			}
		}
	}

	/**
	 * Reads next frame image
	 */
	protected void readFrame()
	{
		frameX = readShort(); // (sub)image position & size
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0 || (long) frameWidth * frameHeight > Integer.MAX_VALUE)
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int packed = readByte();
		hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color table
													// flag
		interlaced = (packed & 0x40) != 0; // 2 - interlace flag
		// 3 - sort flag
		// 4-5 - reserved
		localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
		if (hasLocalColorTable)
		{
			// read table
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		}
		else
		{
			// use global table
			activeColorTable = globalColorTable;
			if (backgroundColorIndex == transparentColorIndex)
			{
				backgroundColor = 0;
			}
		}
		if (activeColorTable == null)
		{
			status = STATUS_FORMAT_ERROR; // no color table defined
		}
		if (hasError())
		{
			return;
		}
		int save = 0;
		final boolean transparent = hasTransparency && transparentColorIndex >= 0 && transparentColorIndex < activeColorTable.length;
		if (transparent)
		{
			save = activeColorTable[transparentColorIndex];
			activeColorTable[transparentColorIndex] = 0; // set transparent color
													// if specified
		}
		decodeImageData(); // decode pixel data
		skipBlocks();
		if (hasError())
		{
			return;
		}
		frameCount++;
		// create new image to receive frame data
		currentImage = Bitmap.createBitmap(logicalWidth, logicalHeight, Bitmap.Config.ARGB_4444);

		renderFrame(); // transfer pixel data to image

		GifFrame gf = new GifFrame(currentImage, frameDelay);
		frames.addElement(gf); // add image to frame list

		if (transparent)
		{
			activeColorTable[transparentColorIndex] = save;
		}
		saveFrameState();
	}

	/**
	 * Logical screen description.
	 */
	protected void readLogicalScreen()
	{
		// logical screen size
		logicalWidth = readShort();
		logicalHeight = readShort();
		if (logicalWidth <= 0 || logicalHeight <= 0 || (long) logicalWidth * logicalHeight > Integer.MAX_VALUE)
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		// packed fields
		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table
													// flag
		// 2-4 : color resolution
		// 5 : gct sort flag
		globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
		backgroundColorIndex = readByte(); // background color index
		pixelAspectRatio = readByte(); // pixel aspect ratio
	}

	/**
	 * Reads Netscape extenstion to obtain iteration count
	 */
	protected void readNetscapeExtension()
	{
		do
		{
			readBlock();
			if (blockBuffer[0] == 1)
			{
				// loop count sub-block
				int b1 = ((int) blockBuffer[1]) & 0xff;
				int b2 = ((int) blockBuffer[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	protected int readShort()
	{
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	protected void saveFrameState()
	{
		lastDisposalMethod = disposalMethod;
		lastFrameX = frameX;
		lastFrameY = frameY;
		lastFrameWidth = frameWidth;
		lastFrameHeight = frameHeight;
		previousImage = currentImage;
		lastBackgroundColor = backgroundColor;
		disposalMethod = 0;
		hasTransparency = false;
		frameDelay = 0;
		localColorTable = null;
	}

	/**
	 * Skips over block data
	 */
	protected void skipBlocks()
	{
		do
		{
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Graphics Control Extension: disposal method, transparency flag, and delay
	 */
	protected void readGraphicControl()
	{
		readByte(); // block size
		int packed = readByte(); // packed fields

		disposalMethod = (packed & 0x1c) >> 2;
		if (disposalMethod == 0)
		{
			disposalMethod = 1;
		}
		hasTransparency = (packed & 1) != 0;
		frameDelay = readShort() * 10;
		transparentColorIndex = readByte();
		readByte(); // block terminator
	}

	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;
	protected InputStream inputStream;
	protected int status;
	protected int logicalWidth;
	protected int logicalHeight;
	protected boolean hasGlobalColorTable;
	protected int globalColorTableSize;
	protected boolean interlaced; // interlace flag

	protected int backgroundColorIndex; // background color index
	protected int pixelAspectRatio; // pixel aspect ratio

	protected boolean hasLocalColorTable;

	protected int[] localColorTable; // local color table
	protected int localColorTableSize; // size of local color table
	protected int lastFrameWidth; // last image size
	protected int lastFrameHeight;
	protected int frameX; // frame position
	protected int frameY;
	protected int frameWidth; // frame size
	protected int frameHeight;
	protected boolean hasTransparency; // use transparent color
	protected int disposalMethod; // video disposal method
	protected int transparentColorIndex; // transparent color index
	protected Vector frames; // frames read from current file
	protected int frameCount;

	protected int[] activeColorTable;
	protected Bitmap currentImage;
	protected int[] globalColorTable;

	// max decoder pixel stack size
	static final int MaxStackSize = 4096;

	protected byte[] blockBuffer = new byte[256];

	// last graphic disposal method
	protected int lastDisposalMethod = 0;
	private boolean headerParsed = false;
	protected int frameDelay = 0;
	protected Bitmap previousImage; // previous frame
	protected int backgroundColor; // background color
	protected int lastFrameX; // last image position
	protected int lastFrameY;

	protected int loopCount = 1;

	protected byte[] pixels;

	protected short[] prefixTable;
	protected byte[] suffixTable;

	protected byte[] pixelStack;
	// block size
	protected int blockSize = 0;

	protected int lastBackgroundColor;
}
