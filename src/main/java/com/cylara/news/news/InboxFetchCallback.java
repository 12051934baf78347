/*
 * Holds a NewsFragment and, whatever boolean its callback receives, passes the fragment and a new
 * NewsFragment$onResume$1$1 built from it to BuildersKt.
 */
package com.cylara.news.news;

import androidx.lifecycle.LifecycleOwnerKt;

import com.urbanairship.messagecenter.Inbox;

import kotlinx.coroutines.BuildersKt;

public final class InboxFetchCallback implements Inbox.FetchMessagesCallback {

    public final NewsFragment fragment;

    public InboxFetchCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(boolean success) {
        BuildersKt.c(LifecycleOwnerKt.a(this.fragment), null, null, new NewsFragment$onResume$1$1(this.fragment, null), 3);
    }
}
