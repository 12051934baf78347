/*
 * Bundles many unrelated deferred actions into one function object: the constructor stores a
 * target and an integer kind, and each call to invoke casts the target to the type that kind
 * expects and runs that branch. The branches share no state beyond these two fields. Each kind
 * must be paired with a target of the matching type, or the cast throws ClassCastException.
 * Results come back as Any?, with Unit for branches that only have side effects.
 */
package com.cylara.news.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.navigation.fragment.NavHostFragment
import coil3.BitmapImage
import coil3.decode.DecodeResult
import coil3.decode.DecodeUtils
import coil3.getExtra
import coil3.size.Scale
import coil3.size.Size
import coil3.svg.SvgDecoder
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.data.room.model.Tag
import com.cylara.news.extension.isTablet
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.home.databinding.FragmentSplashBinding
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.alertinbox.AlertInboxListener
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.news.section.SectionItemDecoration
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.player.repository.VideoProcessorRepository
import com.cylara.news.settings.SettingsDispatchFunction
import com.cylara.news.splash.SplashFragment
import com.cylara.news.ui.PluginLandingFragment
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.viewmodel.MapViewModel
import io.github.alexzhirkevich.compottie.assets.LottieFontSpec
import io.github.alexzhirkevich.compottie.internal.animation.AnimatedGradient
import io.github.alexzhirkevich.compottie.internal.animation.ExpressionProperty
import io.github.alexzhirkevich.compottie.internal.animation.expressions.RawExpressionEvaluator
import io.github.alexzhirkevich.compottie.internal.assets.LottieFontAsset
import io.github.alexzhirkevich.compottie.internal.helpers.ColorsWithStops
import io.ktor.http.content.OutgoingContent
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber

/**
 * Deferred action whose behaviour is selected by [kind] and applied to [target].
 */
@OptIn(InternalSerializationApi::class)
class ColorSchemeInitializer(
	@JvmField val target: Any?,
	@JvmField val kind: Int
) : () -> Any? {

	/**
	 * Kinds 0 to 27 each have their own branch. Any other value, including a negative one, falls
	 * to the font-asset branch at the end.
	 */
	override fun invoke(): Any? {
		val target = this.target
		return when (kind) {
			0 -> {
				val repository = target as AuthRepositoryImpl
				// The initial value of the resulting StateFlow is true exactly when getUserId
				// returns a non-null id, so readers see a login state before the flow first emits.
				repository.loggedInMutableState.stateIn(
					repository.scope,
					SharingStarted.Companion.a,
					repository.getUserId() != null
				)
			}
			1 -> {
				val fragment = target as GalleryFragment
				// An empty networkObjectId skips the download entirely.
				if (fragment.networkObjectId.length > 0) {
					fragment.articleViewModel.downloadContent(fragment.networkObjectId)
				}
				// Side-effect branches return Unit so that every kind yields a value.
				Unit
			}
			2 -> AlertInboxListener(target as AlertInboxFragment)
			3 -> {
				(target as LatestNewsFragment).adapter.refresh()
				Unit
			}
			4 -> {
				val context = (target as PushNotificationTagsManager).context
				// A tag start element creates a Tag, its child elements fill fields from the text
				// that follows them, and the tag end element appends it to the list.
				val tags = ArrayList<Tag>()
				val xml = context.resources.getXml(R.xml.tags)
				var tag: Tag? = null
				// Starts at -1, which matches no parser event, so the first pass only advances the
				// parser to its first event.
				var eventType = -1
				while (eventType != XmlPullParser.END_DOCUMENT) {
					try {
						if (eventType == XmlPullParser.START_TAG) {
							when (xml.name) {
								"description" -> {
									// next moves from the start tag onto its text node, so text
									// holds the element's content; the other child elements use
									// the same step.
									xml.next()
									tag!!.code = xml.text
								}
								"id" -> {
									xml.next()
									// The id is parsed with toInt, so a non-numeric id throws
									// NumberFormatException, which is not one of the two
									// exceptions caught below.
									tag!!.tagId = xml.text.toInt()
								}
								"tag" -> {
									tag = Tag(0)
									// The enabled flag is read from the tag element's first
									// attribute, with false as the default.
									tag.enabled = xml.getAttributeBooleanValue(0, false)
								}
								"name" -> {
									xml.next()
									tag!!.name = xml.text
								}
								"displayName" -> {
									xml.next()
									tag!!.label = xml.text
								}
							}
						} else if (eventType == XmlPullParser.END_TAG && xml.name == "tag") {
							tags.add(tag!!)
						}
						// The parser advances only after the current event is handled, so
						// eventType always holds the event just processed.
						eventType = xml.next()
					} catch (exception: XmlPullParserException) {
						Timber.f(exception, "Error parsing xml tags")
						// A parse or read error is logged and ends the loop, and the branch
						// returns the tags completed before the error.
						break
					} catch (exception: IOException) {
						Timber.f(exception, "Error reading xml tags")
						break
					}
				}
				tags
			}
			5 -> (target as SectionItemDecoration).context.isTablet()
			6 -> {
				val videoHubFragment = target as VideoHubFragment
				videoHubFragment.videoHubViewModel.loadContent(videoHubFragment.navItem)
				Unit
			}
			7 -> (target as VideoProcessorRepository).enabled
			8 -> {
				Timber.b("Retry - Fetching config API in Splash")
				val splashFragment = target as SplashFragment
				// binding must be non-null here, or the !! throws.
				val splashBinding = splashFragment.binding!! as FragmentSplashBinding
				splashBinding.retry.visibility = View.GONE
				splashFragment.configFetchHandler.addListener(splashFragment)
				Unit
			}
			// The fragment's parent must be a NavHostFragment, or the cast throws.
			9 -> ((target as PluginLandingFragment).parentFragment as NavHostFragment).navController
			10 -> {
				val dragDropListState = target as DragDropListState
				// Clears all drag state: the offset goes back to 0, the dragged index and item
				// become null, and whatever initialOffset holds is cancelled.
				dragDropListState.dragOffset.floatValue = 0f
				dragDropListState.draggingItemIndex = null
				dragDropListState.draggingItemInfo = null
				dragDropListState.initialOffset.value?.cancel(null)
				Unit
			}
			// Returns a color resource id rather than a color value: grey2 in the dark theme,
			// grey8 otherwise.
			11 -> if ((target as NBCUColors).isDarkTheme) R.color.grey2 else R.color.grey8
			12 -> (target as ScrollState).maxValue
			13 -> {
				val mapViewModel = target as MapViewModel
				mapViewModel.loadingLive.i(false)
				mapViewModel.trackAction(ActionModule.RADAR_CLICK, WeatherActionName.RADAR_COLLAPSE, "weather radar", true)
				Unit
			}
			14 -> ColorsWithStops((target as AnimatedGradient).b)
			15 -> {
				val gradient = target as AnimatedGradient.Default
				val stops = ColorsWithStops(gradient.b)
				// Builds the same wrapper as kind 14 from b, then passes b and e to its a method
				// before returning it.
				stops.a(gradient.b, gradient.e)
				stops
			}
			16 -> {
				val expression = (target as ExpressionProperty).g()
				// With no expression from g, the RawExpressionEvaluator object is returned instead
				// of the result of a.
				if (expression != null) {
					io.github.alexzhirkevich.compottie.internal.animation.expressions.a(expression)
				} else {
					RawExpressionEvaluator
				}
			}
			17 -> io.ktor.client.engine.okhttp.c(target as OutgoingContent)
			18 -> io.ktor.util.cio.a(target as File)
			19 -> io.ktor.util.cio.b(target as Lazy<*>)
			20 -> (target as Array<*>).iterator()
			21 -> target
			22 -> {
				// Builds an open polymorphic descriptor under the serial name
				// kotlinx.serialization.Polymorphic, with elements added by a
				// SettingsDispatchFunction coded 25 and the serializer's baseClass attached as
				// context.
				val serializer = target as PolymorphicSerializer<*>
				buildSerialDescriptor(
					"kotlinx.serialization.Polymorphic",
					PolymorphicKind.OPEN,
					builderAction = SettingsDispatchFunction(serializer, 25)
				).withContext(serializer.baseClass)
			}
			// Reads the first list element as a KType, so an empty list throws
			// IndexOutOfBoundsException.
			23 -> ((target as ArrayList<*>)[0] as KType).g()
			24 -> {
				val descriptor = target as SerialDescriptorImpl
				kotlinx.serialization.internal.a(descriptor, descriptor.k)
			}
			25 -> buildSerialDescriptor(
				"kotlin.Unit",
				StructureKind.OBJECT,
				builderAction = SettingsDispatchFunction(target as ObjectSerializer<*>, 27)
			)
			26 -> {
				// Collects resource roots from the class loader: directories found through file
				// URLs, and jars found through their manifests.
				val resourceFileSystem = target as ResourceFileSystem
				val classLoader = resourceFileSystem.c
				val fileRoots = ArrayList<Pair<FileSystem, Path>>()
				// getResources with an empty name yields the class-path directory roots. Any URL
				// whose protocol is not file is skipped.
				for (url in Collections.list(classLoader.getResources(""))) {
					val root = if (url.protocol == "file") {
						Pair(resourceFileSystem.d, File(url.toURI()).toString().toPath(false))
					} else {
						null
					}
					if (root != null) {
						fileRoots.add(root)
					}
				}
				val jarRoots = ArrayList<Pair<FileSystem, Path>>()
				for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
					val urlString = url.toString()
					var root: Pair<FileSystem, Path>? = null
					// Only jar:file: URLs are opened, and a URL without a ! separator is skipped.
					if (urlString.startsWith("jar:file:")) {
						val separatorIndex = urlString.lastIndexOf("!")
						if (separatorIndex != -1) {
							// strip the "jar:" prefix and everything from the "!" separator on
							val jarPath = File(URI.create(urlString.substring(4, separatorIndex))).toString().toPath(false)
							// Each jar is opened as a zip file system and paired with
							// ResourceFileSystem.f as its path.
							root = Pair(
								openZip(jarPath, resourceFileSystem.d, okio.internal.a_2(0)),
								ResourceFileSystem.f
							)
						}
					}
					if (root != null) {
						jarRoots.add(root)
					}
				}
				// Jar roots come ahead of directory roots in the returned list.
				jarRoots + fileRoots
			}
			27 -> {
				// Reads the SVG from the decoder's source and derives its own size. It then asks
				// DecodeUtils for a destination size, rescales that size to keep the aspect ratio,
				// and renders into an ARGB_8888 bitmap.
				val decoder = target as SvgDecoder
				val svg = decoder.source.C2().use { coil3.svg.internal.a(it) }
				val viewBox = svg.d()
				val svgWidth: Float
				val svgHeight: Float
				if (viewBox != null) {
					// With a view box, the size is element 2 minus element 0 by element 3 minus
					// element 1; for example, 10,0,110,50 gives 100 by 50.
					svgWidth = viewBox[2] - viewBox[0]
					svgHeight = viewBox[3] - viewBox[1]
				} else {
					svgWidth = svg.width
					svgHeight = svg.height
				}
				// A non-positive dimension falls back to 512 pixels, so an SVG without a usable
				// size still gets a source size.
				val srcWidth = if (svgWidth > 0f) svgWidth.roundToInt() else 512
				val srcHeight = if (svgHeight > 0f) svgHeight.roundToInt() else 512
				val options = decoder.options
				val scale = options.scale
				val maxSize = options.getExtra(coil3.request.b) as Size
				val dstSize = DecodeUtils.a(srcWidth, srcHeight, options.size, scale, maxSize)
				// the destination size is packed as width in the high and height in the low 32 bits
				var dstWidth = (dstSize shr 32).toInt()
				// For example, 0x0000012C000000C8 unpacks to a width of 300 and a height of 200.
				var dstHeight = (dstSize and 0xFFFFFFFFL).toInt()
				// When both sizes are known, one multiplier keeps the aspect ratio. For a 100 by
				// 50 SVG and a 300 by 300 target, FIT takes the smaller ratio 3 and gives 300 by
				// 150, while FILL takes the larger ratio 6 and gives 600 by 300.
				if (svgWidth > 0f && svgHeight > 0f) {
					val widthRatio = dstWidth / svgWidth
					val heightRatio = dstHeight / svgHeight
					val multiplier = when (scale) {
						Scale.FILL -> max(widthRatio, heightRatio)
						Scale.FIT -> min(widthRatio, heightRatio)
					}
					// toInt truncates, so fractional sizes round down.
					dstWidth = (multiplier * svgWidth).toInt()
					dstHeight = (multiplier * svgHeight).toInt()
					if (viewBox == null) {
						// Without a view box, one spanning 0,0 to the SVG's own width and height
						// is passed to c.
						svg.c(floatArrayOf(0f, 0f, svgWidth, svgHeight))
					}
				}
				svg.e()
				svg.a()
				svg.b(options)
				val svgImage = svg.f(dstWidth, dstHeight)
				// The bitmap takes the rendered image's own dimensions, not dstWidth and dstHeight
				// directly.
				val bitmap = Bitmap.createBitmap(svgImage.width, svgImage.height, Bitmap.Config.ARGB_8888)
				svgImage.draw(Canvas(bitmap))
				// The result is marked as sampled.
				DecodeResult(BitmapImage(bitmap), true)
			}
			else -> {
				val asset = target as LottieFontAsset
				// Maps the numeric origin code: 0 is local, 1 a CSS URL, 2 a script URL and 3 a
				// font URL. Any other code, or no origin at all, becomes Unknown.
				val fontOrigin = asset.e
				val origin = if (fontOrigin != null) {
					when (fontOrigin.a.toInt()) {
						0 -> LottieFontSpec.FontOrigin.Local
						1 -> LottieFontSpec.FontOrigin.CssUrl
						2 -> LottieFontSpec.FontOrigin.ScriptUrl
						3 -> LottieFontSpec.FontOrigin.FontUrl
						else -> LottieFontSpec.FontOrigin.Unknown
					}
				} else {
					LottieFontSpec.FontOrigin.Unknown
				}
				LottieFontSpec(asset.a, asset.b, asset.g, asset.f, asset.d, origin)
			}
		}
	}
}
