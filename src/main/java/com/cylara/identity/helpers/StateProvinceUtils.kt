package com.cylara.identity.helpers

/** The US state and territory codes a profile address may carry, in the order of their names. */
object StateProvinceUtils {
    /**
     * Kept index for index with the English stateOptions, 59 codes each. Change both together and
     * never sort only one of them.
     */
    val states: List<String> = listOf(
        "AA", "AE", "AL", "AP", "AK", "AS", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "GU", "HI", "ID",
        "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ",
        "NM", "NY", "NC", "ND", "MP", "OH", "OK", "OR", "PA", "PR", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VI",
        "VA", "WA", "WV", "WI", "WY",
    )
}
