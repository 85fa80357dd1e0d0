/*
 * Map of package names that DebugGate lets log; only its keys are checked.
 */
package com.dravoro.app.SportBracelet.debug;

import java.util.HashMap;

public class AllowedClasses extends HashMap {
	AllowedClasses() {

		put("com.dravoro.app.SportBracelet.BLE", true);

	}
}
