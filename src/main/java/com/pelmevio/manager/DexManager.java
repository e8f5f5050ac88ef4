/*
 * Keeps one process-wide Context, set by the first init call and read through getInstance;
 * BaiduAdService uses it for SDK lookups and for the broadcast action prefix. getInstance returns
 * null until init runs. startBaiduAdService sends a package name to that service.
 */
package com.pelmevio.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelmevio.addownload.BaiduAdService;

public class DexManager {
    private static DexManager dexManager;

    private Context context;

    private DexManager(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Later calls keep the first context and ignore their argument.
        if (dexManager == null) {
            dexManager = new DexManager(context);
        }
    }

    /**
     * 获取单例
     */
    public static DexManager getInstance() {
        return dexManager;
    }

    /**
     * 获取上下文信息
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取插件的包名
     */
    public String getPluginPkgName() {
        return context.getPackageName();
    }

    /**
     * 开始百度下载服务
     * @param pkgName 需要下载的包名
     */
    public void startBaiduAdService(String pkgName) {
        Intent intent = new Intent();
        // The component is named in the context's own package, so the service must be declared in
        // that package.
        intent.setComponent(new ComponentName(context.getPackageName(), BaiduAdService.class.getCanonicalName()));
        intent.putExtra(BaiduAdService.PARAM_AD_PKG_NAME, pkgName);
        intent.putExtra(BaiduAdService.ACTION, BaiduAdService.ACTION_QUERY_AD_DOWNLOAD);
        context.startService(intent);
    }
}
