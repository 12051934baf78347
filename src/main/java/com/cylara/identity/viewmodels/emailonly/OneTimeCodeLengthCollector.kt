package com.cylara.identity.viewmodels.emailonly

import com.cylara.identity.configuration.RemoteConfigDataSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that determines if a one-time code has a valid length based on a remote config setting.
 *
 * This collector checks whether numeric one-time code input is enabled in the [RemoteConfigDataSource].
 * - If true, it expects a code of at least 6 characters.
 * - If false, it expects a code longer than 1 character.
 *
 * It then emits a Boolean value to the downstream [collector] indicating whether the code is valid
 * for submission.
 *
 * @param collector The downstream [FlowCollector] to which the validity status is emitted.
 * @param configSource The source of the remote configuration.
 */
public class OneTimeCodeLengthCollector internal constructor(
    private val collector: FlowCollector<Boolean>,
    private val configSource: RemoteConfigDataSource,
) : FlowCollector<String> {
    /**
     * Remote config is read on every emitted value, so a config change applies to the next
     * keystroke.
     */
    override suspend fun emit(value: String) {
        val isNumericCode = configSource.isOtcNumericInputEnabled
        val length = value.length
        // Numeric mode needs at least 6 characters, so "12345" gives false and "123456" gives
        // true; otherwise "ab" is enough and "a" gives false.
        collector.emit(if (isNumericCode) length >= 6 else length > 1)
    }
}
