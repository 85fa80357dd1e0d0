/*
 * Names the two ConnectFlag values used as the primary and secondary connection flags.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

public class StatusFlags {
    public static final ConnectFlag primaryFlag = ConnectFlag.FLAG1;
    public static final ConnectFlag secondaryFlag = ConnectFlag.FLAG2;
}
