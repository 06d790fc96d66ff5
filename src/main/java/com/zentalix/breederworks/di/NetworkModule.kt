package com.zentalix.breederworks.di

import android.content.Context
import com.zentalix.breederworks.R
import com.zentalix.breederworks.data.api.BreederWorksApiService
import com.zentalix.breederworks.sharedauth.TokenInterceptor
import com.zentalix.breederworks.sharedauth.TokenManager
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network graph: one OkHttpClient that signs every request through TokenInterceptor, and Retrofit
 * against the base URL set in the api_base_url string.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideTokenManager(@ApplicationContext context: Context): TokenManager =
        TokenManager.getInstance(context)

    /**
     * Every service call goes through this one client. A request sent from another client skips
     * TokenInterceptor.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenManager: TokenManager, @ApplicationContext context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(tokenManager, context))
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, @ApplicationContext context: Context): Retrofit {
        // Whole numbers in untyped row maps stay Long, so ids keep their value as keys and text
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Retrofit builds a proxy here and checks each endpoint only on its first call.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): BreederWorksApiService =
        retrofit.create(BreederWorksApiService::class.java)
}
