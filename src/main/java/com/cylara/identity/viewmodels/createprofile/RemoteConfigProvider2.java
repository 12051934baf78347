/*
 * Supplies the create-profile heading from a RemoteConfigDataSource each time invoke runs; case 0
 * and every other kind make the same getCreateYourProfileHeading call, so the kind does not change
 * the result.
 */
package com.cylara.identity.viewmodels.createprofile;

import com.cylara.identity.configuration.RemoteConfigDataSource;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigProvider2 implements Function0 {
    public final int kind;
    public final RemoteConfigDataSource remoteConfigSource;

    public RemoteConfigProvider2(RemoteConfigDataSource remoteConfigDataSource, int i) {
        this.kind = i;
        this.remoteConfigSource = remoteConfigDataSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return remoteConfigSource.getCreateYourProfileHeading();
            default:
                return remoteConfigSource.getCreateYourProfileHeading();
        }
    }
}
