// Stand-in for the page-indicator library's coordinates helper (a.a): where each dot's centre stands.
package com.rd.pageindicatorview.a;

import android.support.annotation.NonNull;

/**
 * Dots run left to right from the left padding; each takes its diameter and its outline on both
 * sides, with the settings' padding between two dots.
 */
public class a {

    // x of the dot's centre
    public static int b(@NonNull com.rd.pageindicatorview.draw.data.a config, int position) {
        int radius = config.a();
        int stroke = config.g();
        int step = radius * 2 + stroke * 2 + config.b();
        return config.c() + position * step + stroke + radius;
    }

    // y of the dot's centre, the same for every dot in the row
    public static int c(@NonNull com.rd.pageindicatorview.draw.data.a config, int position) {
        return config.d() + (config.a() * 2 + config.g()) / 2;
    }
}
