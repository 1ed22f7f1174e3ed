/*
 * Connects the fragment's shared connection to one server entry in the background, then applies
 * the result on the UI thread. onPreExecute shows a cancellable progress modal. doInBackground
 * disconnects, copies the credentials and connects, filling a fresh ServerInfo. onConnectResult
 * then turns the byte code into a login prompt, an update offer, or a connected session whose
 * entry is updated, saved and opened at a start path. Network failures either retry through
 * connectIfAllowed or post a server action. The task writes fragment state that other code reads:
 * connection, serverInfo, currentServer, currentPath and iconSize.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.IconSize;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

public class ConnectTask2 extends CompatAsyncTask<Void, Void, Byte>
{
	final WifiServerExplorer fragment;
	String logTag = "CTS";
	/**
	 * When set and the entry has a name, a network failure calls connectIfAllowed again instead of
	 * postServerAction.
	 */
	boolean retryOnFail;
	ServerEntry target;
	Context context;

	public ConnectTask2(WifiServerExplorer fragment, Context context, ServerEntry target, boolean retryOnFailure)
	{
		super();

		this.fragment = fragment;
		this.context = context;
		this.target = target;
		this.retryOnFail = retryOnFailure;
	}

	@Override
	protected Byte doInBackground(Void... params)
	{
		Log.i(logTag, "doInBackground() called");

		try
		{
			// Missing user or password returns 0 without any network call, and onConnectResult
			// then opens the login dialog.
			if (TextUtils.isEmpty(target.user) || TextUtils.isEmpty(target.password))
				return (byte) 0;
			
			// Closes the previous session before its credentials and serverInfo are replaced for
			// this host.
			fragment.disconnect();

			fragment.connection.user = target.user;
			fragment.connection.password = target.password;
			fragment.serverInfo = new ServerInfo();

			byte result = fragment.connection.connect(target.getHost(), target.getPort(), fragment.serverInfo);

			// A cancel during connect returns 3, a failure code, without logging the attempt.
			if (isCancelled())
				return (byte) 3;

			// Code 3 means the connection holds an error. Throwing it sends it to the catch blocks
			// below, which choose retry or error display by exception type.
			if (result == 3)
				throw fragment.connection.getLastError();

			// Any code other than 3 returned by connect is logged here with the server's protocol
			// version, and the entry is marked modified.
			WifiServerExplorer.logConnection(context, target, true, "S.Ver. : " + fragment.serverInfo.protocolVersion);
			target.modified = true;
			return result;
		}
		catch (SocketTimeoutException e)
		{
			e.printStackTrace();
			if (!isCancelled())
			{
				// A retry goes through connectIfAllowed, otherwise postServerAction handles the
				// failed entry. Either way the failure message is logged.
				if (retryOnFail && target.hasName())
					fragment.connectIfAllowed(target);
				else
					fragment.postServerAction(target);
				WifiServerExplorer.logConnection(context, target, false, e.getMessage());
			}
		}
		catch (ConnectException e)
		{
			// ConnectException and SocketTimeoutException are both SocketException subclasses, so
			// the three network catches behave alike. They must stay in this order to compile.
			e.printStackTrace();
			if (!isCancelled())
			{
				if (retryOnFail && target.hasName())
					fragment.connectIfAllowed(target);
				else
					fragment.postServerAction(target);
				WifiServerExplorer.logConnection(context, target, false, e.getMessage());
			}
		}
		catch (SocketException e)
		{
			e.printStackTrace();
			if (!isCancelled())
			{
				if (retryOnFail && target.hasName())
					fragment.connectIfAllowed(target);
				else
					fragment.postServerAction(target);
				WifiServerExplorer.logConnection(context, target, false, e.getMessage());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// For any other exception nothing is reported after a cancel. An exception with a
			// message is shown to the user, and one without falls back to postServerAction.
			if (isCancelled())
				;
			else
			{
				WifiServerExplorer.logConnection(context, target, false, e.getMessage());
				if (TextUtils.isEmpty(e.getMessage()))
					fragment.postServerAction(target);
				else
					UiHelper.postException(e);
			}
		}
		// Every failure path ends with 3, which isSuccess rejects.
		return (byte) 3;
	}

	@Override
	protected void onCancelled()
	{
		Logger.logDebug("cancelled called");
		// Performs the same UI cleanup that begins onConnectResult, for the cancel path.
		fragment.refreshLayout.setRefreshing(false);
		fragment.progressModal.dismiss();
	}

	@Override
	protected void onPostExecute(Byte result)
	{
		onConnectResult(result);
	}

	protected void onConnectResult(Byte result)
	{
		fragment.refreshLayout.setRefreshing(false);
		fragment.progressModal.dismiss();

		// The spinner and modal are hidden first, so a cancelled task still clears them before its
		// result is ignored.
		if (isCancelled())
		{
			return;
		}

		// Code 0 (missing credentials) and code 4 (rejected credentials) both reopen the login
		// dialog. Only code 4 adds the toast.
		if (result == 4 ||
			result == 0)
		{
			if (result == 4)
				UiHelper.makeLongToast("Invalid user name or password");
			fragment.showLoginDialog(target);
			return;
		}
		else if (result == 5)
		{
			// Code 5 offers to open the website so the user can get a newer version.
			String msg = "You're using an old version, would you like to check for new version ?";
			UiHelper.showTitledConfirmDialog(msg, "Update require", true, new OpenWebsiteClickListener(fragment), null, fragment.getContext());
			return;
		}
		else if (result == 6)
		{
			// Code 6 also reopens the login dialog, without a toast.
			fragment.showLoginDialog(target);
			return;
		}
		else if (!ConnectResultChecker.isSuccess(result))
		{
			// Any other non-success code, such as 3 from doInBackground, stops here because the
			// error was already reported there.
			return;
		}

		fragment.currentServer = target;
		// LargestPlus is kept only for protocol version 6 or newer. For example, a version 5
		// server with LargestPlus drops to Largest.
		if (fragment.iconSize == IconSize.LargestPlus && fragment.serverInfo.protocolVersion < 6)
			fragment.iconSize = IconSize.Largest;

		boolean serverModified = false;

		// A name or icon sent by the server overwrites the entry's own. The grid row is refreshed
		// only when the grid is ready.
		if (!TextUtils.isEmpty(fragment.serverInfo.name))
		{
			target.name = fragment.serverInfo.name;
			if (fragment.serverGrid.isReady())
				fragment.serverGrid.updateItem(target);
			serverModified = true;
		}

		if (fragment.serverInfo.icon != null)
		{
			target.setIcon(fragment.serverInfo.icon);
			if (fragment.serverGrid.isReady())
				fragment.serverGrid.updateItem(target);
			serverModified = true;
		}

		// With passwordSaved, the password that connected is stored. Otherwise any stored password
		// is blanked before saving.
		if (target.passwordSaved)
		{
			target.password = fragment.connection.password;
			serverModified = true;
		}
		else if (!TextUtils.isEmpty(target.password))
		{
			target.password = "";
			serverModified = true;
		}

		// The server list is written once, and only if a step above changed the entry.
		if (serverModified)
			WifiServerExplorer.serverList.save();

		if (AppUtils.isTestBuild())
			UiHelper.makeShortToast("Connected " + fragment.serverInfo.protocolVersion);
		else
			UiHelper.makeShortToast("Connected");

		// Runs on the first PC connection only. Admin entries get a tip about default credentials,
		// and the flag is marked done in both cases.
		if (AppSettings.isConnectingToPcFirstTime())
		{
			if (target.isAdmin())
			{
				MessageDialog d = new MessageDialog("Quick Tip", fragment.host, true, false);
				d.setCancelable(true);
				d.setCanceledOnTouchOutside(false);
				d.setMessage("You're connected to PC using default Username and Password.\n\n"
								 + "You can change this or add new user account inside WiFi LAN Server.", false);
				d.addButton("OK", new DismissClickListener2(this, d));
				d.show();
			}
			AppSettings.markConnectingToPcFirstTimeDone();
		}

		// The server title is the default start path, or empty when the server sent none.
		String pcPath = fragment.serverInfo.title;
		if (pcPath == null)
			pcPath = "";

		// With remember-last-location on, the path saved under getLastPathKey wins, and the title
		// is used only when no path is stored.
		if (AppSettings.isRememberLastLocation())
			fragment.currentPath = fragment.preferences.getString(fragment.getLastPathKey(), pcPath);
		else
			fragment.currentPath = pcPath;
		// The wifi lock is taken only after a successful connect, before the root listing loads.
		fragment.acquireWifiLock();
		fragment.reloadRoot();
	}

	@Override
	protected void onPreExecute()
	{
		fragment.progressModal.show(String.format(Locale.US, "Connecting to %s...", target.getAddress()),
			"Cancel", new CancelClickListener(this));
		super.onPreExecute();
	}


}
