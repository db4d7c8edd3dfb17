/*
 * Reply of the hot list, read through getData by ServerTabFragment and handed to TrendListAdapter.
 * Both classes are Serializable so an item can be put in an Intent or Bundle.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson fills this from hot_list.php by field name. orgdate is in epoch milliseconds.
 */
public class TrandListResult implements Serializable {

	/**
	 * Built by the no-argument constructor, so it stays an empty list when the reply has no data
	 * key.
	 */
	private ArrayList<listdata> data = new ArrayList<>();

	public class listdata implements Serializable {
		private String title;
		private String cpname;
		private String date;
		/**
		 * A long, unlike the display string date, so items can be compared or aged numerically.
		 */
		private long orgdate;
		private String img;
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

		public long getOrgdate() {
			return orgdate;
		}

		public String getImg() {
			return img;
		}

		public String getLink() {
			return link;
		}
	}

	public ArrayList<listdata> getData() {
		return data;
	}
}
