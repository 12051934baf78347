/*
 * Builds one of several Android or library objects on demand, picked by the integer kind given
 * with a Context at construction. Each invoke creates or fetches the object again, so any caching
 * is up to whoever holds this function. Kinds 0 to 4 give an image memory cache, a broadcast
 * PendingIntent for background location updates, a fused location client, a named
 * SharedPreferences and the default SharedPreferences; any other kind gives Compose state holding
 * the app context.
 */
package com.cylara.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.preference.PreferenceManager;

import coil3.memory.MemoryCache;

import com.google.android.gms.location.LocationServices;
import com.cylara.news.alerts.LocationUpdatesBroadcastReceiver;
import com.cylara.news.extension.ContextExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class IdentityLazyInitializer implements Function0 {

    public final int type;
    public final Context context;

    public IdentityLazyInitializer(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (type) {
            case 0:
                MemoryCache.Builder builder = new MemoryCache.Builder();
                // Caps the cache at a tenth of the memory Coil treats as available to the app.
                builder.maxSizePercent(context, 0.1);
                return builder.build();
            case 1:
                Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
                intent.setAction("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES");
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                return PendingIntent.getBroadcast(context, 341, intent, 167772160);
            case 2:
                Context context1 = this.context;
                return LocationServices.getFusedLocationProviderClient(context1);
            case 3:
                // The file name comes from the app_name string resource, so the preferences read
                // here follow that resource's value.
                return context.getApplicationContext().getSharedPreferences(context.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.app_name), 0);
            case 4:
                return PreferenceManager.getDefaultSharedPreferences(context);

        }

        // Structural equality means writing an equal context into this state later does not
        // trigger recomposition.
        return SnapshotStateKt.mutableStateOf(ContextExtensionsKt.getAppContext(context), SnapshotStateKt.structuralEqualityPolicy());
    }
}
