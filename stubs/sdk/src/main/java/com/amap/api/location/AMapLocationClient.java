// Stand-in for AMap's location client: the served SDK would give a fix, but its address service needs AMap's
// servers and a key, which must not be made. This one hands on to Android's LocationManager for the fix and to
// Geocoder for the address; the fix's extras carry "desc" (the address line) and "citycode" (from the address's
// extras, "" when the geocoder gives none). Fixes arrive on the main thread until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** AMap's code for a fix whose address could not be had over the network. */
    private static final int ERROR_NETWORK = 4;

    private final Context context;
    private final LocationManager manager;
    private AMapLocationListener listener;

    private final LocationListener onFix = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(withAddress(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Asks every enabled provider (GPS, network) for fixes. */
    public void startLocation() {
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, onFix, Looper.getMainLooper());
            }
        }
    }

    public void stopLocation() {
        manager.removeUpdates(onFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation withAddress(Location location) {
        AMapLocation fix = new AMapLocation(location);
        String desc = "";
        String cityCode = "";
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.province = a.getAdminArea();
                fix.city = a.getLocality();
                fix.district = a.getSubLocality();
                fix.street = a.getThoroughfare();
                fix.streetNum = a.getSubThoroughfare();
                fix.adCode = a.getPostalCode();
                fix.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                fix.locationDetail = a.getFeatureName();
                if (fix.address != null) {
                    desc = fix.address;
                }
                if (a.getExtras() != null && a.getExtras().getString("citycode") != null) {
                    cityCode = a.getExtras().getString("citycode");
                }
            }
        } catch (IOException e) {
            fix.errorCode = ERROR_NETWORK;
        }
        Bundle extras = new Bundle();
        extras.putString("desc", desc);
        extras.putString("citycode", cityCode);
        fix.setExtras(extras);
        return fix;
    }
}
