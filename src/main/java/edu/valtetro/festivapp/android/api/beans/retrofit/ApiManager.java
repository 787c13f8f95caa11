package edu.valtetro.festivapp.android.api.beans.retrofit;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit services of the events API on the endpoint stored in the preferences, read
 * at each call, with a Jackson converter. With an access token every request carries it as a
 * bearer Authorization header.
 */
public class ApiManager {

    private ApiManager() {
        //not called
    }

    public static <T> T createApi(Context context, Class<T> apiClass) {
        return createApi(context, apiClass, null);
    }

    public static <T> T createApi(Context context, Class<T> apiClass, String accessToken) {
        ObjectMapper objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (accessToken != null) {
            clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build()));
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SharedPreferencesUtil.getEndpoint(context) + "/")
                .client(clientBuilder.build())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();
        return retrofit.create(apiClass);
    }

    /**
     * Builds a Retrofit service of the Facebook Graph API, on the address stored in the
     * preferences.
     */
    public static <T> T createGraphApi(Context context, Class<T> apiClass) {
        return new Retrofit.Builder()
                .baseUrl(SharedPreferencesUtil.getGraphApiUrl(context) + "/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(apiClass);
    }
}
