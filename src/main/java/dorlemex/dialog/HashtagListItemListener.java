/*
 * On a color pick, writes its hex form into the owner's input, dropping the first two characters
 * when the alpha slider is hidden and prefixing "#" if set, then updates the preview.
 */
package dorlemex.dialog;

import dorlemex.controls.ColorSelectedListener;

class HashtagListItemListener implements ColorSelectedListener {
	final ColorPickerDialog owner;

	HashtagListItemListener(ColorPickerDialog owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(int color) {
				String hex = owner.alphaSliderVisible ? owner.toHexString(color) : owner.toHexString(color).substring(2);

				if(owner.hashPrefix){
					hex = "#"+hex;
				}
				
				owner.updating = true;
				owner.hexInput.setText(hex);
				owner.updating = false;
				owner.updatePreview(color);
			}
}
