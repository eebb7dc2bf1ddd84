/*
 * RequestSend starts a new thread on each call. That thread runs send and posts the result to the
 * main looper, because a Toast must be shown there. The result is the reply body, or a fixed
 * failure text on any exception. send builds the query from keys and values. For GET it adds the
 * query to the URL; for POST it writes it as the body. It then reads the whole reply.
 */
package learn.cloud.computing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the first count key/value pairs, form-encoded, to url off the main thread, then tells the
 * user the server's reply, or that the request failed. Method 1 is POST, any other GET.
 */
public class RequestUrl {
    /**
     * The context is held only to show the toast, so it stays referenced until the request ends.
     */
    Context c;
    String url;
    /**
     * count must not exceed the length of keys or values. send indexes both from 0 to count-1, and
     * a larger count throws ArrayIndexOutOfBoundsException, which ends in the failure toast.
     */
    int count;
    String keys[];
    String values[];
    int method;

    public RequestUrl(Context context, String url, int count, String keys[], String values[], int method) {
        this.c = context;
        this.url = url;
        this.count = count;
        this.keys = keys;
        this.values = values;
        this.method = method;
    }

    public void RequestSend() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // Every exception ends here: a timeout, a refused connection, an error status
                    // (getInputStream throws for 4xx and 5xx) or a null key or value given to
                    // URLEncoder.
                    message = send();
                } catch (Exception e) {
                    message = "Feedback could not be sent";
                }
                final String text = message;
                // The worker thread has no looper, so the toast is handed to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(c, text, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    String send() throws Exception {
        StringBuilder query = new StringBuilder();
        // Example: count 2, keys {"a","b"}, values {"x y","&"} gives a=x+y&b=%26. URLEncoder turns
        // a space into + and percent-encodes &.
        for (int i = 0; i < count; i++) {
            if (i > 0) query.append('&');
            query.append(URLEncoder.encode(keys[i], "UTF-8")).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
        }
        // For GET the query follows '?' even when count is 0, which gives the URL ending in a bare
        // '?'.
        HttpURLConnection connection = (HttpURLConnection) new URL(method == 1 ? url : url + "?" + query).openConnection();
        // Both timeouts are 10 s. Without them both are 0, which means wait forever, and a silent
        // server would hold the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (method == 1) {
            connection.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream, which otherwise throws
            // ProtocolException.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(query.toString().getBytes("UTF-8"));
            out.close();
        }
        // The request is actually sent here. An error status throws, so only a successful reply is
        // read.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte buffer[] = new byte[4096];
        // The 4096-byte buffer is refilled until read reports end of stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
        in.close();
        // The reply is decoded as UTF-8 whatever charset the server declares.
        return reply.toString("UTF-8");
    }
}
