package com.google.android.play.core.review;

/** Stand-in for Play in-app review's ReviewInfo (the Play Store can't be reached here). */
public class ReviewInfo {
    ReviewInfo() {
    }
}
