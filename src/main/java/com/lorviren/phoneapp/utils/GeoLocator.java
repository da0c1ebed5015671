/*
 * Reverse-geocodes a latitude and longitude into a GeoAddress by asking the platform Geocoder for
 * at most one match, then copying that match's lines and named parts. With no match, the
 * GeoAddress comes back with nothing set.
 */
package com.lorviren.phoneapp.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.lorviren.phoneapp.vo.GeoAddress;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoLocator {
    public  static GeoAddress GetAddress(Context con, Double lat, Double lng) throws IOException {

        Geocoder geocoder = new Geocoder(con, Locale.getDefault());

        // Network or service failures surface as IOException, which this method passes on to its
        // caller.
        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

        GeoAddress geoAddress=new GeoAddress();

        if(addresses != null && addresses.size() > 0 )
        {
            // getMaxAddressLineIndex() is the largest valid index, so it is included
            if (addresses.get(0).getMaxAddressLineIndex() >= 0) {
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    // Each line is appended with a trailing comma, so lines A and B give "A,B,".
                    // The null check stops the first append from adding the text "null".
                    geoAddress.setAddressline((geoAddress.getAddressline() == null ? "" : geoAddress.getAddressline())  +addresses.get(0).getAddressLine(i) + ",");
                }
            }

            geoAddress.setKnownName(addresses.get(0).getFeatureName());
            geoAddress.setCity(addresses.get(0).getLocality());
            geoAddress.setState(addresses.get(0).getAdminArea());
            geoAddress.setCountry(addresses.get(0).getCountryName());
            geoAddress.setZipCode(addresses.get(0).getPostalCode());


        }
        return geoAddress;
    }
}
