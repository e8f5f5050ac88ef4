// Stand-in for the Baidu ad SDK's error codes (no registry serves the SDK here).
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    CONFIG_ERROR
}
