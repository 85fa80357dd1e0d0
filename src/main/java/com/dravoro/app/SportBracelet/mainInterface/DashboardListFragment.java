/*
 * Base fragment that builds the dashboard card list and its long-press menu. initList finds the
 * list view and wraps a CalendarListAdapter, which reads this fragment's calendar, in a
 * TranslateAnimationAdapter unless debug logging is on. It then registers the list for context
 * menus. onCreateContextMenu adds items with ids 2, 3 and 4, and onContextItemSelected maps those
 * ids to HomeCardManager calls on the pressed position. refresh and both menu methods use adapter,
 * so initList must run first.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;

import java.util.Calendar;

public abstract class DashboardListFragment extends BaseFragment {
	/**
	 * The date the list shows, read through CalendarListAdapter.getDate whenever the adapter asks
	 * for it.
	 */
	protected Calendar calendar;
	protected ListView listView;
	protected BaseAdapter adapter;
	
	public void refresh() {
		adapter.notifyDataSetChanged();
	}
	
	protected void initList() {
		listView = (ListView)findView(R.id.dashboard_list);
		adapter = new CalendarListAdapter(this, getActivity());
		
		TranslateAnimationAdapter animationAdapter =
				new TranslateAnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		animationAdapter.setInitialDelayMillis(100);
		// in debug mode the list is shown without the animation adapter
		if (DebugLog.isEnabled()) {
			((MainInfoListAdapter)adapter).titleHelper.disableAnimation();
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(animationAdapter);
		}
		
		listView.setOnItemClickListener(new ListItemClickListener(this));
		
		registerForContextMenu(listView);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  int position = ((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position;
	  switch (item.getItemId()) {
	    case 1: // show
	      break;
	    case 2: // move up
	      HomeCardManager.getInstance().moveUp(position);
	      break;
	    case 3: // move down
	      HomeCardManager.getInstance().moveDown(position);
	      break;
	    case 4: // hide
	    	// With one card left, hiding is refused with a warning dialog, so the last card cannot
	    	// be hidden from this menu.
	    	if (adapter.getCount() == 1) {
	    		new AlertDialog.Builder(getActivity())
	    		.setTitle(R.string.dialog_main_hide_warning_title)
					.setMessage(R.string.dialog_main_hide_warning_message)
					.setPositiveButton(R.string.dialog_yes, null)
					.show();
	    	} else {
	    		HomeCardManager.getInstance().remove(position);
	    	}
	      break;
	    default:
	      return super.onContextItemSelected(item);
	  }
	  return true;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	    ContextMenu.ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, v, menuInfo);
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	  // The title comes from the card at the pressed position, so the card order must match the
	  // adapter's rows.
	  menu.setHeaderTitle(
	      HomeCardManager.getInstance().getCards().get(info.position)
	      .getMenuTitleRes());
	  // Move up is left out for the first row and move down for the last row.
	  if (info.position != 0) {
	    menu.add(0, 2, 0,
	        R.string.context_menu_move_up);
	  }
	  if (info.position != adapter.getCount() - 1) {
	    menu.add(0, 3, 0,
	        R.string.context_menu_move_down);
	  }
	  // Hide is offered only when the stored battery level is at least 10.
	  if (AppPrefs.getBattery() >= 10) {
	  	menu.add(0, 4, 0,
	  			R.string.context_menu_move_Hide);
	  }
	}
}
