// Stand-in for the Comscore streaming analytics class (com.comscore:android-analytics), which the
// registry does not serve.
package com.comscore.streaming

class StreamingAnalytics
