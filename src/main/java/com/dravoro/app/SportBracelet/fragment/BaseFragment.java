/*
 * Base fragment whose subclass supplies the root view. onCreateView falls back to that root view,
 * onPause hides the soft keyboard for the root's window, and findView looks an id up under the
 * root, giving null while there is no root.
 */
package com.dravoro.app.SportBracelet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseFragment extends Fragment {

	public abstract boolean shouldHideKeyboard();

	protected abstract View getRootView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The support Fragment returns null here by default, so the root view is usually used.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null)
			view = getRootView();
		
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();

		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getRootView() != null)
			imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
	}
	
	protected final View findView(int id) {
		return (getRootView() ==null)?null:getRootView().findViewById(id);
	}
}
