/*
 * Adds the utility half of IPelmevio to the ad and analytics calls inherited from AdConnection.
 * init hands the context to DexManager, and the loadImage overloads go through Picasso.
 * downloadFile and performRequest pass straight to SimpleDownloader and NetRequest. performRequest
 * reads the NetConfig fields that initNetWorkRequest sets, so that call must come first.
 * registerBaiduAdDownloadObserver goes through DexManager.getInstance(), and the test calls init
 * before it.
 */
package com.pelmevio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelmevio.manager.DexManager;
import com.pelmevio.net.NetConfig;
import com.pelmevio.net.NetRequest;
import com.pelmevio.simpledownload.SimpleDownloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The class a host app creates: AdConnection's ad and analytics calls with the common utilities.
 */
public class PelmeVioConnection extends AdConnection implements IPelmevio {

    /**
     * Picasso holds a Target only weakly, so each one is kept here until it has answered.
     */
    private static final Set<Target> targets = new HashSet<>();

    @Override
    public void init(Context context) {
        DexManager.init(context);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final PicassoBitmapCallback picassoBitmapCallback) {
        // The target removes itself from targets on both success and failure, so the set only
        // holds loads still in flight; onPrepareLoad has no view to put a placeholder on, so it
        // does nothing.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                targets.remove(this);
                picassoBitmapCallback.onSuccess(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load reaches no callback at all, because PicassoBitmapCallback only
                // hears of success.
                targets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The target is added before into(), because Picasso can answer at once from its cache; a
        // later add would leave an answered target in the set for good.
        targets.add(target);
        Picasso.with(context).load(url).into(target);
    }

    @Override
    public void loadImage(Context context, Drawable placeHolder, String url, final ImageView imageView,
                          final PicassoCallback picassoCallback) {
        // The placeholder shows until the load ends and stays there on failure, since no error
        // drawable is set; the image test checks exactly this.
        Picasso.with(context).load(url).placeholder(placeHolder).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                picassoCallback.onSuccess();
            }

            @Override
            public void onError() {
                picassoCallback.onError();
            }
        });
    }

    @Override
    public void downloadFile(String url, String saveDir, String saveName, OnSimpleDownloadListener downloadListener) {
        SimpleDownloader.download(url, saveDir, saveName, downloadListener);
    }

    /**
     * @param url the ad app's package name, which BaiduAdService looks up
     */
    @Override
    public void registerBaiduAdDownloadObserver(String url) {
        DexManager.getInstance().startBaiduAdService(url);
    }

    @Override
    public void initNetWorkRequest(String baseUrl, JSONObject headers, JSONObject params) {
        NetConfig.initNetConfig(baseUrl, headers, params);
    }

    @Override
    public String performRequest(String url, String params) {
        return NetRequest.performRequest(url, params);
    }
}
