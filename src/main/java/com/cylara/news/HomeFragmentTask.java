/*
 * A Runnable whose work depends on the int given at construction: 0 passes a new a_2(6) to the
 * message center's f.d and reposts the fragment's messageCenterRefreshTask after 10 seconds; any
 * other value calls S0(true) on fragment.M().
 */
package com.cylara.news;

import com.urbanairship.messagecenter.MessageCenter;

public final class HomeFragmentTask implements Runnable {
    public final int taskId;
    public final HomeFragment fragment;

    public HomeFragmentTask(HomeFragment homeFragment, int i) {
        this.taskId = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Any nonzero id returns here without posting to the handler, so only id 0 schedules
        // messageCenterRefreshTask again.
        if (this.taskId != 0) {
            this.fragment.M().S0(true);
            return;
        }
        // Refresh the message center, then schedule the next refresh in 10 seconds
        MessageCenter messageCenter = MessageCenter.Companion.b();
        messageCenter.f.d(new com.google.firebase.sessions.a_2(6));
        HomeFragment homeFragment = this.fragment;
        homeFragment.handler.postDelayed(homeFragment.messageCenterRefreshTask, 10000L);
    }
}
