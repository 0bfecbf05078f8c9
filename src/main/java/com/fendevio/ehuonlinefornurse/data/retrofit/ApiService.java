/*
 * Retrofit interface whose six calls all POST to the same path; the server picks the action from
 * the object text in the JsonRequest query parameter, and the methods differ only in the Gson type
 * their responses are parsed into. Each returns an RxJava Observable that sends its request when
 * subscribed.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit;

import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Banner;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultArticle;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultCommen;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultList;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultNurse;

import rx.Observable;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    // 登录
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultNurse>> login(@Query(value = "JsonRequest", encoded = true) String request);

    // 获取首页广告
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultList<Banner>>> getBanners(@Query(value = "JsonRequest", encoded = true) String request);

    // 获取文章详情
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultArticle>> getArticleDetail(@Query(value = "JsonRequest", encoded = true) String request);

    // 获取护工个人的订单列表
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultList<Order>>> getOrderList(@Query(value = "JsonRequest", encoded = true) String request);

    // 护工接单
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultCommen>> receiveOrder(@Query(value = "JsonRequest", encoded = true) String request);

    // 更新订单
    @POST("Json/App/Invoke.aspx")
    Observable<Result<ResultCommen>> updateOrder(@Query(value = "JsonRequest", encoded = true) String request);
}
