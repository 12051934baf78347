package com.cylara.identity.validator

/**
 * ASCII digits only; other Unicode digits are rejected.
 */
internal val digits = "1234567890".toCharArray()

/**
 * We basically should treat anything between two specific characters as suspicious. ie. <script>
 * This doesn't take into account weird edge cases like "<script style="invalid style"> but when
 * combined with address character check, that shouldn't cause an issue.
 */
internal val markupPattern = "<(“[^”]*”|'[^’]*’|[^'”>])*>".toRegex()
