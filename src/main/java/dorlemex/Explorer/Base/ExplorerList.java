/*
 * Manages the panes of one page. ExplorerInfo records wait in pendingStates until createLayout
 * resolves each one through manager.listener into an ExplorerView. That view goes into a
 * horizontal LinearLayout, with a DividerView between neighbours. writeState and read persist the
 * page as a count followed by key/type pairs, pending records first. Removing the last pane hands
 * the list to manager.removeExplorer. Reorder drags strip the dividers, and endDrag rebuilds
 * explorers from the container's child order.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.SelectionItems;
import dorlemex.IO.model.ExplorerEntry;
import dorlemex.callbacks.NodeChangeListener;
import dorlemex.callbacks.NodeSource;
import dorlemex.controls.DividerView;
import dorlemex.ui2.DragController;
import dorlemex.ui.touch.DropTarget;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

public final class ExplorerList {
	
	/**
	 * Holds the live ExplorerView panes in list order. pendingStates holds ExplorerInfo records
	 * not yet turned into panes, and isEmpty checks both lists.
	 */
	volatile ArrayList explorers = new ArrayList();
	private volatile ArrayList pendingStates=new ArrayList();
	public ExplorerView selected;
	ExplorerView secondary;
	/**
	 * The pane being dragged while panes are reordered.
	 */
	ExplorerView anchor;
	/**
	 * Set by setExpanded even when there are no panes, so addExplorer and createLayout can apply
	 * it to panes made later.
	 */
	private boolean expanded=false;
	LinearLayout container = null;
	private Context context;
	PageList manager;
	private NodeSource explorerListener=new PaneCallbacks(this);
	boolean reordered=false;
	private final DropTarget dragListener = new DragReorderListener(this);
	protected NodeChangeListener callbackListener = new PathSelectionListener(this);
	private ExplorerList(Context context,PageList manager){
		this.context=context;
		this.manager=manager;
	}
	public ExplorerList(Context context,ArrayList pendingStates,PageList manager){
		this(context,manager);
		this.pendingStates.addAll(pendingStates);
	}
	public ExplorerList(Context context,ExplorerInfo state,PageList manager){
		this(context,manager);
		this.pendingStates.add(state);		
	}

	/**
	 * Reads the count and key/type pairs that writeState wrote. Every record stays pending, so no
	 * pane exists until createLayout runs.
	 */
	public static ExplorerList read(Context context,PageList manager,BitmapDataInput in)throws IOException{
		ArrayList states = new ArrayList();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			final String key=in.readString();
			final int viewType=in.readInt();
			states.add(new ExplorerInfo(key,viewType));
		}
		return new ExplorerList(context, states, manager);
	}
	public void writeState(BitmapDataOutput out)throws IOException{

		// One total covers both lists. For example, 1 pending plus 2 live panes writes 3, then
		// three pairs, with each live pane storing getViewCount() as its type.
		out.writeInt(pendingStates.size()+explorers.size());

		for (int i=0;i<pendingStates.size();i++) {
			final ExplorerInfo info=(ExplorerInfo) pendingStates.get(i);
			out.writeString(info.uuid);
			out.writeInt(info.type);
		}
		for (int i = 0; i < explorers.size(); i++) {
			final ExplorerView explorer=(ExplorerView)explorers.get(i);
			out.writeString(explorer.explorerKey);
			out.writeInt(explorer.getViewCount());
		}
	}
	public View getView(){
		// The first call builds the container. Later calls only invalidate each pane's grid and
		// return the same container.
		if(container==null)createLayout();
		else{
			for(ExplorerView ev : (ArrayList<ExplorerView>) explorers){
				ev.invalidateGrid();
			}
		}
		return container;
	}
	/**
	 * True only when every pane has backButtonTopBar set; with no panes it returns true.
	 */
	public boolean allReady(){
		for(ExplorerView ev: (ArrayList<ExplorerView>) explorers){
			if(ev.backButtonTopBar==false)return false;
		}
		return true;
	}
	/**
	 * Returns null after a toast when the pane can't be resolved, and nothing is saved then. A
	 * position of -1 appends.
	 */
	public ExplorerView addExplorer(final ExplorerInfo info,int position,ExplorerView copyFrom){
		final ExplorerView view=createExplorer(info,position,AppSettings.isAnimationEnabled());
		if(view!=null){
			if(copyFrom!=null){
				view.copyStateFrom(copyFrom);
			}
			if(expanded)applyFlag(view, true);
			
			Logger.logInfo("Explorers","Explorer added"+view);
			
			manager.save();
		}else{
			UiHelper.makeLongToast("Something went wrong");
		}
		return view;
		
	}
	public void removeExplorer(ExplorerView e){
		e.onCloseFragment(true);
		Logger.logInfo("Explorers", "Removing explorer "+e+"Explorers size : "+explorers.size());
		// The pane leaves explorers here, so the size check in removeFromLayout already excludes
		// it.
		if(explorers.remove(e))Logger.logInfo("Explorers", "Explorer removed "+e+"Explorers size : "+explorers.size());else Logger.logError("Explorers", "Explorer not removed "+e);
		if(AppSettings.isAnimationEnabled()){
			animateRemoval(e);
		}else{
			removeFromLayout(e);
		}
		if(selected==e)selected=null;
	}
	private void animateRemoval(ExplorerView e){
		// Slides the pane up by its own height over 400 ms, and setFillAfter holds it at the end
		// position.
		TranslateAnimation transAnim=new TranslateAnimation(0, 0, 0, -e.getHeight());
		transAnim.setDuration(400);
		transAnim.setFillAfter(true);
		transAnim.setAnimationListener(new AnimationEndListener(this,e));
		e.startAnimation(transAnim);
	}
	private void removeScanViews(){
		for(int i=0;i<container.getChildCount();i++){
			View v=container.getChildAt(i);
			if(v instanceof DividerView){
					container.removeViewAt(i);
					i--;
			}
		}
	}
	/**
	 * Inserts a divider before every child but the first. It walks backwards so the lower insert
	 * indexes stay valid. For example, panes A,B,C get dividers at 2 then 1, giving A,div,B,div,C.
	 */
	void addDividers(){
	int len=container.getChildCount()-1;
	if(len>0)for(int i=len;i>0;i--){
		DividerView divider=newDivider();
		container.addView(divider,i);
	}else return;
	}	
	final void removeFromLayout(ExplorerView e){
		View temp=null;
		if(container!=null){
		int childIndex=container.indexOfChild(e);
		
		// Takes the divider before the pane, or the one after it when the pane is first, so the
		// rest still alternates pane and divider.
		if(childIndex>0)temp=container.getChildAt(childIndex-1);
		else if(childIndex==0&&childIndex+1<container.getChildCount())temp=container.getChildAt(childIndex+1);
		
			container.removeView(e);
			if(temp!=null&&temp instanceof DividerView){
				UiHelper.detachView(temp);
			}
		}
		Logger.logError("Explorers", "Explorers size : "+explorers.size());
		// With panes left, focus goes to the first pane and the page is saved. With none left, the
		// manager drops this list.
		if(explorers.size()>0){
			activateAt(0);
			manager.save();
		}else{
			manager.removeExplorer(this);
		}
	}
	/**
	 * Closes and forgets every pane and detaches the list from the manager. The container's
	 * children are left in place.
	 */
	final void clearAll(){
		disableAll();
		explorers.clear();
		manager.removeExplorer(this);
	}
	
	public void createLayout(){
		if(container==null){
			container=new LinearLayout(context);
			container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.setOrientation(LinearLayout.HORIZONTAL);
			
			// Pending records become panes in order, appended without animation. They are then
			// cleared so writeState won't count them twice.
			final int len=pendingStates.size();
			for(int i=0;i<len;i++){
				createExplorer((ExplorerInfo)pendingStates.get(i),-1,false);
			}
			pendingStates.clear();
			if(selected==null&&expanded&&explorers.size()>0)setExpanded(true);
			return;
		}
	}
	private ExplorerView createExplorer(final ExplorerInfo info,final int position,final boolean animate){
		
		// Returns null and reports an error when there is no manager, no listener, or the listener
		// resolves nothing.
		if(manager!=null&&manager.listener!=null){
			final ExplorerView explorer=manager.listener.resolve(info);
			if(explorer!=null){	
				explorer.setRefreshListener(callbackListener);
				explorer.setPageListener(explorerListener);
				
				explorers.add(explorer);
				
				if(container!=null)addToLayout(explorer, position,animate);
				return explorer;
			}
		}
		CrashReporter.reportError("Couldn't initiate explorer");
		return null;
	}
	private DividerView newDivider(){
		DividerView div=new DividerView(context);
		// The divider is 2 dp wide and full height, in the style's pressed text color, which
		// refreshDividerColor reapplies.
		div.setLayoutParams(new LinearLayout.LayoutParams(UiHelper.dpToPx(2), ViewGroup.LayoutParams.MATCH_PARENT));
		div.setBackgroundColor(ExplorerUtils.styleInfo.getPressedTextColor());
		return div;
		
	}
	private void addToLayout(ExplorerView w,final int position,final boolean animate){
		w.animateOnAttach=animate;
		DividerView div=null;
		final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight=1;
			// A divider goes in only when the container already has children, placed just before
			// the pane. For example, position 2 puts the divider at 2 and the pane at 3.
			if(container.getChildCount()>0){
			div=newDivider();
		
			if(position!=-1){
				container.addView(div,position);
				container.addView(w,position+1,params);
			}
			else{
				container.addView(div);
				container.addView(w,params);
			}
			
			}else{
				if(position!=-1)container.addView(w,position,params);
				else container.addView(w,params);
			}
	}
	/**
	 * Compares id with each pending type and with each live pane's getViewCount(), the value
	 * writeState stores in its place.
	 */
	public boolean containsId(int id){
		
		for(int i=0;i<pendingStates.size();i++){
			final ExplorerInfo info=(ExplorerInfo) pendingStates.get(i);
			if(info.type==id)return true;
		}
		for(int i=0;i<explorers.size();i++){
			final ExplorerView ev=(ExplorerView) explorers.get(i);
			if(ev.getViewCount()==id)return true;
		}
		return false;
	}
	public void refreshAll(){
		for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).reloadCurrent();
	}
	
	public void disableAll(){
		for(ExplorerView ev : (ArrayList<ExplorerView>) explorers){
			ev.onCloseFragment(false);
		}
	}
	public int indexOf(ExplorerView explorer){
		final int len=explorers.size();
		for(int i=0;i<len;i++)if(explorers.get(i)==explorer)return i;
		return -1;
	}
	/**
	 * Unfocuses the previous selection but does not focus the new one.
	 */
	final void setSelected(ExplorerView explorer){
		if(selected!=explorer){
			if(selected!=null){
				selected.setFocusState(false);
			}
			selected=explorer;
		}
	}
	public void activateAt(int id){
		((ExplorerView)explorers.get(id)).setFocusState(true);
	}
	
	static void applyFlag(ExplorerView explorer,boolean flag){
		explorer.setRefreshEnabled(flag);
		explorer.setFocusState(flag);
	}
	/**
	 * Expanding enables refresh and resets back counts, then focuses the selected pane or the
	 * first one. Collapsing disables refresh and focus on all panes.
	 */
	public  void setExpanded(boolean flag){
		expanded=flag;

		final int len=explorers.size();
		if(len==0)return;
		for(int i=0;i<len;i++){
			final ExplorerView explorer=(ExplorerView)explorers.get(i);
			explorer.setRefreshEnabled(flag);
			if(flag)explorer.resetBackCount();
			else explorer.setFocusState(false);
		}
		
		if(flag){
			if(selected!=null)selected.setFocusState(true);
			else{					
				activateAt(0);
			}
		}
	}
	public boolean isEmpty(){
		return pendingStates.size()==0&&explorers.size()==0;
	}
	/**
	 * Records in dragState which kind of drag began, so endDrag can undo it. A reorder also strips
	 * the dividers, resets reordered and registers dragListener. SelectionItems data instead has
	 * each pane collect its drop targets.
	 */
	public void onDrag(DragController operation, Object data,final int type) {
		
			dragState=-1;
			final ListItemHolder holder=(ListItemHolder) data;
			// item type 1 starts reordering of the explorers
			if(holder.type==1){
				removeScanViews();
				reordered=false;
				manager.resolver.addDropTarget(dragListener);
				dragState=DRAG_REORDER;
			}
			else if(data instanceof SelectionItems){
			final SelectionItems selection=(SelectionItems)data;
			
			for(int i=0;i<explorers.size();i++){
				final ExplorerView ev=(ExplorerView)explorers.get(i);
				
				ev.collectDropTargets(operation,selection,type);
				
			}
			dragState=DRAG_FILE;
			
			}
	}

	int dragState=-1;
	static final int DRAG_FILE=0,DRAG_REORDER=1;
	
	
/**
 * A file drag repaints the grids. A reorder with reordered set rebuilds explorers from the
 * container's panes left to right, skipping stopped ones, and then saves. The dividers return
 * either way.
 */
public void endDrag(){
	if(dragState==DRAG_FILE)for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).invalidateGrid();
	else if(dragState==DRAG_REORDER){
		Logger.logInfo("Explorers", "Drag end");
		if(reordered){
		explorers.clear();
		for (int i = 0; i < container.getChildCount(); i++) {
			if(container.getChildAt(i) instanceof ExplorerView){
				final ExplorerView ev=(ExplorerView)container.getChildAt(i);
				if(!ev.isStopped)explorers.add(ev);
			}	
		}
		manager.save();
		}
		addDividers();
	}
	dragState=-1;
}
public void refreshDividerColor(){
	if(container!=null){
		final int color=ExplorerUtils.styleInfo.getPressedTextColor();
		for(int i=0;i<container.getChildCount();i++){
			final View child=container.getChildAt(i);
			if(child instanceof DividerView){
				child.setBackgroundColor(color);
			}
		}
	}
}
public void startAll() {
	for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).cancelAll();
	
}
public void setAllEnabled(boolean flag) {
	for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).onPauseThumbnails(flag);
}
public void updateAll() {
	for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).onResumeThumbnails();
	
}
public void restoreAll() {
	for(int i=0;i<explorers.size();i++)((ExplorerView)explorers.get(i)).refreshDetailView();
	
}
/**
 * Builds a new list of the panes that are ExplorerEntry instances reporting isVisible(); explorers
 * itself is unchanged.
 */
public ArrayList getIoExplorers(){
	final ArrayList array=new ArrayList();
	for(int i=0;i<explorers.size();i++){
		if(explorers.get(i) instanceof ExplorerEntry){
			final ExplorerEntry ioExplorer=(ExplorerEntry)explorers.get(i);
			if(ioExplorer.isVisible())array.add(ioExplorer);
		}
	}
	return array;
}
}
