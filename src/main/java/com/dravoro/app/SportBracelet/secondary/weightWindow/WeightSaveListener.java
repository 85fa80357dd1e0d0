package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.app.AlertDialog;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class WeightSaveListener
    implements android.view.View.OnClickListener
{
    final WeightEditFragment owner;

    WeightSaveListener(WeightEditFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Both fields are required; if either is empty, or holds no digit, the click does nothing.
        if(owner.weightInput.getText().toString().replace(".", "").length() == 0 || owner.fatInput.getText().toString().length() == 0)
            return;
        double weight = Double.valueOf(owner.weightInput.getText().toString()).doubleValue();
        // A weight under 10 shows a warning and nothing is saved.
        if(weight < 10D)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setTitle(R.string.dialog_editor_weight_warning_title).setMessage(R.string.dialog_editor_weight_warning_message).setPositiveButton(R.string.dialog_yes, null).show();
        } else
        {
            String tmp = owner.fatInput.getText().toString();
            // Fat is accepted with or without the trailing "%", and a decimal is cut to whole
            // percent; a bare "%" or "." counts as empty.
            if(tmp.charAt(tmp.length() - 1) == '%')
                tmp = tmp.substring(0, tmp.length() - 1);
            if(tmp.replace(".", "").length() == 0)
                return;
            int fat = Double.valueOf(tmp).intValue();
            // Stored as truncated grams, e.g. 65.4321 becomes 65432.
            owner.log.setWeight(Long.valueOf(Double.valueOf(weight * 1000D).longValue()));
            owner.log.setBodyfat(Long.valueOf(fat));
            if(owner.getArguments().getLong("LogID", -1L) != -1L)
                DataManager.getInstance().getWeightLogDao().save(owner.log);
            else
                DataManager.getInstance().getWeightLogDao().add(owner.log);
            // 19 tells the caller that a log was saved.
            owner.getActivity().setResult(19);
            owner.getActivity().finish();
        }
    }
}
