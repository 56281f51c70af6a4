package ru.ag.common.tools;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the API requests. Each is a GET of the address, the command joined by '/' and the params
 * url-encoded, run off the main thread. The body comes back on the main thread. The address is a
 * setting, the api_address string, which the app sets when it starts.
 */
public class ModelMan {
    private static final String TAG = "ModelMan";
    private static ModelMan instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private String address;

    public static synchronized ModelMan getInstance() {
        if (instance == null)
            instance = new ModelMan();
        return instance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A failed request is logged and the callback is not called.
     */
    public void api(String[] command, Map<String, String> param, final DataCallback callback) {
        StringBuilder url = new StringBuilder(address).append(TextUtils.join("/", command));
        char separator = '?';
        for (Map.Entry<String, String> entry : param.entrySet()) {
            url.append(separator).append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            separator = '&';
        }
        final String request = url.toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] body = get(request);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callbackCall(body);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "GET " + request + " failed", e);
                }
            }
        });
    }

    private static byte[] get(String request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
