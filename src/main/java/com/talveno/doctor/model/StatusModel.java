/*
 * Shared single instance that holds one dead flag, false at start. getAnalysissingle and
 * getInstance both return that same object, so a setDead call through either getter is seen
 * through the other.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class StatusModel implements Serializable{
	private static final StatusModel analysissingle = new StatusModel();
	private boolean dead;

	public static StatusModel getAnalysissingle() {
		return analysissingle;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	/**
	 * Private, so other classes cannot call new on it and must use the static getters instead.
	 */
	private StatusModel() {
		super();
	}

	public static StatusModel getInstance() {
		return analysissingle;
	}

	

}
