/*
 * Holds one named visual style (colors, text sizes, header paddings, a divider flag and an
 * optional background image) and keeps it in app-private storage as a versioned binary record,
 * written by write and read back by readStyle. load fills the fields from the "<styleName>_style"
 * file, or falls back to applyDefaults. Each setter changes one field, calls every registered
 * IndexAction with a StyleEvents code and then rewrites the whole file through save. The
 * background image lives in two private file slots chosen by useAlternateImage, so a new image can
 * be copied into the other slot while the current one stays in use, and the old slot is deleted
 * afterwards. exportStyle and loadStyle move a style to and from an external file, stored as the
 * record followed by the raw layout image bytes.
 */
package dorlemex.IO;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.DimenIds;
import dorlemex.Imagining.CropImage;
import dorlemex.appdata.BaseActivity;
import dorlemex.appdata.Dimensions;
import dorlemex.callbacks.IndexAction;
import dorlemex.callbacks.PairListener;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final public class StyleInfo {

	/**
	 * Format version written at the head of every saved record; readStyle reads the fields added
	 * in versions 2 to 6 only when the stored version reaches them.
	 */
	private static final int VERSION = 6;
	/**
	 * Selects which of the two image file slots is current: true maps to the "_s"/"_l" names,
	 * false to "_s2"/"_l2" (see getImagePath and getLayoutImagePath).
	 */
	boolean useAlternateImage;
	/**
	 * Appended verbatim to the layout image name, but only when exporting to the cache directory;
	 * it is set from the extension of the file given to setBackgroundImage.
	 */
	private String imageSuffix;
	
	/**
	 * Prefix of the style file name and of both image file names, so two StyleInfo objects with
	 * the same name share the same files.
	 */
	public String styleName;
	/**
	 * The Integer fields are boxed, and the int getters and write unbox them, so load, reset,
	 * readStyle or copyFrom must have filled them before those are called.
	 */
	private Integer normalBackgroundColor;

	private Integer normalTextColor;
	private Integer normalBorderColor;
	
	private Integer selectedColor;

	private boolean hasBackgroundImage;
	private String backgroundPath;
	/**
	 * Decoded background image, filled lazily by getBitmap; it is set to null whenever the image
	 * or the whole style may have changed, so the next getBitmap decodes again.
	 */
	Bitmap cachedBitmap;
	
	private Integer highlightBackgroundColor;
	private Integer highlightTextColor;
	private Integer highlightBorderColor;
	
	private Integer disabledColor;
	
	private Integer pressedBackgroundColor;
	private Integer pressedTextColor;
	
	private int rowBackgroundColor;
	private int rowIconTintColor;
	private int rowSecondaryTextColor;
	
	private int secondBackgroundColor;
	private int secondTextColor;
	private int secondBorderColor;
	
	private int thirdBackgroundColor;
	private int thirdTextColor;
	private int thirdBorderColor;
	
	private int row1TextSize;
	private int row2TextSize;
	
	private int topPadding;
	private int bottomPadding;
	
	private int sectionColor;
	
	private int headerHeight;
	
	private boolean dividerVisible;
	
	private int buttonColor;
	private int buttonTextColor;
	private int buttonBorderColor;
	private int buttonActiveColor;
	
	private int sliderColor;
	private int sliderTextColor;
	
	public static final int BLACK_COLOR = Color.rgb(0, 0, 0);
	public static final int GRAY_COLOR = Color.rgb(0x66, 0x66, 0x66);
	public static final int SHADOW_COLOR = Color.argb(0x32, 0, 0, 0);
	
	/**
	 * Locale.US keeps the decimal separator a period whatever the device locale, so resource
	 * strings parse the same way everywhere.
	 */
	static NumberFormat NUMBER_FORMAT = NumberFormat.getInstance(Locale.US);
	static public final int HEADER_HEIGHT;
	static public final int HEADER_TEXT_TOP_PADDING;
	static public final int HEADER_TEXT_BOTTOM_PADDING;
	static public final int HEADER_ROW1_TEXT_SIZE;
	static public final int HEADER_ROW2_TEXT_SIZE;
	/**
	 * Raw list of IndexAction objects; notifyListeners casts each element back.
	 */
	private List listeners = new ArrayList();
	
	static {
		// Runs once when the class is first used, so AppUtils must already hold the app context.
		// The HEADER_* values must be set here before applyDefaults uses them for the version 4
		// group.
		Context ctx = AppUtils.getAppContext();
		Resources res = ctx.getResources();
		
		HEADER_HEIGHT = parseHeaderDimension(res.getString(DimenIds.explorer_header_height), 44);
		HEADER_TEXT_TOP_PADDING = parseHeaderDimension(res.getString(DimenIds.explorer_header_text_top_padding), 1);
		HEADER_TEXT_BOTTOM_PADDING = parseHeaderDimension(res.getString(DimenIds.explorer_header_text_bot_padding), 1);
		HEADER_ROW1_TEXT_SIZE = parseHeaderDimension(res.getString(DimenIds.explorer_header_row1_text_size), 16);
		HEADER_ROW2_TEXT_SIZE = parseHeaderDimension(res.getString(DimenIds.explorer_header_row2_text_size), 13);
	}
	
	/**
	 * Parses the leading number of a resource string and truncates it: "16.5sp" parses as 16.5 and
	 * yields 16. A string with no leading number raises ParseException, which is reported and
	 * leaves def in place.
	 */
	static int parseHeaderDimension(String s, int def) {
		int value = def;
		try {
			value = NUMBER_FORMAT.parse(s).intValue();
		} catch (ParseException e) {
			CrashReporter.reportExceptionOnce(e, "fdfdfdf", false);
			e.printStackTrace();
		}

		return value;
	}
	
	/**
	 * Example: the style "night" is stored in the private file "night_style".
	 */
	private String getStyleFileName() {
		return styleName + "_style";
	}
	
	/**
	 * Leaves every field unset; call load, reset or copyFrom before reading colors, since the
	 * Integer fields start as null.
	 */
	public StyleInfo(String styleName) {
		this.styleName = styleName;
	}
	
	/** 
	 * Apply defaults for the values of the given version, or for all values when version is -1.
	 */
	static void applyDefaults(StyleInfo si, int version) {
		
		// Each group is keyed to the format version that introduced it, so readStyle can fill just
		// the group an older file lacks, while -1 enters every branch. The first group and the
		// image fields are set only for -1, because every stored version contains them.
		if(version == -1) {
			si.normalBackgroundColor = Color.rgb(0xff, 0xff, 0xff);
			si.normalTextColor = BLACK_COLOR;
			si.normalBorderColor = GRAY_COLOR;
			si.selectedColor = SHADOW_COLOR;
		}
		
		if(version == 2 || version == -1){
			si.highlightBackgroundColor = 0x6a000000;
			si.highlightTextColor = 0xc2000000;
			si.highlightBorderColor = 0xffa6d725;
			si.pressedBackgroundColor = 0xffa6d725;
			si.disabledColor = 0xfff3f3f3;
			si.pressedTextColor = 0x9a000000;
		}
		
		if(version == 3|| version == -1){
			si.rowBackgroundColor = 0xff666666;
			si.rowIconTintColor = 0xffffffff;
			si.rowSecondaryTextColor = 0xff999999;
			
			si.secondBackgroundColor = 0xffffffff;
			si.secondTextColor = Color.GRAY;
			si.secondBorderColor = 0xffffffff;
			
			si.thirdBackgroundColor = 0x30000000;
			si.thirdTextColor = 0xff666666;
			si.thirdBorderColor = Color.TRANSPARENT;
		}
		
		if(version == 4|| version == -1){
			si.row1TextSize = HEADER_ROW1_TEXT_SIZE;
			si.sectionColor = 0xfff3f3f3;
			si.row2TextSize = HEADER_ROW2_TEXT_SIZE;
			si.topPadding = HEADER_TEXT_TOP_PADDING;
			si.bottomPadding = HEADER_TEXT_BOTTOM_PADDING;
			si.headerHeight = HEADER_HEIGHT;
			si.dividerVisible = false;
		}
		
		if(version == 5|| version == -1){
			si.buttonColor = 0x880acae7; //initial blue color
			si.buttonTextColor = 0xffffffff;
			si.buttonBorderColor = 0xff93b868;
			si.buttonActiveColor = 0xffffffff;
		}
		
		if(version == 6 || version == -1){
			si.sliderColor = 0xff843903;
			si.sliderTextColor = 0xffd25902;
		}
		
		// Image state is cleared but useAlternateImage is left as it is, so the slot naming stays
		// where it was.
		if(version == -1) {
			si.imageSuffix = "";
			si.backgroundPath = "";
			si.hasBackgroundImage = false;
		}
	}
	
	/** 
	 * Reset to default values.
	 */
	public boolean reset() {
		// Defaults are applied in memory first and listeners see the new values; only then is the
		// file rewritten, and the return value is the result of save.
		applyDefaults(this, -1);

		notifyListeners(StyleEvents.ALL);
		return save();
	}
	
	/**
	 * Get file name of the stored background image, with the image suffix appended if required. 
	 * 
	 * @param useAlternateImage should path point to alternate image
	 * @param withSuffix	should file path have suffix appended
	 */
	private String getImagePath(boolean useAlternateImage, boolean withSuffix) {
		// Example: styleName "night" with useAlternateImage true gives "night_bi_s", and false
		// gives "night_bi_s2"; withSuffix appends imageSuffix after that.
		String alt = useAlternateImage ? "_s" : "_s2";
		
		String path = styleName + "_bi" + alt;
		if(withSuffix)
			path = path + imageSuffix;
		
		Logger.logInfo("Path returning : " + path);
				
		return path;
	}
	
	/**
	 * Same scheme as getImagePath with "_l"/"_l2", so each slot holds a pair: the "_s" file that
	 * getBitmap decodes and the "_l" file that gets exported.
	 */
	private String getLayoutImagePath(boolean useAlternateImage, boolean withSuffix) {
		String alt = useAlternateImage ? "_l" : "_l2";
		
		String path = styleName + "_bi" + alt;
		if(withSuffix)
			path = path + imageSuffix;
		
		Logger.logInfo("Path returning : " + path);
		
		return path;
	}
	
	/**
	 * Reads fields in exactly the order write emits them, so any field added to write must be read
	 * here at the same position, behind a new version check. Groups missing from an older record
	 * get defaults. Example: a version 3 record reads the base fields and the v2 and v3 groups,
	 * then takes defaults for groups 4, 5 and 6, and sectionColor is then copied from the stored
	 * disabledColor.
	 */
	private static void readStyle(Context context, BitmapDataInput di, StyleInfo style) 
			throws ExplorerException, IOException {
		
		int version = di.readInt();
		// A version below 1 aborts before any field is touched.
		if(version < 1) {
			Logger.logError("Invalid version of style info");
			throw new ExplorerException("Invalid version of style info");
		}
		
		style.useAlternateImage = di.readBoolean();
		style.imageSuffix = di.readString();
		
		style.normalBackgroundColor = di.readInt();
		style.normalTextColor = di.readInt();
		style.normalBorderColor = di.readInt();
		
		style.hasBackgroundImage = di.readBoolean();
		style.backgroundPath = di.readString();
		
		style.selectedColor = di.readInt();
		
		if(version >= 2) {
			style.highlightBackgroundColor = di.readInt();
			style.highlightTextColor = di.readInt();
			style.highlightBorderColor = di.readInt();
			style.disabledColor = di.readInt();
			style.pressedBackgroundColor = di.readInt();
			style.pressedTextColor = di.readInt();
		}
		else{
			applyDefaults(style, 2); // apply only for v2
		}
		
		if(version >= 3){
			style.rowBackgroundColor = di.readInt();
			style.rowIconTintColor = di.readInt();
			style.rowSecondaryTextColor = di.readInt();
			
			style.secondBackgroundColor = di.readInt();
			style.secondTextColor = di.readInt();
			style.secondBorderColor = di.readInt();
			
			style.thirdBackgroundColor = di.readInt();
			style.thirdTextColor = di.readInt();
			style.thirdBorderColor = di.readInt();
		}
		else{
			applyDefaults(style, 3);
		}
		
		if(version >= 4){
			style.row1TextSize = di.readInt();
			style.sectionColor = di.readInt();
			style.row2TextSize = di.readInt();
			
			style.topPadding = di.readInt();
			style.bottomPadding = di.readInt();
			
			style.headerHeight = di.readInt();
			
			style.dividerVisible = di.readBoolean();
		}
		else {
			applyDefaults(style, 4);
			// Must come after the v2 step, which has already read or defaulted disabledColor.
			style.sectionColor = style.disabledColor;
		}
		
		if(version >= 5 ){
			style.buttonColor = di.readInt();
			style.buttonTextColor = di.readInt();
			style.buttonBorderColor = di.readInt();
			style.buttonActiveColor = di.readInt();
		}
		else{
			applyDefaults(style, 5);
		}
		
		// Only a version 6 record reads the slider pair; any other version takes the slider
		// defaults from applyDefaults.
		if(version == 6){
			style.sliderColor = di.readInt();
			style.sliderTextColor = di.readInt();
		}
		else{
			applyDefaults(style, 6);
		}
	}
	
	/**
	 * Copies every style field except styleName, and clears the cache instead of sharing the other
	 * object's bitmap, so the image files are still looked up under this style's own name. Nothing
	 * is saved here.
	 */
	public void copyFrom(StyleInfo style) {
		clearBitmapCache();
		
		this.useAlternateImage = style.useAlternateImage;
		this.imageSuffix = style.imageSuffix;
		
		this.normalBackgroundColor = style.normalBackgroundColor;
		this.normalTextColor = style.normalTextColor;
		this.normalBorderColor = style.normalBorderColor;
		
		this.hasBackgroundImage = style.hasBackgroundImage;
		this.backgroundPath = style.backgroundPath;
		
		this.selectedColor = style.selectedColor;
		
		this.highlightBackgroundColor = style.highlightBackgroundColor;
		this.highlightTextColor = style.highlightTextColor;
		this.highlightBorderColor = style.highlightBorderColor;
		this.disabledColor = style.disabledColor;
		this.pressedBackgroundColor = style.pressedBackgroundColor;
		this.pressedTextColor = style.pressedTextColor;
		
		this.rowBackgroundColor = style.rowBackgroundColor;
		this.rowIconTintColor = style.rowIconTintColor;
		this.rowSecondaryTextColor = style.rowSecondaryTextColor;
		
		this.secondBackgroundColor = style.secondBackgroundColor;
		this.secondTextColor = style.secondTextColor;
		this.secondBorderColor = style.secondBorderColor;
		
		this.thirdBackgroundColor = style.thirdBackgroundColor;
		this.thirdTextColor = style.thirdTextColor;
		this.thirdBorderColor = style.thirdBorderColor;
		
		this.row1TextSize = style.row1TextSize;
		this.sectionColor = style.sectionColor;
		this.row2TextSize = style.row2TextSize;
		
		this.topPadding = style.topPadding;
		this.bottomPadding = style.bottomPadding;
		
		this.headerHeight = style.headerHeight;
		
		this.dividerVisible = style.dividerVisible;
		
		this.buttonColor = style.buttonColor;
		this.buttonTextColor = style.buttonTextColor;
		this.buttonBorderColor = style.buttonBorderColor;
		this.buttonActiveColor = style.buttonActiveColor;
		
		this.sliderColor = style.sliderColor;
		this.sliderTextColor = style.sliderTextColor;
		
		notifyListeners(StyleEvents.ALL);
	}
	
	/**
	 * Always writes the current VERSION and every field, so a record saved after loading an older
	 * file is upgraded to the full layout.
	 */
	void write(BitmapDataOutput out) throws IOException {
		out.writeInt(VERSION);
		
		out.writeBoolean(useAlternateImage);
		out.writeString(imageSuffix);
		
		out.writeInt(normalBackgroundColor);
		out.writeInt(normalTextColor);
		out.writeInt(normalBorderColor);
		
		out.writeBoolean(hasBackgroundImage);
		out.writeString(backgroundPath);
		
		out.writeInt(selectedColor);	
		
		out.writeInt(highlightBackgroundColor);
		out.writeInt(highlightTextColor);
		out.writeInt(highlightBorderColor);
		out.writeInt(disabledColor);
		out.writeInt(pressedBackgroundColor);
		out.writeInt(pressedTextColor);
		
		out.writeInt(rowBackgroundColor);
		out.writeInt(rowIconTintColor);
		out.writeInt(rowSecondaryTextColor);
		
		out.writeInt(secondBackgroundColor);
		out.writeInt(secondTextColor);
		out.writeInt(secondBorderColor);
		
		out.writeInt(thirdBackgroundColor);
		out.writeInt(thirdTextColor);
		out.writeInt(thirdBorderColor);
		
		out.writeInt(row1TextSize);
		out.writeInt(sectionColor);
		out.writeInt(row2TextSize);
		
		out.writeInt(topPadding);
		out.writeInt(bottomPadding);
		
		out.writeInt(headerHeight);
		
		out.writeBoolean(dividerVisible);
		
		out.writeInt(buttonColor);
		out.writeInt(buttonTextColor);
		out.writeInt(buttonBorderColor);
		out.writeInt(buttonActiveColor);
		
		out.writeInt(sliderColor);
		out.writeInt(sliderTextColor);
	}
	
	/**
	 * Leaves the fields fully defaulted whenever the file is missing or any read fails, so a
	 * partly read record never survives. Listeners are not notified here; reloadStyle does that.
	 */
	public void load() {
		clearBitmapCache();

		FileInputStream fin = null;
		try {
			String fileName = getStyleFileName();
			Context context = AppUtils.getAppContext();
			// get data from storage only when file exists
			if(Intents.fileExists(context, fileName)){
				fin = context.openFileInput(fileName);
				
				readStyle(context, new BitmapDataInput(fin), this);
			}
			else{
				// Reached on first use of a style name; the defaults are not written to disk until
				// something calls save.
				applyDefaults(this, -1);
			}
		} 
		catch(FileNotFoundException e) {
			e.printStackTrace();
			applyDefaults(this, -1);
		}
		catch(Exception e) {
			UiHelper.postException(e);
			applyDefaults(this, -1);
		} 
		finally {
			Intents.closeQuietly(fin);
		}
	}
	
	/**
	 * Overwrites the whole style file on each call; failures are posted through UiHelper and
	 * reported as false rather than thrown.
	 */
	public boolean save() {
		boolean success = false;
		FileOutputStream fout = null;
		try {
			Context ctx = AppUtils.getAppContext();
			
			fout = ctx.openFileOutput(getStyleFileName(), Context.MODE_PRIVATE);
			write(new BitmapDataOutput(fout));
			success = true;
		} 
		catch(Exception e) {
			UiHelper.postException(e);
		} 
		finally {
			Intents.closeQuietly(fout);
		}
		
		return success;
	}

	public boolean hasBackgroundImage() {
		return hasBackgroundImage;
	}
	
	public String getBackgroundPath() {
		return backgroundPath;
	}
	
	public int getNormalBackgroundColor() {
		return normalBackgroundColor;
	}

	/**
	 * Every setter follows the same order: store the value, notify listeners with its own
	 * StyleEvents code, then save, whose result is ignored.
	 */
	public void setNormalBackgroundColor(int normalBackgroundColor) {
		this.normalBackgroundColor = normalBackgroundColor;
		notifyListeners(StyleEvents.NORMAL_BACKGROUND_COLOR);
		save();
	}

	public int getNormalTextColor() {
		return normalTextColor;
	}

	public void setNormalTextColor(int textColor1) {
		this.normalTextColor = textColor1;
		notifyListeners(StyleEvents.NORMAL_TEXT_COLOR);
		save();
	}

	public int getNormalBorderColor() {
		return normalBorderColor;
	}

	public void setNormalBorderColor(int borderColor1) {
		this.normalBorderColor = borderColor1;
		notifyListeners(StyleEvents.NORMAL_BORDER_COLOR);
		save();
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(int selectedColor2) {
		this.selectedColor = selectedColor2;
		notifyListeners(StyleEvents.SELECTED_COLOR);
		save();
	}

	public int getHighlightBackgroundColor() {
		return highlightBackgroundColor;
	}
	public void setHighlightBackgroundColor(int color){
		this.highlightBackgroundColor = color;
		
		notifyListeners(StyleEvents.HIGHLIGHT_BACKGROUND_COLOR);
		save();
	}
	
	public int getHighlightTextColor() {
		return highlightTextColor;
	}

	public void setHighlightTextColor(int color){
		this.highlightTextColor = color;
		notifyListeners(StyleEvents.HIGHLIGHT_TEXT_COLOR);
		save();
	}

	public int getHighlightBorderColor() {
		return highlightBorderColor;
	}
	
	public void setHighlightBorderColor(int color){
		this.highlightBorderColor = color;
		
		notifyListeners(StyleEvents.HIGHLIGHT_BORDER_COLOR);
		save();
	}

	public int getPressedBackgroundColor() {
		return pressedBackgroundColor;
	}
	public void setPressedBackgroundColor(int color){
		pressedBackgroundColor = color;
		notifyListeners(StyleEvents.PRESSED_BACKGROUND_COLOR);
		save();
	}
	
	public int getDisabledColor() {
		return disabledColor;
	}
	
	public void setDisabledColor(int color){
		this.disabledColor = color;
		notifyListeners(StyleEvents.DISABLED_COLOR);
		save();
	}

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public void setPressedTextColor(int textColor) {
        this.pressedTextColor = textColor;
		notifyListeners(StyleEvents.PRESSED_TEXT_COLOR);
        save();
    }

    public int getRowBackgroundColor() {
        return rowBackgroundColor;
    }
    
    public void setRowBackgroundColor(int color){
    	this.rowBackgroundColor = color;
    	notifyListeners(StyleEvents.ROW_BACKGROUND_COLOR);
    	save();
    }
    
    /**
     * This getter and its setter use the rowIconTintColor field, while the setter notifies with
     * ROW_TEXT_COLOR.
     */
    public int getRowTextColor(){
   	 	return rowIconTintColor;
    }
   
    public void setRowTextColor(int color){
   	 	rowIconTintColor = color;
   	 	notifyListeners(StyleEvents.ROW_TEXT_COLOR);
   	 	save();
    }
    
    public int getRowSecondaryTextColor(){
   	 	return rowSecondaryTextColor;
    }
    
    public void setRowSecondaryTextColor(int color){
    	rowSecondaryTextColor = color;
    	notifyListeners(StyleEvents.ROW_SECONDARY_TEXT_COLOR);
    	save();
    }
    
    public int getSecondBackgroundColor(){
	   	return secondBackgroundColor;
    }
	  
  	public void setSecondBackgroundColor(int color){
		secondBackgroundColor = color;
	  	notifyListeners(StyleEvents.SECOND_BACKGROUND_COLOR);
	  	save();
  	}
  	
  	public int getSecondTextColor() {
		return secondTextColor;
	}
  	
  	public void setSecondTextColor(int color){
  		secondTextColor = color;
  		notifyListeners(StyleEvents.SECOND_TEXT_COLOR);
  		save();
  	}
  	
  	public int getSecondBorderColor() {
		return secondBorderColor;
	}
  	
  	public void setSecondBorderColor(int color){
  		this.secondBorderColor = color;
  		notifyListeners(StyleEvents.SECOND_BORDER_COLOR);
  		save();
  	}
  	
  	public int getThirdBackgroundColor(){
  		return this.thirdBackgroundColor;
  	}
  	
  	public void setThirdBackgroundColor(int color){
  		this.thirdBackgroundColor = color;
  		notifyListeners(StyleEvents.THIRD_BACKGROUND_COLOR);
  		save();
  	}
  	
  	public int getThirdTextColor(){
  		return this.thirdTextColor;
  	}
  	
  	public void setThirdTextColor(int color) {
		this.thirdTextColor = color;
		notifyListeners(StyleEvents.THIRD_TEXT_COLOR);
		save();
	}
  	
  	public int getThirdBorderColor(){
  		return this.thirdBorderColor;
  	}
  	
  	public void setThirdBorderColor(int color) {
		this.thirdBorderColor = color;
		notifyListeners(StyleEvents.THIRD_BORDER_COLOR);
		save();
	}
  	
  	public int getRow1TextSize(){
  		return this.row1TextSize;
  	}
  	
  	/**
  	 * Accepts sizes from ViewModes.LIST_MODE to 30 inclusive; outside that range a toast is shown
  	 * and nothing is stored, notified or saved.
  	 */
  	public boolean setRow1TextSize(int size) {
  		boolean success = false;
		if(isInRange(size, ViewModes.LIST_MODE, 30)){
			this.row1TextSize = size;
			notifyListeners(StyleEvents.ROW1_TEXT_SIZE);
			save();
			
			success = true;
		}
		
		return success;
	}
  	
  	public int getSectionColor(){
  		return this.sectionColor;
  	}
  	
  	public void setSectionColor(int color){
  		this.sectionColor = color;
  		notifyListeners(StyleEvents.SECTION_COLOR);
  		save();
  	}
  
  	public int getRow2TextSize(){
  		return this.row2TextSize;
  	}
  	
  	/**
  	 * Same rule as setRow1TextSize, with ViewModes.GRID_MODE as the lower bound.
  	 */
  	public boolean setRow2TextSize(int size) {
  		boolean success = false;
  		if(isInRange(size, ViewModes.GRID_MODE, 30)){
  			this.row2TextSize = size;
  			notifyListeners(StyleEvents.ROW2_TEXT_SIZE);
  			save();

  			success = true;
  		}
  		
  		return success;
  	}
  	
  	public int getTopPadding(){
  		return this.topPadding;
  	}
  	
  	/**
  	 * Example: 50 is stored, while 51 shows "Value can not be higher than 50" and returns false
  	 * with topPadding unchanged.
  	 */
  	public boolean setTopPadding(int pad){
  		boolean success = false;
  		if(isInRange(pad, 0, 50)){
  			this.topPadding = pad;
  			notifyListeners(StyleEvents.TOP_PADDING);
  			save();
  			
  			success = true;
  		}
  		
  		return success;
  	}
  	
  	public int getBottomPadding(){
  		return this.bottomPadding;
  	}
  	
  	public boolean setBottomPadding(int pad){
  		boolean success = false;
  		if(isInRange(pad, 0, 50)){
  			this.bottomPadding = pad;
  			notifyListeners(StyleEvents.BOTTOM_PADDING);
  			save();
  			
  			success = true;
  		}
  		
  		return success;
  	}
  	
  	public int getHeaderHeight(){
  		return this.headerHeight;
  	}
  	
  	/**
  	 * The bounds run from ViewModes.TILE_MODE to 100 inclusive.
  	 */
  	public boolean setHeaderHeight(int height){
  		boolean success = false;
  		if(isInRange(height, ViewModes.TILE_MODE, 100)){
  			this.headerHeight = height;
  			notifyListeners(StyleEvents.HEADER_HEIGHT);
  			save();
  			
  			success = true;
  		}
  		
  		return success;
  	}
  	
  	public boolean isDividerVisible(){
  		return this.dividerVisible;
  	}
  	
  	public void setDividerVisible(boolean visible){
  		this.dividerVisible = visible;
  		notifyListeners(StyleEvents.DIVIDER_VISIBLE);
  		save();
  	}
  	
  	public int getButtonColor() {
		return this.buttonColor;
	}
  	
  	public void setButtonColor(int color) {
		this.buttonColor = color;
		notifyListeners(StyleEvents.BUTTON_COLOR);
		save();
	}
  	
  	public int getButtonTextColor(){
  		return this.buttonTextColor;
  	}
  	
  	public void setButtonTextColor(int color){
  		this.buttonTextColor = color;
  		notifyListeners(StyleEvents.BUTTON_TEXT_COLOR);
  		save();
  	}
  	
  	public int getButtonBorderColor(){
  		return this.buttonBorderColor;
  	}
  	
  	public void setButtonBorderColor(int color){
  		this.buttonBorderColor = color;
  		notifyListeners(StyleEvents.BUTTON_BORDER_COLOR);
  		save();
  	}
  	
  	public int getButtonActiveColor(){
  		return this.buttonActiveColor;
  	}
  	
  	public void setButtonActiveColor(int color){
  		this.buttonActiveColor = color;
  		notifyListeners(StyleEvents.BUTTON_ACTIVE_COLOR);
  		save();
  	}
  	
  	public int getSliderColor(){
  		return this.sliderColor;
  	}
  	
  	public void setSliderColor(int color){
  		this.sliderColor = color;
  		notifyListeners(StyleEvents.SLIDER_COLOR);
  		save();
  	}
  	
  	public int getSliderTextColor(){
  		return this.sliderTextColor;
  	}
  	
  	public void setSliderTextColor(int color){
  		this.sliderTextColor = color;
  		notifyListeners(StyleEvents.SLIDER_TEXT_COLOR);
  		save();
  	}

	// The names the explorers and the main screen read the values by (see StyleEvents).
	public int getTextColor() { return normalTextColor; }
	/**
	 * Each of these maps to one stored field, so a change through the matching setter above shows
	 * up here without any extra notification.
	 */
	public int getHeaderColor() { return highlightBackgroundColor; }
	public int getActiveHeaderColor() { return highlightTextColor; }
	public int getHeaderLineColor() { return highlightBorderColor; }
	public int getTitleColor() { return disabledColor; }
	public int getCounterColor() { return sectionColor; }
	public int getPathBarTextColor() { return sliderTextColor; }
	public int getPathBarBackgroundColor() { return sliderColor; }
	public int getTitleSize() { return row1TextSize; }
	public int getCounterSize() { return row2TextSize; }
	public int getHeaderPaddingTop() { return topPadding; }
	public int getHeaderPaddingBottom() { return bottomPadding; }
	public int getMenuBarBackground() { return rowBackgroundColor; }
	public int getMenuBarTextColor() { return rowIconTintColor; }
	public int getMenuItemBackground() { return rowSecondaryTextColor; }
	public int getMenuItemTextColor() { return secondBackgroundColor; }
	public int getMenuItemPressedColor() { return secondTextColor; }
	public int getMenuDividerColor() { return secondBorderColor; }
	public int getMenuIconColor() { return thirdTextColor; }
	public int getMenuBorderColor() { return thirdBackgroundColor; }
	public int getHighlightColor() { return thirdBorderColor; }
  	
  	/**
  	 * Both bounds are inclusive, and a rejected value produces a long toast naming the bound it
  	 * broke.
  	 */
  	static boolean isInRange(int val, int min, int max){
  		boolean inRange = false;
  		
  		if(val < min){
  			UiHelper.makeLongToast("Value can not be lower than " + min);
  		}
  		else if(val > max){
			UiHelper.makeLongToast("Value can not be higher than " + max);
		}
  		else{
  			inRange = true;
  		}
  		
  		return inRange;
  	}
  	
  	/**
  	 * Returns null when no background image is set. The first call decodes the current "_s" slot
  	 * file and caches it; if opening or decoding fails the cache stays null, so the next call
  	 * tries again.
  	 */
  	public Bitmap getBitmap(){
  		Bitmap bitmap = null;
  		
  		if(hasBackgroundImage()) {
  			if(cachedBitmap == null) {
  				FileInputStream fin = null;
  				try {
  					Context context = AppUtils.getAppContext();
  					fin = context.openFileInput(getImagePath(useAlternateImage, false));

  					// BitmapFactory.decodeStream returns null for data it cannot decode, which
  					// leaves the cache empty and getBitmap returning null.
  					cachedBitmap = BitmapFactory.decodeStream(fin);

  					bitmap = cachedBitmap;
  				} 
  				catch(Exception e) {
  					UiHelper.postException(e);
  				} 
  				finally {
  					if(fin != null) {
  						try {
  							fin.close();
  						} catch(IOException e) {
  							e.printStackTrace();
  						}
  					}
  				}
  			}
  			else {
  				bitmap = cachedBitmap;
  			}
  		}
  		
  		return bitmap;
  	}

  	/**
  	 * Stores a new background. auxLayout is the layout image: its existence gates everything and
  	 * its extension becomes imageSuffix. srcBackground is copied into the "_s" file, and
  	 * backRefPath becomes backgroundPath. With saveExisting the copies go to the other slot, which
  	 * then becomes current; without it only srcBackground is copied, into the current slot.
  	 */
  	public boolean setBackgroundImage(String auxLayout, boolean saveStyle, String srcBackground, boolean saveExisting, String backRefPath, boolean deleteExisting) {
  		boolean success = false;

  		File f = new File(auxLayout);  	
  		if(f.exists()) {
  			boolean storeForAlternate = useAlternateImage;
  			if(saveExisting) {
  				storeForAlternate = !useAlternateImage;
  			}

  			// The short-circuit skips the layout copy when saveExisting is false, so in that case
  			// the existing "_l" file of the current slot is kept.
  			if(!saveExisting || copyFile(auxLayout, getLayoutImagePath(storeForAlternate, false))) {
  				if(copyFile(srcBackground, getImagePath(storeForAlternate, false))) {
  					if(saveExisting) {
  						if(deleteExisting) {
  							// Deletes the previous slot's files just before switching to the new
  							// slot; without deleteExisting they stay until deleteAlternateImages
  							// runs.
  							deleteImages(useAlternateImage);
  						}

  						this.useAlternateImage = storeForAlternate;
  						this.imageSuffix = PathUtils.getExtension(f.getName());  					
  					}

  					// The old bitmap is detached before listeners run, so they decode the new file
  					// through getBitmap; it is recycled only after they return.
  					Bitmap bitmap = cachedBitmap;
  					cachedBitmap = null;

  					this.hasBackgroundImage = true;
  					this.backgroundPath = backRefPath;

  					notifyListeners(StyleEvents.BACKGROUND_IMAGE);

  					if(bitmap != null) {
  						bitmap.recycle();
  					}

  					// With saveStyle false the change lives only in memory until a later save.
  					if(saveStyle) {
  						success = save();
  					}
  					else {
  						success = true;
  					}
  				}
  			}
  		}
  		else {
  			UiHelper.makeLongToast("'" + f.getName() + "' doesn't exist");
  		}

  		return success;
  	}

  	public void deleteCurrentImages() {
  		deleteImages(useAlternateImage);
  	}
  	
  	public void deleteAlternateImages() {
  		deleteImages(!useAlternateImage);
  	}
  	
  	/**
  	 * The parameter shadows the field, so callers choose the slot: deleteCurrentImages passes the
  	 * current one and deleteAlternateImages the other.
  	 */
  	void deleteImages(boolean useAlternateImage) {
  		Context context = AppUtils.getAppContext();
  		context.deleteFile(getImagePath(useAlternateImage, false));
  		context.deleteFile(getLayoutImagePath(useAlternateImage, false));
  	}

  	/**
  	 * Drops the cached bitmap without recycling it, and deletes both files of the current slot
  	 * before saving the cleared flag.
  	 */
  	public boolean removeBackground() {
  		this.hasBackgroundImage = false;
  		this.cachedBitmap = null;
  		
  		deleteImages(useAlternateImage);

  		notifyListeners(StyleEvents.BACKGROUND_IMAGE);
  		return save();
  	}

  	/**
  	 * Drops the reference without recycling, so a Bitmap already handed out by getBitmap stays
  	 * usable.
  	 */
  	public void clearBitmapCache() {
  		this.cachedBitmap = null;
  	}
  	
  	/**
  	 * Copies the current "_l" file into the cache directory through exportBackgroundImage and
  	 * returns that copy's absolute path, or null when anything fails.
  	 */
  	public String loadBackgroundPath() {
  		String path = null;
  		
  		FileInputStream fin = null;
  		try {
  			Context context = AppUtils.getAppContext();
  			fin = context.openFileInput(getLayoutImagePath(useAlternateImage, false));
  			
  			path = exportBackgroundImage(this, fin);
  		}
  		catch(Exception e) {
  			UiHelper.postException(e);
  		}
  		finally {
  			Intents.closeQuietly(fin);
  		}
  		
  		return path;
  	}

  	/**
  	 * Writes the rest of fin into the cache directory under the layout image name with
  	 * imageSuffix, and returns its absolute path. Returns null when there is no cache directory or
  	 * the style has no background image; the second case also posts a toast.
  	 */
  	public static String exportBackgroundImage(StyleInfo style, FileInputStream fin) throws IOException {
  		String path = StorageUtils.getCacheDirectory();
  		if(!TextUtils.isEmpty(path)) {
  			if(style.hasBackgroundImage) {
  				// A suffix containing the path separator would place the file outside the cache
  				// directory, so it is refused before any file is created.
  				if(style.imageSuffix != null && style.imageSuffix.indexOf(File.separatorChar) >= 0) {
  					throw new IOException("Invalid image suffix");
  				}
  				String filename = style.getLayoutImagePath(style.useAlternateImage, true);

  				File file = new File(path, filename);
  				FileOutputStream fout = new FileOutputStream(file);
  				try {
  					Intents.copyStream(fin, fout);
  				}
  				finally {
  					Intents.closeQuietly(fout);
  				}
  				
  				path = file.getAbsolutePath();
  			}
  			else {
  				path = null;
  				UiHelper.postLongToast("No background image found");
  			}
  		}
  		else {
  			path = null;
  		}
  		
  		return path;
  	}
  	
  	/**
  	 * dest is a file name in app-private storage, not a path, while src is an ordinary file path.
  	 * dest is opened first, so a missing src leaves dest created and empty; any failure is posted
  	 * and returns false.
  	 */
  	boolean copyFile(String src, String dest) {
  		boolean success = false;

  		FileOutputStream fout = null;
  		try {
  			Context ctx = AppUtils.getAppContext();
  			fout = ctx.openFileOutput(dest, Context.MODE_PRIVATE);

  			FileInputStream fin = null;
  			try {
  				fin = new FileInputStream(src);

  				Intents.copyStream(fin, fout);
  			}
  			finally {
  				if(fin != null) {
  					fin.close();
  				}
  			}

  			success = true;
  		} 
  		catch(Exception e) {
  			UiHelper.postException(e);
  		}
  		finally {
  			Intents.closeQuietly(fout);
  		}

  		return success;
  	}
  	
  	/**
  	 * Produces the exchange format that loadStyle reads: the style record, followed directly by
  	 * the raw bytes of the current "_l" file when there is a background image. Returns true on
  	 * success; errors are posted and give false.
  	 */
  	public boolean exportStyle(String path) {
  		OutputStream out = null;
  		FileInputStream in = null;
  		try {
  			Context ctx = AppUtils.getAppContext();
  			final ContentResolver resolver = ctx.getContentResolver();
  			File file = new File(path);
			out = StorageLocation.openOutputStream(resolver, file);
  			
  			BitmapDataOutput bo = new BitmapDataOutput(out);
  			this.write(bo);

  			if(hasBackgroundImage) {
  				try {
  					in = ctx.openFileInput(getLayoutImagePath(useAlternateImage, false));
  					Intents.copyStream(in, out);
  				} 
  				finally {
  					Intents.closeQuietly(in);
  				}
  			}
  			
  			return true;
  		}
  		catch(Exception e) {
  			UiHelper.postException(e);
  		}
  		finally{
  			Intents.closeQuietly(out);
  		}

  		return false;
  	}
  	
  	/**
  	 * Builds a new style from a file written by exportStyle, without saving it or touching private
  	 * storage. When the record says there is a background image, the bytes after the record are
  	 * written to the cache directory and the path is appended to bgPath; if that yields no path,
  	 * the whole result is null.
  	 */
  	public static StyleInfo loadStyle(String styleName, String src, StringBuilder bgPath) {
  		StyleInfo style = null;

  		FileInputStream fin = null;
  		try {
  			Context ctx = AppUtils.getAppContext();
  			fin = new FileInputStream(src);

  			style = new StyleInfo(styleName);
  			readStyle(ctx, new BitmapDataInput(fin), style);

  			// A record without a background image returns the style with bgPath left untouched.
  			if(style.hasBackgroundImage) {
  				String path = exportBackgroundImage(style, fin);
  				if(!TextUtils.isEmpty(path)) {
  					bgPath.append(path);
  				}
  				else {
  					style = null;
  				}
  			}
  		}
  		catch(Exception e) {
  			style = null;
  			UiHelper.postException(e);
  		}
  		finally {
  			Intents.closeQuietly(fin);
  		}

  		return style;
  	}

  	/**
  	 * Launches CropImage on auxLayout for a result under request code 204, writing the crop to
  	 * "<name>_crop<ext>" in the cache directory. Returns false only when there is no cache
  	 * directory. The result goes to a CropResultHandler that is registered before the activity
  	 * starts.
  	 */
  	public static boolean startCropImage(String imagePath, BaseActivity activity, String auxLayout, boolean userUploaded, PairListener listener){
  		boolean success=false;
  		String directoryPath = StorageUtils.getCacheDirectory();
  		
  		if(!TextUtils.isEmpty(directoryPath)) {
  			String ext = PathUtils.getExtension(auxLayout);

  			// Output file is the cache directory plus the name without extension, "_crop" and the
  			// source extension.
  			String name = StorageUtils.fileNameWithoutExtension(auxLayout);
  			String path = StorageUtils.joinPath(directoryPath, name + "_crop" + ext);

  			Dimensions dim = AppUtils.getScreenInfo();
  			int w = dim.width;
  			int h = dim.height;
  			float ratio;

  			// h ends up holding the larger screen side, ratio is larger side / smaller side
  			if(h > w){
  				ratio = (float)h/w;
  			}
  			else{
  				ratio = (float)w/h;
  				h = w;
  			}

  			Intent cropIntent = new Intent(activity, CropImage.class);
  			cropIntent.putExtra("image-path", auxLayout);
  			cropIntent.putExtra("image-save-path", path);
  			cropIntent.putExtra("scale", true);
  			cropIntent.putExtra("aspectX", h);
  			cropIntent.putExtra("aspectY", h);
  			cropIntent.putExtra("outputX", h);
  			cropIntent.putExtra("outputY", h);
  			cropIntent.putExtra("backgroundCroppingRatio", ratio);

  			// A stored crop rectangle from imagePath is passed only for images the user did not
  			// upload.
  			if(!userUploaded && !TextUtils.isEmpty(imagePath)){
  				cropIntent.putExtra("cropRect", imagePath);
  			}

  			CropResultHandler handler = new CropResultHandler(listener, userUploaded, auxLayout); 
  			// Registered before startActivityForResult so the handler is in place when the result
  			// arrives.
  			activity.callbacks.registerActivityResult(204, handler);

  			activity.startActivityForResult(cropIntent, 204);

  			success = true;
  		}

  		return success;
  	}
  	
  	/**
  	 * Calls listeners synchronously, in the order they were added, on the caller's thread.
  	 */
  	void notifyListeners(int index){
	  	IndexAction action;
	  	for(int i=0; i<listeners.size(); i++){
	  		action = (IndexAction)listeners.get(i);
	  		action.perform(index);
	  	}
  	}
  	
  	/**
  	 * Duplicates are allowed, and an action added twice is called twice per change; removeListener
  	 * removes one occurrence.
  	 */
  	public void addListener(IndexAction action){
  		listeners.add(action);
  	}
  	
  	public void removeListener(IndexAction action) {
  		listeners.remove(action);
  	}

	/**
	 * Deletes the current slot's image files before reloading the record from disk, then tells
	 * listeners that everything changed.
	 */
	public void reloadStyle() {
		deleteCurrentImages();
		load();

		notifyListeners(StyleEvents.ALL);
	}

	/**
	 * Saves first so the stored slot choice is current, then deletes the files of the slot not in
	 * use, such as the old image left by setBackgroundImage with saveExisting set and
	 * deleteExisting not set.
	 */
	public void saveAndSwapImages() {
		save();
		deleteAlternateImages();
	}
}
