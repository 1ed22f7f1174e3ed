/*
 * Listens on a multicast group for server announcements for up to 20 seconds while a
 * non-cancellable progress dialog is shown. onPreExecute builds the dialog, and searchServers runs
 * in the background, joining the group and receiving packets. Each new packet goes to a
 * ResponseParser on a five-thread executor, and finds reach the dialog through onProgressUpdate.
 * At the end the found list is merged into WifiServerExplorer.serverList and passed to the
 * callback with the found flag and the merge result, then the dialog is dismissed.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.net.wifi.WifiManager;

import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.ExecutorUtils;
import dorlemex.helpers.UiHelper;

import java.net.BindException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class ServerSearchTask extends CompatAsyncTask
{
	private final Context context;
	private final ExploreCallback callback;
	
	ExecutorService executor;
	
	SearchComputersDialog progressDialog;
	
	boolean found = false;
	
	/**
	 * cancelFlag and searching are checked by the receive loop once per pass, so either one ends
	 * the search only after the current receive returns or times out.
	 */
	boolean cancelFlag = false;
	
	boolean searching = true;
	
	/**
	 * Null means search for any server; when set, its name can appear in the dialog message and
	 * other finds get a different label.
	 */
	private final ServerEntry targetComputer;
	
	volatile ArrayList foundComputers = new ArrayList();
	
	MulticastSocket socket;
	
	ServerSearchTask(ServerEntry specificComputer,Context context, ExploreCallback callback){
		targetComputer = specificComputer;
		this.context = context;
		this.callback = callback;
	}


	@Override
	protected Object doInBackground(Object... params) {
		
		return searchServers((Void[])params);
		
	}

	@Override
	protected void onPostExecute(Object result) {
		
		onSearchFinished((Boolean)result);
		
	}


	@Override
	protected void onProgressUpdate(Object... progress) {
		
		showFoundComputer((DiscoveredServer) progress[0]);
		
	}
	
	/** Lets the parser, which runs on the executor, publish a find. */
	void publishFound(DiscoveredServer found){
		publishProgress(found);
	}

	protected void showFoundComputer(DiscoveredServer...progress){
		// With a specific target, any other server found is labelled "But found : "; with no
		// target the dialog also gets true as its third argument.
		String msg = targetComputer != null ? "But found : " : "Found : ";
		
		progressDialog.addFound(msg, progress[0].name,targetComputer == null);
		
		super.onProgressUpdate(progress);
	}


	@Override
	protected void onPreExecute() {
		
		
		super.onPreExecute();
		
		progressDialog = new SearchComputersDialog(context);
		
		// Back presses and outside touches can't close the dialog while searching.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		
		progressDialog.setSubInfoVisible(targetComputer == null);
		
		progressDialog.setFinishListener(new CancelClickListener2(this));
		
		if(targetComputer != null && targetComputer.hasName()) progressDialog.setMessage("Searching...for " + targetComputer.name);
		
		progressDialog.show();
		
	}
	
	protected void onSearchFinished(Boolean result) {
		
		super.onPostExecute(result);
		
		// The callback gets the list even when the search failed; result is true only when the
		// merge returned true.
		callback.setItems(foundComputers, found, result);

		try
		{
			// Dismissing is skipped when the dialog has no window, and any error from it is
			// reported instead of thrown.
			if(progressDialog.getWindow()!=null) 
				progressDialog.dismiss();
		}
		catch(Exception err){CrashReporter.reportThrowable(err);}
		
		
	}

	@Override
	protected void onCancelled() {
		
		super.onCancelled();
		
		// On cancel the callback is refreshed instead of receiving the found list.
		callback.refresh();
		
		if(progressDialog.getWindow()!=null) 
			progressDialog.dismiss();
		
	}

	protected Boolean searchServers(Void... params) {
		
		 // A new pool of five threads for each run; parsing there keeps the receive loop free to
		 // listen.
		 executor = Executors.newFixedThreadPool(5);
		
		 boolean result = false;
		 
		 WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		 
		 // Android's Wi-Fi stack may filter multicast packets unless a MulticastLock is held; the
		 // lock is released in finally.
		 WifiManager.MulticastLock mlock = wifi.createMulticastLock("bc_wifim_lock");
	
		 try{
		 
			 mlock.acquire();
			 
			 long timeNow = System.nanoTime();
			int TIME_TO_SEARCH = (int)TimeUnit.SECONDS.toMillis(20);
			
			socket = new MulticastSocket(8888);
			InetAddress address =  InetAddress.getByName("239.88.88.88");
			// If every join attempt fails, the user is told and result stays false.
			boolean joined = joinMulticastGroup(socket, address, 8888);
			
			if(!joined)
			{
				UiHelper.postLongToast("Unable to search");
			}
			else
			{
				// packets already handled, so repeated announcements are parsed once
				HashSet<ByteBuffer> received = new HashSet<>();
			
				// One 16384-byte receive buffer is reused for every packet; a longer datagram is
				// cut to that size.
				byte[] buff = new byte[16384];
				
				int t = TIME_TO_SEARCH; 
				
				try{
					
				while( searching && t > 100 && !isCancelled() && !cancelFlag)
				{
					// The timeout is the time left in the 20-second window, so a silent network
					// makes receive throw SocketTimeoutException, which ends the loop.
					socket.setSoTimeout(t);
					
					DatagramPacket packet = new DatagramPacket(buff, buff.length);
				
					socket.receive(packet);
					
					// Each packet is copied to its exact length, so the parser gets its own array
					// and duplicates compare by content alone, since ByteBuffer equality compares
					// the remaining bytes.
					byte[] tmp = new byte[packet.getLength()];
					System.arraycopy(packet.getData(), packet.getOffset(), tmp, 0, packet.getLength());
					
					ByteBuffer btb = ByteBuffer.wrap(tmp);
					
					if(!received.contains(btb)){
						
						received.add(btb);
						processPacket(tmp);
					
					}
					
					
					long timeElapsed = System.nanoTime() - timeNow;
					
					// Example: 19,950 ms after start, t becomes 50, the loop test t > 100 fails,
					// and listening stops.
					t = (int)(TIME_TO_SEARCH - TimeUnit.NANOSECONDS.toMillis(timeElapsed));
				}
					
				 // Reached only when the loop exits through its condition; a timeout or socket
				 // error skips leaving the group, though the socket is closed either way.
				 socket.leaveGroup(address);
				}
				catch(SocketTimeoutException tmo){tmo.printStackTrace();}
				catch(SocketException serr){serr.printStackTrace();}
				
				socket.close();
				
				ExecutorUtils.shutdown(executor);
				
				 // True only if the task wasn't cancelled, something was found, and mergeItems
				 // returned true.
				 result = (!isCancelled() && foundComputers.size() > 0)
						 	? WifiServerExplorer.serverList.mergeItems(foundComputers) : false;
					 
			}
		 }
		 catch(BindException b)
		 {
			 // A bind error, like any other error, is shown only when the task wasn't cancelled;
			 // other errors are also reported once as crashes.
			 b.printStackTrace();
			 if(!isCancelled()) UiHelper.postLongToast("A bind error occurred");	
		 }
		 catch(Exception err){
			 
			 err.printStackTrace();
			 
			 if(!isCancelled()){
				 
				UiHelper.postLongToast("An error occurred");	
				 
				CrashReporter.reportExceptionOnce(err, "searchComputers", false);
			}
		 }
		 finally{
			 
			 // Closes the socket on every path, including errors before the receive loop; the lock
			 // is released only if it is still held.
			 if(socket != null) socket.close();
			 
			 if(mlock != null && mlock.isHeld()) mlock.release();
		 }
		
		return result;
	}


	/**
	 * Tries the default interface first, then wlan0, wlan1 and eth0 in turn; the port is used only
	 * by these fallbacks, and false comes back only when all four attempts throw.
	 */
	private boolean joinMulticastGroup(MulticastSocket socket, InetAddress address, int port) {
		boolean joined = true;
		 
		try
		{
			socket.joinGroup(address);
		}
		catch(Exception uerror)
		{
			uerror.printStackTrace();
			 
			 try {
				 	socket.joinGroup(new InetSocketAddress(address, port),NetworkInterface.getByName("wlan0"));
			 	}
			 	catch (Exception e) {
			 		e.printStackTrace();
			 		try{
			 			socket.joinGroup(new InetSocketAddress(address, port),NetworkInterface.getByName("wlan1"));
			 		}
			 		catch (Exception ee) {
			 			ee.printStackTrace();
			 			try{
			 			socket.joinGroup(new InetSocketAddress(address, port),NetworkInterface.getByName("eth0"));
			 			}
			 			catch (Exception eee) {
			 				eee.printStackTrace();
			 				joined = false;
			 			}
			 		}
			 	}
		}
		return joined;
	}
	
	private void processPacket(byte[] tmp){
		
		// Each parser gets its own packet copy and the target, which is null when any server is
		// wanted.
		executor.execute(new ResponseParser(this, tmp,targetComputer));
	}
	
}
