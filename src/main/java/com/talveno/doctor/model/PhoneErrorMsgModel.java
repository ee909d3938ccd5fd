/*
 * Wraps a single tips string behind a getter and setter.
 */
package com.talveno.doctor.model;

public class PhoneErrorMsgModel {
	String tips;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
