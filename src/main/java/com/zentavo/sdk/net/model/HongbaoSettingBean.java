package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of the red packet do=setting (ret 0 = ok).
 */
public class HongbaoSettingBean {
	private int ret;
	/**
	 * Null when data is absent or is not a JSON object.
	 */
	private Data data;

	public int getRet() {
		return ret;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Red packet settings (sdk 1 = on; end_time in seconds).
	 */
	public static class Data {
		private int sdk;
		/**
		 * Seconds: multiply by 1000 before comparing with System.currentTimeMillis().
		 */
		private long end_time;
		private String sum_amount;
		private String give_amount;
		private List<HongbaoTaskBean> conditions;

		public int getSdk() {
			return sdk;
		}

		public long getEnd_time() {
			return end_time;
		}

		public String getSum_amount() {
			return sum_amount;
		}

		public String getGive_amount() {
			return give_amount;
		}

		public List<HongbaoTaskBean> getConditions() {
			return conditions;
		}
	}
}
