/*
 * Wraps PropertyChangeSupport and keeps its own table of registered listeners so release can
 * detach them. After release, both support and the table are null, and every add, remove and fire
 * call does nothing.
 */
package com.dravoro.app.SportBracelet.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Iterator;

public class PropertyNotifier {

	private PropertyChangeSupport support;

	private HashMap listeners;

	public PropertyNotifier() {
		support = new PropertyChangeSupport(this);
		listeners = new HashMap();
	}

	public void release() {
		Iterator keys = listeners.keySet().iterator();
		while (keys.hasNext()) {
			PropertyChangeListener listener = (PropertyChangeListener) keys.next();
			support.removePropertyChangeListener(listener);
		}
		listeners.clear();
		listeners = null;
		support = null;
	}

	public void addListener(PropertyChangeListener listener) {
		if (support != null) {
			support.addPropertyChangeListener(listener);
			// The table is keyed on the listener, so adding the same listener twice registers it
			// twice with support but only once here.
			listeners.put(listener, 1);
		}
	}

	/**
	 * PropertyChangeSupport sends no event when the old and new values are equal, so equal ints
	 * fire nothing.
	 */
	public void fireIntChange(String propertyName, int oldValue, int newValue) {
		if (support != null) {
			support.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	public void addListener(String propertyName, PropertyChangeListener listener) {
		if (support != null) {
			support.addPropertyChangeListener(propertyName, listener);
			listeners.put(listener, 1);
		}
	}

	/**
	 * A null old value always fires, as in the refresh events the sync tasks send.
	 */
	public void fireObjectChange(String propertyName, Object oldValue, Object newValue) {
		if (support != null) {
			support.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	public void fireBooleanChange(String propertyName, boolean oldValue, boolean newValue) {
		if (support != null) {
			support.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	public void removeListener(PropertyChangeListener listener) {
		if (support != null) {
			support.removePropertyChangeListener(listener);
			listeners.remove(listener);
		}
	}

	public void removeListener(String propertyName, PropertyChangeListener listener) {
		if (support != null) {
			support.removePropertyChangeListener(propertyName, listener);
			listeners.remove(listener);
		}
	}

}
