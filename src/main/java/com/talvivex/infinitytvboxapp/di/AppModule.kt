/*
 * Builds the shared preferences, HTTP clients, Retrofit instances, API proxies and repositories
 * that other code wires together. The network chain runs from interceptor to OkHttpClient to
 * Retrofit to AuthAPI. Which client feeds which Retrofit, and which Retrofit feeds which API, is
 * left to the caller, because the parameters are plain types with no qualifiers.
 */
package com.talvivex.infinitytvboxapp.di

import android.content.Context
import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.impl.AuthRepositoryInterfaceImpl
import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorSBP
import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorTMDBAPI
import com.talvivex.infinitytvboxapp.interceptor.BaseUrlInterceptor
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.network.AuthAPI
import com.talvivex.infinitytvboxapp.repository.FirebaseDomainRepository
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app-wide objects of the singleton component (utils.DaggerMyCustomApplicationClass_HiltComponents_SingletonC
 * calls these through the di/AppModule_*Factory classes): the login and settings preferences,
 * one HTTP client, Retrofit and AuthAPI each for the IPTV server, the panel and TMDB, and the
 * repositories. The Retrofit instances share a placeholder base; each client's interceptor puts
 * the real address in front of every request.
 */
object AppModule {

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in a slash, so the trailing slash
     * is needed for the builder to accept it.
     */
    private const val PLACEHOLDER_BASE_URL = "http://localhost/"

    /**
     * Within one process, getSharedPreferences with the same name returns the same instance, so
     * repeated calls share one store; MODE_PRIVATE limits it to this app.
     */
    fun provideLoginSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    fun provideSettingsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * Allows 30 seconds each for connect, read and write, and lets OkHttp retry after a connection
     * failure, unlike the other two clients.
     */
    fun provideOkHttpClient(baseUrlInterceptor: BaseUrlInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(baseUrlInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

    /**
     * Same 30-second limits as the first client, but with retries off, so a connection failure
     * reaches the caller at once instead of being retried.
     */
    fun provideOkHttpClientSBPPanel(baseURLInterceptorSBP: BaseURLInterceptorSBP): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(baseURLInterceptorSBP)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()

    /**
     * The shortest limits of the three: a server that sends nothing for 10 seconds makes the call
     * fail with a timeout, and a connection failure is not retried.
     */
    fun provideOkHttpClientTMDBAPI(baseURLInterceptorTMDBAPI: BaseURLInterceptorTMDBAPI): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(baseURLInterceptorTMDBAPI)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()

    /**
     * All three Retrofit providers differ only in the client passed in; the function itself does
     * not choose one.
     */
    fun provideRetrofit_LOGIN_URL(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    fun provideRetrofit_SBP_PANEL_BASE_URL(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    fun provideRetrofit_TMDB(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    /**
     * Each call builds a new Retrofit that parses JSON bodies with Gson and sends requests through
     * the given client.
     */
    private fun retrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(PLACEHOLDER_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * The three API providers create the same AuthAPI interface; they differ only by the Retrofit
     * they receive.
     */
    fun provideLoginApi(retrofit: Retrofit): AuthAPI = retrofit.create(AuthAPI::class.java)

    fun provideSBPPanelApi(retrofit: Retrofit): AuthAPI = retrofit.create(AuthAPI::class.java)

    fun provideTMDBApi(retrofit: Retrofit): AuthAPI = retrofit.create(AuthAPI::class.java)

    /**
     * Returns the given implementation unchanged, so requests for the interface get the concrete
     * repository.
     */
    fun provideAuthRepository(authRepositoryInterfaceImpl: AuthRepositoryInterfaceImpl): AuthRepositoryInterface =
        authRepositoryInterfaceImpl

    /**
     * Each call builds a new instance; these repositories are shared only if the caller keeps one
     * result.
     */
    fun provideMyCustomRepositoryClassObj(): MyCustomRepositoryClass = MyCustomRepositoryClass()

    fun provideFirebaseDomainRepoObj(): FirebaseDomainRepository = FirebaseDomainRepository()
}
