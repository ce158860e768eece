// Stand-in for the unserved library ProgressManager (me.jessyan.progressmanager): an OkHttp
// interceptor that counts the bytes read from a response body whose URL has listeners, and tells
// them on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** Adds the interceptor that watches response bodies to the client being built. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            List<ProgressListener> listeners;
            synchronized (responseListeners) {
                listeners = responseListeners.get(chain.request().url().toString());
            }
            if (listeners == null || response.body() == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressBody(response.body(), new ArrayList<>(listeners))).build();
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                responseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final List<ProgressListener> listeners;
        private final long id = System.currentTimeMillis();
        private BufferedSource source;

        ProgressBody(ResponseBody body, List<ProgressListener> listeners) {
            this.body = body;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;
                    private int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count;
                        try {
                            count = super.read(sink, byteCount);
                        } catch (IOException e) {
                            handler.post(() -> {
                                for (ProgressListener listener : listeners) {
                                    listener.onError(id, e);
                                }
                            });
                            throw e;
                        }
                        if (count != -1) {
                            read += count;
                        }
                        ProgressInfo info = new ProgressInfo(read, contentLength());
                        // This stub posts an update only when the whole-number percent changes,
                        // with no time-based refresh interval like the library's setRefreshTime.
                        // At the end of the stream the count is -1 and the percent stays the same,
                        // so no separate final update is posted.
                        if (info.getPercent() != lastPercent) {
                            lastPercent = info.getPercent();
                            handler.post(() -> {
                                for (ProgressListener listener : listeners) {
                                    listener.onProgress(info);
                                }
                            });
                        }
                        return count;
                    }
                });
            }
            return source;
        }
    }
}
