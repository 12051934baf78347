/*
 * Supplies one of two values on demand through a Kotlin zero-argument function, chosen by the
 * integer given at construction: type 0 yields a Koin parameter holder carrying the single string
 * "IdentitySDK", and any other type yields the shared IdentityAnalytics instance.
 */
package com.cylara.identity;

import com.cylara.identity.analytics.IdentityAnalytics;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class IdentityKoinInitializer implements Function0 {

    public final int type;

    public IdentityKoinInitializer(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                SharedIdentitySDK sdk = SharedIdentitySDK.INSTANCE;
                return ParametersHolderKt.parametersOf("IdentitySDK");
            default:
                sdk = SharedIdentitySDK.INSTANCE;
                return ((IdentityAnalytics) IdentityAnalytics.Companion.getInstance().getValue());
        }
    }
}
