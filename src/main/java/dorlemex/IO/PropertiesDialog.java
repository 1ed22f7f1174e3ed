/*
 * A dialog that shows the properties of one file, one folder or a group of paths. Callers build an
 * entry with createEntry or createMultiEntry and pass it to bind, which shows the dialog and fills
 * or hides rows by the entry's runtime type. Count and size of group and folder-like entries come
 * through the ContentCounter held in si, via refreshSummary. startDataLoad runs a FileSizeTask
 * that gets this dialog through a ProgressListener; cancel and dismiss cancel that task.
 */
package dorlemex.IO;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.StyleIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Server.ConnectionStats;
import dorlemex.Explorer.Server.SizeFilterItem;
import dorlemex.Explorer.Server.TypedFilterItem;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.counting.ContentCounter;
import dorlemex.appdata.Dimensions;
import dorlemex.appdata.FileSizeTask;
import dorlemex.compat.CompatFacade;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.ImageSizes;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;

import java.io.File;
import java.util.Date;

public class PropertiesDialog extends BaseDialog {
	FileInfo f;
	/**
	 * Set by bind only for group, filter, folder and stats entries; refreshSummary reads it, so it
	 * must be set first.
	 */
	ContentCounter si=null;
	TextView nameText, contentCountText, typeText,locationText, 
	actualpathText, opensWithText, imageDimensionText, 
	createdDateText, modifiedDateText, accessedDateText,
	sizeText;
	CheckBox cbReadOnly, cbHidden;
	ImageView imgBitmap, imgOpensWith;
	/**
	 * False for group entries, true for folders and connection stats; left unchanged for plain
	 * files.
	 */
	boolean isSpecialItem;
	Button copyPathButton;
	ProgressBar progressLoading;
	
	/**
	 * Null until startDataLoad runs; cancel and dismiss check for null before cancelling it.
	 */
	FileSizeTask dataLoader=null;
	
	public PropertiesDialog(Context parent)
	{
		super(parent, StyleIds.DialogBlack);
		
		setContentView(LayoutIds.exp_io_properties);
		setTitle("Properties");
		
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        
        imgOpensWith = (ImageView)findViewById(ViewIds.io_properties_OpensWith_iv);
		imgBitmap = (ImageView)findViewById(ViewIds.io_properties_icon_iv);
		
		nameText = (TextView)findViewById(ViewIds.io_properties_name_tv);
		contentCountText = (TextView)findViewById(ViewIds.io_properties_contentCount_tv);
		
		typeText = (TextView)findViewById(ViewIds.io_properties_Type_tv);
		locationText = (TextView)findViewById(ViewIds.io_properties_Location_tv);
		actualpathText = (TextView)findViewById(ViewIds.io_properties_ActualPath_tv);
		opensWithText = (TextView)findViewById(ViewIds.io_properties_OpensWith_tv);
		sizeText = (TextView)findViewById(ViewIds.io_properties_Size_tv);
		imageDimensionText = (TextView)findViewById(ViewIds.io_properties_ImageDimension_tv);
		
		createdDateText = (TextView)findViewById(ViewIds.io_properties_CreatedDate_tv);
		modifiedDateText = (TextView)findViewById(ViewIds.io_properties_ModifiedDate_tv);
		accessedDateText = (TextView)findViewById(ViewIds.io_properties_AccessedDate_tv);
		
		cbReadOnly = (CheckBox)findViewById(ViewIds.io_properties_readOnly_cb);
    	cbHidden = (CheckBox)findViewById(ViewIds.io_properties_hidden_cb);
    	
    	copyPathButton = (Button)findViewById(ViewIds.io_properties_copyFullPath_b);
    	
    	progressLoading = (ProgressBar)findViewById(ViewIds.io_properties_loadingData_pb);
    	progressLoading.setVisibility(View.GONE);
    	
    	// Name and location take the content-count row's current colour so the three match.
    	nameText.setTextColor(contentCountText.getCurrentTextColor());
    	locationText.setTextColor(contentCountText.getCurrentTextColor());
	}

	@Override
	public void cancel()
	{
		super.cancel();
		if(dataLoader!=null)
			dataLoader.cancel(true);
		Logger.logInfo("Cancelled");
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
		if(dataLoader!=null)
			dataLoader.cancel(true);
		Logger.logInfo("Dismissed");
	}
	
	void setRowVisibility(int rowId, int visibility)
	{
		findViewById(rowId).setVisibility(visibility);
	}
	
	public void bind(FileInfo entry, Drawable defaultIcon, View.OnClickListener onCopy, View.OnClickListener onLocationClick)
	{
		f = entry;
		
		// The dialog is shown first; the rows below are filled while it is already visible.
		show();
		
		if(defaultIcon!=null)
			CompatFacade.setViewBackground(imgBitmap, defaultIcon);
		
		typeText.setText(f.getTypeName());
		
		locationText.setText(entry.getParentPath());
		locationText.setSelected(true);
		
		// The actual-path row is kept only for a non-empty subtitle, and then it is underlined and
		// opens onLocationClick on tap.
		if(!TextUtils.isEmpty(entry.subtitle))
		{
			actualpathText.setText(entry.subtitle);
			actualpathText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			actualpathText.setSelected(true);
			actualpathText.setOnClickListener(onLocationClick);
		}else{
			setRowVisibility(ViewIds.io_properties_ActualPath_TableRow, View.GONE);
		}
		
		// The dimension row starts hidden; showImageDimension shows it again for images, videos,
		// or a SizeFilterItem whose size is not 0x0.
		setRowVisibility(ViewIds.io_properties_ImageDimension_TableRow, View.GONE);
		
		copyPathButton.setOnClickListener(onCopy);
		
		// Group entries: only a TypedFilterItem fills its count and size now; a FileTypeSummary
		// keeps those rows unfilled until refreshSummary runs.
		if(f instanceof FileTypeSummary || f instanceof TypedFilterItem)
		{
			
			si = (ContentCounter)f;
			
			if(f instanceof TypedFilterItem)
			{
				refreshSummary();
			}
			nameText.setVisibility(View.GONE);
			
			setRowVisibility(ViewIds.io_properties_OpensWith_TableRow, View.GONE);
			
			setRowVisibility(ViewIds.io_properties_AccessedDate_TableRow, View.GONE);
			setRowVisibility(ViewIds.io_properties_CreatedDate_TableRow, View.GONE);
			setRowVisibility(ViewIds.io_properties_ModifiedDate_TableRow, View.GONE);
			
			setRowVisibility(ViewIds.io_properties_DateSplitter_view, View.GONE);
			setRowVisibility(ViewIds.io_properties_AttributeSplitter_view, View.GONE);
			
			cbHidden.setVisibility(View.GONE);
			cbReadOnly.setVisibility(View.GONE);
			
			copyPathButton.setText("Copy All Paths");
			isSpecialItem=false;
		}else{
			
			String fileName = f.getBaseName();
			
			nameText.setText(fileName);
			nameText.setSelected(true);
			cbHidden.setChecked(f.checked);
			
			// selected is a Boolean: a value sets the read-only box; null, which createEntry gives
			// unreadable files, relabels the box Locked and checks it.
			if(f.selected!=null)
				cbReadOnly.setChecked(f.selected);
			else{
				cbReadOnly.setText("Locked");
				cbReadOnly.setChecked(true);
			}
			
			modifiedDateText.setText(FileListAdapter.formatDate(f.modified));
			
			// A SizeFilterItem supplies its own created and accessed dates, opener label and icon;
			// e.g. a 0x0 type keeps the dimension row hidden.
			if(f instanceof SizeFilterItem)
			{
				SizeFilterItem szf=(SizeFilterItem)f;
				
				createdDateText.setText(FileListAdapter.formatDate(szf.startDate));
				accessedDateText.setText(FileListAdapter.formatDate(szf.endDate));
				
				opensWithText.setText(szf.label);
				CompatFacade.setViewBackground(imgOpensWith, szf.icon);
				if(szf.type.width!=0 || szf.type.height!= 0)
					showImageDimension(szf.type);
			}
			
			
			// Folder and stats entries act as content counters and show no opener; only
			// ConnectionStats refreshes here, and neither gets a size in bind.
			if(f instanceof FolderEntry || f instanceof ConnectionStats)
			{
				si = (ContentCounter)f;
				if(f instanceof ConnectionStats)
					refreshSummary();
				
				setRowVisibility(ViewIds.io_properties_OpensWith_TableRow, View.GONE);
				isSpecialItem=true;
			}
			else{
				
				// A SizeFilterItem has already set its opener above, so only other files look it
				// up by the type key of their name.
				if(!(f instanceof SizeFilterItem))
				{
					IconInfo iif = ExplorerUtils.getIconInfo(BitmapLoader.getTypeKey(fileName), getContext());
					
					opensWithText.setText(iif.label);
					if(iif.icon!=null)
					{
						if(iif.icon instanceof BitmapDrawable)
							((BitmapDrawable)iif.icon).setGravity(Gravity.CENTER|Gravity.FILL);
						CompatFacade.setViewBackground(imgOpensWith, iif.icon);
					}
					boolean isBitmap = BitmapLoader.isImage(fileName);
					boolean isMovie = BitmapLoader.isVideo(fileName);
					if(isBitmap || isMovie)
					{
						// Images are measured by BitmapUtils, videos by ImageSizes, both from the
						// entry's path.
						Dimensions majd = isBitmap ? BitmapUtils.getImageSize(f.path) : ImageSizes.getImageSize(f.path);
						showImageDimension(majd);
					}
				}
				
				sizeText.setText(f.getSizeString());
				
				// Plain files show a size but no content count.
				contentCountText.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Shows the size as width x height, e.g. 1920 and 1080 give "1920x1080", and makes the row
	 * visible.
	 */
	void showImageDimension(Dimensions majd)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(majd.width);
		sb.append("x");
		sb.append(majd.height);			
		
		setRowVisibility(ViewIds.io_properties_ImageDimension_TableRow, View.VISIBLE);
		imageDimensionText.setText(sb.toString());
	}
	
	// A shared type is only kept when every path has the same extension and none breaks the directory kind.
	public static FileInfo createMultiEntry(String parent, String[] paths)
	{
		// With no paths the loop does nothing, so allTypes stays true and kind becomes 0.
		FileTypeSummary entry = new FileTypeSummary();
		
		entry.path3 = parent;
		entry.allTypes=true;
		
		boolean allDir=false;
		String firstType= "";
		
		
		for(int i=0; i< paths.length; i++)
		{
			File pf=new File(parent, paths[i]);
			if(i==0)
			{
				// The first path sets the directory kind and extension that all later paths are
				// checked against.
				allDir = pf.isDirectory();
				firstType = PathUtils.getExtension(paths[i]);
			}else{
				// allTypes is cleared here by any path whose directory kind differs from the first
				// path.
				if(pf.isDirectory() != allDir)
				{
					entry.allTypes=false;
					break;
				}
				String chk = PathUtils.getExtension(paths[i]);
				// The extension check ignores case, so a.JPG and b.jpg agree, but a.jpg and b.png
				// clear allTypes.
				if(!firstType.equalsIgnoreCase(chk))
				{
					entry.allTypes=false;
					break;
				}
			}
		}
		
		if(entry.allTypes)
		{
			entry.typeName = firstType;
			
			// kind 1 marks directories and 0 files, as in createEntry.
			if(allDir)
			{
				entry.kind=1;
			}else{
				entry.kind = 0;
			}
		}
		
		
		
		return entry;
	}
	
	public static FileInfo createEntry(File f, String path3)
	{
		FileInfo entry;
		// Directories become FolderEntry so that bind treats them as content counters.
		if(f.isDirectory())
			entry = new FolderEntry();
		else
			entry = new FileInfo();
		
		entry.path = f.getAbsolutePath();
		// path3 becomes the subtitle that bind shows in the actual-path row.
		entry.subtitle=path3;
		
		entry.modified=new Date(f.lastModified());
		// When AppSettings.isSelectionSupported is true, hidden comes from Intents.isHiddenInPath;
		// otherwise from File.isHidden.
		entry.checked = AppSettings.isSelectionSupported() ? Intents.isHiddenInPath(f) : f.isHidden();
		
		if(f.canRead())
			entry.selected = !FileOperations.isWritable(f);
		else
			entry.selected=null;
		
		if(f.isDirectory())
		{
			entry.kind=1;
		}else{
			// Only files get a length; directories keep the default size.
			entry.size=f.length();
			entry.kind=0;
		}
		
		return entry;
	}
	
	/**
	 * Reads the count label again from si and the size string from the entry.
	 */
	void refreshSummary()
	{
		
		contentCountText.setText(si.getLabel());
		sizeText.setText(f.getSizeString());
		
	}
	
	public void startDataLoad(String p1, String[] paths)
	{
		// Kept in dataLoader so that cancel and dismiss can stop it.
		dataLoader = new FileSizeTask(p1, paths, new ProgressListener(this));
		
		dataLoader.executeNoArgs();
	}
	
}
