/*
 * Reply of the news list, read by TabFragment. Each listdata item carries its own subcontent
 * entries, which share the item's fields except content. Everything is Serializable because
 * TabFragment hands a tapped listdata to ReadActivity as a Serializable extra.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson fills this from list.php by field name. date is "yyyy-MM-dd HH:mm:ss" in Asia/Seoul.
 */
public class WebListResult implements Serializable {

	/**
	 * Built by the no-argument constructor, so it stays an empty list when the reply has no data
	 * key.
	 */
	private ArrayList<listdata> data = new ArrayList<>();

	public class listdata implements Serializable {
		private String title;
		private String cpname;
		private String content;
		private String date;
		private String image;
		private String link;
		/**
		 * Related entries shown under one news item, read back through getSubcontent.
		 */
		private ArrayList<subcontent> subcontent = new ArrayList<>();

		public String getTitle() {
			return title;
		}

		public String getCpname() {
			return cpname;
		}

		public String getContent() {
			return content;
		}

		public String getDate() {
			return date;
		}

		public String getImage() {
			return image;
		}

		public String getLink() {
			return link;
		}

		public ArrayList<subcontent> getSubcontent() {
			return subcontent;
		}
	}

	public class subcontent implements Serializable {
		private String title;
		private String cpname;
		private String date;
		private String image;
		private String link;

		public String getTitle() {
			return title;
		}

		public String getCpname() {
			return cpname;
		}

		public String getDate() {
			return date;
		}

		public String getImage() {
			return image;
		}

		public String getLink() {
			return link;
		}
	}

	public ArrayList<listdata> getData() {
		return data;
	}
}
