/*
 * Retrofit declarations for the server's endpoints: fetch a page by posting a Mod, list mods by
 * sort and page, search with several query filters, and fetch any URL as a String. Retrofit builds
 * the implementation; each method returns a Call that the caller enqueues.
 */
package com.solrovex.addons.all.pe.glgl;

import com.solrovex.addons.all.pe.glgl.mod.Mod;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitApi {
    @POST("/page")
    Call<Mod> getPage(@Body Mod mod);

    @GET("/mods")
    Call<List<Mod>> getAllAddons(@Query("sort") String sort, @Query("page") int page);

    /**
     * The page and offset are sent side by side; SearchActivity sends offset 0 for a fresh query
     * and the current item count plus one for later pages.
     */
    @GET("/search")
    Call<List<Mod>> getSearch(@Query("s") String search, @Query("page") int page, @Query("offset") int offset, @Query("sort") String sort, @Query("cat") String category);

    /**
     * Takes a full URL, which replaces the base URL for this one call.
     */
    @GET
    Call<String> getRedirect(@Url String url);
}
