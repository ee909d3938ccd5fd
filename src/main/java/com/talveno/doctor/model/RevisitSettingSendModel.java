package com.talveno.doctor.model;

/**
 * Only the default constructor exists; money and the dates are plain strings.
 */
public class RevisitSettingSendModel {

	public String enddate;// 结束时间
	public String content;//随访内容
	public String money;//付费金额
	public String startdate;//随访开始时间
}
