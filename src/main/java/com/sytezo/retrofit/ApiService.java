/*
 * Declares seven POST calls, each sending a prebuilt RequestBody, and one GET, getMoreApp, which
 * sends none. Each path comes from @Url, so the caller chooses it; the redeem screen, for example,
 * passes "redeem".
 */
package com.sytezo.retrofit;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's calls. Each takes its path, relative to the base URL, and answers the raw body.
 */
public interface ApiService {
    @POST
    Call<String> registration(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doTagPOint(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doParentPoint(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doGiftCardList(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doRedeemGiftCard(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doRedeemhistory(@Url String url, @Body RequestBody body);

    @POST
    Call<String> doProfileUpdate(@Url String url, @Body RequestBody body);

    /**
     * Takes no body, so any parameters must be in the given path.
     */
    @GET
    Call<String> getMoreApp(@Url String url);
}
