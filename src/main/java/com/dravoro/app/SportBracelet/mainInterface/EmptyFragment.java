/*
 * Placeholder page that DayPagerAdapter hands out before its data is ready; it shows only the
 * empty layout.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.R;

public class EmptyFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Same reuse as DashboardFragment: a view from super is detached by clearing its parent,
        // otherwise the empty layout is inflated.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.empty_layout, container, false);
        } else {
            ((ViewGroup) v.getParent()).removeAllViewsInLayout();
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
