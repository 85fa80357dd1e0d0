package com.dravoro.app.SportBracelet.debug;

public class DebugGate {
	private static AllowedClasses allowed = new AllowedClasses();

	static {
		allowed.size();
		System.out.println("Deubg is closed!!!!");
	}

	/**
	 * Checks the package one level below the app root, e.g.
	 * "com.dravoro.app.SportBracelet.BLE.Scanner" checks "com.dravoro.app.SportBracelet.BLE".
	 */
	public static boolean isAllowed(String klass) {
		int index = klass.indexOf('.',
				("com.dravoro.app.SportBracelet.").length());
		// A class right in the root package has no package level and is filtered out.
		String prefix = index < 0 ? klass : klass.substring(0, index);

		return allowed.containsKey(prefix);
	}
}
