/*
 * List of explorer pages that saves itself to the private app file "Explorer_Info". load clears
 * the list and reads that file only for type 1; it falls back to two default explorers when
 * nothing usable was read. Any other type always gets the defaults. Adding or removing an explorer
 * saves at once and then tells the Resolver which index to select.
 */
package dorlemex.Explorer.Base;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import dorlemex.callbacks.Resolver;
import dorlemex.ui2.DragController;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.UiHelper;

public final class PageList extends ArrayList<ExplorerList>{

	boolean loaded = false;
	Resolver listener;
	Context context;
	DragController resolver;
	String fileName;
	
	public PageList(Context context, Resolver ds, DragController dragController, String fileName) {
		this.listener = ds;
		this.context = context;
		this.resolver = dragController;
		this.fileName = fileName;
	}
	
	/**
	 * Write errors are logged and not thrown; the stream is closed in every case.
	 */
	public void save(){
		FileOutputStream os = null;
		try{
			os = context.openFileOutput("Explorer_Info", Context.MODE_PRIVATE);
			writeTo(new BitmapDataOutput(os));
		}catch(Exception exce){
			UiHelper.logException(exce);
		}finally{
			Intents.closeQuietly(os);
		}
	}
	
	public void load(int type){
		clear();
		if(type == 1){
			FileInputStream is = null;
			try{
				// A missing file leaves the list empty, so the defaults are created below.
				if(Intents.fileExists(context, "Explorer_Info")){
					is = context.openFileInput("Explorer_Info");
					readFrom(new BitmapDataInput(is));
				}
			}catch(FileNotFoundException exce){
				exce.printStackTrace();
			}catch(Exception exce){
				UiHelper.logException(exce);
				CrashReporter.reportThrowable(exce);
			}finally{
				Intents.closeQuietly(is);
			}
			// One saved page with nothing in it counts as empty too and is replaced by the
			// defaults.
			if(size() == 0 || (size() == 1 && get(0).isEmpty())){
				createDefaults(type);
			}
		}else createDefaults(type);
		
	}
	
	/**
	 * Format: an int version, an int count, then that many ExplorerList records. Any version other
	 * than 1 reads nothing, which leads load to the defaults.
	 */
	void readFrom(BitmapDataInput reader) throws IOException{
		int version = reader.readInt();
		if(version == 1){
			int size = reader.readInt();
			for(int i = 0;i<size;i++)
				super.add(ExplorerList.read(context, this, reader));
		}
	}
	
	private void writeTo(BitmapDataOutput writer)throws IOException{
		// Version 1 matches the only version readFrom accepts.
		writer.writeInt(1);
		writer.writeInt(size());
		for(int i = 0;i<size();i++)
			get(i).writeState(writer);
		
	}
	
	/**
	 * The listener may be null; -1 is sent after a removal.
	 */
	void notifyChanged(int index){
		if(listener != null)listener.select(index);
	}
	
	private void addExplorer(String uuid, int type){
		super.add(new ExplorerList(context, new ExplorerInfo(uuid, type), this));
	}
	
	public void addNewExplorer(int type){
		addExplorer(ExplorerInfo.generateUuid(), type);
		save();
		// The new explorer is last; with 2 pages already present it gets index 2.
		notifyChanged(size() - 1);
	}
	
	public void removeExplorer(ExplorerList item){
		super.remove(item);
		save();
		notifyChanged(-1);
	}
	
	/**
	 * Ids are fixed per type and are not saved here: type 2 gives "fp_we" and "fp_pe", type 6
	 * gives "fpi_…", and any other type gives "def_…".
	 */
	private void createDefaults(int type){
		clear();
		String prefix = type == 2 ? "fp" : type == 6?"fpi":"def";
		addExplorer(prefix+"_we",0);
		addExplorer(prefix+"_pe",1);
	}
	
}
