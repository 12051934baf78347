// Stand-in for the Syncronex pay meter client (com.syncronex.PayMeterLib), which the registry does
// not serve and whose subscription server can't be reached: the paywall stays in force, so every
// content authorisation answers "requires login" and every login is refused; no entitlement is
// ever granted or stored.
package com.syncronex.PayMeterLib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class PayMeterClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String username;

    public PayMeterClient(Context context, String clientInfo) {
    }

    public String getUsername() {
        return username;
    }

    public PayMeterAgent authorizeContent(String contentId, String url, final PayMeterDelegate delegate) {
        final PayMeterAgent agent = new PayMeterAgent();
        main.post(new Runnable() {
            public void run() {
                if (!agent.cancelled) delegate.payMeterRequiresLogin(agent, new JSONObject());
            }
        });
        return agent;
    }

    public PayMeterAgent login(String username, String password, String url, final PayMeterDelegate delegate) {
        this.username = username;
        final PayMeterAgent agent = new PayMeterAgent();
        main.post(new Runnable() {
            public void run() {
                if (!agent.cancelled) delegate.payMeterLoginFailed(agent, PMErr.LoginRefused);
            }
        });
        return agent;
    }
}
