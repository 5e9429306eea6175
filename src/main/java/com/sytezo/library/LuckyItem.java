package com.sytezo.library;

/**
 * One slice of the LuckyWheelView: its label and its colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
