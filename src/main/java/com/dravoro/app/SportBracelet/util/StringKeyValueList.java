/*
 * String lookups over the inherited entries. Searches are linear, stop at the first match, and
 * return "" or -1 when nothing matches. Stored values must be non-null, since equals is called on
 * them.
 */
package com.dravoro.app.SportBracelet.util;

import java.util.Iterator;
import java.util.List;

public class StringKeyValueList extends KeyValueList {

	public String getValueAt(int index) {
		KeyValueEntry entry = (KeyValueEntry)this.entries.get(index);
		return (String) entry.value;
	}
	
	public String getKeyByValue(String value) {
		for (KeyValueEntry entry : (List<KeyValueEntry>)this.entries) {
			if (((String)entry.value).equals(value)) {
				return (String)entry.key;
			}
		}
		return "";
	}
	
	/**
	 * Keys come back in insertion order, duplicates included.
	 */
	public String[] getKeys() {
		String[] result = new String[this.entries.size()];
		Iterator iterator = this.entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			result[i++] = (String)((KeyValueEntry)iterator.next()).key;
		}
		return result;
	}
	
	/**
	 * Removes only the first match and returns the stored value, which equals the argument.
	 */
	public String removeByValue(String value) {
		int index = 0;
		for (; index < entries.size(); index ++) {
			KeyValueEntry entry = (KeyValueEntry)entries.get(index);
			if (((String)entry.value).equals(value)) {
				value = (String)entry.value;
				entries.remove(index);
				return value;
			}
		}
		return "";
	}
	
	public int indexOfValue(String value) {
		int i = 0;
		for (KeyValueEntry entry : (List<KeyValueEntry>)this.entries) {
			if (((String)entry.value).equals(value)) {
				return i;
			}
			i += 1;
		}
		return -1;
	}
}
