/*
 * Plain serializable holder for one video record: id, title, poster image and playback names,
 * money and integral values, visit count, owning user id and name, type, top flag, add time,
 * display date, charge flag and description. Two constructors fill the fields in one call; the
 * shorter one leaves isCharge at 0. The no-arg constructor leaves every field at its default so
 * callers can fill it through the setters. Each getter and setter reads or writes its field
 * directly, with no checks or conversion, so any value (null, negative, zero) is stored as given.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class Video implements Serializable  {

	private int videoId; 				//编号
	private String videoTitle; 			//标题
	private String imagePath; 			//海报图片
	private String videoPath;			//播放视频名称
	private double videoMoney; 			//价格
	/**
	 * Set only through the constructors or setVideoIntegral; it is kept apart from videoMoney and
	 * neither is derived from the other.
	 */
	private double videoIntegral;
	private int vistCount; 				//点击量
	private String belongUser; 			//所属用户
	private String belongName; 			//用户名称
	/**
	 * Stored as a raw int; this class gives the values no meaning.
	 */
	private int videoType;
	private int isTop; 					//是否已经被推荐
	private Timestamp addTime; 			//录入时间
	/**
	 * Text form of a date, held apart from addTime; nothing here keeps the two in step, so setting
	 * one leaves the other as it was.
	 */
	private String displayDate; 		//展示时间
	/**
	 * Only the first constructor or setIsCharge set this; after the second constructor or the
	 * no-arg one it stays 0.
	 */
	private int isCharge;
	private String videoDesc;			//视频描述
	
	public Video(int videoId,String videoTitle,String imagePath,String videoPath,double videoMoney,double videoIntegral,int vistCount,
			String belongUser,String belongName,int videoType,int isTop,Timestamp addTime,
			String displayDate,int isCharge,String videoDesc){
		this.videoId=videoId;
		this.videoTitle=videoTitle;
		this.imagePath=imagePath;
		this.videoPath=videoPath;
		this.videoMoney=videoMoney;
		this.videoIntegral=videoIntegral;
		this.vistCount=vistCount;
		this.belongUser=belongUser;
	    this.belongName=belongName;
	    this.videoType=videoType;
		this.isTop=isTop;
		this.addTime=addTime;
		this.displayDate=displayDate;
		this.isCharge=isCharge;
		this.videoDesc=videoDesc;
	}
	
	/**
	 * Same order of arguments as the constructor above but with no isCharge parameter, so a Video
	 * built here reports getIsCharge() == 0 until setIsCharge is called.
	 */
	public Video(int videoId,String videoTitle,String imagePath,String videoPath,double videoMoney,double videoIntegral,int vistCount,
			String belongUser,String belongName,int videoType,int isTop,Timestamp addTime,
			String displayDate,String videoDesc){
		this.videoId=videoId;
		this.videoTitle=videoTitle;
		this.imagePath=imagePath;
		this.videoPath=videoPath;
		this.videoMoney=videoMoney;
		this.videoIntegral=videoIntegral;
		this.vistCount=vistCount;
		this.belongUser=belongUser;
	    this.belongName=belongName;
	    this.videoType=videoType;
		this.isTop=isTop;
		this.addTime=addTime;
		this.displayDate=displayDate;
		this.videoDesc=videoDesc;
	}
	
	/**
	 * Leaves numbers at 0, and strings and addTime at null.
	 */
	public Video(){
	}

	public double getVideoIntegral() {
		return videoIntegral;
	}

	public void setVideoIntegral(double videoIntegral) {
		this.videoIntegral = videoIntegral;
	}

	public int getVideoId() {
		return videoId;
	}
	
	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	
	public String getVideoTitle() {
		return videoTitle;
	}
	
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public String getVideoPath() {
		return videoPath;
	}
	
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	
	public double getVideoMoney() {
		return videoMoney;
	}
	
	public void setVideoMoney(double videoMoney) {
		this.videoMoney = videoMoney;
	}
	
	public int getVistCount() {
		return vistCount;
	}
	
	public void setVistCount(int vistCount) {
		this.vistCount = vistCount;
	}
	
	public String getBelongUser() {
		return belongUser;
	}
	
	public void setBelongUser(String belongUser) {
		this.belongUser = belongUser;
	}
	
	public String getBelongName() {
		return belongName;
	}
	
	public void setBelongName(String belongName) {
		this.belongName = belongName;
	}
	
	public int getVideoType() {
		return videoType;
	}
	
	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	
	public int getIsTop() {
		return isTop;
	}
	
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}
	
	public int getIsCharge() {
		return isCharge;
	}

	public void setIsCharge(int isCharge) {
		this.isCharge = isCharge;
	}

	public String getDisplayDate() {
		return displayDate;
	}
	
	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}
	
	/**
	 * Returns the stored Timestamp object itself; since Timestamp is mutable, a caller that
	 * changes it also changes this Video's addTime.
	 */
	public Timestamp getAddTime() {
		return addTime;
	}
	
	public void setAddTime(Timestamp addTime) {
		this.addTime = addTime;
	}

	public String getVideoDesc() {
		return videoDesc;
	}

	public void setVideoDesc(String videoDesc) {
		this.videoDesc = videoDesc;
	}
	
}
