/*
 * Retrofit interface whose relative paths resolve against the base URL given to the builder.
 * FcmListenerService builds it with the push API base. Each POST sends form-encoded fields and a
 * fixed User-Agent header.
 */
package com.velrivio.baseapp.server;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface NetWorkApi
{
	@GET("")
	@Streaming
	Call<ResponseBody> NetWorkCheck();
	
	@FormUrlEncoded
	@Headers({"User-Agent: pg:app:com.fastnews.taiwan;os:android;version:6.0;"})
	@POST("gcm_insert.php")
	Call<FCMResult> FcmResult
	(
			@Field("package")	String packageName,
			@Field("Didx")		String deviceId,
			@Field("Regidx")	String token,
			@Field("cat")		String language
	);

	@FormUrlEncoded
	@Headers({"User-Agent: pg:app:com.fastnews.taiwan;os:android;version:6.0;"})
	@POST("list.php")
	Call<WebListResult> WebListResult
			(
					@Field("cat") String cat,
					@Field("subcat") String subcat
			);

	@FormUrlEncoded
	@Headers({"User-Agent: pg:app:com.fastnews.taiwan;os:android;version:6.0;"})
	@POST("hot_list.php")
	Call<TrandListResult> TrandListResult
			(
					@Field("cat") String cat,
					@Field("subcat") String subcat
			);

}
