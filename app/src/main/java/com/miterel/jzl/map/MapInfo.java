/*
 * Holds one location result as address parts plus latitude and longitude. It is Serializable so
 * the whole object can be stored and read back in one piece. Every field starts as null and is
 * filled through its own setter.
 */
package com.miterel.jzl.map;

import java.io.Serializable;

/**
 * 定位结果（地址信息），由 LocalManagerUtil 保存到 SharedPreferences。
 */
public class MapInfo implements Serializable {

	private String adCode;
	private String address;
	private String city;
	private String cityCode;
	private String district;
	/**
	 * Latitude and longitude are boxed Doubles, so they stay null, not 0.0, until a setter is
	 * called.
	 */
	private Double geoLat;
	private Double geoLng;
	private String province;
	private String street;
	private String streetName;
	private String locationDetail;
	private String desc;

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setGeoLat(Double geoLat) {
		this.geoLat = geoLat;
	}

	public void setGeoLng(Double geoLng) {
		this.geoLng = geoLng;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setLocationDetail(String locationDetail) {
		this.locationDetail = locationDetail;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
