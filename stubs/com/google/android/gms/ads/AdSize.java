// Stand-in for Google's mobile ads SDK, which is not served here: the sizes only name themselves.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize("smart banner");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize("medium rectangle");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
