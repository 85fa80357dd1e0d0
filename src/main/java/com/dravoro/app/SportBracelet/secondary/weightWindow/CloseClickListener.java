/*
 * Closes the whole host activity of a weight edit fragment when clicked, so cancelling the editor
 * saves nothing and sets no result of its own.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;

class CloseClickListener
    implements android.view.View.OnClickListener
{
    final WeightEditFragment owner;

    CloseClickListener(WeightEditFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.getActivity().finish();
    }
}
