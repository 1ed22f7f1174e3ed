/*
 * Holds int identifiers for dimensions that together cover 2131296256 to 2131296264, with each
 * value used once.
 */
package dorlemex.Explorer.Base;

public final class DimenIds {
    /**
     * The five header fields are set in the static block, so they are not compile-time constants.
     */
    public static final int explorer_header_height;
    public static final int explorer_header_row1_text_size;
    public static final int explorer_header_row2_text_size;
    public static final int explorer_header_text_bot_padding;
    public static final int explorer_header_text_top_padding;
    public static final int half_padding = 2131296257;
    public static final int standard_padding = 2131296256;
    public static final int style_editor_title_width = 2131296259;
    public static final int toast_yoffset = 2131296258;

    static{
    	explorer_header_height = 2131296260;
    	explorer_header_row1_text_size = 2131296263;
    	// Resolves to 2131296264, one past row1.
    	explorer_header_row2_text_size = explorer_header_row1_text_size+1;
    	explorer_header_text_bot_padding = 2131296262;
    	explorer_header_text_top_padding = 2131296261;
    }
}
