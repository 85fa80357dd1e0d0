/*
 * Handles taps on the dashboard list by looking up the card at the same position in
 * HomeCardManager. Auto-tracked cards toggle their row in the owner's MainInfoListAdapter; other
 * cards open their log activity for the owner's day.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.helper.HomeCardManager;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    ListItemClickListener(DashboardListFragment owner) {
        this.owner = owner;
    }

    final DashboardListFragment owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes HomeCardManager's card list directly, so list rows must follow
        // that card order one to one.
        if (HomeCardManager.getInstance().getCards().get(position).isAutoTracked()) {
            // An auto-tracked card behaves like a tap on the row's own title: it expands or collapses.
            ((MainInfoListAdapter) owner.adapter).toggle(position);
        } else {
            Class<? extends Activity> activity = HomeCardManager.getInstance()
                    .getCards().get(position).getLogActivity();
            // A card without a log activity ignores the tap; the day is passed as epoch millis
            // under "calendar".
            if (activity != null) {
                Intent intent = new Intent(owner.getActivity(), activity);
                intent.putExtra("calendar", owner.calendar.getTimeInMillis());
                owner.startActivity(intent);
            }
        }
    }

}
