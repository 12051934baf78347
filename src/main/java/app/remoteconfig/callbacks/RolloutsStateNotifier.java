/*
 * Runnable that delivers one RolloutsState to one subscriber when run; whichever mode is given,
 * run makes the same onRolloutsStateChanged call.
 */
package app.remoteconfig.callbacks;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable {
    public final int mode;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState updatedState;

    /**
     * The subscriber and state are fixed at construction, so each run call notifies the subscriber
     * again with that same state object.
     */
    public RolloutsStateNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.mode = i;
        this.subscriber = rolloutsStateSubscriber;
        this.updatedState = rolloutsState;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RolloutsStateSubscriber rolloutsStateSubscriber = this.subscriber;
        switch (i) {
            case 0:
                rolloutsStateSubscriber.onRolloutsStateChanged(this.updatedState);
                break;
            default:
                rolloutsStateSubscriber.onRolloutsStateChanged(this.updatedState);
                break;
        }
    }
}
