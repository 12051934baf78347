/*
 * Pairs one password rule with whether the checked password met it.
 */
package com.cylara.identity.validator

data class Condition(val type: ConditionType, val passed: Boolean)
