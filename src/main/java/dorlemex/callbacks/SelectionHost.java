package dorlemex.callbacks;

/**
 * Asked by a grid whether a long press may start multiselect and whether items may be selected.
 */
public interface SelectionHost {
	boolean canStartMultiselect();

	boolean canSelectItems();
}
