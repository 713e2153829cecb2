/*
 * Supplies one shared Retrofit Api backed by a single OkHttpClient, plus Rx transformers that
 * check each response's result code. Every request passes through HeaderInterceptor, which adds
 * the token, and then ServerInterceptor, which may move the request to a host taken from a system
 * property. All transformers delegate to checkResult, which passes accepted beans through and
 * turns the rest into ServerException errors. The scheduler variants also subscribe on the io
 * scheduler and observe on the Android main thread.
 */
package com.example.yuedu.base.net;

import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端类
 */

public class RequestClient {

    /**
     * All three timeouts are in seconds.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 60;
    private static final long DEFAULT_READ_TIMEOUT = 30;
    private static final long DEFAULT_WRITE_TIMEOUT = 60;
    /**
     * The result code that checkResult treats as success.
     */
    private static final int NORMAL_RETURN_CODE = 1;

    private final Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create();
    /**
     * volatile makes an Api built on one thread visible to other threads calling getApi.
     */
    private volatile Api api;

    private OkHttpClient mOkHttpClient;

    private RequestClient() {
        mOkHttpClient = getOkHttpClient();
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class, so the
     * OkHttpClient is built lazily.
     */
    private static class SingletonHolder {
        private static RequestClient INSTANCE = new RequestClient();
    }

    public static RequestClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The token is read for each request, so a changed token applies from the next call
            // on.
            Request  request = chain.request().newBuilder().addHeader("token", Utils.getToken()).build();
            return chain.proceed(request);
        }
    }

    /**
     * 系统属性 yuedu.server（如 http://127.0.0.1:8090）存在时，把请求发往该地址，路径和参数不变
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read for each request. If it is unset or empty, the request goes out
            // unchanged. Otherwise only scheme, host and port are replaced, so path and query
            // stay. HttpUrl.get throws IllegalArgumentException on a malformed value.
            String server = System.getProperty("yuedu.server");
            if (server != null && !server.isEmpty()) {
                HttpUrl origin = HttpUrl.get(server);
                request = request.newBuilder().url(request.url().newBuilder().scheme(origin.scheme())
                        .host(origin.host()).port(origin.port()).build()).build();
            }
            return chain.proceed(request);
        }
    }
    /**
     * 获取OkHttpClient
     *
     * @return
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);//设置连接超时时间
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);//设置写入超时时间
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);//设置读取超时时间
        // Interceptors run in the order added. The header is added first, and the later URL
        // rewrite keeps it because newBuilder copies headers.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new ServerInterceptor());
        return builder.build();
    }

    /**
     * 获取Api的实现类
     *
     * @return
     */
    private Api getApi() {
        if (api == null) {
            // Built once on first use and then reused. The RxJava2 adapter lets Api methods return
            // Observable, and responses go to the registered converters in order.
            api = new Retrofit.Builder().baseUrl("https://api.example/app/")
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }

    /**
     * 获取Api的实例
     *
     * @return
     */
    public static Api getApiInstance() {
        return getInstance().getApi();
    }

    /**
     * 不做线程调度处理的拦截器
     *
     * @param <T>
     * @return
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getException() {
        // Applies no schedulers, so the check runs on whatever thread upstream emits on. It
        // requires non-null data.
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(@NonNull Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull T t) {
                        return checkResult(t, true);
                    }
                });
            }
        };
    }

    /**
     * 处理异常加线程调度的拦截器
     *
     * @param <T>
     * @return
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getExceptionScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Because observeOn comes before flatMap, checkResult runs on the main thread and
                // its errors reach subscribers there.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T t) {
                                return checkResult(t, true);
                            }
                        });
            }
        };
    }

    /**
     * 处理异常加线程调度的拦截器，不要求data不为空
     *
     * @param <T>
     * @return
     */
    public static <T extends BaseResultBean> ObservableTransformer<T, T> getNoDataExceptionScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T t) {
                                // Passing false accepts a success code even when data is null.
                                return checkResult(t, false);
                            }
                        });
            }
        };
    }

    /**
     * 检查返回结果，true则正常返回，false错误返回
     *
     * @param resultBean
     * @param checkData 是否要求data不为空
     * @param <T>
     */
    public static <T extends BaseResultBean> ObservableSource<T> checkResult(T resultBean, boolean checkData) {
        // A bean is accepted if it has code 1 and data (or code 1 with any data when checkData is
        // false), or if it has code -1. For example, code 1 with null data and checkData true
        // falls through to the error below, carrying code 1.
        if (resultBean != null && resultBean.getCode() == NORMAL_RETURN_CODE) {
            if (checkData) {
                if (resultBean.getData() != null) {
                    return Observable.just(resultBean);
                }
            } else {
                return Observable.just(resultBean);
            }
        } else if(resultBean != null && resultBean.getCode() == -1){
            return Observable.just(resultBean);
        }
        // The error is emitted only at subscription. It carries the bean's own code and msg, so
        // ExceptionHandle can flag it as a server error.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) {
                emitter.onError(new ExceptionHandle.ServerException(resultBean.getCode(), resultBean.getMsg()));
            }
        });
    }
}
