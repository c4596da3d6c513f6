/*
 * Declares the backend endpoints, which RestClient turns into a working implementation through
 * Retrofit. Each call POSTs a map of string fields as the JSON body. Gson decodes the answer into
 * the named type, and the returned Call is run either with a ResponseResolver or with execute().
 */
package com.mivalio.retrofit2;

import com.mivalio.models.BaseModel;
import com.mivalio.models.ListModel;
import com.mivalio.models.MarketplaceStorefrontModel.CityStorefrontsModel;
import com.mivalio.models.Product;
import com.mivalio.models.alltaskdata.Data;
import com.mivalio.models.userdata.UserData;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * user_data, login and update_profile all answer in the same UserData shape.
     */
    @POST("user_data")
    Call<UserData> getUserData(@Body Map<String, String> map);

    @POST("login")
    Call<UserData> login(@Body Map<String, String> map);

    @POST("storefronts")
    Call<CityStorefrontsModel> getStorefronts(@Body Map<String, String> map);

    @POST("catalogue")
    Call<ListModel<Product>> getCatalogue(@Body Map<String, String> map);

    /**
     * The ListModel here is typed with lists of task records, so each entry is itself a list.
     */
    @POST("order_history")
    Call<ListModel<ArrayList<Data>>> getOrderHistory(@Body Map<String, String> map);

    @POST("payment_methods")
    Call<BaseModel> getPaymentMethods(@Body Map<String, String> map);

    @POST("update_profile")
    Call<UserData> updateProfile(@Body Map<String, String> map);
}
