/*
 * Bean that JsonUtility fills from the do=gamecode reply: field names are the JSON keys, and each
 * element of the data array becomes its own GiftDatas object.
 */
package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of do=gamecode: the gift packs.
 */
public class GiftFragmentJBean {
	private List<GiftDatas> data;

	public List<GiftDatas> getData() {
		return data;
	}

	/**
	 * A gift pack (num "0" = none left, had 1 = claimed).
	 */
	public static class GiftDatas {
		private String game_id;
		private String name;
		/**
		 * Kept as text: JsonUtility stores a JSON number here in its string form, so a count of 0
		 * arrives as "0".
		 */
		private String num;
		private String e_date;
		private String content;
		private String usage;
		private String img;
		/**
		 * A missing or null key leaves 0, which is not 1 and so reads as not claimed.
		 */
		private int had;
		private String code;
		private String hd;

		public String getGame_id() {
			return game_id;
		}

		public String getName() {
			return name;
		}

		public String getNum() {
			return num;
		}

		public String getE_date() {
			return e_date;
		}

		public String getContent() {
			return content;
		}

		public String getUsage() {
			return usage;
		}

		public String getImg() {
			return img;
		}

		public int getHad() {
			return had;
		}

		public String getCode() {
			return code;
		}

		public String getHd() {
			return hd;
		}
	}
}
