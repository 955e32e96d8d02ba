// Stand-in for the Norrilor Serendipity SDK's Retrofit service (not served by any registry): the
// service-layer calls the SDK makes, relative to the client's API host (network.api.WebApiClient).
package com.norrilor.serendipity.internal.servicelayer.retrofit.webapi;

import com.norrilor.serendipity.internal.servicelayer.ResponsePostcode;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseClientPoi;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseProfiles;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;

import java.util.List;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestSessions;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebAPIService {

    @GET("v1/socioeconomic/postcodes/{postcode}")
    Call<ResponsePostcode> getAcornFromPostcode(@Header("Authorization") String token,
            @Header("X-Client-Id") String clientId, @Path("postcode") String postcodeSector);

    @GET("v1/clients/{clientId}/tcf")
    Call<ResponseTcf> getTcfDefaults(@Path("clientId") String clientId);

    @GET("v1/profiles")
    Call<ResponseProfiles> getProfiles(@Header("Authorization") String token,
            @Header("X-Client-Id") String clientId, @Query("framework_id") String frameworkId,
            @Query("cvcql_version") String cvcqlVersion);

    @GET("v1/pois/{setId}")
    Call<ResponseClientPoi> getClientGeoPoints(@Header("Authorization") String token,
            @Header("X-Client-Id") String clientId, @Query("framework_id") String frameworkId,
            @Path("setId") String setId, @Query("poi") List<String> pois);

    @POST("v1/frameworks")
    Call<ResponseRegistration> register(@Body RequestRegistration registration);

    @POST("v1/frameworks/auth")
    Call<ResponseAuthentication> auth(@Body RequestAuthentication authentication);

    @POST("v1/sessions")
    Call<Object> sendSessions(@Header("Authorization") String token, @Body RequestSessions sessions);
}
