package com.lecloud.sdk.http.request;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lecloud.sdk.utils.LeLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every SDK request. It runs in the background: builds the URL from buildUrl() and
 * buildUrlParameter(), sends it (GET, or POST with the parameters as a form body when the request
 * method is 1), keeps the HTTP status code, hands a 2xx body to parseData() and gives the parsed
 * entity (null when nothing usable came back) to the listener on the main thread.
 */
public abstract class HttpRequest extends AsyncTask<Object, Void, Object> {
    /** Client parameter keys, in milliseconds. */
    public static final String CONNECT_TIMEOUT = "connect_timeout";
    public static final String READ_TIMEOUT = "read_timeout";

    public interface OnResultListener {
        void OnRequestResult(HttpRequest request, Object entity);
    }

    protected Context mContext;
    /** Parameters given by the caller; sent as the query unless buildUrlParameter is overridden. */
    protected Bundle mParams;
    private OnResultListener listener;
    private int requestMethod;
    private int statusCode = -1;

    public HttpRequest() {
    }

    /**
     * The video's title and the SDK version are taken for the caller's sake only; neither is kept or sent.
     */
    public HttpRequest(Context ctx, String videoTitle, String version) {
        setContext(ctx);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setParams(Bundle params) {
        this.mParams = params;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    /** 0 (default) sends GET, 1 sends POST. */
    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    /** The HTTP status of the answer, or -1 when no answer came. */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Runs on the shared pool so requests run side by side rather than one at a time. An instance
     * can be started only once.
     */
    public void executeOnPoolExecutor() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    public Map<String, String> buildHttpClientParameter() {
        return null;
    }

    public Map<String, String> buildHttpHeadParameter() {
        return null;
    }

    public abstract Uri.Builder buildUrl();

    /** The caller's parameters, each value as text. */
    public Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = new HashMap<String, String>();
        if (mParams != null) {
            for (String key : mParams.keySet()) {
                Object value = mParams.get(key);
                // Each value becomes text through String.valueOf: 5 gives "5" and true gives
                // "true". A null value is kept and later sent empty.
                urlParams.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return urlParams;
    }

    /** Turns the answer's body into the entity; null when it holds none. */
    public abstract Object parseData(Object response);

    @Override
    protected Object doInBackground(Object... args) {
        // Any failure ends here and gives the listener null, including a non-numeric timeout or a
        // parse error. getStatusCode tells a refused answer from no answer.
        try {
            String body = send();
            return body == null ? null : parseData(body);
        } catch (Exception e) {
            LeLog.ePrint("HttpRequest", getClass().getSimpleName() + " failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object entity) {
        // Runs on the main thread. The request itself is passed so the listener can read its
        // status code.
        if (listener != null) {
            listener.OnRequestResult(this, entity);
        }
    }

    private String send() throws IOException {
        Uri.Builder builder = buildUrl();
        // With POST the parameters collect here instead of in the URL.
        Uri.Builder form = new Uri.Builder();
        Map<String, String> urlParams = buildUrlParameter();
        if (urlParams != null) {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                // A null value is sent empty.
                String value = e.getValue() == null ? "" : e.getValue();
                (requestMethod == 1 ? form : builder).appendQueryParameter(e.getKey(), value);
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            // Timeouts and headers must be set before the connection opens, which getOutputStream
            // or getResponseCode would do.
            Map<String, String> clientParams = buildHttpClientParameter();
            conn.setConnectTimeout(timeout(clientParams, CONNECT_TIMEOUT));
            conn.setReadTimeout(timeout(clientParams, READ_TIMEOUT));
            Map<String, String> headParams = buildHttpHeadParameter();
            if (headParams != null) {
                for (Map.Entry<String, String> e : headParams.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (requestMethod == 1) {
                // The encoded query becomes the form body, for example a=1&b=x%20y. It is null
                // with no parameters, so the body is then empty.
                String query = form.build().getEncodedQuery();
                byte[] body = (query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            // The status is kept before the range check, so a non-2xx answer still reports its
            // code.
            statusCode = conn.getResponseCode();
            // Outside 200-299 no body is read and parseData is skipped, so the listener gets null.
            if (statusCode < 200 || statusCode > 299) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Frees the connection on every path, errors included.
            conn.disconnect();
        }
    }

    private static int timeout(Map<String, String> clientParams, String key) {
        String value = clientParams == null ? null : clientParams.get(key);
        // No map or no key means 10 seconds. A non-numeric value throws, and the request then
        // yields null.
        return value == null ? 10000 : Integer.parseInt(value);
    }
}
