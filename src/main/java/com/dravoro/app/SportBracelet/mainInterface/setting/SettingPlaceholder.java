/*
 * Empty class with no members and no behavior.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

public class SettingPlaceholder {
}
