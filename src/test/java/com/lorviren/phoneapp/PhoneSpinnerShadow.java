package com.lorviren.phoneapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A spinner as on a phone: setSelection reports a new selection on the next layout, and not at
 * all for the item already selected. Robolectric's own shadow reports every call at once, so a
 * listener that selects its item again, as ApplyLeaveActivity's does, would never return.
 */
@Implements(AbsSpinner.class)
public class PhoneSpinnerShadow extends ShadowAbsSpinner {

    @RealObject
    AbsSpinner spinner;

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(SpinnerReflector.class, spinner).setSelection(position);
    }
}
