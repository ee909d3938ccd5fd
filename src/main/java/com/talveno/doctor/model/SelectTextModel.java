/*
 * Pairs a display text with a checked state and an optional checkText.
 */
package com.talveno.doctor.model;

public class SelectTextModel {
	public String text;  // 显示的文字
	public boolean check;  // 选择状态
	
	public String checkText;  //限制性文字
	
	public SelectTextModel(String text, boolean check) {
		super();
		this.text = text;
		this.check = check;
	}
	
	/**
	 * Takes text, then checkText, then check. The two-argument form leaves checkText null.
	 */
	public SelectTextModel(String text, String checkText, boolean check) {
		super();
		this.text = text;
		this.check = check;
		this.checkText = checkText;
	}
	
	
}
