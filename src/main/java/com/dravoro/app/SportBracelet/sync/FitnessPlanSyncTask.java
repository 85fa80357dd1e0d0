/*
 * Keeps the single local fitness plan and the server copy in step. queueFitnessPlanSync starts one
 * download and sets running. classify then reads the reply: 3 for a String reply or equal modify
 * dates, 1 when the server has no plan or the local plan is newer, and 2 when the server plan is
 * newer. applyRemote parses the server plan into the local entity and saves it, while loadLocal
 * uploads the local plan. Both of them clear running.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FitnessPlanSyncTask extends SyncTask
{
    @Override
    protected void applyRemote(Object row_data)
    {
        FitnessPlan2 fitnessplan = DataManager.getInstance().getFitnessPlanRepository().getEntity();
        FitnessPlanXml.parseFitnessPlan(fitnessplan, (Node)row_data);
        DataManager.getInstance().getFitnessPlanRepository().save(fitnessplan);
        notifyUi();
        // Clearing running lets queueFitnessPlanSync start another round.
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
        // A nil FitnessPlan element means the server holds no plan, so the local one is treated as
        // newer.
        if (XmlUtil.isNil("FitnessPlan", (Element)row_data))
        {
            return 1;
        }
        
        // The local modify date must not be null, because equals is called on it.
        Date date = DataManager.getInstance().getFitnessPlanRepository().getEntity().getModifyDate();
        Date date2 = XmlUtil.parseModifyDate((Node)row_data);
        if (date.equals(date2))
        {
            return 3;
        }
        
        // A local date of 2000 ms against a server date of 1000 ms is not before it, so the result
        // is 1; a local date of 1000 ms against 2000 ms gives 2.
        return !date.before(date2) ? 1 : 2;
    }

    @Override
    protected void loadLocal(Object row_data)
    {
        client.uploadFitnessPlan(DataManager.getInstance().getFitnessPlanRepository().getEntity());
        running = false;
    }

    @Override
    protected void notifyRefresh()
    {
    }

    public void queueFitnessPlanSync()
    {
        // Only one round runs at a time: nothing may be pending and running must be false.
        if (pendingRequests.size() == 0 && !running)
        {
            int rid = client.downloadFitnessPlan(AccountSettings.getAccount());
            pendingRequests.append(rid, 1);
            running = true;
        }
    }

}
