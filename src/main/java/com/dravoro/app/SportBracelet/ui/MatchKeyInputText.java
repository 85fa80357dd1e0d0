/*
 * Edit text that reads normal and focused background resources from the Background styleable,
 * applies the normal one when it is set, and installs a focus listener, a text watcher and a digit
 * input filter that each receive this view. setNextEditor stores a view in nextEditor. The
 * single-argument constructor skips this setup.
 */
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

    int focusedBackgroundResId;
    int backgroundResId;

    public MatchKeyInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Background);
        try {
            // -1 marks an absent attribute, and the normal background is applied only when one was
            // found.
            focusedBackgroundResId = array.getResourceId(R.styleable.Background_focusedBackground, -1);
            backgroundResId = array.getResourceId(R.styleable.Background_normalBackground, -1);
        } finally {
            // Recycled in finally, so the typed array is released even if a lookup throws.
            array.recycle();
        }
        if(backgroundResId != -1){

            setBackgroundResource(backgroundResId);
        }

        setOnFocusChangeListener(new MatchKeyFocusListener(this));

        addTextChangedListener(new TextWatcherAdapter(this));

        setFilters(new InputFilter[]{new DigitInputFilter(this)});

    }

    public void setNextEditor(View nextEditor){
        this.nextEditor=nextEditor;
    }
}
