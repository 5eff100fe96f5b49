/*
 * Retrofit endpoint sending a GET with caller-supplied headers and parsing the reply into Data.
 */
package com.zaltano.armor.newmod;

import com.zaltano.armor.newmod.model.Data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface Api {
    @GET("/api/v2/initial-request")
    Call<Data> getData(@HeaderMap Map<String,String> headers);
}
