/*
 * Plain mutable record of one stroke: its points plus the size, style, color and erase flag used
 * to draw them.
 */
package com.talriren.appsfor.entities;

import java.util.List;

public class PathEntity {

	private int size;
	private int style;
	private int color;
	private boolean isErase;
	/**
	 * The setter and getter share this list reference, so edits made through either are seen by
	 * the holder.
	 */
	private List<PointEntity> pointList;

	public int getColor() {
		return color;
	}

	public List<PointEntity> getPointList() {
		return pointList;
	}

	public int getSize() {
		return size;
	}

	public int getStyle() {
		return style;
	}

	public boolean isErase() {
		return isErase;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setErase(boolean isErase) {
		this.isErase = isErase;
	}

	public void setPointList(List<PointEntity> pointList) {
		this.pointList = pointList;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStyle(int style) {
		this.style = style;
	}

}
