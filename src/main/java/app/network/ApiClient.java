package app.network;

import adapter.ApiCallAdapterFactory;
import converter.ApiConverterFactory;

import android.os.Build;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.AuthManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ApiClient {
    private final String userAgent = "exampleapp/193" +
            " (" + Build.PRODUCT +
            "; Android " + Build.VERSION.RELEASE +
            "; " + Build.MODEL + ")";
    private static ApiClient instance;
    private ApiService api;

    private ApiClient() {
    }

    private ApiService buildApi() {
        if (api == null) {
            OkHttpClient.Builder httpClientB = new OkHttpClient.Builder();
            httpClientB.a(chain -> addHeaders(chain));
            httpClientB.L(false);
            httpClientB.d(10, TimeUnit.SECONDS);
            httpClientB.K(90, TimeUnit.SECONDS);

            api = new Retrofit.Builder()
                    .baseUrl("https://app-production.example/")
                    .a(ApiConverterFactory.create())
                    .b(ApiCallAdapterFactory.create())
                    .client(AppUtils.identity(httpClientB).b())
                    .e()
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
        Request original = chain.f();

        Request.Builder builder = original.i()
                .a("Connection", "close")
                .a("User-Agent", this.userAgent);

        AuthManager authManager = AuthManager.INSTANCE;
        if (authManager.isAuthenticated()) {
            String authToken = authManager.getToken();
            builder.a("Authorization", "Bearer " + authToken);
        }

        return chain.proceed(builder.b());
    }
}
