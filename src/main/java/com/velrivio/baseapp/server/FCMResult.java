/*
 * A Gson-mapped response body with string fields, two typed lists, and plain accessors. It has no
 * @SerializedName annotations, so each field must match a JSON key of the same name. Keys missing
 * from the JSON leave their fields at the initial value: null for strings, and an empty list for
 * mainmenu and keyword. In the shown code only status is read, by FcmListenerService, which
 * compares it to a fixed literal. Both nested types are non-static inner classes, so each instance
 * holds a reference to an enclosing FCMResult. Serializing one also serializes that enclosing
 * object.
 */
package com.velrivio.baseapp.server;

import java.io.Serializable;
import java.util.ArrayList;

public class FCMResult implements Serializable {
	/**
	 * Gson reads this from the JSON "status" key. FcmListenerService treats registration as
	 * successful only when it exactly equals the literal it checks.
	 */
	private String status;
	private String msg;

	private String web;
	private String type;

	private String banner;

	private String screen;

	private String end_ad;

	private String end_popup_image;
	private String end_popup_link;
	private String end_popup_title;

	/**
	 * These three keys are kept as plain strings, with no format or validation applied here.
	 */
	private String ad_banner_key;
	private String ad_full_key;
	private String ad_native_key;

	private String banner_view;
	private String banner_img;

	private String view;

	private String applovin;
	private String showad;

	private String privacy;

	private String key;

	private String web_msg;
	private String sid;

	private String menu_news;
	private String menu_like;
	private String menu_hot;
	private String menu_app;
	private String menu_music;
	private String menu_concert;
	private String menu_song;
	private String menu_keyword;

	private String simple;


	/**
	 * Initialized to an empty list, so a response without "mainmenu" still gives getMainmenu a
	 * non-null list unless a setter replaces it with null.
	 */
	private ArrayList<mainmenu> mainmenu = new ArrayList<>();
	/**
	 * Each entry maps one JSON object with keys name, subcat, weblink and image. To create one
	 * directly, you need an enclosing FCMResult, as in outer.new mainmenu().
	 */
	public class mainmenu implements Serializable {
		private String name;
		private String subcat;
		private String weblink;
		private String image;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getSubcat() {
			return subcat;
		}
		public void setSubcat(String subcat) {
			this.subcat = subcat;
		}
		public String getWeblink() {
			return weblink;
		}
		public void setWeblink(String weblink) {
			this.weblink = weblink;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
	}

	/**
	 * Like mainmenu, this starts as an empty list and stays empty when the response has no
	 * "keyword" key.
	 */
	private ArrayList<keyword> keyword = new ArrayList<>();
	public class keyword implements Serializable {
		private String name;
		private String subcat;
		/**
		 * color is declared as an int, so the JSON value must be numeric. If the key is missing,
		 * it stays 0.
		 */
		private int color;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getSubcat() {
			return subcat;
		}
		public void setSubcat(String subcat) {
			this.subcat = subcat;
		}
		public int getColor() {
			return color;
		}
		public void setColor(int color) {
			this.color = color;
		}
	}

	/**
	 * FcmListenerService reads this getter to decide whether token registration succeeded.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getEnd_ad() {
		return end_ad;
	}

	public void setEnd_ad(String end_ad) {
		this.end_ad = end_ad;
	}

	public String getEnd_popup_image() {
		return end_popup_image;
	}

	public void setEnd_popup_image(String end_popup_image) {
		this.end_popup_image = end_popup_image;
	}

	public String getEnd_popup_link() {
		return end_popup_link;
	}

	public void setEnd_popup_link(String end_popup_link) {
		this.end_popup_link = end_popup_link;
	}

	public String getEnd_popup_title() {
		return end_popup_title;
	}

	public void setEnd_popup_title(String end_popup_title) {
		this.end_popup_title = end_popup_title;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
	 * changes this response object.
	 */
	public ArrayList<mainmenu> getMainmenu() {
		return mainmenu;
	}

	/**
	 * Stores the given list reference as-is, including null.
	 */
	public void setMainmenu(ArrayList<mainmenu> mainmenu) {
		this.mainmenu = mainmenu;
	}

	public String getAd_banner_key() {
		return ad_banner_key;
	}

	public String getAd_full_key() {
		return ad_full_key;
	}

	public String getAd_native_key() {
		return ad_native_key;
	}

	public void setAd_banner_key(String ad_banner_key) {
		this.ad_banner_key = ad_banner_key;
	}

	public void setAd_full_key(String ad_full_key) {
		this.ad_full_key = ad_full_key;
	}

	public void setAd_native_key(String ad_native_key) {
		this.ad_native_key = ad_native_key;
	}

	public String getBanner_view() {
		return banner_view;
	}

	public void setBanner_view(String banner_view) {
		this.banner_view = banner_view;
	}

	public String getApplovin() {
		return applovin;
	}

	public void setApplovin(String applovin) {
		this.applovin = applovin;
	}

	public String getPrivacy() {
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public String getBanner_img() {
		return banner_img;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public void setBanner_img(String banner_img) {
		this.banner_img = banner_img;
	}

	public String getShowad() {
		return showad;
	}

	public void setShowad(String showad) {
		this.showad = showad;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getWeb_msg() {
		return web_msg;
	}

	public void setWeb_msg(String web_msg) {
		this.web_msg = web_msg;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getMenu_news() {
		return menu_news;
	}

	public void setMenu_news(String menu_news) {
		this.menu_news = menu_news;
	}

	public String getMenu_like() {
		return menu_like;
	}

	public void setMenu_like(String menu_like) {
		this.menu_like = menu_like;
	}

	public String getMenu_hot() {
		return menu_hot;
	}

	public void setMenu_hot(String menu_hot) {
		this.menu_hot = menu_hot;
	}

	public String getMenu_app() {
		return menu_app;
	}

	public void setMenu_app(String menu_app) {
		this.menu_app = menu_app;
	}

	public String getMenu_music() {
		return menu_music;
	}

	public void setMenu_music(String menu_music) {
		this.menu_music = menu_music;
	}

	public String getMenu_concert() {
		return menu_concert;
	}

	public void setMenu_concert(String menu_concert) {
		this.menu_concert = menu_concert;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made by the caller appear in
	 * this object.
	 */
	public ArrayList<keyword> getKeyword() {
		return keyword;
	}

	public void setKeyword(ArrayList<keyword> keyword) {
		this.keyword = keyword;
	}

	public String getMenu_song() {
		return menu_song;
	}

	public void setMenu_song(String menu_song) {
		this.menu_song = menu_song;
	}

	public String getMenu_keyword() {
		return menu_keyword;
	}

	public void setMenu_keyword(String menu_keyword) {
		this.menu_keyword = menu_keyword;
	}

	public String getSimple() {
		return simple;
	}

	public void setSimple(String simple) {
		this.simple = simple;
	}
}
