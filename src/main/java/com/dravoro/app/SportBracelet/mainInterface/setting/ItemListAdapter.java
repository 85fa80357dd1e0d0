/*
 * Adapts a list that a subclass supplies and whose elements are themselves Views, so each element
 * is its own row. The count and the items come straight from getItems, the row id is the view's
 * id, and convertView is never reused.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((View) getItems().get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View) getItems().get(position);
    }

    public abstract List getItems();

}
