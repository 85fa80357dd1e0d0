/*
 * Holds one key and one value, along with the KeyValueList that created it.
 */
package com.dravoro.app.SportBracelet.util;

public class KeyValueEntry {
	Object key;
	Object value;

	final KeyValueList owner;

	protected KeyValueEntry(KeyValueList owner) {
		this.owner = owner;
	}

}
