/*
 * Message list bean filled by JsonUtility; data stays null when the reply has no array, and each
 * element becomes a Datas by matching key names.
 */
package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of do=notice: the player's messages.
 */
public class MsgFragmentJBean {
	private List<Datas> data;

	public List<Datas> getData() {
		return data;
	}

	/**
	 * A message (read 0 unread, 1 read; content is HTML).
	 */
	public static class Datas {
		private String id;
		private String title;
		private String create_time;
		private String author;
		private String content;
		/**
		 * A missing read key leaves 0, which counts as unread.
		 */
		private int read;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getAuthor() {
			return author;
		}

		public String getContent() {
			return content;
		}

		public int getRead() {
			return read;
		}
	}
}
