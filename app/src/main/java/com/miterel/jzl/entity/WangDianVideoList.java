/*
 * Serializable container that groups videos into six separate lists, one per field. The
 * constructor and setters store the list references they are given, and the getters return those
 * same objects, so a change made through a returned list shows up in this holder. Java
 * serialization of an instance succeeds only if each list's runtime class and its Video elements
 * are serializable.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class WangDianVideoList implements Serializable {
	
	private List<Video> hwxjVideo;

	private List<Video> wdxnVideo;

	private List<Video> wdbzhVideo;

	private List<Video> rjjhVideo;

	private List<Video> szhVideo;

	private List<Video> dgcntsVideo;

	/**
	 * Leaves all six lists null until the setters fill them.
	 */
	public WangDianVideoList() {
	}

	/**
	 * Takes the six lists in the same order as the fields and keeps each reference without copying
	 * it.
	 */
	public WangDianVideoList(List<Video> hwxjVideo, List<Video> wdxnVideo,
			List<Video> wdbzhVideo, List<Video> rjjhVideo, List<Video> szhVideo,
			List<Video> dgcntsVideo) {
		this.hwxjVideo = hwxjVideo;
		this.wdxnVideo = wdxnVideo;
		this.wdbzhVideo = wdbzhVideo;
		this.rjjhVideo = rjjhVideo;
		this.szhVideo = szhVideo;
		this.dgcntsVideo = dgcntsVideo;
	}

	public List<Video> getHwxjVideo() {
		return hwxjVideo;
	}

	public void setHwxjVideo(List<Video> hwxjVideo) {
		this.hwxjVideo = hwxjVideo;
	}

	public List<Video> getWdxnVideo() {
		return wdxnVideo;
	}

	public void setWdxnVideo(List<Video> wdxnVideo) {
		this.wdxnVideo = wdxnVideo;
	}

	public List<Video> getWdbzhVideo() {
		return wdbzhVideo;
	}

	public void setWdbzhVideo(List<Video> wdbzhVideo) {
		this.wdbzhVideo = wdbzhVideo;
	}

	public List<Video> getRjjhVideo() {
		return rjjhVideo;
	}

	public void setRjjhVideo(List<Video> rjjhVideo) {
		this.rjjhVideo = rjjhVideo;
	}

	public List<Video> getSzhVideo() {
		return szhVideo;
	}

	public void setSzhVideo(List<Video> szhVideo) {
		this.szhVideo = szhVideo;
	}

	public List<Video> getDgcntsVideo() {
		return dgcntsVideo;
	}

	public void setDgcntsVideo(List<Video> dgcntsVideo) {
		this.dgcntsVideo = dgcntsVideo;
	}
	
}
