/*
 * Holds a utoken string and an islogin flag that is stored as a string.
 */
package com.talveno.doctor.model;

public class UtokenModel {
	public String utoken;
	public String islogin;
	
}
