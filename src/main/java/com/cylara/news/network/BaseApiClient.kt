package com.cylara.news.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiClient internal constructor(private val context: Context) {

    /**
     * Shared 10 MiB disk cache under the app cache directory, reused by every client this instance
     * builds.
     */
    private val cache = Cache(context.cacheDir, 10 * 1024 * 1024)

    fun buildClient(
        authInterceptor: NbcApiInterceptor?,
        loggingInterceptor: Interceptor,
        enableHttpLog: Boolean
    ): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Added as a network interceptor, so it records traffic after the application interceptors
        // and cache. Bodies up to 250,000 bytes are kept for one week.
        okHttpClientBuilder.addNetworkInterceptor(
            ChuckerInterceptor.Builder(context)
                .collector(ChuckerCollector(context, retentionPeriod = RetentionManager.Period.ONE_WEEK))
                .maxContentLength(250_000L)
                .redactHeaders("Auth-Token", "Bearer")
                .alwaysReadResponseBody(true)
                .build()
        )
        // Every client built from this instance shares one cache object.
        okHttpClientBuilder.cache(cache)

        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

        val logging = HttpLoggingInterceptor()
        // Only headers are logged, so bodies never reach this logger.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        okHttpClientBuilder.addInterceptor(logging)

        // Application interceptors run in insertion order: header logging, then the auth
        // interceptor, then the optional logger.
        if (authInterceptor != null)
            okHttpClientBuilder.addInterceptor(authInterceptor)
        if (enableHttpLog)
            okHttpClientBuilder.addInterceptor(loggingInterceptor)

        return okHttpClientBuilder.build()
    }

    /**
     * A Factory for generating [ResultAdapter] instances.
     */
    /** Retrofit for baseUrl whose calls return ApiResult, parsed with gson. */
    fun createRetrofit(baseUrl: String, gson: Gson, vararg interceptors: Interceptor): Retrofit {
        val client = buildClient(NbcApiInterceptor(), HttpLoggingInterceptor(), false)
            .newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(CoroutinesCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    internal class CoroutinesCallAdapterFactory : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            // Suspending functions are wrapped in a Call instance
            if (getRawType(returnType) != Call::class.java) {
                // Returning null lets Retrofit try the next factory for this return type.
                return null
            }

            // Get first generic type
            // Example: Call<ApiResult<String>>
            //                  ^      ^
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)

            // And then check that in turn is an ApiResult
            if (getRawType(callType) != ApiResult::class.java) {
                // Call types other than ApiResult are left to other factories.
                return null
            }

            // Get second generic type
            // Example: Call<ApiResult<String>>
            //                         ^    ^
            val responseType = getParameterUpperBound(0, callType as ParameterizedType)

            // Retrofit decodes the body as responseType; the adapter only wraps it.
            return ResultAdapter(responseType)
        }
    }

    /**
     * A Retrofit adapter that converts the Call into a [ApiResult] type.
     */
    internal class ResultAdapter(

        /**
         * Response object type
         */
        private val responseType: Type

    ) : CallAdapter<Type, Call<ApiResult<Type>>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<Type>): Call<ApiResult<Type>> {
            return ResultCall(call)
        }

    }

    /**
     * Call Delegator class that delegates all calls to wrapping call.
     */
    internal abstract class CallDelegate<TIn, TOut>(protected val delegate: Call<TIn>) :
        Call<TOut> {
        /**
         * Only asynchronous use is supported; synchronous execution throws.
         */
        override fun execute(): Response<TOut> = throw NotImplementedError()
        override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)
        override fun clone(): Call<TOut> = copyCall()
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
        abstract fun enqueueImpl(callback: Callback<TOut>)
        abstract fun copyCall(): Call<TOut>
    }

    /**
     * A Call Adapter class that adapts network call with error to [ApiResult] callback.
     */
    internal class ResultCall<T : Any>(delegate: Call<T>) :
        CallDelegate<T, ApiResult<T>>(delegate) {
        override fun enqueueImpl(callback: Callback<ApiResult<T>>) {
            // Passes this wrapper to the callback rather than the raw delegate call.
            return delegate.enqueue(EnqueueCallback(callback, this))
        }

        override fun copyCall(): Call<ApiResult<T>> {
            // Clones the underlying call so the copy can be enqueued again independently.
            return ResultCall(delegate.clone())
        }

        /**
         * Callback that gets a callback from the Retrofit [delegate]
         * and wraps the successful response with [ApiResult.Success],
         * executing the [callback] passed to [ResultCall.enqueueImpl].
         * A successful response without a body is forwarded as an [ApiResult.Error].
         *
         * If there is an error (the response code is outside 200..299),
         * an [ApiResult.Error] is constructed instead.
         *
         * [Throwable] errors are also forwarded to the [callback].
         */
        private class EnqueueCallback<T : Any>(
            private val callback: Callback<ApiResult<T>>,
            private val resultCall: ResultCall<T>
        ) : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // Any IOException becomes a generic network error with no status code.
                val result = if (t is IOException) {
                    ApiResult.Error(Exception("Network Error"), null)
                } else {
                    // Global unhandled error
                    t.printStackTrace()
                    ApiResult.Error(Exception(t.message), null)
                }
                // Failures are delivered through onResponse, so callers always receive a Response
                // wrapping an ApiResult.
                callback.onResponse(resultCall, Response.success(result))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val result: ApiResult<T>
                val responseCode = response.code()
                when (responseCode) {
                    in 200..299 -> {
                        // A 2xx response with an empty body is reported as an error.
                        val body = response.body()
                        result = if (body != null) ApiResult.Success(body)
                        else ApiResult.Error(Exception("Empty response body"), responseCode)
                    }
                    else -> {
                        val errorBody = response.errorBody()?.charStream()
                        // The error body is parsed as an ErrorResponse; a missing body gives a
                        // null result, and the message then becomes null.
                        val errorResponse = try {
                            errorBody?.let { gson.fromJson(it, ErrorResponse::class.java) }
                        } catch (e: JsonParseException) {
                            null
                        }
                        // The HTTP status is kept, e.g. a 404 gives statusCode 404.
                        result = ApiResult.Error(Exception(errorResponse?.message), responseCode)
                    }
                }
                callback.onResponse(resultCall, Response.success(result))
            }
        }

        companion object {
            /**
             * One Gson instance is shared by all calls.
             */
            private val gson = Gson()
        }
    }

    companion object
}
