/*
 * Bean filled by JsonUtility from the do=gamelist reply, each field from the JSON key with its own
 * name, so renaming a field stops it being read.
 */
package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of do=gamelist: the recommended games.
 */
public class DownLoadFragmentJBean {
	/**
	 * Stays null when the reply has no data array; each array element is built into a
	 * DownLoadList.
	 */
	private List<DownLoadList> data;

	/**
	 * A recommended game.
	 */
	public static class DownLoadList {
		private String game_id;
		private String game_img;
		private String game_name;
		private String game_intr;

		public String getGame_id() {
			return game_id;
		}

		public String getGame_img() {
			return game_img;
		}

		public String getGame_name() {
			return game_name;
		}

		public String getGame_intr() {
			return game_intr;
		}
	}
}
