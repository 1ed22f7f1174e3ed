/*
 * Turns FileItem3 entries into list rows whose layout and text sizes follow the current view mode,
 * icon size and text scale. The constructor builds five overlay icons and then applies those
 * settings. getView fills each row's icon, overlay, name, size and date from them. Dates use a
 * static format that setDateFormat or refreshDateFormat must set before any row with a date view
 * is bound. Selection drawing and checking go through the parent adapter.
 */
package dorlemex.IO;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.controls.SelectionListener;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.appdata.SelectableAdapter;

public final class FileListAdapter extends SelectableAdapter {
	
	
	public  void setTextScale(SizeClass size) {
		// The size class's code is added to each base text size in getView; a value of zero or
		// below leaves the layout's own sizes.
		this.textScale = size.getCode();
	}
	
	int textScale;

	int layoutResId;
	int iconSize;
	ViewMode viewMode;

	int primaryTextSize;
	int secondaryTextSize;
	int tertiaryTextSize;
	boolean mediaActionsEnabled = false;
	int emptyVisibility = View.GONE;
	boolean folderOnly = false;
	
	public void setIconSize(IconSize size) {
		// Each overlay icon is reloaded at the new pixel size, so these icons must already exist;
		// the constructor builds them before calling this.
		this.iconSize = size.getPixels();
		videoIcon.loadIcon(context, (short)iconSize);
		audioIcon.loadIcon(context, (short)iconSize);
		shortcutIcon.loadIcon(context, (short)iconSize);
		lockIcon.loadIcon(context, (short)iconSize);
		installIcon.loadIcon(context, (short)iconSize);
	}

	
	public void setViewMode(ViewMode mode) {
		// Each mode picks a row layout, base text sizes in sp and how an empty size text is
		// hidden; a mode matching none of the four keeps the previous layout and sizes while
		// viewMode still changes.
		if(mode == ViewMode.Icon) {
			layoutResId = LayoutIds.exp_io_icon_items;
			primaryTextSize = 12;
			secondaryTextSize = 10;
			tertiaryTextSize = 10;
			emptyVisibility = View.GONE;
		} else if(mode == ViewMode.DetailList) {
			layoutResId = LayoutIds.exp_io_details_item;
			primaryTextSize = 14;
			secondaryTextSize = 12;
			tertiaryTextSize = 12;
			emptyVisibility = View.GONE;
		} else if(mode == ViewMode.DetailList2) {
			layoutResId = LayoutIds.exp_io_one_line_details_item;
			primaryTextSize = 14;
			secondaryTextSize = 12;
			tertiaryTextSize = 12;
			emptyVisibility = View.INVISIBLE;
		} else if(mode == ViewMode.Tiles) {
			layoutResId = LayoutIds.exp_io_details_item;
			primaryTextSize = 14;
			secondaryTextSize = 12;
			tertiaryTextSize = 12;
			emptyVisibility = View.GONE;
		}
		this.viewMode = mode;
	}

	public FileListAdapter(SelectionListener selectionListener, Context context, ExplorerView actionListener,
			boolean multiSelectMode, ViewMode viewMode, IconSize iconSize, SizeClass textScale, 
			boolean colorText, boolean mediaActions, boolean folderOnly) {
		super(selectionListener, context, multiSelectMode);
		final Resources r = context.getResources();
		// The three media overlays take a list of icon sizes, and getView asks isAllowed for the
		// current size before drawing them; shortcut and lock pass null.
		videoIcon = new FileTypeItem(r, "play_vid", 
				new IconSize[] { IconSize.Normal , IconSize.Large, IconSize.Larger,
				IconSize.ExtraLarge, IconSize.Largest, IconSize.LargestPlus });
		audioIcon = new FileTypeItem(r, "play_aud", 
				new IconSize[] { IconSize.Normal , IconSize.Large, IconSize.Larger,
				IconSize.ExtraLarge, IconSize.Largest, IconSize.LargestPlus  });
		installIcon = new FileTypeItem(r, "install_package", 
				new IconSize[] { IconSize.Normal , IconSize.Large, IconSize.Larger,
				IconSize.ExtraLarge, IconSize.Largest, IconSize.LargestPlus  });
		shortcutIcon = new FileTypeItem(r, "shortcut", null);
		lockIcon = new FileTypeItem(r, "lock", null);
		this.mediaActionsEnabled = mediaActions;
		this.folderOnly = folderOnly;
		this.actionListener = actionListener;
		this.coloredText = colorText;
		// Settings are applied once the icons exist, and the inflater is set last, so getView
		// works only after construction finishes.
		setViewMode(viewMode);
		setIconSize(iconSize);
		setTextScale(textScale);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private LayoutInflater inflater;

	

	final FileTypeItem videoIcon, audioIcon, installIcon, shortcutIcon, lockIcon;

	ExplorerView actionListener;
	boolean coloredText;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		// A recycled row is reused as it is; any row's root must be an IOItemRootLinearLayout for
		// the cast below.
		if (convertView == null) {
			row = inflater.inflate(layoutResId, null);
		} else {
			row = convertView;
		}
		IOItemRootLinearLayout root = (IOItemRootLinearLayout) row;
		
		FileItem3 item = (FileItem3) getItem(position);
		
		if (item != null) {
			
			root.setAdapter(actionListener);
			root.setItem(item, position);

			// overlay icon: shortcut, lock, or media action (video 3, audio 2, package 4)
			if(item.getDescription() != null) {
				root.shortcutIconView.setVisibility(View.VISIBLE);
				root.shortcutIconView.setImageDrawable(shortcutIcon.getDrawable());
			} else if(!item.readable) {
				root.shortcutIconView.setVisibility(View.VISIBLE);
				root.shortcutIconView.setImageDrawable(lockIcon.getDrawable());
			} else if(mediaActionsEnabled && item.fileType == 3 && videoIcon.isAllowed((short)iconSize)) {
				root.shortcutIconView.setVisibility(View.VISIBLE);
				root.shortcutIconView.setImageDrawable(videoIcon.getDrawable());
			} else if(mediaActionsEnabled && item.fileType == 2 && audioIcon.isAllowed((short)iconSize)) {
				root.shortcutIconView.setVisibility(View.VISIBLE);
				root.shortcutIconView.setImageDrawable(audioIcon.getDrawable());
			} else if(mediaActionsEnabled && item.fileType == 4 && installIcon.isAllowed((short)iconSize)) {
				root.shortcutIconView.setVisibility(View.VISIBLE);
				root.shortcutIconView.setImageDrawable(installIcon.getDrawable());
			} else {
				root.shortcutIconView.setVisibility(View.GONE);
				root.shortcutIconView.setImageDrawable(null);
			}
			
			root.iconView.setImageDrawable(item.getIcon());
			root.iconView.getLayoutParams().height = iconSize;
			root.iconView.getLayoutParams().width = iconSize;
			
			root.nameView.setText(item.getName());
			
			// Example: Icon mode with scale 2 gives a 14 sp name and 12 sp size and date text.
			if(textScale > 0) {
				root.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize + textScale);
				root.infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondaryTextSize + textScale);
				if(root.dateView != null)
					root.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondaryTextSize + textScale);
			}
			
				
			if (TextUtils.isEmpty(item.getSize())) {
				root.infoView.setVisibility(emptyVisibility
						);
			} else {
				root.infoView.setVisibility(View.VISIBLE);
				
				root.infoView.setText(item.getSize());
			}
			
			if(root.dateView != null)
				root.dateView.setText(formatDate(item.getDate()));

		
			if(coloredText) {
				// Coloured text takes the name colour from the normal text colour and the size and
				// date colours from the normal border colour of the shared style.
				StyleInfo style = ExplorerUtils.styleInfo;
				root.nameView.setTextColor(style.getNormalTextColor());
				root.infoView.setTextColor(style.getNormalBorderColor());
				if(root.dateView != null)
					root.dateView.setTextColor(style.getNormalBorderColor());
			}
			if(layoutResId == LayoutIds.exp_io_details_item) {
				// With iconSize 48 the detail container is 48 pixels plus 20 dp tall.
				root.detailsContainer.getLayoutParams().height = iconSize + UiHelper.dpToPx(20);
				// category 2 is a drive
				if(item.getCategory() == 2) {
					root.nameView.setLines(1);
					ImageView img = root.meterIconView;
					ExtendedEntry drive = (ExtendedEntry) item;
					// A disabled drive adds its path in brackets, as name (path); the second icon
					// is sized to its own intrinsic dimensions, or hidden when absent.
					if(drive.isEnabled())
						root.nameView.setText(item.getName());
					else 
						root.nameView.setText(item.getName() + " (" + item.getPath() + ")");
					
					if(drive.getIcon2() != null) {
						img.setVisibility(View.VISIBLE);
						
						img.setImageDrawable(drive.getIcon2());
						img.getLayoutParams().height = drive.getIcon2().getIntrinsicHeight();
						img.getLayoutParams().width = drive.getIcon2().getIntrinsicWidth();
						
					} else {
						img.setVisibility(View.GONE);
					}
					
				} else if(item.getName().length() > 40) {
					// A name longer than 40 characters, such as one of 41, gets two lines; the
					// else branch resets recycled rows to one.
					root.nameView.setLines(2);
				} else {
					root.nameView.setLines(1);
				}
			} else if(layoutResId == LayoutIds.exp_io_one_line_details_item) {
				// The one-line layout sizes its date column to the width measured in
				// setDateFormat.
				if(root.dateView != null)
					root.dateView.getLayoutParams().width = dateColumnWidth;
			}
			bindRow(root,
					root.multiSelectBox, position);
		}
		return row;
	}
	
	
	static DateFormat dateFormat;
	public static int dateColumnWidth;

	public static void refreshDateFormat() {
		setDateFormat(AppSettings.getLastModifiedDateFormat());
	}
	
	public static void setDateFormat(String format) {
		// SimpleDateFormat rejects a bad pattern by throwing, so the user is told and the short
		// date-time format is used instead.
		try {
			dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		} catch(Exception e) {
			UiHelper.showCustomToast("Invalid date format");
			dateFormat = DateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT);
		}
		
		
		Context context = AppUtils.getAppContext();
	

		// measure a formatted date to size the date column
		try {
			TextView textView = new TextView(context);
			textView.setText(dateFormat.format(new Date()));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			textView.setSingleLine();
			textView.measure(0, 0);
			dateColumnWidth = textView.getMeasuredWidth() + UiHelper.dpToPx(10);
			if (dateColumnWidth == 0) {
				dateColumnWidth = UiHelper.dpToPx(120);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dateColumnWidth = UiHelper.dpToPx(120);
		}
	}

	static CharSequence formatDate(Date date) {
		return dateFormat.format(date);
	}


	@Override
	protected int getHighlightColor(int position) {
		// The position is ignored: coloured text uses the style's selected colour, and plain text
		// uses the shadow colour.
		int defaultColor = StyleInfo.SHADOW_COLOR;
		
		return coloredText ? ExplorerUtils.styleInfo.getSelectedColor() : defaultColor;
	}

	@Override
	protected Class getItemClass() {
		return FileItem3.class;
	}

	@Override
	public void onBindItemView(View row, int position,
			boolean multiSelectMode) {
		IOItemRootLinearLayout root = (IOItemRootLinearLayout)row;
		selectAndBindRow(root, root.multiSelectBox, position, multiSelectMode);
		
	}

	

	@Override
	protected boolean isItemCheckable(int selectedPosition) {
		FileItem3 item = (FileItem3) getItem(selectedPosition);
		// A missing item is never checkable; in folder-only mode only category 0 items are, so a
		// category 2 drive cannot be checked.
		return item != null && (!folderOnly || item.getCategory() == 0);
	}
}
