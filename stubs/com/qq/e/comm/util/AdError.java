// Stand-in for the GDT ad SDK's error (no registry serves the SDK here).
package com.qq.e.comm.util;

/**
 * Holds only a message, while the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
