package com.miterel.jzl.entity;

import android.graphics.drawable.Drawable;

/**
 * One tag of a course page's tag strip: its icon and its name.
 */
public class VideoTypeEctity {

	private Drawable typeImage;
	private String typeName;

	public VideoTypeEctity(Drawable typeImage, String typeName) {
		this.typeImage = typeImage;
		this.typeName = typeName;
	}

	public Drawable getTypeImage() {
		return typeImage;
	}

	public String getTypeName() {
		return typeName;
	}
}
