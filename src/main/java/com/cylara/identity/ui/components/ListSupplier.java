/*
 * Supplies a value derived from a stored list, with kind choosing how. Kind 0 passes the list
 * through two CollectionsKt calls, first with 4 and then with 3. Kind 1 hands the list to Url, and
 * kind 2 or any other value takes the first element as a KType.
 */
package com.cylara.identity.ui.components;

import io.ktor.http.Url;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class ListSupplier
        implements Function0 {
    public final int kind;
    public final List types;

    public ListSupplier(int kind, List list) {
        this.kind = kind;
        this.types = list;
    }

    @Override
    public final Object invoke() {
        List list = this.types;
        switch (this.kind) {
            case 0: {
                int itemsPerRow = BrandCarouselKt.itemsPerRow;
                return CollectionsKt.r(CollectionsKt.r((Iterable)list, 4), 3);
            }
            case 1: {
                return Url.f(list);
            }
            case 2: {
                SerializerCache serializerCache = SerializersCacheKt.a;
                // Kinds 2 and above read element 0, so the list must be non-empty and its first
                // element must be a KType.
                return ((KType)list.get(0)).g();
            }
        }
        SerializerCache serializerCache = SerializersCacheKt.a;
        return ((KType)list.get(0)).g();
    }
}
