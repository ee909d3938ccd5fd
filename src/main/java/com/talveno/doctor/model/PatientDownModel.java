/*
 * Serializable record of one patient appointment row, with patient identity, appointment and visit
 * values held as twelve public strings and no validation.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PatientDownModel implements Serializable {

	public String appointid;
	public String patientid;  //患者ID
	public String name;
	public String age;
	public String sex;
	public String pic;
	public String appointdate;  //预约日期
	public String callstatus;  //预约类型
	public String tokenid;
	public String visitdate;
	public String visitstatus;
	public String visitid; //问诊ID
	
	/**
	 * The no-argument form leaves all twelve fields null for field-by-field filling.
	 */
	public PatientDownModel() {
		super();
	}

	/**
	 * Arguments follow field order, so visitid comes last, after visitstatus; nothing is checked
	 * or trimmed.
	 */
	public PatientDownModel(String appointid, String patientid, String name, String age, String sex, String pic,
			String appointdate, String callstatus, String tokenid, String visitdate, String visitstatus, String visitid) {
		super();
		this.appointid = appointid;
		this.patientid = patientid;
		this.name = name;
		this.age = age;
		this.sex = sex;
		this.pic = pic;
		this.appointdate = appointdate;
		this.callstatus = callstatus;
		this.tokenid = tokenid;
		this.visitdate = visitdate;
		this.visitstatus = visitstatus;
		this.visitid =visitid;
	}

	
	
}
