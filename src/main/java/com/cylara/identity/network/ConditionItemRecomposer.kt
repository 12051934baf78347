/*
 * Acts as one Function1 whose behavior is picked by the constructor id, so a single class supplies
 * many small callbacks. Callers create an instance per id and invoke it with an argument of the
 * type that branch casts to. A mismatched or null argument makes the casting branches throw. Some
 * branches build their value by nesting further instances, so ids 13, 14 and 17 are passed as
 * callbacks by branches 12 and 16.
 */
package com.cylara.identity.network

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import io.ktor.client.plugins.HttpTimeoutConfig

// Shared lambda bodies; the id selects which one runs.
internal class ConditionItemRecomposer(
    private val id: Int
) : Function1<Any?, Any?> {

    /**
     * Returns a non-null value for every id: empty branches and branches that end in Unit yield
     * Unit, and the others yield the value of their last expression.
     */
    override fun invoke(p1: Any?): Any {
        return when (id) {
            0 -> {
                // Sets all three HttpTimeout limits to 45,000 ms, the same values KtorHttpClient
                // installs directly.
                val config = p1 as HttpTimeoutConfig
                config.requestTimeoutMillis = 45_000L
                config.connectTimeoutMillis = 45_000L
                config.socketTimeoutMillis = 45_000L
                Unit
            }
            // Empty branches like this one (1, 2, 4 to 7, 15, 18 to 22 and 24) ignore the argument
            // and return Unit.
            1 -> {
            }
            2 -> {
            }
            // Returns true for any sheet state other than Hidden, e.g. Expanded gives true and
            // Hidden gives false.
            3 -> {
                (p1 as SheetValue) != SheetValue.Hidden
            }
            4 -> {
            }
            5 -> {
            }
            6 -> {
            }
            7 -> {
            }
            8 -> {
                // Only checks the argument type; a non-Int argument throws, otherwise the result
                // is Unit.
                p1 as Int
                Unit
            }
            9 -> {
                // Casts and forwards the receiver; the call's own result is discarded in favor of
                // Unit.
                SemanticsPropertiesKt.l(p1 as SemanticsPropertyReceiver)
                Unit
            }
            11 -> {
                // Ids 10, 11, 23, 27 and 28 and every unlisted id build the same value through the
                // same call chain, with arguments null and 3.
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
            10 -> {
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
            12 -> {
                // Follows id 10's chain, but each inner part is first combined through b with a
                // nested instance passed as a callback: id 13 for the first part and id 14 for the
                // second.
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ).b(
                        androidx.compose.animation.EnterExitTransitionKt.k(
                            ConditionItemRecomposer(13)
                        )
                    ),
                    androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    ).b(
                        androidx.compose.animation.EnterExitTransitionKt.o(
                            ConditionItemRecomposer(14)
                        )
                    )
                )
            }
            // Negates the Int argument, e.g. 40 becomes -40; branch 12 uses it as a callback.
            13 -> {
                -(p1 as Int)
            }
            14 -> {
                -(p1 as Int)
            }
            15 -> {
            }
            16 -> {
                // Same shape as branch 12, but both nested callbacks are id 17, which leaves its
                // Int unchanged.
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ).b(
                        androidx.compose.animation.EnterExitTransitionKt.k(
                            ConditionItemRecomposer(17)
                        )
                    ),
                    androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    ).b(
                        androidx.compose.animation.EnterExitTransitionKt.o(
                            ConditionItemRecomposer(17)
                        )
                    )
                )
            }
            17 -> {
                // Returns the Int argument as it is, e.g. 40 stays 40.
                p1 as Int
            }
            18 -> {
            }
            19 -> {
            }
            20 -> {
            }
            21 -> {
            }
            22 -> {
            }
            23 -> {
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
            24 -> {
            }
            25 -> {
                // Only checks that the argument is a Boolean and returns Unit.
                p1 as Boolean
                Unit
            }
            26 -> {
                // Passes the receiver with 0 to s and returns Unit whatever that call gives back.
                SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            27 -> {
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
            28 -> {
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
            else -> {
                androidx.compose.animation.AnimatedContentKt.d(
                    androidx.compose.animation.EnterExitTransitionKt.d(
                        null,
                        3
                    ), androidx.compose.animation.EnterExitTransitionKt.e(
                        null,
                        3
                    )
                )
            }
        }
    }
}
