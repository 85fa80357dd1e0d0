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
     * Kind i is 1 or 2. A nil category list uploads the local list of that kind. Otherwise, a
     * newer server date stores the server list, and a newer local date uploads. Equal dates do
     * nothing.
     */
    private void processFoodCategory(Object row_data, int i)
    {
    	if (XmlUtil.isNil("FoodCategoryList", (Element)row_data)) 
        {
        	queueFoodList(i);
        } else {
        	
        	List list = new ArrayList();
        	FoodCategoryXml.parseFoodCategories(list, (Node)row_data, i);
        	Calendar calendar = SBApplication.getCurrentCalendar();
    		Calendar calendar1 = SBApplication.getCurrentCalendar();
    		calendar.setTime(DataManager.getInstance().getFoodListLogRepository().getById(
    							15L).getModifyDate());
    		// The parsed list must have at least one entry; its first item's modify date stands
    		// for the whole list.
    		calendar1.setTime(((FoodItem)list.get(0)).getModifyDate());
    		if (calendar.before(calendar1))
    		{
    			storeFoodList(list, i);
    		} else if (calendar.after(calendar1))
    		{
    			queueFoodList(i);
    		}
        }
    }

    /**
     * Kind 1 selects the "MyInterestingFood" actions; every other value selects the favorites
     * actions.
     */
    public static String getDownloadAction(int i)
    {
        if (i == 1)
        {
            return "DownloadMyInterestingFood";
        } else
        {
            return "DownloadFavoritesFood";
        }
    }

    public static String getUploadAction(int i)
    {
        if (i == 1)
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
        // The tag stored for the request id picks the kind: 11 gives kind 1, 12 gives kind 2.
        // String responses and other tags, such as 33 for uploads, are ignored.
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

    public void queueFoodList(int i)
    {
        List list = null;
        if (i == 1)
        {
            list = DataManager.getInstance().getFoodListLogRepository().getCommonList();
        } else
        {
            list = DataManager.getInstance().getFoodListLogRepository().getFavorite();
        }
        // i now holds the request id returned by the upload, not the kind.
        i = client.uploadDailyRecords(list, i);
        pendingRequests.append(i, 33);
    }

    public void queueFoodListSync()
    {
        if (!SyncSettings.isFoodSyncEnabled())
        {
            return;
        }
        if (pendingRequests.size() == 0 && !running)
        {
            // Two downloads are queued together, tagged 11 and 12, so onProgress can tell their
            // responses apart.
            int commonRid = client.downloadDailyRecords(AccountSettings.getAccount(), 1);
            pendingRequests.append(commonRid, 11);
            int favoriteRid = client.downloadDailyRecords(AccountSettings.getAccount(), 12);
            pendingRequests.append(favoriteRid, 12);
        }
    }

    /**
     * All local flags of the kind are reset and saved first, then server values are applied by
     * exact name. A server food with no local match makes get(0) throw.
     */
    public void storeFoodList(List list, int i)
    {
        FoodListLogGreenDaoRepository foodlistlogrepository = DataManager.getInstance().getFoodListLogRepository();
        if (i == 1)
        {
            List list1 = foodlistlogrepository.getCommonList();
            Iterator iterator1 = list1.iterator();
            do
            {
                if (!iterator1.hasNext())
                {
                    break;
                }
                ((FoodItem)iterator1.next()).setUsingTimes(Integer.valueOf(0));
            } while (true);
            foodlistlogrepository.saveAll(list1);
            // An empty name in the first entry marks an empty server list, so every local count
            // stays at 0.
            if (((FoodItem)list.get(0)).getName().length() == 0)
            {
                return;
            }
            Iterator iterator2 = list.iterator();
            do
            {
                if (!iterator2.hasNext())
                {
                    break;
                }
                FoodItem foodItem = (FoodItem)iterator2.next();
                FoodItem newFood = foodlistlogrepository.getFoodExactly(foodItem.getName()).get(0);
                newFood.setUsingTimes(foodItem.getUsingTimes());
                foodlistlogrepository.save(newFood);
            } while (true);
            return;
        }
        List favorites = foodlistlogrepository.getFavorite();
        Iterator iterator = favorites.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ((FoodItem)iterator.next()).setIsFavorite(Boolean.valueOf(false));
        } while (true);
        foodlistlogrepository.saveAll(favorites);
        // Same rule for favorites: with an empty first name, every local favorite stays false.
        if (((FoodItem)list.get(0)).getName().length() != 0)
        {
            Iterator iterator3 = list.iterator();
            do
            {
                if (!iterator3.hasNext())
                {
                    break;
                }
                FoodItem foodItem = (FoodItem)iterator3.next();
                FoodItem newFood = foodlistlogrepository.getFoodExactly(foodItem.getName()).get(0);
                newFood.setIsFavorite(foodItem.getIsFavorite());
                foodlistlogrepository.save(newFood);
            } while (true);
        }
    }
}
