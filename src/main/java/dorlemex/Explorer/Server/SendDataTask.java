/*
 * Sends a byte array over the owner's connection in the background, then starts a ConnectTask3 to
 * read the reply. The owner's explorerBusy flag acts as a shared lock. The send polls every 50 ms
 * until the flag is false, then sets it. After a successful send the flag stays set, and
 * ConnectTask3 clears it when it finishes or is cancelled.
 */
package dorlemex.Explorer.Server;

import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

class SendDataTask extends CompatAsyncTask
{

    final WifiServerExplorer owner;

    byte[] data;

    public SendDataTask(WifiServerExplorer wifiServerExplorer, byte[] data)
    {
        owner = wifiServerExplorer;
        this.data = data;
    }

    protected Boolean sendData(Void... aVoid)
    {
        if (owner.explorerBusy)
        {
            Logger.logInfo("Sender is busy, waiting.");
        }

        // An interrupt is printed and the loop keeps waiting.
        while (owner.explorerBusy)
        {
            try
            {
                Thread.sleep(50L);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }

        owner.setExplorerBusy(true);
        boolean success = false;

        try
        {
            success = owner.connection.send(data);

            if (success)
            {
                return true;
            }

            // After a failed send the flag is cleared here, because no ConnectTask3 will be
            // started to clear it.
            owner.setExplorerBusy(false);
        }
        catch (Exception ex)
        {
            UiHelper.postException(ex);

            owner.setExplorerBusy(false);
        }

        return false;
    }


    protected void handleResult(Boolean result)
    {
        if (result)
        {
            try
            {
                // The receive task is started from onPostExecute, after the send completes.
                new ConnectTask3(owner, owner.getContext()).executeNoArgs();
            }
            catch (Exception ex)
            {
                UiHelper.logException(ex);
            }
        }
        else if (owner.currentServer != null)
        {
            owner.connectToServer(owner.currentServer, true);
        }
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return sendData((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResult((Boolean)result);
    }
}
