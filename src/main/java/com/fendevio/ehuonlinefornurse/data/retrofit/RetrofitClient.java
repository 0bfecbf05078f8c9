/*
 * Singleton that builds the ApiService once and offers one method per server action. Each method
 * writes a request as object text with single-quoted keys, naming the server method and a
 * one-element params array, logs it, URL-encodes it and passes it to the matching ApiService call,
 * returning the Observable without subscribing. An OkHttp interceptor logs every response body and
 * rebuilds the response so the Gson converter can still read it.
 */
package com.fendevio.ehuonlinefornurse.data.retrofit;

import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Banner;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Order;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultArticle;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultCommen;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultList;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultNurse;
import com.fendevio.ehuonlinefornurse.util.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class RetrofitClient {

    /**
     * Created when the class loads, so the OkHttp client and Retrofit service are built once,
     * before the first getInstance call returns.
     */
    private static RetrofitClient instance = new RetrofitClient();
    private ApiService service;

    private RetrofitClient() {
        initService();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Percent-encodes the text as UTF-8 so braces, quotes and colons survive as a query value, for
     * example {method:'x'} becomes %7Bmethod%3A%27x%27%7D, and spaces become '+'; returns null
     * only if UTF-8 were unsupported.
     */
    private static String encode(String params) {
        String ret = null;
        try {
            ret = URLEncoder.encode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Turns angle brackets and both quote kinds into HTML entities so user text cannot end a
     * quoted value, then escapes backslashes and line breaks; backslashes go first so the ones
     * added for line breaks are not doubled again. Example: o'k\x becomes o&#39;k\\x.
     */
    private static String escapeJson(String instr) {
        instr = instr.replace(">", "&gt;");
        instr = instr.replace("<", "&lt;");
        instr = instr.replace("\"", "&quot;");
        instr = instr.replace("'", "&#39;");

        instr = instr.replace("\\", "\\\\");
        instr = instr.replace("\n", "\\n");
        instr = instr.replace("\r", "\\r");

        return instr;
    }

    private void initService() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                // string() consumes the body, which can be read only once, so a new body with the
                // same content type is built from the logged text.
                String rspString = response.body().string();
                Logger.log("RESPONSE", "RESPONSE:" + rspString);
                return response.newBuilder()
                        .body(ResponseBody.create(responseBody.contentType(), rspString.getBytes()))
                        .build();
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ehuonline.baseUrl", "http://203.0.113.10:8075/ifdemo.htm")).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public Observable<Result<ResultNurse>> login(String username, String password) {
        StringBuilder strBuilder = new StringBuilder("");
        strBuilder.append("{method:'getLoginNurse',params:[{");
        strBuilder.append("'account':'"); //帐号
        // Account and password go through escapeJson so a quote inside them cannot close the
        // single-quoted value.
        strBuilder.append(escapeJson(username));
        strBuilder.append("','password':'"); //密码
        strBuilder.append(escapeJson(password));
        strBuilder.append("'}]}");

        // 日志中不输出密码
        Logger.log("Request", "{method:'getLoginNurse',params:[{'account':'" + escapeJson(username)
                + "','password':'***'}]}");
        return service.login(encode(strBuilder.toString()));
    }

    public Observable<Result<ResultList<Banner>>> getBanners() {
        String parm = "[{method:'getUserBanner',params:{'mark':2}]}";
        Logger.log("Request", parm);
        // The request is constant, with mark fixed at 2, so nothing needs escaping.
        return service.getBanners(encode("{method:'getUserBanner',params:[{'mark':2}]}"));
    }

    public Observable<Result<ResultArticle>> getArticleDetail(String id) {
        StringBuilder strBuilder = new StringBuilder("");
        strBuilder.append("{method:'getArticelDetail',params:[{");
        strBuilder.append("'id':'"); // id
        // The id is inserted without escapeJson, so it must hold no quote characters.
        strBuilder.append(id);
        strBuilder.append("'}]}");
        Logger.log("Request", strBuilder.toString());
        return service.getArticleDetail(encode(strBuilder.toString()));
    }

    // 获取护工订单列表
    public Observable<Result<ResultList<Order>>> getOrderList(Integer nurseId, int orderState, int nurseState, int pageIndex) {
        // nid is sent quoted as a string while the other values are bare numbers, and PageSize is
        // fixed at 5; nurseId 12, orderState 1, nurseState 0, pageIndex 1 gives
        // {method:'getNurseOrderList',params:[{'nid':'12','PageIndex':1,'PageSize':5,'order_state':1,'nurse_state':0}]}.
        // A null nurseId is written as null.
        StringBuilder strBuilder = new StringBuilder("");
        strBuilder.append("{method:'getNurseOrderList',params:[{");
        strBuilder.append("'nid':'");
        strBuilder.append(nurseId);
        strBuilder.append("','PageIndex':"); //页码
        strBuilder.append(pageIndex);
        strBuilder.append(",'PageSize':"); //页面数据项数量
        strBuilder.append(5);
        strBuilder.append(",'order_state':"); //请求的订单状态，传入订单的order_state参数给后台
        strBuilder.append(orderState);
        strBuilder.append(",'nurse_state':");
        strBuilder.append(nurseState);
        strBuilder.append("}]}");
        Logger.log("Request", strBuilder.toString());
        return service.getOrderList(encode(strBuilder.toString()));
    }

    // 护工接单
    public Observable<Result<ResultCommen>> receiveOrder(Integer nurseId, Integer orderId) {
        StringBuilder strBuilder = new StringBuilder("");
        // The method name is sent exactly as written, so its spelling must match what the server
        // expects; a null id is written as null inside the quotes.
        strBuilder.append("{method:'recieveOrder',params:[{");
        strBuilder.append("'nid':'");   //护工编号
        strBuilder.append(nurseId);
        strBuilder.append("','oid':'"); //订单编号
        strBuilder.append(orderId);
        strBuilder.append("'}]}");
        Logger.log("Request", strBuilder.toString());
        return service.receiveOrder(encode(strBuilder.toString()));
    }

    // 更新订单
    public Observable<Result<ResultCommen>> updateOrder(Integer nurseId, Integer orderId) {
        StringBuilder strBuilder = new StringBuilder("");
        // Same request shape as receiveOrder, differing only in the method name.
        strBuilder.append("{method:'updateOrder',params:[{");
        strBuilder.append("'nid':'");    //护工编号
        strBuilder.append(nurseId);
        strBuilder.append("','oid':'"); //订单编号
        strBuilder.append(orderId);
        strBuilder.append("'}]}");
        Logger.log("Request", strBuilder.toString());
        return service.updateOrder(encode(strBuilder.toString()));
    }

}
