/*
 * Adapts a Qualified key into a ComponentFactory whose create call is forwarded, together with the
 * container, to one of two registrar helpers chosen by an integer mode fixed at construction.
 */
package app.firebase.registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {
    public final Qualified qualified;
    public final int mode;

    public ComponentRegistrarFactory(Qualified qualified, int i) {
        this.mode = i;
        this.qualified = qualified;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.mode) {
            case 0:
                return FirebasePerfRegistrar.b(this.qualified, componentContainer);
            // Any mode other than 0 routes here, so RemoteConfigRegistrar.a is the fallback for
            // unexpected values.
            default:
                return RemoteConfigRegistrar.a(this.qualified, componentContainer);
        }
    }
}
