/*
 * Produces one value per call, chosen by the integer id fixed at construction, so a caller can
 * hold it as a plain no-argument function. Ids 0 to 28 each have their own branch: serializers,
 * fresh empty maps, a view pool, image-loading parts, and identity-related objects. Any other id
 * yields a color scheme. Most branches build a new object on every call, so calls share nothing
 * beyond the global state that ids 23 and 24 write. Id 26 works only after IdentitySDK.isReady is
 * true.
 */
package app.factory

import android.os.StatFs
import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import coil3.disk.RealDiskCache
import coil3.network.CacheStrategy
import coil3.network.ktor3.internal.KtorNetworkClient
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import coil3.util.toImmutableList
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.history.AndroidEventHistory
import com.adobe.marketing.mobile.internal.migration.V4Migrator
import com.adobe.marketing.mobile.services.Log
import com.mparticle.MParticle
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.android.analytics.IdentityHandler
import com.cylara.identity.datasource.OptInsDataSource
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.provider.UserIdentityProvider
import com.cylara.identity.network.requests.AddressOperationType
import com.cylara.identity.network.requests.UpdateProfileField
import com.cylara.identity.network.requests.UpdateProfileOperation
import com.cylara.identity.network.requests.UpdateProfileOperationType
import com.cylara.identity.network.responses.EmailValidationResponseStatus
import com.cylara.identity.ui.IdentityColors
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine
import io.ktor.client.HttpClient
import kotlinx.serialization.SealedClassSerializer
import okhttp3.OkHttpClient
import okio.FileSystem
import org.koin.core.parameter.parametersOf
import java.util.ServiceLoader
import kotlin.coroutines.EmptyCoroutineContext

/**
 * No range check is done on id; a negative or too-large id falls to the else branch instead of
 * failing.
 */
class ComponentFactory2(
    @JvmField
    val id: Int
) : Function0<Any?> {
  // Each id selects the value this factory produces.
  override fun invoke(): Any? {
    return when (id) {
      0 -> {
        // The safe calls make the result null, instead of throwing, when no instance exists or any
        // step of the chain returns null.
        MParticle.getInstance()?.Identity()?.currentUser
      }
      1 -> {
        OptInsDataSource.instance.config
      }
      2 -> {
        AddressOperationType.createSerializer()
      }
      3 -> {
        UpdateProfileField.createSerializer()
      }
      4 -> {
        // The subclass array and the serializer array are paired by position, so both must list
        // the same three types in the same order; the last empty array gives no class annotations.
        SealedClassSerializer(
          "com.cylara.identity.network.requests.UpdateProfileOperation",
          UpdateProfileOperation::class,
          arrayOf(
            UpdateProfileOperation.DeleteOperation::class,
            UpdateProfileOperation.IntOperation::class,
            UpdateProfileOperation.StringOperation::class
          ),
          arrayOf(
            UpdateProfileOperation.DeleteOperation.serializer(),
            UpdateProfileOperation.IntOperation.serializer(),
            UpdateProfileOperation.StringOperation.serializer()
          ),
          arrayOf()
        )
      }
      5 -> {
        UpdateProfileOperationType.createSerializer()
      }
      6 -> {
        EmailValidationResponseStatus.createSerializer()
      }
      7 -> {
        // Ids 7 to 11 each return a new empty insertion-ordered map per call, so no two callers
        // share a map.
        LinkedHashMap<Any, Any>()
      }
      8 -> {
        LinkedHashMap<Any, Any>()
      }
      9 -> {
        LinkedHashMap<Any, Any>()
      }
      10 -> {
        LinkedHashMap<Any, Any>()
      }
      11 -> {
        LinkedHashMap<Any, Any>()
      }
      12 -> {
        false
      }
      13 -> {
        RecyclerView.RecycledViewPool()
      }
      14 -> {
        coil3.disk.a.value
      }
      15 -> {
        // Highest priority comes first, and sortedByDescending is stable: priorities 2, 0, 2 for
        // A, B, C give A, C, B. Each entry becomes a pair of a factory and the type it handles.
        ServiceLoaderComponentRegistry.fetchers
          .sortedByDescending { it.priority() }
          .map {
            @Suppress("UNCHECKED_CAST")
            val target = it as FetcherServiceLoaderTarget<Any>
            target.factory() to target.type()
          }
      }
      16 -> {
        // Uses the same ordering as id 15, but keeps only the factories.
        ServiceLoaderComponentRegistry.decoders
          .sortedByDescending { it.priority() }
          .map { it.factory() }
      }
      17 -> {
        val fileSystem = FileSystem.SYSTEM
        val cleanupCoroutineContext = EmptyCoroutineContext
        val directory = FileSystem.SYSTEM_TEMP_DIRECTORY / "coil3_disk_cache"
        // 2% of the volume size, kept between 10 MB and 250 MB; 10 MB if the volume can't be read.
        val maxSize = try {
          val file = directory.toFile()
          file.mkdir()
          val stats = StatFs(file.absolutePath)
          // The volume size is block size times block count, taken in Long before scaling. For
          // 1,000,000,000 bytes, 2% is 20,000,000, which is kept. For 100,000,000 bytes, 2% is
          // 2,000,000, which is raised to 10,485,760. For 64,000,000,000 bytes, 2% is
          // 1,280,000,000, which is lowered to 262,144,000.
          val blockCount = stats.blockCountLong
          (0.02 * (stats.blockSizeLong * blockCount)).toLong().coerceIn(10485760L, 262144000L)
        } catch (e: Exception) {
          10485760L
        }
        RealDiskCache(maxSize, cleanupCoroutineContext, fileSystem, directory)
      }
      18 -> {
        CacheStrategy.DEFAULT
      }
      19 -> {
        // Ids 19 and 20 each wrap a client created on this call rather than a shared one.
        KtorNetworkClient(HttpClient())
      }
      20 -> {
        CallFactoryNetworkClient(OkHttpClient())
      }
      21 -> {
        // Providers are found through the interface's own class loader, and toList instantiates
        // all of them now rather than lazily.
        ServiceLoader.load(
          FetcherServiceLoaderTarget::class.java,
          FetcherServiceLoaderTarget::class.java.classLoader
        ).iterator().asSequence().toList().toImmutableList()
      }
      22 -> {
        ServiceLoader.load(
          DecoderServiceLoaderTarget::class.java,
          DecoderServiceLoaderTarget::class.java.classLoader
        ).iterator().asSequence().toList().toImmutableList()
      }
      23 -> {
        // A migration failure is only logged, so the history setup below still runs.
        try {
          V4Migrator().a()
        } catch (err: Exception) {
          Log.b("MobileCore", "MobileCore", "Migration from V4 SDK failed with error - " + err.localizedMessage)
        }

        val eventHub = EventHub.m
        // History is created only while the hub's field is still null, so repeated calls keep the
        // first instance. If construction throws, null is stored and a later call tries again.
        if (eventHub.k != null) {
          Log.d("MobileCore", "EventHub", "Event history is already initialized")
        } else {
          val androidEventHistory: AndroidEventHistory? = try {
            AndroidEventHistory()
          } catch (err: Exception) {
            Log.d("MobileCore", "EventHub", "Event history initialization failed with exception " + err.message)
            null
          }

          eventHub.k = androidEventHistory
        }

        // This branch runs only for its side effects and always returns null.
        null
      }
      24 -> {
        // Sets a global flag that stays set for later readers.
        IdentitySDK.isSyncReady = true
        Unit
      }
      25 -> {
        val authenticationFlow = AuthenticationFlow.NONE
        val signInType = SignInType.UNKNOWN
        // Starts with no flow, an unknown sign-in type and both flags off, and reads the passkey
        // source at call time.
        ComposeNavigationStateMachine(IdentitySDK.passkeyDataSource, authenticationFlow, signInType, false, false)
      }
      26 -> {
        // If the SDK is not ready, the call throws and no provider is built.
        if (!IdentitySDK.isReady) {
          throw IllegalArgumentException("Identity SDK is not initialized yet.")
        }
        UserIdentityProvider()
      }
      27 -> {
        IdentityHandler.MParticleIdentity.retryCount
        Unit
      }
      28 -> {
        parametersOf("CredentialManagerViewModel")
      }
      else -> {
        val white = Color.e
        // The first button color uses the same literal as the first scheme color below; changing
        // only one makes them differ.
        val buttonColors = ButtonColors(
          Color(4282384533L),
          white,
          Color(4293256677L),
          Color(4286479998L)
        )
        val gradientOption = IdentityColors.ColorWithGradientOption(Color.b, white)
        IdentityColors(
          Color(4282384533L),
          Color(4284694435L),
          Color(4278264638L),
          buttonColors,
          gradientOption
        )
      }
    }
  }
}
