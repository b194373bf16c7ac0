package com.calrevex.dakaeveryday.bean;

/**
 * One row of the stats tab: a habit's name and its check-in count.
 */
public class BeanNote {
	private String name;
	private int counts;
	
	public BeanNote(String name, int counts) {
		super();
		this.name = name;
		this.counts = counts;
	}

	public String getName() {
		return name;
	}

	public int getCounts() {
		return counts;
	}
	
}
