// Stand-in for AMap's location SDK (its address service needs AMap's servers and a key): a fix with its address;
// the extras carry "desc" (the address line) and "citycode".
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String province, city, district, adCode, address, street, streetNum, locationDetail;

    public AMapLocation(Location l) {
        super(l);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
