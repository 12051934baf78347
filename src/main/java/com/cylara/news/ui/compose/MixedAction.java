/*
 * Runs one of three no-argument actions chosen by kind, using two stored objects and an int. Kind
 * 0 passes the int and a Gallery to a callback, and kind 1 updates one of two boolean states. Kind
 * 2 builds and returns an array of descriptors instead of Unit.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.MutableState;

import com.cylara.news.network.model.Gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class MixedAction implements Function0 {
    public final int kind;
    public final int count;
    public final Object first;
    public final Object second;

    /**
     * This constructor always sets kind 2, storing the serial name as first and the enum
     * descriptor as second.
     */
    public /* synthetic */ MixedAction(int i, String str, EnumDescriptor enumDescriptor) {
        this.kind = 2;
        this.count = i;
        this.first = str;
        this.second = enumDescriptor;
    }

    /**
     * General constructor; kind is the last argument, and first and second are cast in invoke
     * according to that kind.
     */
    public /* synthetic */ MixedAction(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.count = i;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.first).invoke(Integer.valueOf(this.count), (Gallery) this.second);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = (MutableState) this.first;
                // If the first state is false and count is below 10, it is flipped to true;
                // otherwise the second state is set to true. For example, count 3 with false sets
                // the first state, while count 10 sets the second.
                if (!((Boolean) mutableState.getValue()).booleanValue() && this.count < 10) {
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                } else {
                    ((MutableState) this.second).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // One object descriptor per enum element, named "<serialName>.<elementName>".
                int i = this.count;
                // The array length equals count, so a count of 0 returns an empty array.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[i];
                for (int i2 = 0; i2 < i; i2++) {
                    // Each element is built with an empty child array and the OBJECT kind.
                    serialDescriptorArr[i2] = SerialDescriptorsKt.d((String) this.first + "." + ((EnumDescriptor) this.second).e[i2], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
        }
    }
}
