/*
 * Bundles many unrelated callbacks into one function object. The constructor stores an integer
 * kind plus two captured values, target and extra. Each call to invoke picks the branch for that
 * kind and casts target, extra and the single argument to the types that branch expects, so a
 * dispatcher only works if it was built with matching value types; a mismatch fails with a
 * ClassCastException when invoked, not when constructed. Branches cover identity request setup,
 * phone-number formatting, focus and back handling, feed rendering, onboarding tags, video
 * playback and location pickers. Most branches return Unit, but kinds 0, 11, 15 and 21 return
 * values the caller uses.
 */
package app.dispatch

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MediatorLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.window.layout.a_2
import cafe.adriel.voyager.navigator.Navigator
import co.touchlab.kermit.Logger
import com.cylara.identity.helpers.TelephoneFormattingResult
import com.cylara.identity.helpers.formatPhoneNumber
import com.cylara.identity.helpers.stripPhoneFormatting
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.api.PasskeyApiImpl
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.ext.setAcceptLanguageHeader
import com.cylara.identity.network.ext.setBearerAuthHeader
import com.cylara.identity.network.ext.setFrTokenHeader
import com.cylara.identity.network.ext.setWebAuthnModeHeader
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.requests.AddressOperation
import com.cylara.identity.network.requests.AddressOperationType
import com.cylara.identity.network.requests.AddressOperationValue
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.data.room.dao.BookmarkDao_Impl
import com.cylara.news.data.room.dao.FastGuideItemDao_Impl
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.FragmentSectionBinding
import com.cylara.news.home.databinding.FragmentTopNewsBinding
import com.cylara.news.model.Article
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.model.TeamPicker
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.player.ComposeVideoPlayerViewModel
import com.cylara.news.player.PlayerFragment
import com.cylara.news.shared.databinding.FragmentBrowserBinding
import com.cylara.news.ui.forecast.hourly.GraphPillItem
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.locations.SavedRecentLocation
import com.cylara.news.ui.locations.SearchResultItem
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcWebView
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Runs one of several small callbacks, chosen by [kind], on [target] and [extra]. */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Shortcut for kind 10: the view model becomes target and the callback becomes extra.
     */
    constructor(model: EmailInputViewModel, onEmailEntered: () -> Unit) : this(10, model, onEmailEntered)

    /**
     * Generic casts such as MutableState<TextFieldValue> or List<Post> are unchecked, so a wrong
     * element type only fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Kinds 0 to 28 have their own branches; any other kind, including negative ones, falls to
        // the final branch, which expects a Float argument rather than raising an error.
        return when (kind) {
            // Kind 0 passes the header, encoding and parameter to a helper on
            // HttpAuthHeader.Parameterized and returns its result unchanged.
            0 -> HttpAuthHeader.Parameterized.a(
                target as HttpAuthHeader.Parameterized,
                extra as HeaderValueEncoding,
                p as HeaderValueParam
            )
            // Kind 1 does nothing when target holds no Autofill; otherwise the node goes to one of
            // two autofill calls, chosen by whether the field is now focused.
            1 -> {
                val focusState = p as FocusState
                (target as Autofill?)?.let { autofill ->
                    val node = extra as AutofillNode
                    if (focusState.isFocused) autofill.b(node) else autofill.a(node)
                }
                Unit
            }
            // Kind 2 configures the Ktor logging plugin: the level comes from target, and each log
            // message is sent at debug level to the Kermit logger held in extra.
            2 -> {
                (p as LoggingConfig).run {
                    level = target as LogLevel
                    val kermitLogger = extra as Logger
                    logger = object : io.ktor.client.plugins.logging.Logger {
                        override fun log(message: String) {
                            kermitLogger.d(message)
                        }
                    }
                }
                Unit
            }
            // Kind 3 prepares an add-address request. It sets the bearer token from target and
            // commits the headers, then sets the body to a JSON array holding one ADD operation on
            // the /address path with the value from extra.
            3 -> {
                (p as IdentityRequestBuilder).run {
                    headers().run {
                        setBearerAuthHeader(target as String)
                        commit()
                    }
                    setBody(
                        encodeToString(
                            ListSerializer(AddressOperation.serializer()),
                            listOf(
                                AddressOperation(
                                    AddressOperationType.ADD,
                                    "/address",
                                    extra as AddressOperationValue
                                )
                            ), true))
                }
                Unit
            }
            // Kind 4 sets the path and method first and then runs the block from extra on the same
            // builder, so that block can add headers or a body and can also override the path or
            // method set here.
            4 -> {
                (p as IdentityRequestBuilder).run {
                    setPath("extattrs/attributes")
                    setMethod(target as HttpMethod)
                    (extra as IdentityRequestBuilder.() -> Unit).invoke(this)
                }
                Unit
            }
            // Kind 5 always sets the WebAuthn mode header from target; the token header is added
            // only when extra is a non-null string.
            5 -> {
                (p as IdentityRequestBuilder).run {
                    headers().setWebAuthnModeHeader(target as PasskeyAuthMode)
                    (extra as String?)?.let {
                        headers().setFrTokenHeader(it)
                    }
                }
                Unit
            }
            // Kind 6 leaves the builder untouched when the token in target is null; otherwise it
            // sets the token header and an Accept-Language header from the configured language of
            // the PasskeyApiImpl in extra.
            6 -> {
                (p as IdentityRequestBuilder).run {
                    (target as String?)?.let { frToken ->
                        headers().run {
                            setFrTokenHeader(frToken)
                            setAcceptLanguageHeader((extra as PasskeyApiImpl).config.language())
                        }
                    }
                }
                Unit
            }
            7 -> {
                (p as IdentityRequestBuilder).run {
                    // Kind 7 builds a lookup body by email address.
                    val emailValue = target as String
                    val queryFilter = "mail eq ${encodeToString(String.serializer(), emailValue)}"
                    // The whole filter is encoded again so it can be a JSON string value. The
                    // quotes around the email are escaped a second time inside the queryFilter
                    // field.
                    setBody("{\"input\":{\"queryFilter\":${encodeToString(String.serializer(), queryFilter)}}}")
                    headers().run {
                        setAcceptLanguageHeader(
                            (extra as ProfileApiImpl).config.language()
                        )
                        commit()
                    }
                }
                Unit
            }
            // Kind 8 reformats a phone-number field after each edit. Target is the flow that
            // receives the text, and extra is the field state, which still holds the previous
            // value until the end of this branch. All comparisons below are therefore between the
            // new edit and the previous value.
            8 -> {
                // Stays null when a branch keeps the edit as typed; when set, it replaces the text
                // in both the flow and the field and moves the cursor.
                var result: TelephoneFormattingResult? = null

                val newValue = p as TextFieldValue
                val newText = newValue.text
                val textFieldState = (extra as MutableState<TextFieldValue>)
                val stateFlow = target as MutableStateFlow<String>

                when {
                    // Clearing the field resets the text to empty with the cursor at 0.
                    newText.isEmpty() -> {
                        result = TelephoneFormattingResult(text = "", cursorPosition = 0)
                    }
                    // With more than ten digits, formatting is skipped: the raw edit, including
                    // its own selection, is stored in both the field and the flow.
                    newText.filter { it.isDigit() }.length > 10 -> {
                        textFieldState.value = newValue
                        stateFlow.value = newText
                    }
                    // A length change of more than two characters, such as a paste or the deletion
                    // of a selection, counts as a bulk edit. All formatting is stripped, the
                    // digits are reformatted and the cursor goes to the end. Example: pasting
                    // 5551234567 into an empty field changes the length by 10.
                    abs(newText.length - textFieldState.value.text.length) > 2 -> {
                        val formatted = formatPhoneNumber(stripPhoneFormatting(newText))
                        result = TelephoneFormattingResult(formatted, formatted.length)
                    }
                    // A growth of one or two characters counts as typing; selection.start of the
                    // new value is the cursor just after the typed character.
                    newText.length > textFieldState.value.text.length -> {
                        val cursorPosition = newValue.selection.start
                        // Text that parses as a Long has no formatting characters yet, so it is
                        // formatted whole and the cursor goes to the end.
                        if (newText.toLongOrNull() != null) {
                            val formatted = formatPhoneNumber(newText)
                            result =
                                TelephoneFormattingResult(
                                    formatted,
                                    cursorPosition = formatted.length
                                )
                        } else {
                            // Otherwise the text already holds formatting characters. The digits
                            // are reformatted from scratch, and the cursor is moved by hand
                            // instead of being taken from the new text.
                            val allDigits = stripPhoneFormatting(newText)
                            var newCursorPosition = cursorPosition + 1
                            // The cursor moves one step past the typed character, with extra steps
                            // at fixed positions depending on the digit count. Examples: cursor 5
                            // with 4 digits gives 7, cursor 3 with 3 digits gives 6, and cursor 2
                            // with 4 digits gives only 3.
                            if (cursorPosition == 0 && allDigits.length >= 3 ||
                                cursorPosition == 5 && allDigits.length >= 4 ||
                                cursorPosition == 9 && allDigits.length >= 7
                            ) {
                                newCursorPosition += 1
                            } else if (cursorPosition == 2 && allDigits.length == 3) {
                                newCursorPosition += 2
                            } else if ((cursorPosition == 3 || cursorPosition == 4) && allDigits.length >= 3) {
                                newCursorPosition += 2
                            }
                            result = TelephoneFormattingResult(
                                formatPhoneNumber(allDigits),
                                newCursorPosition
                            )
                        }
                    }
                    // A shrink of one or two characters counts as a backspace. The cursor comes
                    // from the previous value, and the character just before it is taken to be the
                    // one removed.
                    newText.length < textFieldState.value.text.length -> {
                        val currentText = textFieldState.value.text
                        val cursorPosition = textFieldState.value.selection.start
                        val deletedIndex = cursorPosition - 1
                        val deletedChar = currentText[deletedIndex]
                        // Removing a non-digit at index 0 is refused: the previous text is
                        // restored with the cursor at 0.
                        if (deletedIndex == 0 && !deletedChar.isDigit()) {
                            result = TelephoneFormattingResult(
                                text = currentText,
                                cursorPosition = 0
                            )
                        } else if (currentText.removeRange(deletedIndex, cursorPosition)
                                .isEmpty()
                        ) {
                            result = TelephoneFormattingResult(text = "", cursorPosition = 0)
                        } else {
                            // Formatting characters in front of a deleted separator go with it
                            val removedCount = when {
                                deletedChar.isDigit() -> 0
                                deletedChar == ' ' -> 2
                                else -> 1
                            }
                            var newCursorPosition = deletedIndex - removedCount
                            val remainingText = currentText.removeRange(
                                newCursorPosition,
                                removedCount + newCursorPosition + 1
                            )

                            // The remaining text is reduced to digits and formatted again, so the
                            // layout is rebuilt from the digits rather than patched.
                            val stripped = stripPhoneFormatting(remainingText)

                            val formatted = formatPhoneNumber(stripped)

                            // At three digit-count points the cursor steps back one more position.
                            // Example: removing the digit at index 6 with 3 digits left moves the
                            // cursor from 6 to 5.
                            if (((deletedIndex in 1..4 && stripped.length == 2) ||
                                        (deletedIndex == 6 && stripped.length == 3) ||
                                        (deletedIndex == 10 && stripped.length == 6))
                            ) {
                                newCursorPosition--
                            }

                            result = TelephoneFormattingResult(formatted, newCursorPosition)
                        }
                    }
                    else -> {
                        // Same length, such as a moved cursor or one replaced character: the edit
                        // is stored as typed, with no formatting.
                        textFieldState.value = newValue
                        stateFlow.value = newText
                    }
                }

                // The flow gets the new text first. The field then gets a copy of its previous
                // value, so other properties of that value are kept, with the new text and a
                // collapsed selection at the computed cursor.
                result?.let { resultObject ->
                    stateFlow.value = resultObject.text
                    textFieldState.value = textFieldState.value.copy(
                        text = resultObject.text,
                        selection = TextRange(
                            start = resultObject.cursorPosition,
                            end = resultObject.cursorPosition
                        )
                    )
                }
                Unit
            }
            // Kind 9 runs the callback in target only when focus is gained, but writes the current
            // focus flag to extra on every change, so that flag also turns false on blur.
            9 -> {
                if ((p as FocusState).isFocused) {
                    (target as () -> Unit).invoke()
                }
                (extra as MutableState<Boolean?>).value = p.isFocused
                Unit
            }
            // Kind 10 sets the email before running the callback, so the callback already sees the
            // updated model.
            10 -> {
                (target as EmailInputViewModel).setEmail(p as String)
                (extra as () -> Unit).invoke()
                Unit
            }
            // Kind 11 ties a listener built from the navigator to the lifetime of a
            // DisposableEffect. The same instance is added now and removed on dispose, and the
            // onDispose result is this branch's return value. If the context is not a
            // ComponentActivity, nothing is added or removed.
            11 -> {
                val activity = (target as Context) as? ComponentActivity
                val onNewIntentListener = a_2(extra as Navigator, 1)
                activity?.x?.add(onNewIntentListener)
                (p as DisposableEffectScope).onDispose {
                    activity?.x?.remove(onNewIntentListener)
                }
            }
            // Kinds 12 and 13 pass a Meta or a Post from target, with the string from extra, to
            // the analytics kit given as the argument.
            12 -> {
                (p as AnalyticsKit).trackMeta(target as Meta, extra as String)
                Unit
            }
            13 -> {
                (p as AnalyticsKit).trackPost(target as Post, extra as String)
                Unit
            }
            14 -> {
                // Kind 14 handles back in the browser. Web-view history is used first, then the
                // call on the NavController in extra. The activity is finished only when that call
                // returns false. The binding must be present or the !! throws.
                val fragment = target as BrowserFragment
                (fragment._binding!! as FragmentBrowserBinding).run {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else if (!(extra as NavController).p()) {
                        fragment.requireActivity().finish()
                    }
                }
                Unit
            }
            15 -> {
                // Kind 15 starts the suspending bulk update directly on the caller's continuation,
                // without a dispatcher. The return value is either the update's result or the
                // suspension marker, which the caller has to pass on unchanged.
                val dao = target as BookmarkDao_Impl
                val posts = extra as List<Post>
                suspend<Any?> { dao.updateAll(posts) }
                    .startCoroutineUninterceptedOrReturn(p as Continuation<Any?>)
            }
            16 -> {
                (target as FastGuideItemDao_Impl).run {
                    val list = extra as ArrayList<Nothing>
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        insertionAdapter.insert(list)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    countById(System.currentTimeMillis())
                }
                Unit
            }
            // Kind 17 handles back on the discover screen. If the list held by the controller's k
            // has more than two entries, the back call goes to the NavController.
            17 -> {
                val navController = target as NavController
                if ((navController.k.value as List<*>).size > 2) {
                    navController.p()
                } else {
                    val fragment = extra as DiscoverFragment
                    // With no child fragments, an active search is closed first, and only an
                    // inactive search finishes the activity. With child fragments, the search
                    // query is cleared instead.
                    if (fragment.childFragmentManager.fragments.isEmpty()) {
                        if (fragment.searchViewModel.searchActive.d() == true) {
                            fragment.searchViewModel.setSearchActive(false)
                        } else {
                            fragment.requireActivity().finish()
                        }
                    } else if (fragment.childFragmentManager.fragments.isNotEmpty()) {
                        fragment.searchViewModel.setSearchQuery("")
                    } else {
                        NavigationUI.b(fragment.findNavController())
                    }
                }
                Unit
            }
            // Kind 18 ignores a null pair or a null Meta in its first slot. Otherwise it sets the
            // toolbar title and the fragment path, and loads content only while the view model's
            // contentLoaded flag is unset, so later emissions update only the title and path.
            18 -> {
                (p as Pair<*, *>?)?.let { titleNewsListPair ->
                    (titleNewsListPair.first as Meta?)?.let { title ->
                        (target as FragmentSectionBinding).toolbar.title = title.name
                        with((extra as SectionFragment)) {
                            path = title.path
                            if (!viewModel.contentLoaded) {
                                loadContent()
                                viewModel.contentLoaded = true
                            }
                        }
                    }
                }
                Unit
            }
            19 -> {
                // Kind 19 renders a top-news feed result. Every non-loading result also passes the
                // view lifecycle owner and the feed listener to e on the feed result.
                val isLoading = p is ApiResult.Loading
                val fragment = target as TopNewsFragment
                if (!isLoading) {
                    fragment.viewModel.feedResult.e(fragment.viewLifecycleOwner, fragment.feedListener)
                }
                val binding = extra as FragmentTopNewsBinding
                when (p) {
                    is ApiResult.Success<*> -> with(fragment) {
                        // A page view is tracked only on the first successful load for this view
                        // model.
                        if (!viewModel.feedLoaded) {
                            trackPageView()
                            viewModel.feedLoaded = true
                        }
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.shimmerView.d()
                        val itemList: MutableList<ListItemModel> =
                            (p.data as Collection<ListItemModel>).toMutableList()

                        // The first Article whose state is WAR_TOP opens a dialog once. The flag
                        // is set before the dialog is shown, so later results never open it again.
                        if (!viewModel.warTopShown) {
                            val item = itemList.firstOrNull { listItemModel ->
                                (listItemModel as? Article)?.state == "WAR_TOP"
                            }
                            (item as Article?)?.let { topArticle ->
                                viewModel.warTopShown = true
                                WarTopDialogFragment().also { dialog ->
                                    dialog.arguments = bundleOf("args" to topArticle)
                                }.J(
                                    childFragmentManager, "WarTopDialogFragment"
                                )
                            }
                        }
                        // Ads are prepared on the new list and pending ad downloads are cancelled
                        // before the GoogleAd items of this list are downloaded.
                        GoogleAdUtils.prepareAds(requireContext(), itemList)
                        adDownloader.cancelAll()
                        adDownloader.download(itemList.filterIsInstance<GoogleAd>())
                        // Each CustomHtml item is replaced at the same index by a UI model
                        // wrapping a new focusable web view, which starts loading before the
                        // adapter receives the list.
                        itemList.forEachIndexed { i, item ->
                            if (item is CustomHtml) {
                                val customHtmlUiModel = CustomHtmlUiModel(
                                    item,
                                    NbcWebView(requireContext()).apply {
                                        isFocusable = true
                                        isFocusableInTouchMode = true
                                        isNestedScrollingEnabled = true
                                        isVerticalScrollBarEnabled = false
                                    }
                                )
                                customHtmlUiModel.load(urlHelper, configUtils)
                                itemList[i] = customHtmlUiModel
                            }
                        }
                        // Both extra items go in at index 0, so when both exist the team picker
                        // ends up above the in-app message.
                        inAppMessage?.let {
                            itemList.add(0, it)
                        }

                        val favoriteTeams = configUtils.getFavoriteTeams()
                        if (favoriteTeams.isNotEmpty()) {
                            itemList.add(0, TeamPicker(favoriteTeams, TeamPickerListener()))
                        }
                        feedAdapter.setItems(itemList)
                        (_binding!! as FragmentTopNewsBinding).retry.isVisible = false
                    }
                    is ApiResult.Error -> {
                        (fragment._binding!! as FragmentTopNewsBinding).retry.isVisible =
                            fragment.feedAdapter.itemCount == 0
                        // On error, retry is shown only when the adapter is empty, so a failed
                        // refresh keeps the earlier items on screen without the button.
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.shimmerView.d()
                    }
                    else -> if (isLoading && fragment.feedAdapter.currentList.isEmpty()) {
                        // The shimmer starts only while loading with an empty list; a reload over
                        // existing items does not show it.
                        binding.shimmerView.e()
                    }
                }
                Unit
            }
            20 -> {
                // Kind 20 builds the onboarding tag list. First comes a News label entry with
                // index 1, then each tag not named weather with index 2. Outside RSN markets, a
                // Weather label entry and the weather tags follow in the same way.
                val tags = p as List<Tag>
                val viewModel = target as OnBoardingStateViewModel
                val context = viewModel.context
                val listTags = ArrayList<DataIndex>()
                val groupTags = tags.groupBy { it.name == "weather" }
                val tagNews = Tag().apply {
                    label = context.getString(R.string.news)
                }
                listTags.add(DataIndex(1, tagNews))

                val tagsManager = viewModel.tagsManager
                groupTags[false]?.forEach { tag ->
                    tag.label = tagsManager.tags.firstOrNull { it.tagId == tag.tagId }?.label.orEmpty()
                    listTags.add(DataIndex(2, tag))
                }

                if (!MarketUtils.isRsnMarket()) {
                    val tagWeather = Tag().apply {
                        label = context.getString(R.string.weather)
                    }
                    listTags.add(DataIndex(1, tagWeather))

                    groupTags[true]?.forEach { tag ->
                        tag.label = tagsManager.tags.firstOrNull { it.tagId == tag.tagId }?.label.orEmpty()
                        listTags.add(DataIndex(2, tag))
                    }
                }

                (extra as MediatorLiveData<OnBoardingState>).l(OnBoardingState(ApiResult.Success(listTags)))
                Unit
            }
            21 -> {
                // Kind 21 returns a new PlayerView without controls, bound to the player from
                // target, after calling m on that player and copying the stored volume. With a
                // null player the view is still created, with no player.
                val context = p as Context
                val exoPlayer = target as ExoPlayer?
                exoPlayer?.m()
                exoPlayer?.volume = (extra as ComposeVideoPlayerViewModel).videoProcessorRepository.volume
                PlayerView(context).apply {
                    player = exoPlayer
                    useController = false
                }
            }
            22 -> {
                // Kind 22 passes any held player fragment to k on the object returned by the
                // manager's d, then calls e. The state is cleared to null in every case.
                with(target as MutableState<PlayerFragment?>) {
                    value?.let { playerFragment ->
                        (extra as FragmentManager).d().run {
                            k(playerFragment)
                            e()
                        }
                    }
                    value = null
                }
                Unit
            }
            23 -> {
                // Kind 23 emits one pill per HourlyGraphType entry, in declaration order, and
                // marks only the entry equal to the selected type.
                val selectedType = target as HourlyGraphType
                val onTypeSelected = extra as (HourlyGraphType) -> Unit
                (p as LazyListScope).items(HourlyGraphType.entries.toTypedArray()) { graphType ->
                    GraphPillItem(graphType, graphType == selectedType, onTypeSelected)
                }
                Unit
            }
            24 -> {
                (p as Location).let { location ->
                    (target as LocationViewModel).run {
                        // Kind 24 always logs a saved-location action and always runs the callback
                        // in extra afterwards.
                        analyticsManager.trackAction(
                            ActionModule.LOCATION_DROP_DOWN,
                            "SAVED_LOCATION"
                        )
                        // The location is selected unless its placeId equals the literal below and
                        // it is not the current location.
                        when {
                            location.placeId != "TwcLocation 1" -> updateSelectedLocation(location)
                            location.isCurrent -> updateSelectedLocation(location)
                        }
                    }
                    (extra as () -> Unit).invoke()
                }
                Unit
            }
            // Kind 25 stores the picked location and sets the flag in extra to true.
            25 -> {
                (p as Location).let { location ->
                    (target as MutableState<Location?>).value = location
                    (extra as MutableState<Boolean?>).value = true
                }
                Unit
            }
            26 -> {
                // Kind 26 acts only on true: it sets the flag and tracks a CLICK action. False
                // leaves both untouched.
                if (p as Boolean) {
                    (target as MutableState<Boolean?>).value = true
                    (extra as LocationViewModel).trackLocationAction("CLICK")
                }
                Unit
            }
            27 -> {
                // Kind 27 emits one search-result row per location, in list order, each sharing
                // the same click callback.
                val locations = target as List<Location>
                val onLocationClick = extra as (Location) -> Unit
                (p as LazyListScope).items(locations) { location ->
                    SearchResultItem(location, onLocationClick)
                }
                Unit
            }
            // Kind 28 sets each saved location's order to its index in the list and then passes
            // the non-null locations to the callback. Entries without a location still use up an
            // index, so [A, empty, B] gives A order 0 and B order 2.
            28 -> {
                (target as SnapshotStateList<SavedRecentLocation>)
                    .let { list ->
                        list.forEachIndexed { index, savedLocation ->
                            savedLocation.location?.order = index
                        }
                        (extra as (List<Location>) -> Unit).invoke(list.mapNotNull { it.location })
                    }
                Unit
            }
            else -> {
                (p as Float).let {
                    (target as MutableFloatState).floatValue = it
                    (extra as (Int) -> Unit).invoke(it.toInt())
                }
                // The float state keeps the exact value, while the callback gets it truncated
                // toward zero by toInt: 2.9 becomes 2 and -1.5 becomes -1.
                Unit
            }
        }
    }
}
