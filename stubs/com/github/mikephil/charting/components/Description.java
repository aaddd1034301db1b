package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's description label (not served here); the stand-in chart draws none. */
public class Description extends ComponentBase {
}
