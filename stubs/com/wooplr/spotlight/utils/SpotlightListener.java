package com.wooplr.spotlight.utils;

/** Stand-in for Spotlight's listener (the library is not served here): told when the user taps the overlay. */
public interface SpotlightListener {
    void onUserClicked(String spotlightViewId);
}
