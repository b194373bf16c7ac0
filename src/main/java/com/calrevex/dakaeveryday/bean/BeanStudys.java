/*
 * Mutable data holder for one study entry: a title, an int thumbnail value, a short description, a
 * date string, a link string and a tag. Every field is set by the six-argument constructor in that
 * order and can be replaced through its setter. Nothing is validated, so null strings are stored
 * and returned as given.
 */
package com.calrevex.dakaeveryday.bean;

/*
 *  标题  缩略图icon   简单描述    时间   链接                      tag
 */
public class BeanStudys {
	private String stuTiele;
	private int    stuThumb;
	private String stuShortInfo;
	private String date;
	private String stuMessageLink;
	private String tag;
	
	public BeanStudys(String stuTiele, int stuThumb, String stuShortInfo, String date, String stuMessageLink, String tag) {
		super();
		this.stuTiele = stuTiele;
		this.stuThumb = stuThumb;
		this.stuShortInfo = stuShortInfo;
		this.date = date;
		this.stuMessageLink = stuMessageLink;
		this.tag = tag;
	}

	public String getStuTiele() {
		return stuTiele;
	}

	public void setStuTiele(String stuTiele) {
		this.stuTiele = stuTiele;
	}

	public int getStuThumb() {
		return stuThumb;
	}

	public void setStuThumb(int stuThumb) {
		this.stuThumb = stuThumb;
	}

	public String getStuShortInfo() {
		return stuShortInfo;
	}

	public void setStuShortInfo(String stuShortInfo) {
		this.stuShortInfo = stuShortInfo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStuMessageLink() {
		return stuMessageLink;
	}

	public void setStuMessageLink(String stuMessageLink) {
		this.stuMessageLink = stuMessageLink;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
