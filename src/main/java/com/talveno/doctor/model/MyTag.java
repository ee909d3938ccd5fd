/*
 * Holds one shared string constant, CHANGE_TATA, whose value equals its own name.
 */
package com.talveno.doctor.model;

public class MyTag {

	public static String CHANGE_TATA = "CHANGE_TATA";

}
