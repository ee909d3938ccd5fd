/*
 * Serializable record of four strings: title, topurl, miancontent and newid. The constructor sets
 * them in that order, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class TopcontentModel  implements Serializable{

	public String title;
	public String topurl;
	public String miancontent;
	public String newid;
	
	
	public TopcontentModel() {
		super();
	}
	public TopcontentModel(String title, String topurl, String miancontent, String newid) {
		super();
		this.title = title;
		this.topurl = topurl;
		this.miancontent = miancontent;
		this.newid = newid;
	}
	
	
	
}
