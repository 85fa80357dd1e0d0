/*
 * Checks the fixed init request and PacketCodec's generic field encoding, through an anonymous
 * subclass that supplies only field widths and a type byte.
 */
package com.dravoro.app.SportBracelet.BLE.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PacketCodecTest {

	@Test
	public void initRequestIsTypeSixThenOneAndZero() {
		assertArrayEquals(new byte[] { 6, 1, 0 }, RequestPacket.buildInitRequest());
	}

	@Test
	public void fieldsAreLittleEndianAfterTheTypeByteAndDecodeBack() {
		PacketCodec codec = new PacketCodec() {
			protected int[] getFieldWidths() { return new int[] { 2, 1, 3, 4 }; }
			protected byte getTypeByte() { return 9; }
			public com.dravoro.app.SportBracelet.BLE.service.BleResponse handle(
					com.dravoro.app.SportBracelet.BLE.service.BleCommand c) { return null; }
		};
		// One type byte plus widths 2 + 1 + 3 + 4 gives 11.
		assertEquals(11, codec.getLength());
		byte[] packet = codec.encodeList(Arrays.asList(0x0102L, 0x1FFL, 0x030201L, 0x04030201L));
		// Each value goes low byte first into its width: 0x0102 becomes 2, 1, and 0x1FF keeps only
		// 0xFF in its one-byte field, so it decodes back as 0xFF.
		assertArrayEquals(new byte[] { 9, 2, 1, (byte) 0xFF, 1, 2, 3, 1, 2, 3, 4 }, packet);
		assertArrayEquals(new long[] { 0x0102L, 0xFFL, 0x030201L, 0x04030201L }, codec.decode(packet));
	}
}
