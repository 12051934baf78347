package com.cylara.identity.analytics

/** Audience analytics the SDK can forward events to. */
interface CovaticEventLogger

/** Used when no audience analytics is set up: forwards nothing. */
class NoOpCovaticEventLogger : CovaticEventLogger
