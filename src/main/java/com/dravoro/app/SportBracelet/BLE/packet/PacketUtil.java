/*
 * Converts between long values and little-endian byte fields of 1 to 4 bytes, and copies, writes
 * and clears byte ranges for PacketCodec.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

public class PacketUtil {
	// byte position tables for 4, 2 and 3 byte fields
	private static int[] positions4 = { 3, 2, 1, 0 };
	private static int[] positions2 = { 1, 0 };
	private static int[] positions3 = { 2, 1, 0 };

	/**
	 * Widths other than 1 to 4 return -1, which fails as an array index.
	 */
	private static int bytePosition(int totalBytes, int index) {

		switch (totalBytes) {
		case 1:
			return 0;
		case 2:
			return PacketUtil.positions2[index];
		case 3:
			return PacketUtil.positions3[index];
		case 4:
			return PacketUtil.positions4[index];
		}
		return -1;
	}

	/**
	 * data[0] is least significant: {0x02, 0x01} at width 2 gives 0x0102 = 258.
	 */
	public static long bytesToLong(final int width, final byte[] data) {
		long ret = 0;
		int bitShift = 0;
		for (int i = 0; i < width; i++) {
			final int b = data[i] & 0xFF;

			ret |= b << bitShift;
			bitShift += 8;
		}

		return ret;
	}

	public static void clearBytes(final byte[] buf) {
		for (int i = 0; i < buf.length; i++)
			buf[i] = 0;
	}

	public static void writeAt(final byte[] buf, final int index, final byte[] data) {
		for (int i = 0; i < data.length; i++)
			buf[index + i] = data[i];
	}

	public static void copyRange(final byte[] dest, final byte[] source, final int start, final int length) {
		for (int i = 0; i < length; i++)
			dest[i] = source[start + i];
	}

	/**
	 * Stores the low byte at each slot from bytePosition and shifts right by 8, so 0x0102 at width
	 * 2 becomes {0x02, 0x01}. Bytes beyond width are dropped.
	 */
	public static byte[] longToBytes(int width, long value) {
		byte[] buf = new byte[width];
		for (int i = width - 1; i >= 0; i--) {
			int idx = bytePosition(width, i);
			buf[idx] = Long.valueOf(0xFF & value).byteValue();
			value >>= 8;
		}

		return buf;
	}
}
