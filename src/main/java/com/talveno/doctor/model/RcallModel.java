/*
 * Pairs a callback count string with a list of QiangDanPatientModel entries.
 */
package com.talveno.doctor.model;

import java.util.List;

public class RcallModel {

	
	/**
	 * Kept as a string and set separately from rcallData, so nothing ties it to that list's size.
	 */
	public String rcallCount;    //回拨总数
	public List<QiangDanPatientModel> rcallData;
	
	public RcallModel() {
		super();
	}
	public RcallModel(String rcallCount, List<QiangDanPatientModel> rcallData) {
		super();
		this.rcallCount = rcallCount;
		this.rcallData = rcallData;
	}

	
}
