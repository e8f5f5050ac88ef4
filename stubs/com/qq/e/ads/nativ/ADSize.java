// Stand-in for the GDT ad SDK's ad size (no registry serves the SDK here).
package com.qq.e.ads.nativ;

/**
 * Unlike the SDK's ADSize, no FULL_WIDTH or AUTO_HEIGHT constants are defined.
 */
public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
