/*
 * Adds the saved token as a "token" header to each outgoing request, and passes the request on
 * unchanged when no token is stored.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

import com.cn.nordenor.utils.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token with every API call. A signed-out user's calls go out without
 * it.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserPrefs.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header replaces any token header the request already carried rather than adding a second
        // one.
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
