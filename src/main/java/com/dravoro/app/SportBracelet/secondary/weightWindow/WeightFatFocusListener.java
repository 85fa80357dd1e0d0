/*
 * Focus listener for the body fat field of a weight edit fragment, reading and rewriting that
 * fragment's fatInput.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;

class WeightFatFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final WeightEditFragment owner;

    WeightFatFocusListener(WeightEditFragment fragment)
    {
        owner = fragment;
    }

    // Strips the "%" suffix while editing and appends it again when focus leaves
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Leaving an empty field adds nothing, while leaving 25 turns it into 25%.
        if(hasFocus)
        {
            String text = owner.fatInput.getText().toString();
            // Only one trailing % is removed on focus, so 25% becomes 25 and 25 stays unchanged.
            if(text.length() != 0 && text.charAt(text.length() - 1) == '%')
                owner.fatInput.setText(text.substring(0, text.length() - 1));
        } else
        if(owner.fatInput.getText().toString().length() != 0)
            owner.fatInput.setText(owner.fatInput.getText().toString() + "%");
    }
}
