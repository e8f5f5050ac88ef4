/*
 * Static holder for the base URL and the device and caller JSON, all null until initNetConfig sets
 * them together.
 */
package com.pelmevio.net;

import org.json.JSONObject;

public class NetConfig {
    public static String baseUrl;
    public static JSONObject device;
    public static JSONObject caller;

    /**
     * 初始化配置
     */
    public static void initNetConfig(String baseUrl, JSONObject device, JSONObject caller) {
        NetConfig.baseUrl = baseUrl;
        NetConfig.device = device;
        NetConfig.caller = caller;
    }

}
