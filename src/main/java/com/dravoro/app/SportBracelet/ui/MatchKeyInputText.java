package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.app.SportBracelet.R;

public class MatchKeyInputText extends CustomEditText {

    View nextEditor;
    boolean focused;

    public MatchKeyInputText(Context context) {
        super(context);
    }

    int backgroundAttrId;
    int backgroundResId;

    /**
     * Both resource ids default to -1 when absent, and the array is recycled even if reading
     * fails.
     */
    public MatchKeyInputText(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        TypedArray array = context.obtainStyledAttributes(paramAttributeSet, R.styleable.Background);
        try {
            backgroundAttrId = array.getResourceId(0, -1);
            backgroundResId = array.getResourceId(1, -1);
        } finally {
            array.recycle();
        }
        if(backgroundResId != -1){

            setBackgroundResource(backgroundResId);
        }

        // The focus listener, the text watcher and the filter each receive this view.
        setOnFocusChangeListener(new MatchKeyFocusListener(this));

        addTextChangedListener(new TextWatcherAdapter(this));

        // This replaces any filters set earlier.
        setFilters(new InputFilter[]{new DigitInputFilter(this)});

    }

    public void setNextEditor(View nextEditor){
        this.nextEditor=nextEditor;
    }
}
