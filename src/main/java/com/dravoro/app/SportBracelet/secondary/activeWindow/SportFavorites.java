/*
 * Static helpers that read and write a sport's favorite flag through the sport DAO, looking the
 * sport up by its exact name.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

/**
 * 提供历史运动列表常用运动的存取。
 */
public class SportFavorites {
    public static void setSportNoop(String sport, int duration) {
    }

    public static void setSportFavorite(String sport, boolean isFavourite) {
        DataManager.getInstance()
                .getSportDao()
                .setSportIsFavorite(sport, isFavourite);
    }

    /**
     * Expects at least one sport with this exact name and reads the flag of the first.
     */
    public static boolean isSportFavorite(String sport) {
        return ((ActiveItem) DataManager.getInstance()
                .getSportDao()
                .getSportExactly(sport).get(0))
                .getIsFavorite();
    }
}
