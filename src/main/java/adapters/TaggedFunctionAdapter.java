/*
 * Bundles several unrelated callbacks into one class whose int kind, fixed at construction, picks
 * the behaviour of each callback: Firebase component factories, an analytics listener event, two
 * signed color transfer curves, an easing curve, a rectangle inclusion test, a pass-through visual
 * transformation, and Function conversions that rebuild media Format and TrackSelectionOverride
 * objects from Bundles. Most methods switch on kind and send any kind they do not list to a
 * default branch, so an instance only behaves meaningfully for the interfaces its kind targets.
 * The TrackSelectionOverride decoder builds its own kind-16 instance to decode each nested format
 * bundle.
 */
package adapters;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.datatransport.Transformer;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.EventListener;

public final class TaggedFunctionAdapter implements ComponentFactory, EventListener.Factory, Transformer, Easing, DoubleFunction, TextInclusionStrategy, VisualTransformation, Function, ListenerSet.Event {
    /**
     * Selects the branch taken by the switches below; final, so an instance keeps one behaviour
     * for its whole life.
     */
    public final int kind;

    /**
     * Entry point used by ListenerSet; casts the listener, so a non-AnalyticsListener argument
     * throws ClassCastException before handleEvent runs.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        handleEvent((AnalyticsListener) obj);
    }

    public TaggedFunctionAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The event time is not stored; only the fixed kind 27 survives, so this instance takes the
     * case-27 branch of handleEvent.
     */
    public TaggedFunctionAdapter(AnalyticsListener.EventTime eventTime) {
        this.kind = 27;
    }

    /**
     * Both the event time and the flag are dropped, and the kind parameter is ignored in favour of
     * the constant 29, which handleEvent routes to its default branch.
     */
    public TaggedFunctionAdapter(AnalyticsListener.EventTime eventTime, boolean flag, int kind) {
        this.kind = 29;
    }

    /**
     * None of the arguments are kept; kind is fixed at 19.
     */
    public TaggedFunctionAdapter(int value, long longValue, AnalyticsListener.EventTime eventTime) {
        this.kind = 19;
    }

    /**
     * Ignores its arguments and fixes kind at 18.
     */
    public TaggedFunctionAdapter(AnalyticsListener.EventTime eventTime, long longValue) {
        this.kind = 18;
    }

    /**
     * Unlike the fixed-kind constructors, this one keeps the caller's kind and drops the event
     * time and object.
     */
    public TaggedFunctionAdapter(AnalyticsListener.EventTime eventTime, Object obj, int kind) {
        this.kind = kind;
    }

    public TaggedFunctionAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
    }

    /**
     * Each branch, the default included, only calls getClass on the listener, so a null listener
     * fails with NullPointerException whatever the kind.
     */
    private void handleEvent(AnalyticsListener analyticsListener) {
        int currentKind = this.kind;
        switch (currentKind) {
            case 18:
                analyticsListener.getClass();
                return;
            case 19:
                analyticsListener.getClass();
                return;
            case 20:
                analyticsListener.getClass();
                return;
            case 21:
                analyticsListener.getClass();
                return;
            case 22:
                analyticsListener.getClass();
                return;
            case 23:
                analyticsListener.getClass();
                return;
            case 24:
                analyticsListener.getClass();
                return;
            case 25:
                analyticsListener.getClass();
                return;
            case 26:
                analyticsListener.getClass();
                return;
            case 27:
                analyticsListener.getClass();
                return;
            case 28:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }

    /**
     * Kinds 9 and 10 apply a two-part curve to the magnitude: a linear segment below a threshold
     * and a power curve above it, and copySign then puts the input's sign back, so negative inputs
     * mirror positive ones; any other kind returns d unchanged.
     */
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        float[] primaries;
        switch (this.kind) {
            case 9: {
                primaries = ColorSpaces.a;
                double abs = d < 0.0d ? -d : d;
                return Math.copySign(abs >= 0.0031308049535603718d
                        ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d
                        : abs / 0.07739938080495357d, d);
            }
            // Example: d = 0.02 is below 0.04045, so the result is 0.07739938 * 0.02 ≈ 0.0015480,
            // and d = -0.02 gives ≈ -0.0015480 through copySign.
            case 10: {
                primaries = ColorSpaces.a;
                double abs = d < 0.0d ? -d : d;
                return Math.copySign(abs >= 0.04045d
                        ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d)
                        : 0.07739938080495357d * abs, d);
            }
            default:
                return d;
        }
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public TransformedText filter(AnnotatedString it) {
        return new TransformedText(it, OffsetMapping.Companion.a);
    }

    /**
     * Kind 7 is a four-segment curve built from 7.5625 * t * t plus an offset; every other kind
     * returns f unchanged.
     */
    @Override // androidx.compose.animation.core.Easing
    public float transform(float f) {
        float result;
        CubicBezierEasing cubicBezierEasing;
        float scaled;
        switch (this.kind) {
            case 7:
                cubicBezierEasing = EasingFunctionsKt.a;
                float factor = 7.5625f;
                // Worked values: f = 0 gives 0; f = 0.5 falls in the second segment, (0.5 -
                // 0.54545456)² * 7.5625 = 0.015625, plus 0.75 gives 0.765625; f = 1 falls in the
                // last segment, 0.015625 + 0.984375 = 1.0.
                if (f < 0.36363637f) {
                    result = factor * f * f;
                } else {
                    float offset;
                    if (f < 0.72727275f) {
                        // Each later segment recentres f on its own midpoint before squaring, so
                        // the parabola peaks at that segment's offset.
                        f = f - 0.54545456f;
                        scaled = factor * f * f;
                        offset = 0.75f;
                    } else if (f < 0.90909094f) {
                        f = f - 0.8181818f;
                        scaled = factor * f * f;
                        offset = 0.9375f;
                    } else {
                        f = f - 0.95454544f;
                        scaled = factor * f * f;
                        offset = 0.984375f;
                    }
                    result = scaled + offset;
                }
                return result;
            default:
                result = f;
                cubicBezierEasing = EasingKt.a;
                return result;
        }
    }

    /**
     * Kind 12 delegates to rect.j with rect2; every other kind passes rect's c to rect2's a.
     */
    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean isIncluded(Rect rect, Rect rect2) {
        switch (this.kind) {
            case 12:
                return rect.j(rect2);
            default:
                return rect2.a(rect.c());
        }
    }

    @Override // com.google.common.base.Function
    public Object apply(Object input) {
        int i = 0;
        switch (this.kind) {
            // Returns the input itself; a non-byte[] input throws ClassCastException, while null
            // passes through.
            case 5:
                return (byte[]) input;
            // Joins the label's a and b with ": " between them.
            case 15: {
                Label label = (Label) input;
                Format defaultFormat = Format.O;
                StringBuilder sb = new StringBuilder();
                sb.append(label.a);
                sb.append(": ");
                sb.append(label.b);
                return sb.toString();
            }
            // Decodes a Format from a Bundle field by field; every string or number whose key is
            // missing falls back to the matching field of Format.O.
            case 16: {
                Bundle bundle = (Bundle) input;
                Format initialDefault = Format.O;
                Format.Builder builder = new Format.Builder();
                if (bundle != null) {
                    ClassLoader classLoader = BundleCollectionUtil.class.getClassLoader();
                    int sdkInt = Util.a;
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Format.P);
                Format defaults = Format.O;
                String defaultId = defaults.a;
                builder.a = id == null ? defaultId : id;
                String labelText = bundle.getString(Format.Q);
                builder.b = labelText == null ? defaults.b : labelText;
                List parcelableLabels = bundle.getParcelableArrayList(Format.u0);
                ImmutableList labels;
                if (parcelableLabels == null) {
                    labels = ImmutableList.t();
                } else {
                    ImmutableList.Builder labelsBuilder = ImmutableList.o();
                    // Each entry must be a Bundle holding the Label.d string; getClass on a
                    // missing value throws NullPointerException and aborts the whole decode.
                    for (int index = 0; index < parcelableLabels.size(); index++) {
                        BaseBundle labelBundle = (Bundle) parcelableLabels.get(index);
                        labelBundle.getClass();
                        String language = labelBundle.getString(Label.c);
                        String value = labelBundle.getString(Label.d);
                        value.getClass();
                        labelsBuilder.h(new Label(language, value));
                    }
                    labels = labelsBuilder.j();
                }
                builder.c = ImmutableList.q(labels);
                String language = bundle.getString(Format.R);
                builder.d = language == null ? defaults.d : language;
                builder.e = bundle.getInt(Format.S, defaults.e);
                builder.f = bundle.getInt(Format.T, defaults.f_2);
                builder.g = bundle.getInt(Format.v0, defaults.g);
                builder.h = bundle.getInt(Format.U, defaults.h);
                builder.i = bundle.getInt(Format.V, defaults.i);
                String codecs = bundle.getString(Format.W);
                builder.j = codecs == null ? defaults.k : codecs;
                String containerMimeType = bundle.getString(Format.X);
                builder.l = MimeTypes.o(containerMimeType == null ? defaults.m : containerMimeType);
                String sampleMimeType = bundle.getString(Format.Y);
                builder.m = MimeTypes.o(sampleMimeType == null ? defaults.n : sampleMimeType);
                builder.n = bundle.getInt(Format.Z, defaults.o);
                // Indexed byte arrays are read until the first missing key
                ArrayList initializationData = new ArrayList<>();
                while (true) {
                    // Keys are the base key, an underscore and the index in base 36, so index 9
                    // reads suffix "9" and index 10 reads "a"; a gap such as a missing index 2
                    // drops every later entry.
                    byte[] data = bundle.getByteArray(Format.a0 + "_" + Integer.toString(i, 36));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                    i++;
                }
                builder.p = initializationData;
                builder.q = (DrmInitData) bundle.getParcelable(Format.b0);
                builder.r = bundle.getLong(Format.c0, defaults.s);
                builder.t = bundle.getInt(Format.d0, defaults.u);
                builder.u = bundle.getInt(Format.e0, defaults.v);
                builder.v = bundle.getFloat(Format.f0, defaults.w);
                builder.w = bundle.getInt(Format.g0, defaults.x);
                builder.x = bundle.getFloat(Format.h0, defaults.y);
                builder.y = bundle.getByteArray(Format.i0);
                builder.z = bundle.getInt(Format.j0, defaults.A);
                builder.B = bundle.getInt(Format.w0, defaults.C);
                // Absent color keys become -1 in the ColorInfo; when the nested color bundle
                // itself is absent the builder's color field is not assigned.
                Bundle colorBundle = bundle.getBundle(Format.k0);
                if (colorBundle != null) {
                    Object colorInfoDefault = ColorInfo.h;
                    int first = colorBundle.getInt(ColorInfo.i, -1);
                    int second = colorBundle.getInt(ColorInfo.j, -1);
                    int third = colorBundle.getInt(ColorInfo.k, -1);
                    byte[] colorData = colorBundle.getByteArray(ColorInfo.l);
                    int fourth = colorBundle.getInt(ColorInfo.m, -1);
                    int fifth = colorBundle.getInt(ColorInfo.n, -1);
                    builder.A = new ColorInfo(first, second, third, fourth, fifth, colorData);
                }
                builder.C = bundle.getInt(Format.l0, defaults.D);
                builder.D = bundle.getInt(Format.m0, defaults.E);
                builder.E = bundle.getInt(Format.n0, defaults.F);
                builder.F = bundle.getInt(Format.o0, defaults.G);
                builder.G = bundle.getInt(Format.p0, defaults.H);
                builder.H = bundle.getInt(Format.q0, defaults.I);
                builder.J = bundle.getInt(Format.s0, defaults.K);
                builder.K = bundle.getInt(Format.t0, defaults.L);
                builder.L = bundle.getInt(Format.r0, defaults.M);
                return new Format(builder);
            }
            // Rebuilds a TrackSelectionOverride: the nested group bundle and the track index array
            // are required, and getClass makes either one's absence throw NullPointerException.
            default: {
                Bundle overrideBundle = (Bundle) input;
                Bundle groupBundle = overrideBundle.getBundle(TrackSelectionOverride.c);
                groupBundle.getClass();
                ArrayList formatBundles = groupBundle.getParcelableArrayList(TrackGroup.f);
                // Each format bundle is decoded by a fresh kind-16 adapter; a missing list yields
                // an empty group rather than failing.
                List formats = formatBundles == null ? ImmutableList.t() : BundleCollectionUtil.a(new TaggedFunctionAdapter(16), formatBundles);
                // A missing group id becomes the empty string.
                String groupId = groupBundle.getString(TrackGroup.g, "");
                int[] trackIndices = overrideBundle.getIntArray(TrackSelectionOverride.d);
                trackIndices.getClass();
                return new TrackSelectionOverride(new TrackGroup(groupId, (Format[]) formats.toArray(new Format[0])), Ints.a(trackIndices));
            }
        }
    }

    /**
     * Kinds 0 to 3 pick specific registrar factory methods; every other kind, including negatives,
     * falls through to FirebasePerfRegistrar.a.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return TransportRegistrar.c(container);
            case 2:
                return TransportRegistrar.b(container);
            case 3:
                return TransportRegistrar.a(container);
            default:
                return FirebasePerfRegistrar.a(container);
        }
    }
}
