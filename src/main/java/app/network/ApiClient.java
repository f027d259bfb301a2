/*
 * Builds, once per process, the Retrofit ApiService used for network calls. An OkHttp client adds
 * connection, user-agent and bearer-token headers, can redirect every request to a host named by a
 * system property, and hands responses to Gson conversion and RxJava 2 call adapters. getApi goes
 * through getInstance to the lazily built service.
 */
package app.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import android.os.Build;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.AuthManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ApiClient {
    /**
     * Identifies the device in every request by its product name, Android release and model.
     */
    private final String userAgent = "exampleapp/193" +
            " (" + Build.PRODUCT +
            "; Android " + Build.VERSION.RELEASE +
            "; " + Build.MODEL + ")";
    private static ApiClient instance;
    private ApiService api;

    private ApiClient() {
    }

    private ApiService buildApi() {
        // The client and service are built on the first call only; later calls return the cached
        // service, so changing the system property afterwards has no effect.
        if (api == null) {
            OkHttpClient.Builder httpClientB = new OkHttpClient.Builder();
            httpClientB.addInterceptor(chain -> addHeaders(chain));
            httpClientB.retryOnConnectionFailure(false);
            httpClientB.connectTimeout(10, TimeUnit.SECONDS);
            // With the stub server set, a call to a fixed URL elsewhere (the banner endpoint) goes to it too.
            HttpUrl stub = HttpUrl.parse(System.getProperty("selfcare.api.url", ""));
            // HttpUrl.parse returns null for the empty default, so without the property no rewrite
            // interceptor is added; when it is set, path and query are kept while scheme, host and
            // port are swapped.
            if (stub != null) httpClientB.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(stub.scheme()).host(stub.host()).port(stub.port()).build()).build()));
            httpClientB.readTimeout(90, TimeUnit.SECONDS);

            // Retrofit rejects a base URL that does not end with a slash, so the property value
            // must end with one too.
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("selfcare.api.url", "https://app-production.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(AppUtils.identity(httpClientB).build())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    static public ApiService getApi() {
        return ApiClient.getInstance().buildApi();
    }

    static public ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder()
                .header("Connection", "close")
                .header("User-Agent", this.userAgent);

        AuthManager authManager = AuthManager.INSTANCE;
        // The token is read on each request, so a login or logout takes effect without rebuilding
        // the client; header() replaces any Authorization already on the request.
        if (authManager.isAuthenticated()) {
            String authToken = authManager.getToken();
            builder.header("Authorization", "Bearer " + authToken);
        }

        return chain.proceed(builder.build());
    }
}
