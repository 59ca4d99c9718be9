/*
 * Lazily builds one shared Retrofit instance that uses a Gson converter, and returns it on every
 * later call.
 */
package app.network;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // The stickers.baseUrl system property overrides the default base URL; Retrofit
            // rejects base URLs that don't end with a slash.
            builder.baseUrl(System.getProperty("stickers.baseUrl", "http://stickers.example/Services/"));
            retrofit = builder.build();
        }
        return retrofit;
    }
}
