// Stand-in for the ANet network SDK's HTTP connector (anet.channel.session): sends one Request with the
// served OkHttp on the calling thread and reports code and headers, the body in chunks, then the end.
package anet.channel.session;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.request.Request;
import anet.channel.util.ErrorConstant;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpConnector {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void connect(Request request, RequestCb cb) {
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrlString());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            builder.method(request.getMethod(), body == null ? null : RequestBody.create(null, body));
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            try (Response response = client.newCall(builder.build()).execute()) {
                cb.onResponseCode(response.code(), response.headers().toMultimap());
                InputStream in = response.body().byteStream();
                while (true) {
                    ByteArray chunk = ByteArrayPool.Holder.INSTANCE.retrieve(2048);
                    if (chunk.readFrom(in) == -1) {
                        chunk.recycle();
                        break;
                    }
                    cb.onDataReceive(chunk);
                }
                cb.onFinish(response.code(), null, request.statistic);
            }
        } catch (Exception e) {
            // Every failure, whether a timeout, an unknown host or a bad URL, is reported here as
            // ERROR_IO_EXCEPTION, whereas the SDK's ErrorConstant has separate codes for such
            // cases.
            cb.onFinish(ErrorConstant.ERROR_IO_EXCEPTION, e.toString(), request.statistic);
        }
    }
}
