package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP calls outside the IMS link.
 */
public final class HttpUtil {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    /**
     * POSTs json to url and returns the response body as text (empty when there is none). A
     * failed connection or read throws IOException.
     */
    public static String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }
}
