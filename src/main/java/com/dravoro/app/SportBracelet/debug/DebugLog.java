package com.dravoro.app.SportBracelet.debug;

public class DebugLog {

	/**
	 * Returns -1 when the caller's package is not allowed; otherwise returns logMessage's result.
	 */
	public static int logCaller(String msg) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// the frame after logCaller's own (Android's stack has one more frame before it than the JVM's)
		int own = 0;
		while (!elements[own].getMethodName().equals("logCaller"))
			own++;
		StackTraceElement caller = elements[own + 1]; // get the caller's code line
		String klass = caller.getClassName();
		if (!DebugGate.isAllowed(klass))
			return -1;

		// The tag is the simple class name, e.g. "...BLE.Scanner" gives "Scanner".
		int pos = klass.lastIndexOf(".");
		String tag = klass.substring(pos + 1, klass.length());

		return logMessage(tag, msg);
	}

	private static int logMessage(String tag, String msg) {
		return 0;
	}

	public static boolean isEnabled() {

		return false;
	}
}
