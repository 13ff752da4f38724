/*
 * Wraps a teacher's certificate images as a list of ImageFile entries; the getter hands out the
 * stored list itself, not a copy.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A teacher's certificate images, one per slot.
 */
public class AuthImage implements Serializable {
	private ArrayList<ImageFile> imageFile;

	public ArrayList<ImageFile> getImageFile() {
		return imageFile;
	}

	public void setImageFile(ArrayList<ImageFile> imageFile) {
		this.imageFile = imageFile;
	}
}
