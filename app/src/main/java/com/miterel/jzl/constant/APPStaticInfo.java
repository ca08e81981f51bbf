/*
 * Shared constants: names ending in SharesFile head groups of key strings by prefix (Map, User,
 * Setting), followed by an action string, two rate values with display text, and task and group
 * tags. Every field except broastAction is a non-final static and can be reassigned at runtime.
 */
package com.miterel.jzl.constant;

public class APPStaticInfo {
    /**
     * MapSharesFile names the Map group and the rest are keys. Latitude/Longitude and Lat/Lng are
     * two distinct key pairs, so code that writes and code that reads must use the same pair.
     */
    public static String MapSharesFile = "AMAP";
    public static String MapObjectKey = "MapInfo";
    public static String MapDescKey = "desc";
    public static String MapCityKey = "city";
    public static String MapLatitudeKey = "Latitude";
    public static String MapLongitudeKey = "Longitude";
    public static String MapDistanceKey = "distance";
    public static String MapOnRegeocodeKey = "onRegeocodeSearchedAddress";
    public static String MapLatKey = "Lat";
    public static String MapLngKey = "Lng";

    /**
     * 用户表的相关信息：登录  用户角色等信息
     */
    public static String UserSharesFile = "User";
    public static String UserObjectKey = "UserInfos";
    public static String UserAccountKey = "userAccount";
    public static String UserPassWordKey = "password";
    public static String UserNameKey = "userName";
    public static String UserRootKey = "userRoot";
    public static String UsertokenKey = "userToken";
    public static String UserIconKey = "userIcon";
    public static String UserLoginKey = "logined";
    public static String UserRightKey = "userRight";
    public static String UserShareUrl = "shareUrl";

    /**
     * 设置相关
     */
    public static String SettingSharesFile = "Settings";
    public static String SettingNetKey = "wifi";

    /**
     * This is the only final field here, so unlike the rest it cannot be reassigned at runtime.
     */
    public static final String broastAction = "com.miterel.action.update";

    /*---------------------------------------------------------------------*/
    //普通活期  投资理财  宏观经济
    public static double regalurY = 0.015;
    public static double demandY = 0.0035;

    /**
     * These literals mirror regalurY and demandY as percentages (0.015 is 1.50%, 0.0035 is 0.35%).
     * They are not computed from those values, so a rate change must edit both the number and its
     * string.
     */
    public static String regalurString = "1.50%";
    public static String demandYString = "0.35%";

    /**
     * 任务管理的通知模块
     */
    public static String TaskManger = "taskMang";
    public static String RemoveTask = "remove";

    /**
     * 群相关
     */
    public static String Group = "Group";
    public static String GRoot = "groot";

}
