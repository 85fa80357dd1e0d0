/*
 * Uploads the stored-data string from AppPrefs to the server, one request per round.
 * queueStoredSync sends it only when nothing is pending, running is false and the string is not
 * empty. onProgress clears running on any reply. classify clears the account's stored-data pending
 * flag only when the reply is the String "2".
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.AppPrefs;

public class StoredSyncTask extends SyncTask
{
    @Override
    protected void applyRemote(Object row_data)
    {
    }

    @Override
    protected int classify(Object obj)
    {
        // Any other reply leaves the pending flag set, so later rounds upload the data again.
        if ((obj instanceof String) && ((String)obj).equals("2"))
        {
            AccountSettings.setStoredDataPending(false);
        }

        // The result is always 3, so the generic hooks, which are empty here, have nothing to do.
        return 3;
    }

    @Override
    protected void loadLocal(Object obj)
    {
    }

    @Override
    protected void notifyRefresh()
    {
    }

    @Override
    protected void onProgress(int rid, Object obj)
    {
    	running = false;
    }

    public void queueStoredSync()
    {
        if (pendingRequests.size() == 0 && !running)
        {
            String storedData = AppPrefs.getStoredData();
            // Empty stored data sends nothing and leaves running false.
            if (storedData.length() != 0)
            {
                int rid = client.uploadStoredData(AccountSettings.getAccount(), storedData);
                pendingRequests.append(rid, 1);
                running = true;
            }
        }
    }
}
