package com.cylara.identity.ui.components

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView
import io.ktor.http.CodecsKt

/**
 * Shared [Function1] whose behaviour is chosen by [kind]:
 * 0 forwards a boolean to a callback unless [flag] is set,
 * 1 applies an ad config to an [NbcAdView] when [flag] is set,
 * 2 sets semantics on a receiver,
 * any other value hands a byte to a ktor codec helper together with a [StringBuilder].
 */
public class DispatchingLambda<P1, R>(

    private val flag: Boolean,

    private val kind: Int,

    private val payload: kotlin.Any?,

    ) : Function1<P1, R> where R: kotlin.Any? {

    /**
     * Fixes kind to 3, which reaches the else branch with the builder as payload.
     */
    public constructor(builder: StringBuilder, flag: Boolean) : this(flag, 3, builder)

    override fun invoke(p1: P1): R {

        when (kind) {

            0 -> { val it: Boolean = p1 as Boolean;

            // Callback runs only when flag is false, so the flag acts as a suppress switch.
            if (!flag) (payload as Function1<Boolean, Unit>)(it)

                            return Unit as R }

            1 -> { val ad: NbcAdView = p1 as NbcAdView;

            // The config is set and isAdLoaded cleared before loadAd, so the view reloads with the
            // new config.
            if (flag) { ad.setAdConfig(payload as Ads); ad.isAdLoaded = false; ad.loadAd() }

                            return Unit as R }

            2 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver;

            // When flag is set the payload is not read, so it may be any value; otherwise it must
            // be a String.
            if (flag) SemanticsPropertiesKt.i(receiver) else SemanticsPropertiesKt.m(receiver, payload as String)

                            return Unit as R }

            else -> { val byteValue: Byte = p1 as Byte;

                            // Only this branch returns the helper's result; the other branches
                            // return Unit, so R must match per kind.
                            return CodecsKt.c(payload as StringBuilder, flag, byteValue) as R }

        }

    }

}
