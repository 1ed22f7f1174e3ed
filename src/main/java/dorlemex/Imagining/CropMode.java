package dorlemex.Imagining;

/**
 * What a drag on the crop rectangle does: nothing, move the rectangle, or resize it.
 */
public enum CropMode {
	None, Move, Grow
}
