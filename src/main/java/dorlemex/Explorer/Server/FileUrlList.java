/*
 * Collects URL-encoded paths of the openable files in a listing and hands them, with the opened
 * file's index, to a ResultHandler. The callback's canOpen filters both addFiles and buildUrl.
 * addFiles fills indexByName, which maps raw paths to positions in fileNames, together with
 * fileNames, and clear empties both. Callers set baseUri and metaFormatUrl, which are passed on in
 * the bundle.
 */
package dorlemex.Explorer.Server;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import dorlemex.IO.FileItem3;

public class FileUrlList
{
	/** (fullPath, index)*/
	protected HashMap indexByName;
	public ArrayList fileNames;
	public String rootName;
	public String baseUri;
	public String metaFormatUrl;

	ResultHandler callback;

	public FileUrlList(ResultHandler callback)
	{
		this.indexByName = new HashMap();
		this.fileNames = new ArrayList();
		this.rootName = null;
		this.baseUri = null;
		this.metaFormatUrl = null;

		this.callback = callback;
	}

	public void clear()
	{
		indexByName.clear();
		fileNames.clear();
		this.rootName = null;
		this.baseUri = null;
		this.metaFormatUrl = null;
	}
	
	public boolean isBaseUriEmpty()
	{
		return TextUtils.isEmpty(baseUri);
	}
	
	/**
	 * Returns null when there is no base URI, the base plus the encoded path for openable files,
	 * and the bare base otherwise. For example, "a b.mp4" is appended as "a+b.mp4".
	 */
	public String buildUrl(String filePath)
	{
		if (TextUtils.isEmpty(baseUri))
			return null;
		else if (callback.canOpen(filePath))
			return baseUri + urlEncode(filePath);
		return baseUri;
	}

	/**
	 * If encoding fails the empty string is returned, which addFiles skips.
	 */
	public static String urlEncode(String f)
	{
		String s = "";

		try
		{
			s = URLEncoder.encode(f, "utf-8");
		}
		catch (UnsupportedEncodingException UnsupportedEncodingException)
		{
			UnsupportedEncodingException.printStackTrace();
		}

		return s;
	}


	public void addFiles(ArrayList files)
	{
		int size = files.size();
		for (int i = 0; i < size; i++)
		{
			FileItem3 entry = (FileItem3) files.get(i);
			String f = entry.getPath();

			if (callback.canOpen(f))
			{
				String f2 = urlEncode(f);

				if (!TextUtils.isEmpty(f2))
				{
					// The index is read before the add, so it equals the new name's position in
					// fileNames.
					int index = this.fileNames.size();
					this.fileNames.add(f2);
					// The map is keyed by the raw path while the list holds encoded names. A
					// repeated path adds a second list entry, and the map keeps the later index.
					this.indexByName.put(f, index);
				}
			}
		}
	}

	public Integer indexOf(String path)
	{
		return (Integer) this.indexByName.get(path);
	}

	
	public void openFile(String path)
	{
		// The bundle stays null for a path that addFiles never added, so onOpen receives no list.
		Bundle fileNames = null;
		Integer currentIndex = indexOf(path);
		if (currentIndex != null)
		{
			fileNames = new Bundle();
			fileNames.putString("BaseUri", baseUri);
			fileNames.putString("FileMetaFormatUrl", metaFormatUrl);
			fileNames.putStringArrayList("FileNamesList", this.fileNames);
			fileNames.putInt("CurrentIndex", currentIndex);
		}

		callback.onOpen(path, fileNames);
	}

}
