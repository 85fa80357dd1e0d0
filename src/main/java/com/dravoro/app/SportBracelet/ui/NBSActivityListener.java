package com.dravoro.app.SportBracelet.ui;

import com.dravoro.app.SportBracelet.main.MainActivity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NBSActivityListener implements PropertyChangeListener {
	final NBSView view;

	NBSActivityListener(NBSView view) {
		this.view = view;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Unboxing throws NullPointerException if the new value is null. The context must be a
		// MainActivity.
		boolean newValue = (Boolean) evt.getNewValue();
		if (!newValue) {
			// On false, the listener stops the animation, switches to the static display, unregisters
			// itself and fires changeListener once before dropping it.
			if (view.animThread != null) {
				view.animThread.setRunning(false);
			}
			view.showingStatic = true;
			((MainActivity) view.getContext()).getTracker().removeListener(
					"ActivityActive", this);
			view.activityListener = null;
			if (view.changeListener != null) {
				view.changeListener.onComplete();
				view.changeListener = null;
			}
		}
	}
}
