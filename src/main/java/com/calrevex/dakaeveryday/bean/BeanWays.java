/*
 * Mutable holder pairing a tag and a title with an int image value, all set by the constructor and
 * replaceable through setters. Nothing is validated, so null strings are kept as given.
 */
package com.calrevex.dakaeveryday.bean;

public class BeanWays {
	private String tag;
	private String wayTitle;
	private int wayImage;
	
	public BeanWays(String tag, String wayTitle, int wayImage) {
		super();
		this.tag = tag;
		this.wayTitle = wayTitle;
		this.wayImage = wayImage;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getWayTitle() {
		return wayTitle;
	}

	public void setWayTitle(String wayTitle) {
		this.wayTitle = wayTitle;
	}

	public int getWayImage() {
		return wayImage;
	}

	public void setWayImage(int wayImage) {
		this.wayImage = wayImage;
	}
	
	
}
