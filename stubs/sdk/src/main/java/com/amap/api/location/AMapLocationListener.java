// Stand-in for AMap's location SDK (its address service needs AMap's servers and a key): the listener a fix is handed to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
