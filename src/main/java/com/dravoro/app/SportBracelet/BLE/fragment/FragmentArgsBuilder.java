package com.dravoro.app.SportBracelet.BLE.fragment;

import android.os.Bundle;

/**
 * Builder class to create {@link MatchKeyFragmentBase}.
 */
public class FragmentArgsBuilder {
    private Bundle arguments;

    /**
     * Package-private, so only classes in this package can create the builder.
     */
    FragmentArgsBuilder() {
        this.arguments = new Bundle();
    }

    /**
     * Creates a new instance of {@link MatchKeyFragmentBase} using the arguments provided.
     */
    public MatchKeyFragmentBase build() {
        // Always builds a BleMatchKeyFragment, whatever arguments were set.
        MatchKeyFragmentBase fragment = new BleMatchKeyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set whether this is the second match attempt.
     *
     * @param isSecondMatch Whether this is the second match attempt.
     */
    public FragmentArgsBuilder setSecondMatch(boolean isSecondMatch) {
        // If this setter is never called, the key is absent from the bundle.
        this.arguments.putBoolean("isSecondMatch", isSecondMatch);
        return this;
    }

}
