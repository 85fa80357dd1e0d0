/*
 * Static helpers that read and write a food's favorite flag through the food-list repository,
 * finding the food by its name.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.FoodItem;

public class FoodFavoriteHelper {
    public static void setFoodRank(String name, int rank) {

    }

    /**
     * 设置收藏状态
     */
    public static void setFoodFavorite(String name, boolean isFavorite) {
        DataManager.getInstance().getFoodListLogRepository().setFoodIsFavorite(name, isFavorite);
    }

    /**
     * 判断是否是收藏
     */
    public static boolean isFoodFavorite(String name) {
        // Reads the first exact-name match; a name with no match leaves the list empty, and get(0)
        // then throws.
        return ((FoodItem) DataManager.getInstance().getFoodListLogRepository().getFoodExactly(name).get(0)).getIsFavorite();
    }
}
