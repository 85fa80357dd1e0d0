/*
 * Triggers creation of the DataManager singleton early in start-up.
 */
package com.dravoro.app.SportBracelet.data.repo;

import com.dravoro.app.SportBracelet.data.manager.DataManager;

/**
 * Start-up of the stored data.
 */
public class DataRepository {

    /** Opens the database, filling the catalogues when it is new, before the main page is built. */
    public static void init() {
        // The returned instance is discarded; the call is made only to create it.
        DataManager.getInstance();
    }
}
