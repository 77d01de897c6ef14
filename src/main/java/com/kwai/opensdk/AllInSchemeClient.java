package com.kwai.opensdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The URL schemes the game may open; the game sets them at start.
 */
public class AllInSchemeClient {
    private static final List<String> sSchemes = new ArrayList<>();

    public static void init(List<String> schemes) {
        sSchemes.clear();
        sSchemes.addAll(schemes);
    }
}
