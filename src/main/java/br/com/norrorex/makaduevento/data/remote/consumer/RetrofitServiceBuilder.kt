/*
 * Builds a Retrofit implementation of a service interface against the backend URL, using Gson to
 * convert bodies and RxJava 2 Observables as the call type.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// The backend's address is the system property backend.url.
fun <T> buildRetrofitAnonymousServiceInstance(service: Class<T>): T {
    // Each call builds a new Retrofit instance and reads the backend.url property at that moment,
    // falling back to the default address when it is unset.
    return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "http://localhost:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
}
