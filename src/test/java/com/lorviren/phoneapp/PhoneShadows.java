package com.lorviren.phoneapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.location.Address;
import android.location.Geocoder;
import android.widget.AbsSpinner;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Where Robolectric's own shadows act unlike a phone, these act as one does. */
public class PhoneShadows {

    /**
     * setSelection reports a new selection on the next layout, and not at all for the item
     * already selected. Robolectric's own shadow reports every call at once, so a listener that
     * selects its item again, as ApplyLeaveActivity's does, would never return.
     */
    @Implements(AbsSpinner.class)
    public static class PhoneSpinner extends ShadowAbsSpinner {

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

    /**
     * Every Geocoder finds the device's address, as a phone's geocoding service does for any new
     * Geocoder; Robolectric's own shadow answers only on the instance a test configured.
     */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {

        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
