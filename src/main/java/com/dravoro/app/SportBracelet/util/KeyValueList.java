/*
 * Ordered key/value store in a plain list: add keeps insertion order and duplicates, and
 * subclasses read the entries directly.
 */
package com.dravoro.app.SportBracelet.util;

import java.util.ArrayList;
import java.util.List;

class KeyValueList {
	protected List entries;

	public KeyValueList() {
		this.entries = new ArrayList();
	}

	public void add(Object key, Object value) {
		KeyValueEntry entry = new KeyValueEntry(this);
		entry.key = key;
		entry.value = value;
		entries.add(entry);
	}

}
