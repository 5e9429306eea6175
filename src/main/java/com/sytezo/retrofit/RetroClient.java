/*
 * Hands out the backend interface. Nothing is cached: every getApiService call builds a new
 * Retrofit, whose scalars converter passes each reply body through as a plain String.
 */
package com.sytezo.retrofit;

import com.sytezo.Application;
import com.sytezo.R;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetroClient {
    /**
     * The base URL is the base_url setting of the app's resources.
     */
    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(Application.getInstance().getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }
}
