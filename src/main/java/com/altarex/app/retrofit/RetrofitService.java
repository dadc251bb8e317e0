/*
 * Sends one multipart POST to a path under the server base and passes a successful body to a
 * ServiceCallback. The callback also gets the caller's callback id, so one callback can tell
 * several requests apart. The constructor only stores its arguments, and the request starts only
 * when callPostServicewithHashmap is called. The answer arrives asynchronously through Retrofit's
 * enqueue. Failed status codes, transport errors and exceptions thrown by the callback are logged
 * and never reach the callback.
 */
package com.altarex.app.retrofit;

import android.content.Context;
import android.util.Log;

import com.altarex.app.commonUtils.WebUrls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public class RetrofitService {
    private final ServiceCallback serviceCallback;
    private final HashMap<String, RequestBody> map;
    private final int callbackId;
    private final String url;

    interface Api {
        @Multipart
        @POST
        Call<ResponseBody> post(@Url String url, @PartMap Map<String, RequestBody> map);
    }

    public RetrofitService(Context context, ServiceCallback serviceCallback, HashMap<String, RequestBody> map, int callbackId, String url, Boolean showProgress) {
        this.serviceCallback = serviceCallback;
        this.map = map;
        this.callbackId = callbackId;
        this.url = url;
    }

    // the system property altarex.base points the app at another server than WebUrls.BASE
    public void callPostServicewithHashmap() {
        // A new Retrofit instance is built on every call, so the property is read again each time;
        // Retrofit rejects a base that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("altarex.base", WebUrls.BASE)).build();
        // url is resolved against the base, so a base ending in /electrowallet/ plus
        // points_update.php gives /electrowallet/points_update.php.
        retrofit.create(Api.class).post(url, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // A JSONException or other exception thrown by the callback is caught just
                        // below and only logged.
                        serviceCallback.onServiceResponse(callbackId, response.body().string());
                    } else {
                        Log.e("RetrofitService", url + ": " + response.code());
                    }
                } catch (Exception e) {
                    Log.e("RetrofitService", url, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("RetrofitService", url, t);
            }
        });
    }
}
