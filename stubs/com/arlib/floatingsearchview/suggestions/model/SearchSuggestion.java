package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

/** Stand-in for FloatingSearchView's suggestion type (see FloatingSearchView): one row's text. */
public interface SearchSuggestion extends Parcelable {
    String getBody();
}
