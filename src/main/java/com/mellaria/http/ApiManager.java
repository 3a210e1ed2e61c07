package com.mellaria.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    private static ApiService service;
    private static String serviceUrl;

    /**
     * The base URL is HttpUrl.SERVER_URL unless the system property mellaria.server names another,
     * such as a server on this machine.
     */
    public static synchronized ApiService getService() {
        String url = System.getProperty("mellaria.server", HttpUrl.SERVER_URL);
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
