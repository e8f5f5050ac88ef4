/*
 * Int codes for loadNativeExpressAD; only DEFAULT_TYPE maps to the SDK's Default policy.
 */
package com.pelmevio;

public class GdtDownloadAppConfirmPolicy {
    public static final int DEFAULT_TYPE = 0;
    public static final int NOCONFIRM_TYPE = 1;
}
