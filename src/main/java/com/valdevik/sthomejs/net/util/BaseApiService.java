/*
 * Retrofit service interface whose methods each return an rx Observable for a request against the
 * base address taken from UrlAddress.URL. The calls differ in how the endpoint and payload are
 * given. The endpoint is a fixed relative path, a full @Url that replaces the base, or a {url}
 * path segment. The payload is a JSON body, a query map or a multipart part map. Responses are
 * declared as BaseResponse, except for two upload calls that return the raw ResponseBody.
 */
package com.valdevik.sthomejs.net.util;

import com.valdevik.sthomejs.net.UrlAddress;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * API配置管理类
 */
public interface BaseApiService {

    // baseurl
    public static String Base_URL = UrlAddress.URL;
    /**
     * 上传单个文件
     */
    @Multipart
    @POST("common/upload")
    Observable<BaseResponse> upLoadFile(@Part("image\"; filename=\"image.jpg") RequestBody file);

    /**
     * 实现获取请求
     * 使用@url 实现动态传入Url
     *
     */

    @GET
    @Headers("content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> executeGet(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * The url value fills the {url} template relative to the base URL, and Retrofit URL-encodes it
     * by default. Any object can serve as the body.
     */
    @POST("{url}")
    Observable<BaseResponse> executePost(@Path("url") String url,
                                         @Body Object map
    );




    /**
     * 实现post请求
     * @Body 接受一个对象
     */

    @POST
    @Headers("content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> executePost2(@Url String url,
                                          @Body Map<String, String> map);

    /*------------------------------------------------------------------------------*/
    @POST
    @Headers("content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> executePost3(@Url String url,
                                          @Body String map);
    /*------------------------------------------------------------------------------*/

    @POST
    @Headers("content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> executePost3(@Url String url,
                                          @Body Map<String, Object> map);



    /**
     * 实现多文件上传
     * 提供两种方式
     *
     * RequestBody requestBody =
     * RequestBody.create(MediaType.parse("multipart/form-data"),file);
     * MultipartBody.Part part =
     * MultipartBody.Part.createFormData("file",file.getName(),requestBody);
     */

    @Multipart
    @POST
    Observable<BaseResponse> uploadFileWithPartMap(
            @Url String url,
            @PartMap() Map<String, RequestBody> maps);


    /**
     * Uses the same {url} substitution as executePost, but sends each map entry as a named
     * multipart part.
     */
    @Multipart
    @POST("{url}")
    Observable<BaseResponse> uploadFile(
            @Path("url") String url,
            @PartMap() Map<String, RequestBody> maps);

    /**
     * The absolute address in the annotation bypasses the base URL. description goes out as a part
     * named file, alongside the map's parts.
     */
    @Multipart
    @POST("http://api.stay4it.com/v1/public/core/?service=user.updateAvatar")
    Observable<ResponseBody> uploadFilePhoto(
            @Part("file") String description,
            @PartMap() Map<String, RequestBody> maps);


    /**
     * Combines both: the first map becomes query parameters, the second becomes multipart parts,
     * and the body is returned unconverted.
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> uploadFile2(@Path("url") String url,
                                         @QueryMap Map<String, String> maps,
                                         @PartMap() Map<String, RequestBody> maps2);

}
