/*
 * Closes the sleep log editor on Cancel by finishing the host activity without setting a result,
 * so the list receives no data and changes nothing.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final SleepEditorFragment fragment;

    CancelClickListener(SleepEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }
}
