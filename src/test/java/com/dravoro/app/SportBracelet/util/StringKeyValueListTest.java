/*
 * Checks StringKeyValueList's value lookups on keys cm, inch, cm with values 0, 1, 1: each lookup
 * finds only the first entry holding the value, and a value that is not present gives an empty
 * string or -1.
 */
package com.dravoro.app.SportBracelet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringKeyValueListTest {

	@Test
	public void lookupsFindTheFirstMatchAndMissesGiveEmptyOrMinusOne() {
		StringKeyValueList list = new StringKeyValueList();
		list.add("cm", "0");
		list.add("inch", "1");
		list.add("cm", "1");
		assertArrayEquals(new String[] { "cm", "inch", "cm" }, list.getKeys());
		assertEquals("inch", list.getKeyByValue("1"));
		assertEquals(1, list.indexOfValue("1"));
		assertEquals("1", list.getValueAt(1));
		assertEquals("", list.getKeyByValue("7"));
		assertEquals(-1, list.indexOfValue("7"));

		// Only inch goes, as the first entry with value 1; the second cm still holds its 1.
		assertEquals("1", list.removeByValue("1"));
		assertArrayEquals(new String[] { "cm", "cm" }, list.getKeys());
		assertEquals("", list.removeByValue("7"));
	}
}
