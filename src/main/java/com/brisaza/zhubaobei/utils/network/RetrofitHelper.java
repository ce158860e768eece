/*
 * Builds the Retrofit service lazily and caches it together with the base URL it was built for.
 * Each call compares the current URL with the cached one and rebuilds only on a difference.
 */
package com.brisaza.zhubaobei.utils.network;

import com.brisaza.zhubaobei.utils.CommonUtil;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one BeautyService of the app, at CommonUtil.getBaseUrl(); made again when that changes. Its
 * client reports download progress to ProgressManager's listeners.
 */
public class RetrofitHelper {

    private static OkHttpClient client;
    private static String baseUrl;
    private static BeautyService beautyService;

    /**
     * Synchronized so that two threads cannot build at once and leave the three static fields out
     * of step.
     */
    public static synchronized BeautyService createBeautyService() {
        String url = CommonUtil.getBaseUrl();
        // A rebuild happens only when nothing is cached or the base URL has changed, e.g. after
        // switching servers. The OkHttp client is kept across rebuilds.
        if (beautyService == null || !url.equals(baseUrl)) {
            if (client == null) {
                client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
            }
            beautyService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BeautyService.class);
            // Recorded only after a successful build, so a build that throws (e.g. on a malformed
            // URL) leaves the previous service and URL in place.
            baseUrl = url;
        }
        return beautyService;
    }
}
