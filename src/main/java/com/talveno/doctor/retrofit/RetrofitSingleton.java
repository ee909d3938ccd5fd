/*
 * Builds and caches two Retrofit clients for one service interface, selected by isNew. Each has
 * its own base URL, request interceptor and first response converter. Both share logging, header
 * handling, file and plain-string converters, and an RxJava2 call adapter. Both instances are
 * created lazily with double-checked locking on volatile fields. An instance can also lazily build
 * two mock services on its Retrofit: one injects delays and errors, the other only delays. The
 * public mock accessors always use the isNew=false instance.
 */
package com.talveno.doctor.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class RetrofitSingleton {
    private static final String TAG = "RetrofitSingleton";

    /**
     * The isNew=false and isNew=true instances are cached separately, and both may exist at the
     * same time.
     */
    private static volatile RetrofitSingleton singleton;
    private static volatile RetrofitSingleton newSingleton;
    private OkHttpClient client;
    private Retrofit retrofit;
    private HsmDoctorService hsmDoctorService;
    private volatile HsmDoctorService mockService;
    private volatile HsmDoctorService goodMockService;

    private RetrofitSingleton(boolean isNew) {
        // Timeouts are 30 s to connect, 60 s per write and 30 s per read. The logging interceptor
        // is added first, so it logs each request before the interceptors added after it run, and
        // it logs full bodies.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        ;
        Retrofit.Builder rBuilder = new Retrofit.Builder();
        // isNew selects the base URL, the request interceptor and the first converter together, so
        // each instance keeps them as a matched set.
        if (isNew) {
            builder.addInterceptor(new EncryptInterceptorNew());
            rBuilder.baseUrl("https://service.doctor-app.example/v3/doctor/")
                    .addConverterFactory(new DecryptConverterFactoryNew());
        } else {
            builder.addInterceptor(new DesEncryptInterceptor());
            rBuilder.baseUrl("https://service.doctor-app.example/Doctor_API_2_0/")
                    .addConverterFactory(new DesDecryptConverterFactory());
        }
        builder.addInterceptor(new HeaderInterceptor());
        client = builder
                .build();
        // Retrofit asks converter factories in the order they were added. The decrypt converter
        // gets the first chance, and the file and plain-string converters handle only the types it
        // declines.
        retrofit = rBuilder
                .addConverterFactory(new FileConverterFactory())
                .addConverterFactory(new PlainStringConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(client)
                .build();
        hsmDoctorService = retrofit.create(HsmDoctorService.class);
    }

    /**
     * The unsynchronized null check keeps the common path lock-free, and volatile ensures no
     * thread sees a partly built instance.
     */
    private static RetrofitSingleton getSingleton(boolean isNew) {
        if (isNew) {
            if (newSingleton == null) {
                synchronized (RetrofitSingleton.class) {
                    if (newSingleton == null) {
                        newSingleton = new RetrofitSingleton(true);
                    }
                }
            }
            return newSingleton;
        } else {
            if (singleton == null) {
                synchronized (RetrofitSingleton.class) {
                    if (singleton == null) {
                        singleton = new RetrofitSingleton(false);
                    }
                }
            }
            return singleton;
        }
    }

    /**
     * Same as get(false).
     */
    @Deprecated
    public static HsmDoctorService get() {
        return getSingleton(false).getHsmDoctorService();
    }

    public static HsmDoctorService get(boolean isNew) {
        return getSingleton(isNew).getHsmDoctorService();
    }

    /**
     * Mocks sit on the isNew=false instance's Retrofit, so they use its converters.
     */
    public static HsmDoctorService getMock() {
        return getSingleton(false).getMockService();
    }

    public static HsmDoctorService getGoodMock() {
        return getSingleton(false).getGoodMockService();
    }


    private HsmDoctorService getHsmDoctorService() {
        return hsmDoctorService;
    }

    /**
     * Created on first use and then reused. Locking on this instance keeps two threads from
     * building two mocks.
     */
    private HsmDoctorService getMockService() {
        if (mockService == null) {
            synchronized (this) {
                if (mockService == null) {
                    mockService = createMockService(true);
                }
            }
        }
        return mockService;
    }

    private HsmDoctorService getGoodMockService() {
        if (goodMockService == null) {
            synchronized (this) {
                if (goodMockService == null) {
                    goodMockService = createMockService(false);
                }
            }
        }
        return goodMockService;
    }

    private HsmDoctorService createMockService(boolean isError) {
        // A 2 s delay with 40% variance makes each mock call wait roughly 1.2 to 2.8 s, that is 2
        // × 0.6 to 2 × 1.4.
        final NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setVariancePercent(40);
        behavior.setDelay(2, TimeUnit.SECONDS);
        if (isError) {
            // Simulated network failures and HTTP error responses are each set to 17 percent.
            behavior.setFailurePercent(17);
            behavior.setErrorPercent(17);
        } else {
            // Zero is set explicitly because NetworkBehavior's defaults are not all zero.
            behavior.setFailurePercent(0);
            behavior.setErrorPercent(0);
        }
        BehaviorDelegate<HsmDoctorService> delegate = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build()
                .create(HsmDoctorService.class);
        return new MockHsmDoctorService(delegate);
    }
}
