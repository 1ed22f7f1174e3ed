/*
 * Bridges the two "Text Color" rows to the style. Row 0 maps to the normal text color and row 1 to
 * the normal border color.
 */
package dorlemex.IO;

class TextColorListener implements ScrollBridge {

	final StyleEditorDialog owner;
	
    TextColorListener(StyleEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void setPosition(int row, int position) {
        // Rows other than 0 and 1 are ignored.
        if (row == 0){
        	owner.style.setNormalTextColor(position);
        } else if (row == 1){
        	owner.style.setNormalBorderColor(position);
        }
    }

	@Override
	public int getPosition(int index) {
		// Any index other than 0 reads the border color.
		return index == 0 ? owner.style.getNormalTextColor()
				: owner.style.getNormalBorderColor();
	}

	@Override
	public boolean canScroll(int index) {
		return true;
	}
}
