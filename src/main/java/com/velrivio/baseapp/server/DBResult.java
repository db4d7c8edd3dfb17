/*
 * One row of the likes table as LinkChecker.getLikes returns it. It is immutable after
 * construction and Serializable, so it can travel in a Bundle.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;

/**
 * One liked page of the likes store.
 */
public class DBResult implements Serializable {
	private String title;
	private String link;
	private String image;
	private String date;

	/**
	 * All four values are stored as given, including null, and date is text exactly as it was
	 * saved.
	 */
	public DBResult(String title, String link, String image, String date) {
		this.title = title;
		this.link = link;
		this.image = image;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getImage() {
		return image;
	}

	public String getDate() {
		return date;
	}
}
