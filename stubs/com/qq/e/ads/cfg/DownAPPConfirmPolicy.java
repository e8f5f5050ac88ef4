// Stand-in for the GDT ad SDK's download-confirm policy (no registry serves the SDK here).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
