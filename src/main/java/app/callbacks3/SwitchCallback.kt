/*
 * Routes each call through a single Function1 whose branch is picked by the integer arity given at
 * construction, with a captured receiver paired to that branch. Each invocation casts receiver and
 * p1 to the types its branch expects, then either acts on them and yields Unit or builds and
 * returns a new object such as a state machine, an alert message or a feed adapter. The receiver
 * and arity must be paired to match at creation, because a mismatch only surfaces as a
 * ClassCastException when invoke runs.
 */
package app.callbacks3

import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.b
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import co.touchlab.kermit.Logger
import coil3.disk.DiskLruCache
import com.google.android.gms.location.LocationSettingsResponse
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.helpers.PasskeyDataSource
import com.cylara.identity.jwt.JWTDecoder
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.DataInputField
import com.cylara.identity.ui.components.internal.IdentityRippleEffect
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import com.cylara.news.PIPActivity
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.NewsFeedAdapterDelegate
import com.cylara.news.adapter.viewholder.ComposeViewHolder
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.model.Article
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import com.cylara.news.news.alertinbox.AlertInboxViewModel
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.latest.LatestNewsAdapterLambda
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.model.AlertMessage
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.viewmodel.RequestLocationAction
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.messagecenter.Message
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.module.Module

/**
 * Codes 0 through 27 select explicit branches; any other value, negative ones included, falls
 * through to the else branch, which expects a VideoHubFragment receiver.
 */
class SwitchCallback(val receiver: Any?, val arity: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                // The receiver is a two-argument function that gets the raw credential and the
                // email from the decoded payload, which is null when the payload or its email is
                // absent.
                val credential = p1 as String
                val jwt = JWTDecoder.decode(credential)
                // Only a fixed message is logged, never the token or its claims.
                Log.d("AppleWebViewDialog", "jwtDecoded")
                (receiver as Function2<Any?, Any?, Any?>).invoke(
                    credential,
                    jwt.payload?.email
                )
                // Returning Unit explicitly hides whatever the receiver function returned.
                Unit
            }
            1 -> {
                val article = p1 as Article
                (receiver as NewsFeedAdapterDelegate)
                    .itemClickListener.onItemClick(article)
                Unit
            }
            2 -> {
                // The nullable IOException is cast and otherwise ignored, so a null or any
                // exception leads to the same flag being set on the cache.
                p1 as IOException?
                (receiver as DiskLruCache).w = true
            }
            3 -> {
                val module = p1 as Module
                val logger = receiver as Logger
                // The factory lambda returns the captured instance, so each resolution of Logger
                // from this module yields that same logger object rather than a new one.
                module.factory<Logger> { logger }
                Unit
            }
            // Branches 4 and 5 overwrite any earlier UI state with a logged-in success for the
            // given profile.
            4 -> {
                (receiver as CrossAppCoordinator)
                    .uiState.value =
                    LoginUiState.Success(LoginState.LoggedIn(p1 as ProfileModel))
            }
            5 -> {
                (receiver as EmailAuthCoordinator)
                    .uiState.value =
                    LoginUiState.Success(
                        LoginState.LoggedIn(p1 as ProfileModel)
                    )
            }
            6 -> {
                val errorType = p1 as IdmServerErrorType
                // Only the UserExists error type triggers the adapter; every other error type is
                // ignored and the branch yields Unit.
                if (errorType is IdmServerErrorType.UserExists) (receiver as ProfileCallbackAdapter)
                    .invoke()
                Unit
            }
            7 -> {
                (receiver as MutableSharedFlow<State<ProfileModel>>)
                    .tryEmit(State.Success(p1 as ProfileModel))
                Unit
            }
            8 -> {
                // Shadows p1 with its cast so the coordinates can be passed straight to b, whose
                // result becomes the node's bounding box.
                val p1 = p1 as LayoutCoordinates
                (receiver as AutofillNode).boundingBox = b(p1)
                Unit
            }
            9 -> {
                (receiver as kotlinx.coroutines.flow.MutableStateFlow<Any?>)
                    .setValue(p1 as String)
            }
            10 -> {
                // Splits the date into three separate holders, e.g. year 1990, month 5, day 12 set
                // first to 1990, second to 5 and third to 12.
                val birthDate = p1 as SimpleDate
                val r = receiver as DataInputField.BirthDateInputField
                r.birthDate.first.value = birthDate.year
                r.birthDate.second.value = birthDate.month
                r.birthDate.third.value = birthDate.day
            }
            11 -> {
                val contentScope = p1 as ContentDrawScope
                // Content is drawn first so the brush rectangle, which covers the whole draw size,
                // lands on top of it.
                contentScope.drawContent()
                contentScope.drawRect(brush = receiver as Brush)
            }
            12 -> {
                val layerScope = p1 as GraphicsLayerScope
                val r = receiver as androidx.compose.runtime.State<Number>
                // The state may hold any Number type, so it is narrowed to Float before being
                // passed to i.
                layerScope.i(r.value.toFloat())
            }
            13 -> {
                val layerScope = p1 as GraphicsLayerScope
                val r = receiver as InfiniteTransition.TransitionAnimationState<*, *>
                // The animated value is untyped here; a non-numeric value makes this cast throw.
                layerScope.i((r.value as Number).toFloat())
            }
            14 -> {
                val effect = receiver as IdentityRippleEffect
                val contentScope = p1 as ContentDrawScope
                // Content goes down first so the ripple circle is painted over it.
                contentScope.drawContent()
                // Draw the ripple circle over the content

                val canvasWidth = contentScope.size.width
                val canvasHeight = contentScope.size.height

                with(contentScope.drawContext) {
                    // The size is saved so the finally block can put the draw context back exactly
                    // as it was found.
                    val previousSize = size
                    // Save and restore bracket the clip so it cannot affect later drawing, and the
                    // finally block restores even if drawing throws.
                    canvas.save()
                    try {
                        // Restrict drawing area to the canvas bounds
                        transform.clipRect(0f, 0f, canvasWidth, canvasHeight, ClipOp.Intersect)

                        // Base radius is half the larger canvas dimension
                        val maxRadius = maxOf(
                            contentScope.size.width,
                            contentScope.size.height
                        ) / 2f

                        // Apply animation scaling
                        val scaledRadius: Float = maxRadius * effect.radiusAnimation.value


                        contentScope.drawCircle(
                            color = effect.color,
                            radius = scaledRadius,
                            alpha = effect.alphaAnimation.value
                        )
                    } finally {
                        canvas.restore()
                        size = previousSize
                    }
                }
            }
            15 -> { // Restores the navigation state machine from its saved bundle
                val passkeyDataSource = receiver as PasskeyDataSource
                val bundle = p1 as Bundle
                // Names are matched exactly against the enum constants, so a missing or
                // unrecognised string falls back to NONE.
                val authFlowString = bundle
                    .getString("authFlow")
                var authFlow = AuthenticationFlow.entries.firstOrNull { entry ->
                    entry.name == authFlowString
                } ?: AuthenticationFlow.NONE

                val signInTypeString = bundle
                    .getString("signInType")
                // The sign-in type follows the same rule and falls back to UNKNOWN.
                var signInType = SignInType.entries.firstOrNull { entry ->
                    entry.name == signInTypeString
                } ?: SignInType.UNKNOWN

                // Missing flags read as false, so a bundle with no keys gives a machine with
                // default state.
                val hasOpenedCompleteProfile =
                    bundle.getBoolean("hasOpenedCompleteProfile", false)

                val hasOpenedAddShippingAddress =
                    bundle.getBoolean("hasOpenedAddShippingAddress", false)

                // A fresh machine is built and returned on every call, wired to the captured
                // passkey source.
                ComposeNavigationStateMachine(
                    passkeyDataSource = passkeyDataSource,
                    authenticationFlow = authFlow,
                    signInType = signInType,
                    hasOpenedCompleteProfile = hasOpenedCompleteProfile,
                    hasOpenedAddShippingAddress = hasOpenedAddShippingAddress,
                )
            }
            16 ->{
                (receiver as LoginCrossAppViewModel).tokenState.value =
                    (p1 as CrossAuthProfile).appPackage
            }
            17 -> {
                val isInPipMode = p1 as Boolean
                val activity = receiver as PIPActivity
                // The PIP flag is pushed through setPipMode and also written directly onto
                // pipState, both with the same value.
                activity.viewModel.setPipMode(isInPipMode)
                activity.viewModel.pipState.isInPipMode = isInPipMode
            }
            18 -> {
                val article = p1 as Article
                (receiver as ComposeViewHolder).callback?.invoke(article)
                Unit
            }
            19 -> {
                // The settings response is only cast; the action runs whether or not one was
                // given.
                p1 as LocationSettingsResponse?
                (receiver as RequestLocationAction).invoke()
                Unit
            }
            20 -> {
                (p1 as AnalyticsKit).updateConfig(receiver as Config)
            }
            21 -> {
                (p1 as AnalyticsKit).updateMeta(receiver as Meta)
            }
            22 -> {
                (p1 as AnalyticsKit).updatePost(receiver as Post)
            }
            23 -> {
                (p1 as AnalyticsKit).updateVideo(receiver as Video)
            }
            24 -> {
                val alertMessage = p1 as Message
                // A missing tag, or a null one, becomes an empty string, while a non-string value
                // under that key makes the cast throw.
                val tag = (alertMessage.g?.get("tag") as String?) ?: ""
                val tagDisplayName = tag
                val messageSentDate = alertMessage.d.time
                val r = receiver as AlertInboxViewModel

                // Division truncates, e.g. 3 h 25 min ago gives the hours text with 3, 45 min
                // gives the minutes text with 45, 6 h 59 min still gives hours with 6, and 7 h
                // switches to a day-and-time stamp in the default locale.
                val timeDiff = System.currentTimeMillis() - messageSentDate
                val hoursDiff = TimeUnit.MILLISECONDS.toHours(timeDiff).toInt()
                val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(timeDiff).toInt()
                // A send time in the future gives a negative difference, which lands in the
                // minutes text with zero or a negative count.
                val dateDisplayText = if (hoursDiff > 6) {
                    val locale = Locale.getDefault()
                    SimpleDateFormat("E h:mm a", locale).format(messageSentDate)
                } else if (hoursDiff > 0) {
                    r.context.getString(R.string.hours_ago_formatted_text, hoursDiff)
                } else {
                    r.context.getString(R.string.minutes_ago_formatted_text, minutesDiff)
                }
                // The message's fields are passed by position, with the raw tag doubling as its
                // display name.
                AlertMessage(
                    alertMessage.a,
                    tagDisplayName,
                    alertMessage.b,
                    alertMessage.x,
                    dateDisplayText,
                )
            }
            25 -> {
                // Nothing happens unless the fragment has a current video and the SMIL content and
                // its video are both present.
                val smilContent = p1 as SmilContent?
                (receiver as DetailBaseFragment).let { fragItem ->
                    fragItem.currentVideo?.let { video ->
                        smilContent?.video?.let { smilVideo ->
                            video.extraString = smilVideo.videoId
                            fragItem.getAnalyticsManager().configureVideo(
                                video,
                                when {
                                    // The live check comes first, so a live stream in an article
                                    // fragment still gets the live player type; a null flag counts
                                    // as not live.
                                    video.getLiveStream() == true -> {
                                        VideoPlayerType.LIVE_PLAYER
                                    }
                                    fragItem is VideoDetailFragment -> {
                                        VideoPlayerType.FULL_PLAYER
                                    }
                                    fragItem is ArticleDetailFragment -> {
                                        VideoPlayerType.ARTICLE_PLAYER
                                    }
                                    else -> {
                                        // Unknown detail fragment.
                                        VideoPlayerType.ARTICLE_PLAYER
                                    }
                                },
                                fragItem.template,
                                fragItem.continuousPlay,
                                fragItem.contentType
                            )
                            // Called only after configureVideo, so analytics are set up before the
                            // ready event.
                            fragItem.getAnalyticsManager().onVideoReady()
                        }
                    }
                }
                Unit
            }
            26 -> {
                // Each call builds a new paged adapter from the given lifecycle owner and a lambda
                // wrapping the fragment.
                LatestNewsAdapterLambda(receiver as LatestNewsFragment)
                    .let { latestNewsAdapterLambda ->
                        PagedNewsFeedAdapter(
                            p1 as LifecycleOwner,
                            latestNewsAdapterLambda
                        )
                    }
            }
            27 -> {
                p1 as OnBackPressedCallback
                // The back callback is only cast; navigation goes through the fragment's nav
                // controller, which throws if the fragment is not inside a navigation host.
                NavigationUI.b((receiver as AlertTagListFragment).findNavController())
                Unit
            }
            else -> {
                (receiver as VideoHubFragment).itemClickListener.let {
                    // Builds a new feed adapter bound to the given lifecycle owner and the hub's
                    // item click listener.
                    NewsFeedAdapter(p1 as LifecycleOwner, it)
                }
            }
        }
    }
}
