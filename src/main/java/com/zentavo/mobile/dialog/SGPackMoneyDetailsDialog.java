/*
 * Lists pack-money detail rows in a small dialog and returns the user to the SGHongbaoDialog on
 * close. The rows arrive through the constructor already loaded. initView finds the views and
 * calls initData, which wraps the rows in a HongbaoPackMoneyDetailsAdapter on the list. The close
 * label, an outside touch and any other dismiss all pass through the overridden dismiss, which
 * shows the SGHongbaoDialog again before closing this one.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavo.mobile.adapter.HongbaoPackMoneyDetailsAdapter;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.HongbaoPackMoneyDetailsBean;

import java.util.List;

/**
 * 红包明细对话框，关闭后重新显示红包对话框
 */
public class SGPackMoneyDetailsDialog extends SGSmallDialog implements
		View.OnClickListener, SGRequestCallback {

	private static final String TAG = "SGPackMoneyDetailsDialog";

	private static SGPackMoneyDetailsDialog instance;

	private ListView listView;
	private TextView emptyText;
	private TextView closeText;

	private String message;

	private SGHongbaoDialog sgHongbaoDialog;

	/**
	 * Handed to the adapter as given in initData; this class never changes it.
	 */
	List<HongbaoPackMoneyDetailsBean> list;

	public static SGPackMoneyDetailsDialog getInstance() {
		return instance;
	}

	public SGPackMoneyDetailsDialog(Activity context,
			List<HongbaoPackMoneyDetailsBean> list,
			SGHongbaoDialog sgHongbaoDialog) {
		super(context);
		this.list = list;
		this.sgHongbaoDialog = sgHongbaoDialog;
	}

	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
		View view = inflater.inflate(SGR.layout.sg_hongbao_packmoney_details,
				null);
		Log.i(TAG, "onCreate");

		return view;
	}

	protected void initView(View view) {

		listView = (ListView) (view
				.findViewById(SGR.id.listview_packmoney_detail));
		listView.setCacheColorHint(0);
		emptyText = (TextView) (view
				.findViewById(SGR.id.text_packmoney_details_empty));
		closeText = (TextView) (view
				.findViewById(SGR.id.text_hongbao_packmoney_details_close));
		closeText.setOnClickListener(this);
		setCanceledOnTouchOutside(true);
		initData();

	}

	/**
	 * Runs from initView after listView has been looked up, so the null check only matters if the
	 * layout lacks that id.
	 */
	private void initData() {

		HongbaoPackMoneyDetailsAdapter hongbaoPackMoneyDetailsAdapter = new HongbaoPackMoneyDetailsAdapter(
				getContext(), list);
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(hongbaoPackMoneyDetailsAdapter);
		}
	}

	@Override
	protected void updata(View view) {

	}

	public void onClick(View v) {

		if (v == closeText) {

			dismiss();

		}

	}

	public void onSGRequestFinished(String flag, final Object object) {

	}

	@Override
	public void dismiss() {

		// Re-shows the parent first, so it is visible again once this dialog closes; with a null
		// parent the dialog just closes.
		if (sgHongbaoDialog != null) {

			sgHongbaoDialog.show();

		}

		super.dismiss();

	}
}
