/*
 * Holds the same six groups as WangDianVideoList, but each group is a list of Video lists, so the
 * videos of a group can be split into sub-lists. Like that class, it stores and returns the list
 * references unchanged. It does not implement Serializable, unlike WangDianVideoList.
 */
package com.miterel.jzl.entity;

import java.util.List;

public class WangDianVideoListIos {
	
	private List<List<Video>> hwxjVideo;

	private List<List<Video>> wdxnVideo;

	private List<List<Video>> wdbzhVideo;

	private List<List<Video>> rjjhVideo;

	private List<List<Video>> szhVideo;

	private List<List<Video>> dgcntsVideo;

	/**
	 * All six nested lists start as null.
	 */
	public WangDianVideoListIos() {
	}

	/**
	 * The arguments follow the field order; the outer and inner lists are kept as passed in.
	 */
	public WangDianVideoListIos(List<List<Video>> hwxjVideo,
			List<List<Video>> wdxnVideo, List<List<Video>> wdbzhVideo,
			List<List<Video>> rjjhVideo, List<List<Video>> szhVideo,
			List<List<Video>> dgcntsVideo) {
		this.hwxjVideo = hwxjVideo;
		this.wdxnVideo = wdxnVideo;
		this.wdbzhVideo = wdbzhVideo;
		this.rjjhVideo = rjjhVideo;
		this.szhVideo = szhVideo;
		this.dgcntsVideo = dgcntsVideo;
	}

	public List<List<Video>> getHwxjVideo() {
		return hwxjVideo;
	}

	public void setHwxjVideo(List<List<Video>> hwxjVideo) {
		this.hwxjVideo = hwxjVideo;
	}

	public List<List<Video>> getWdxnVideo() {
		return wdxnVideo;
	}

	public void setWdxnVideo(List<List<Video>> wdxnVideo) {
		this.wdxnVideo = wdxnVideo;
	}

	public List<List<Video>> getWdbzhVideo() {
		return wdbzhVideo;
	}

	public void setWdbzhVideo(List<List<Video>> wdbzhVideo) {
		this.wdbzhVideo = wdbzhVideo;
	}

	public List<List<Video>> getRjjhVideo() {
		return rjjhVideo;
	}

	public void setRjjhVideo(List<List<Video>> rjjhVideo) {
		this.rjjhVideo = rjjhVideo;
	}

	public List<List<Video>> getSzhVideo() {
		return szhVideo;
	}

	public void setSzhVideo(List<List<Video>> szhVideo) {
		this.szhVideo = szhVideo;
	}

	public List<List<Video>> getDgcntsVideo() {
		return dgcntsVideo;
	}

	public void setDgcntsVideo(List<List<Video>> dgcntsVideo) {
		this.dgcntsVideo = dgcntsVideo;
	}
	
}
