/*
 * Builds and shows a popup menu as a MenuDialog whose ListView is filled by MoreMenuAdapter,
 * optionally with an extra view added to the main container after a divider. The public entry
 * points and showMoreMenuWithList all end in buildMoreMenu; they differ only in whether an extra
 * view is passed and whether an existing DialogList is reused. Each shown dialog is appended to a
 * DialogList, and that list is returned to the caller. The item click listener receives the same
 * list along with every styling and placement argument. createSelectorDrawable also supplies the
 * row backgrounds used by MoreMenuAdapter.
 */
package dorlemex.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.UUID;

import dorlemex.collections.DialogList;
import dorlemex.compat.CompatFacade;
import dorlemex.dialog.MenuDialog;
import dorlemex.callbacks.SelectionListener;
import dorlemex.model.TreeNode;
import dorlemex.resources.DialogResources;
import dorlemex.resources.DrawableIds;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;
import dorlemex.contracts.UuidStore;

public final class PopupMenus
{
    /**
     * A StateListDrawable uses the first entry whose states match, so pressed and focused must
     * come before the empty state set, which matches everything; if the default were first, the
     * other states would never show.
     */
    static StateListDrawable createSelectorDrawable(final Context context, final int backgroundColor)
    {
        final StateListDrawable sd = new StateListDrawable();
        final Resources resources = context.getResources();
        
        // A pressed row turns transparent, so whatever lies behind it shows through as the press
        // feedback.
        sd.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.TRANSPARENT));
        sd.addState(new int[]{android.R.attr.state_focused}, resources.getDrawable(DrawableIds.background_focus_border));
        sd.addState(new int[0], new ColorDrawable(backgroundColor));
        return sd;
    }
    
    /**
     * Public entry with no extra view that always starts a new DialogList; selectableMatches
     * reaches both click listeners as flags.
     */
    public static DialogList showMoreMenu(final Context context, final UuidStore uuidStore,
                                          final TreeNode[] items, final int backgroundColor,
                                          final int textColor, final int headerBackgroundColor,
                                          final int headerTextColor, final int borderColor,
                                          final int dividerColor, final SelectionListener lst,
                                          final int selectableMatches, final int width,
                                          final int maxHeight, final int gravity,
                                          final int x, final int y, final int animationResId)
    {
        return showMoreMenuWithList(context, uuidStore, items, backgroundColor,
                                    textColor, headerBackgroundColor,
                                    headerTextColor, borderColor,
                                    dividerColor, lst,
                                    selectableMatches, width,
                                    maxHeight, gravity,
                                    x, y, animationResId,
                                    null);
    }
    
    /**
     * Like showMoreMenu, but a non-null savedStates receives the new dialog instead of a new list
     * being started.
     */
    static DialogList showMoreMenuWithList(final Context context, final UuidStore uuidStore,
                                           final TreeNode[] items, final int backgroundColor,
                                           final int textColor, final int headerBackgroundColor,
                                           final int headerTextColor, final int borderColor,
                                           final int dividerColor, final SelectionListener lst,
                                           final int selectableMatches, final int width,
                                           final int maxHeight, final int gravity,
                                           final int x, final int y, final int animationResId,
                                           final DialogList savedStates)
    {
        return buildMoreMenu(context,uuidStore, items, null, backgroundColor, textColor,
                             headerBackgroundColor, headerTextColor, borderColor, dividerColor, lst,
                             selectableMatches, width, maxHeight, gravity, x, y, animationResId, savedStates);
    }
    
    /**
     * Variant that adds view to the menu's main container after a 1dp divider; a null view gives
     * the same menu as showMoreMenu.
     */
    public static DialogList showMoreMenuForView(final Context context, final UuidStore uuidStore,
                                                 final TreeNode[] items, final View view,
                                                 final int backgroundColor,
                                                 final int textColor, final int headerBackgroundColor,
                                                 final int headerTextColor, final int borderColor,
                                                 final int dividerColor, final SelectionListener lst,
                                                 final int selectableMatches, final int width,
                                                 final int maxHeight, final int gravity,
                                                 final int x, final int y, final int animationResId)
    {
        return buildMoreMenu(context, uuidStore,
                             items, view, backgroundColor, textColor,
                             headerBackgroundColor, headerTextColor, borderColor,
                             dividerColor, lst,
                             selectableMatches, width,
                             maxHeight, gravity,
                             x, y, animationResId, null);
    }
    
    private static DialogList buildMoreMenu(final Context context, final UuidStore uuidStore,
                                            final TreeNode[] items, final View view,
                                            final int backgroundColor, final int textColor,
                                            final int headerBackgroundColor, final int headerTextColor,
                                            final int borderColor, final int dividerColor,
                                            final SelectionListener lst, final int flags,
                                            final int width, final int maxHeight, final int gravity,
                                            final int x, final int y, final int animationResId,
                                            final DialogList savedStates)
    {
        
        // With no items there is no dialog and the result is null, even when a list was passed in,
        // which is then left untouched.
        if(items==null) return null;
        
        DialogList states = savedStates;
        
        if(savedStates == null)
            states = new DialogList();
        
        final MenuDialog dg= new MenuDialog(context, DialogResources.MenuBarMoreMenuDialog);
        dg.setMaxHeight(maxHeight);
        dg.setCancelable(true);
        dg.setCanceledOnTouchOutside(true);
        // Android requires requestWindowFeature before setContentView; calling it after the
        // content is set throws.
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(LayoutResources.menu_more_items);
        
        // One dp in pixels, used for both the separator height and the list divider height.
        final int dpToPx=UiHelper.dpToPx(1);
        // One ColorDrawable is shared by the optional separator and the list divider, so both use
        // dividerColor.
        ColorDrawable mDivider=new ColorDrawable(dividerColor);
        
        final LinearLayout lnLayout=((LinearLayout) dg.findViewById(ViewIds.more_menu_mainContainer_ll));
        // The main container is filled with backgroundColor and has a 1dp border in borderColor.
        CompatFacade.setViewBackground(lnLayout, createMenuBackground(backgroundColor,borderColor));
        
        if(view!=null)
        {
            final View separator = new View(context);
            separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx));
            
            CompatFacade.setViewBackground(separator, mDivider);
            lnLayout.addView(separator);
            lnLayout.addView(view);
        }
        
        ListView lvMenuItems=(ListView) dg.findViewById(ViewIds.more_menu_items_lv);
        lvMenuItems.setDivider(mDivider);
        lvMenuItems.setDividerHeight(dpToPx);
        // The click listener gets the dialog, the items, every styling and placement argument and
        // the shared states list.
        lvMenuItems.setOnItemClickListener(new ListItemClickListener( dg, items,
                                           context, uuidStore, backgroundColor,
                                           textColor, headerBackgroundColor, headerTextColor,
                                           borderColor, dividerColor,
                                           lst,flags,
                                           width,
                                           maxHeight,
                                           gravity,
                                           x, y,
                                           animationResId, states) );
        lvMenuItems.setOnItemLongClickListener(new MenuItemLongClickListener(items, lst, flags, dg));
        // The adapter is built from the same items array as the click listeners, so click
        // positions and rows refer to the same nodes.
        lvMenuItems.setAdapter(new MoreMenuAdapter(items, backgroundColor, textColor,
                                                   headerBackgroundColor, headerTextColor, context));
        
        // The window attributes are changed in place before show, so the dialog opens with them
        // applied.
        final WindowManager.LayoutParams lp = dg.getWindow().getAttributes();
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the menu at full brightness.
        lp.flags&=~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.windowAnimations=animationResId;
        lp.width=width;
        lp.gravity=gravity;
        // -1 means keep the window's default offset; any other value is an offset applied relative
        // to the chosen gravity.
        if(x!=-1) lp.x=x;
        if(y!=-1) lp.y=y;
        
        // Without a store the UUID stays null; otherwise the store supplies one for this dialog,
        // wrapped in a DialogHolder.
        UUID uuid=null;
        if(uuidStore!=null)
            uuid=uuidStore.loadUuid(new DialogHolder(dg));
        
        // The close listener gets the states list, the dialog, the store, the UUID and the
        // selection listener.
        dg.setCloseListener(new DismissHandler(states, dg, uuidStore, uuid, lst));
        dg.show();
        // The dialog is added only after show; when a list was passed in, the same instance is
        // returned, so the caller's list grows.
        states.add(dg);
        return states;
    }
    
    /**
     * A rectangle with a solid fill and a 1dp outline in the given color.
     */
    private static Drawable createMenuBackground(final int fillColor,
            final int boarderColor)
    {
        final GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(UiHelper.dpToPx(1), boarderColor);
        return d;
    }
}
