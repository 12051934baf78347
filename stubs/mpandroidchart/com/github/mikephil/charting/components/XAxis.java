// Stand-in for MPAndroidChart's XAxis (the library is not served): the horizontal axis's label settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    protected float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
