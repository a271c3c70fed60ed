package com.talriren.appsfor.entities;

/**
 * Holds one touch point of a stroke.
 */
public class PointEntity {

	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

}
