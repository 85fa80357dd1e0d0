/*
 * Syncs two food lists with the server: kind 1, which works through usingTimes, and kind 2, which
 * works through the favorite flag. queueFoodListSync sends two downloads tagged 11 and 12 in
 * pendingRequests. onProgress passes each XML reply to processFoodCategory, which either stores
 * the server list with storeFoodList or re-uploads the local list with queueFoodList, tagged 33.
 * The generic classify, applyRemote and loadLocal hooks do nothing here; classify always returns
 * 3, so all the work happens in onProgress.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodListLogGreenDaoRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FoodListSyncTask extends SyncTask
{
    /**
     * The kind is 1 or 2. A nil category list uploads the local list of that kind. Otherwise, a
     * newer server date stores the server list, and a newer local date uploads. Equal dates do
     * nothing.
     */
    private void processFoodCategory(Object row_data, int kind)
    {
    	if (XmlUtil.isNil("FoodCategoryList", (Element)row_data)) 
        {
        	queueFoodList(kind);
        } else {
        	
        	List list = new ArrayList();
        	FoodCategoryXml.parseFoodCategories(list, (Node)row_data, kind);
        	Calendar localDate = SBApplication.getCurrentCalendar();
    		Calendar remoteDate = SBApplication.getCurrentCalendar();
    		// The local date is read from the log entry with id 15 for both kinds.
    		localDate.setTime(DataManager.getInstance().getFoodListLogRepository().getById(
    							15L).getModifyDate());
    		// The server date comes only from the first parsed item, so the parsed list must not
    		// be empty or get(0) throws.
    		remoteDate.setTime(((FoodItem)list.get(0)).getModifyDate());
    		if (localDate.before(remoteDate))
    		{
    			storeFoodList(list, kind);
    		} else if (localDate.after(remoteDate))
    		{
    			queueFoodList(kind);
    		}
        }
    }

    public static String getDownloadAction(int kind)
    {
        // Kind 1 selects the first pair of actions; any other kind, not just 2, selects the
        // favorites actions.
        if (kind == 1)
        {
            return "DownloadMyInterestingFood";
        } else
        {
            return "DownloadFavoritesFood";
        }
    }

    public static String getUploadAction(int kind)
    {
        if (kind == 1)
        {
            return "UploadMyInterestingFood";
        } else
        {
            return "UploadFavoritesFood";
        }
    }

    @Override
    protected void applyRemote(Object row_data)
    {
    }

    @Override
    protected int classify(Object row_data)
    {
        return 3;
    }

    @Override
    protected void loadLocal(Object row_data)
    {
    }

    @Override
    protected void notifyRefresh()
    {
    }

    @Override
    protected void onProgress(int rid, Object obj)
    {
        // String replies are ignored, and tags other than 11 and 12, such as the 33 used for
        // uploads, fall through the switch.
        if (!(obj instanceof String))
        {
            switch (pendingRequests.get(rid))
            {
            case 11:
                processFoodCategory(obj, 1);
                break;

            case 12:
                processFoodCategory(obj, 2);
                break;
            }
        }
    }

    public void queueFoodList(int kind)
    {
        // Kind 1 uploads the common list; every other kind uploads the favorites.
        List list = null;
        if (kind == 1)
        {
            list = DataManager.getInstance().getFoodListLogRepository().getCommonList();
        } else
        {
            list = DataManager.getInstance().getFoodListLogRepository().getFavorite();
        }
        int rid = client.uploadDailyRecords(list, kind);
        pendingRequests.append(rid, 33);
    }

    public void queueFoodListSync()
    {
        // Returns at once when food sync is turned off in SyncSettings.
        if (!SyncSettings.isFoodSyncEnabled())
        {
            return;
        }
        // This task never sets running, so only the pending requests block a second round while
        // replies are outstanding.
        if (pendingRequests.size() == 0 && !running)
        {
            int commonRid = client.downloadDailyRecords(AccountSettings.getAccount(), 1);
            pendingRequests.append(commonRid, 11);
            int favoriteRid = client.downloadDailyRecords(AccountSettings.getAccount(), 12);
            pendingRequests.append(favoriteRid, 12);
        }
    }

    public void storeFoodList(List list, int kind)
    {
        FoodListLogGreenDaoRepository repository = DataManager.getInstance().getFoodListLogRepository();
        // Both branches first reset the local list, setting usingTimes to 0 or favorite to false,
        // and save it before the server values are applied.
        if (kind == 1)
        {
            List commonList = repository.getCommonList();
            Iterator commonIterator = commonList.iterator();
            do
            {
                if (!commonIterator.hasNext())
                {
                    break;
                }
                ((FoodItem)commonIterator.next()).setUsingTimes(Integer.valueOf(0));
            } while (true);
            repository.saveAll(commonList);
            // A first server item with an empty name stops after the reset, so every local common
            // item is left at 0 uses.
            if (((FoodItem)list.get(0)).getName().length() == 0)
            {
                return;
            }
            Iterator serverIterator = list.iterator();
            do
            {
                if (!serverIterator.hasNext())
                {
                    break;
                }
                FoodItem foodItem = (FoodItem)serverIterator.next();
                // Server items are matched to local foods by exact name, and the first match is
                // updated; each server name must match a local food or get(0) fails.
                FoodItem newFood = repository.getFoodExactly(foodItem.getName()).get(0);
                newFood.setUsingTimes(foodItem.getUsingTimes());
                repository.save(newFood);
            } while (true);
            return;
        }
        List favorites = repository.getFavorite();
        Iterator favoriteIterator = favorites.iterator();
        do
        {
            if (!favoriteIterator.hasNext())
            {
                break;
            }
            ((FoodItem)favoriteIterator.next()).setIsFavorite(Boolean.valueOf(false));
        } while (true);
        repository.saveAll(favorites);
        // As in kind 1, an empty first name leaves every local favorite cleared; otherwise each
        // named food takes the server favorite flag.
        if (((FoodItem)list.get(0)).getName().length() != 0)
        {
            Iterator serverIterator = list.iterator();
            do
            {
                if (!serverIterator.hasNext())
                {
                    break;
                }
                FoodItem foodItem = (FoodItem)serverIterator.next();
                FoodItem newFood = repository.getFoodExactly(foodItem.getName()).get(0);
                newFood.setIsFavorite(foodItem.getIsFavorite());
                repository.save(newFood);
            } while (true);
        }
    }
}
