/*
 * Keeps the local bracelet and user info and the server copy in step. queueUserInfoSync starts one
 * download and sets running. classify returns 3 for a String reply or equal modify dates, 1 when
 * the server has no info or the local copy is newer, and 2 when the server copy is newer.
 * applyRemote parses the server info into the stored entity, saves it, records its modify time in
 * AppPrefs and notifies the UI. loadLocal uploads the local entity instead. Both clear running,
 * and notifyRefresh fires an "ActivityRefresh" event when a property notifier exists.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserInfoSyncTask extends SyncTask
{
    @Override
    protected void applyRemote(Object row_data)
    {
        BraceletInfo braceletinfo = DataManager.getInstance().getBraceletInfoStore().getEntity();
        BraceletInfoXml.parseBraceletInfo(braceletinfo, (Node)row_data);
        DataManager.getInstance().getBraceletInfoStore().save(braceletinfo);
        // The update time is stored as the milliseconds of the applied modify date.
        AppPrefs.setUserInfoUpdateTime(braceletinfo.getModifyDate().getTime());
        notifyUi();
        running = false;
    }

    // Compares the local modify date with the one in the server response
    @Override
    protected int classify(Object row_data)
    {
        if ((row_data instanceof String))
        {
            return 3;
        }
        // A nil BraceletInfo element means the server has no copy, so the local info counts as
        // newer.
        if (XmlUtil.isNil("BraceletInfo", (Element)row_data))
        {
            return 1;
        }
        
        Date localDate = DataManager.getInstance().getBraceletInfoStore().getEntity().getModifyDate();
        java.util.Date newDate = XmlUtil.parseModifyDate((Node)row_data);
        if (localDate.equals(newDate))
        {
            return 3;
        }
        // A local date of 5000 ms against a server date of 3000 ms gives 1; the reverse gives 2.
        return !localDate.before(newDate) ? 1 : 2;
    }

    @Override
    protected void loadLocal(Object obj)
    {
        client.uploadBraceletInfo(DataManager.getInstance().getBraceletInfoStore().getEntity());
        running = false;
    }

    @Override
    protected void notifyRefresh()
    {
        // With no property notifier registered, no refresh event is sent.
        if (SBApplication.getPropertyNotifier() != null)
        {
            SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_UserInfo");
        }
    }

    public void queueUserInfoSync()
    {
        if (pendingRequests.size() == 0 && !running)
        {
            int rid = client.downloadBraceletInfo(AccountSettings.getAccount());
            pendingRequests.append(rid, 1);
            running = true;
        }
    }
}
