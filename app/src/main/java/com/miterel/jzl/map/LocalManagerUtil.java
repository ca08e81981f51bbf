/*
 * Obtains one device location through an AMapLocationClient and stores it in shared preferences.
 * initMap must be called first: it builds the client in Hight_Accuracy mode, starts a request and
 * schedules run on the handler, and run restarts the request every 12 seconds while no fix has
 * been kept. The first callback with error code 0 sets aMapLocation, which ends those retries, and
 * writes a MapInfo plus separate desc, city, latitude and longitude strings. stopLocation then
 * cancels the pending retry and destroys the client.
 */
package com.miterel.jzl.map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.utils.PhoneNumberUtils;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class LocalManagerUtil implements AMapLocationListener, Runnable {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private static LocalManagerUtil instance;
    /**
     * new Handler() binds to the Looper of the thread that builds the instance, so getInstance
     * must first run on a thread that has one, such as the main thread, and every retry runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private Context context;
    public boolean isLocating;
    private int times;
    /**
     * Set only by a successful fix and never cleared, so once a fix exists run makes no further
     * attempts, even after a later initMap.
     */
    private AMapLocation aMapLocation;  //定位后地图信息

    public static LocalManagerUtil getInstance() {
        if (instance == null) {
            instance = new LocalManagerUtil();
        }
        return instance;
    }

    public void initMap(Context mContext) {
        context = mContext;
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
        isLocating = true;
        times = 0;
        handler.postDelayed(this, 12 * 1000);
    }

    public void run() {
        // Retries only while no fix has been kept and fewer than five retries are done. Traced
        // from initMap at 0 s, run fires at 12, 24, 36, 48 and 60 s, raising times from 0 to 5.
        // The run at 72 s finds times == 5 and posts nothing, so at most six requests start in
        // all.
        if (null == aMapLocation && null != mLocationClient && times < 5) {
            mLocationClient.startLocation();
            isLocating = true;
            times++;
            handler.postDelayed(this, 12 * 1000);
        }
    }

    /**
     * Returns the SHA-1 fingerprint of the app's first signing certificate as upper-case hex bytes
     * joined by colons, or null if the package or algorithm lookup fails; a 20-byte digest gives
     * 20 pairs and 19 colons, 59 characters.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 prints as
                // FF rather than FFFFFFFF, and a byte of 10 gives A, padded to 0A below.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        String cityCode = "";
        String desc = "";
        Double geoLat = null;
        Double geoLng = null;


        // A non-zero error code (no network, no permission) is a failed attempt, not a fix: nothing
        // is stored and the retries go on.
        if (location.getErrorCode() != 0) {
            return;
        }
        if (location != null) {
            // Keeping the fix here is what makes run stop retrying.
            this.aMapLocation = location;// 判断超时机制
            geoLat = location.getLatitude();
            geoLng = location.getLongitude();
            Bundle localsBuddle = location.getExtras();
            if (null != localsBuddle) {
                cityCode = localsBuddle.getString("citycode");
                desc = localsBuddle.getString("desc");
            }
            StringBuilder sb = new StringBuilder();
            sb.append("定位成功:(").append(geoLng).append(",").append(geoLat)
                    .append(")").append("\n精    度    :").append(location.getAccuracy())
                    .append("米").append("\n定位方式:").append(location.getProvider()).append("\n城市编码:").append(cityCode).append("\n位置描述:")
                    .append(desc).append("\n省:").append(aMapLocation.getProvince()).append("\n市:").append(aMapLocation.getCity()).append("\n区(县):").append(aMapLocation.getDistrict());
            sb.append("\n区域编码:").append(aMapLocation.getAdCode());

        }
        desc = PhoneNumberUtils.removeBlank(desc);
        MapInfo info = new MapInfo();
        info.setAdCode(location.getAdCode());
        info.setAddress(location.getAddress());
        info.setCity(location.getCity());
        info.setCityCode(cityCode);
        info.setDistrict(location.getDistrict());
        info.setGeoLat(geoLat);
        info.setGeoLng(geoLng);
        info.setProvince(location.getProvince());
        info.setStreet(location.getStreet());
        info.setStreetName(location.getStreetNum());
        info.setLocationDetail(location.getLocationDetail());
        info.setDesc(desc);
        // The whole MapInfo goes under one key, while latitude and longitude are also kept as
        // plain decimal strings, for example 39.9 stored as "39.9".
        SharedPrefenceUtil.savaObjectToShares(context, APPStaticInfo.MapSharesFile, APPStaticInfo.MapObjectKey, info);
        if (null != aMapLocation) {
            SharedPrefenceUtil.savaStringToShares(context, APPStaticInfo.MapSharesFile, APPStaticInfo.MapDescKey, desc);
            SharedPrefenceUtil.savaStringToShares(context, APPStaticInfo.MapSharesFile, APPStaticInfo.MapCityKey, aMapLocation.getCity());
        }
        SharedPrefenceUtil.savaStringToShares(context, APPStaticInfo.MapSharesFile, APPStaticInfo.MapLatitudeKey, location.getLatitude() + "");
        SharedPrefenceUtil.savaStringToShares(context, APPStaticInfo.MapSharesFile, APPStaticInfo.MapLongitudeKey, location.getLongitude() + "");
        stopLocation();
    }

    private void stopLocation() {
        if (null != mLocationClient) {
            isLocating = false;
            // Removing the pending run first means no retry can call startLocation on the client
            // destroyed below; a later initMap builds a fresh client.
            handler.removeCallbacks(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
