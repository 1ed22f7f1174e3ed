/*
 * Colour picker dialog that keeps a ColorPickerView, a hex text field and a preview swatch in
 * step. Picker changes go to HashtagListItemListener. Typed hex goes through HexTextWatcher into
 * parseHexColor and back to the picker and preview. OkClickListener parses the field once more
 * before handing the colour to colorListener. Whether the alpha slider is shown decides throughout
 * whether colours are eight-digit ARGB or six-digit RGB.
 */
package dorlemex.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import dorlemex.callbacks.PositionListener;
import dorlemex.controls.ColorPickerView;
import dorlemex.helpers.Logger;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;
import dorlemex.ui.CheckerDrawable;

public class ColorPickerDialog extends BaseDialog {
			
	  EditText hexInput;
	  private LinearLayout previewLayout;
	  
	  ColorPickerView picker;

	  /**
	   * While true, HexTextWatcher ignores edits to hexInput.
	   */
	  boolean updating = false;
	  boolean hashPrefix = false;
	  boolean alphaSliderVisible = false;
	  PositionListener colorListener;
	  
	  public ColorPickerDialog(Context context, int color, boolean showAlphaSlider) {
		    super(context);

		    this.alphaSliderVisible = showAlphaSlider;

		    this.setContentView(LayoutResources.colorpicker_dialog);
		    this.setTitle("Pick a color");
		    this.setCanceledOnTouchOutside(false);

		    hexInput = (EditText) findViewById(ViewIds.colorPicker_dialog_colorHex_tb);
		    		    
		    // The no-suggestions input flag exists from API level 5, hence the version check.
		    if (Build.VERSION.SDK_INT >= 5) {
			    hexInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // Raw Text
		    }
		    
		    previewLayout = (LinearLayout) findViewById(ViewIds.colorPicker_dialog_color_ll);

		    picker = (ColorPickerView) findViewById(ViewIds.colorPicker_dialog_picker);

		    picker.setAlphaSliderVisible(this.alphaSliderVisible);
		    picker.setAlphaSliderText("");
		    picker.setOnColorChangedListener(new HashtagListItemListener(this));
		    hexInput.addTextChangedListener(new HexTextWatcher(this));
		    		    
	        if (this.alphaSliderVisible) { // ARGB
	        	picker.setColor(color, true);
	        }
	        else { // RGB
	        	
	        	// Without the alpha slider the incoming alpha is discarded; Color.rgb rebuilds the
	        	// colour fully opaque.
	        	picker.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)), true);

	        }

		    findViewById(ViewIds.colorPicker_dialog_ok_btn).setOnClickListener(new OkClickListener(this));
		    
	  }

	  void updatePreview(int color) {
		  if (alphaSliderVisible) {
		    		CheckerDrawable.applyOverlay(previewLayout, color);
		    } else {
		    	previewLayout.setBackgroundColor(color);
		    }
	  }

	  public String toHexString(int color) {
	    String hexColor = Integer.toHexString(color);
	    // Pads to eight digits so alpha is always present, e.g. 0xFF00 gives ff00, padded to
	    // 0000ff00; negative ints already yield eight digits.
	    if (hexColor.length() == 8) {
	      return hexColor;
	    }
	    
	    StringBuilder sb = new StringBuilder();
	    int diff = 8 - hexColor.length();
	    while (diff-- > 0) {
	      sb.append('0');
	    }
	    sb.append(hexColor);
	    return sb.toString();
	  }

	  public Integer parseHexColor() {
	    
		  String colorText = hexInput.getText().toString();
		  Logger.logInfo("Color text : " + colorText);
		  
		  if (colorText.startsWith("#"))
			  colorText = colorText.substring(1);
		  
	    // Lengths are normalised to the mode: ARGB turns six digits into an opaque ff-prefixed
	    // eight, e.g. #12ab34 becomes ff12ab34, and RGB drops the two alpha digits of an
	    // eight-digit value.
	    if (alphaSliderVisible) {
	    	// ARGB
	    	if (colorText.length() == 6)
	    		colorText = "ff" + colorText;
	        
	      
	    } else { // RGB
	      if (colorText.length() == 8)
	    	  colorText = colorText.substring(2);
	    	
	    }

	    final int requiredLength = alphaSliderVisible ? 8 : 6;
	    // Any other length, or digits Color.parseColor rejects, ends in null rather than an
	    // exception.
	    if (colorText.length() == requiredLength) {
	      try {
	        String hexFormatted = "#" + colorText;
	        return Color.parseColor(hexFormatted);
	      } catch (Exception e) {
	              Logger.logException(e);
	      }
	    }

	    return null;
	  }
	  
	  public void setColorListener(PositionListener listener) {
		  
		  this.colorListener = listener;
	  }


}
