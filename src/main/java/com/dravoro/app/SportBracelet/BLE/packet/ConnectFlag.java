/*
 * Three connection flag values; StatusFlags exposes FLAG1 and FLAG2 as its primary and secondary
 * flags.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

public enum ConnectFlag {
	NULL,
	FLAG1,
	FLAG2
}
