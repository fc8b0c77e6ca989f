/*
 * Process-wide static state with no synchronization: setCount overwrites the limit and every
 * caller shares the same path list.
 */
package com.sollaro.library.selection;

import java.util.ArrayList;

/**
 * The selection of the media list, kept across reloads: the number of items that can be
 * selected (-1 until a list has been counted) and the paths of the selected ones.
 */
public class SelectionLimits {

    /**
     * Stays -1 until setCount first runs; nothing here resets it or clears the list.
     */
    private static int limit = -1;
    private static final ArrayList<String> selectedPaths = new ArrayList<>();

    public static void setCount(int count) {
        limit = count;
    }

    public static int getLimit() {
        return limit;
    }

    /**
     * The live list, which the list adapters keep in step with their selection.
     */
    public static ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }
}
