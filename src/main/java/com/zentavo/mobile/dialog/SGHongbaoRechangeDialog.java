/*
 * Lets the user pick a withdrawal amount from a list of values and submit it against a wallet
 * balance. initData lays the amounts out three per row, tagging each cell with its integer value.
 * Tapping a cell highlights it, resets the other cells and enables the confirm button. Confirm
 * either warns that the balance is too low, or starts the hongbaoAmount request on a new thread
 * with the caller's callback and closes. Closing the dialog reshows the parent hongbao dialog
 * whenever one was given.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.mobile.SGHongbaoControl;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.statistics.util.ToastUtils;

public class SGHongbaoRechangeDialog extends SGSmallDialog implements View.OnClickListener {

    private static final String TAG = "SGMessageDialog";
    private TextView closeText;
    private TextView messageText;
    private TextView sureText;
    private String[] moneyList;
    private double packMoney;
    private SGRequestCallback sgRequestCallback;
    private String withdrawalAmountTxt;
    private LinearLayout allLayout;
    private SGHongbaoDialog sgHongbaoDialog;

    private static SGHongbaoRechangeDialog instance = null;

    public static SGHongbaoRechangeDialog getInstance() {
        return instance;
    }

    /**
     * Every moneyList entry must parse as an int, because initData and onClick both call
     * Integer.parseInt on it. packMoney is the balance that selections are checked against.
     */
    public SGHongbaoRechangeDialog(Activity activity, String[] moneyList, String withdrawalAmountTxt, double packMoney, SGRequestCallback sgRequestCallback, SGHongbaoDialog sgHongbaoDialog) {
        super(activity);
        this.moneyList = moneyList;
        this.packMoney = packMoney;
        this.sgRequestCallback = sgRequestCallback;
        this.withdrawalAmountTxt = withdrawalAmountTxt;
        this.sgHongbaoDialog = sgHongbaoDialog;
    }

    @Override
    public View bindLayout(LayoutInflater inflater,
                           Bundle savedInstanceState) {
        getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        View layout = inflater.inflate(SGR.layout.sg_hongbao_rechange, null);
        Log.i(TAG, "onCreate");
        return layout;
    }

    @Override
    protected void initView(View layout) {
        closeText = layout.findViewById(SGR.id.text_hongbao_rechange_close);
        sureText = layout.findViewById(SGR.id.text_hongbao_rechange_sure);
        allLayout = layout.findViewById(SGR.id.layout_money_rechange_select);
        // Confirm stays disabled until an amount is tapped, so rechangeMoney has been set before
        // any submit.
        sureText.setEnabled(false);

        messageText = layout.findViewById(SGR.id.text_hongbao_rechange_message);
        messageText.setText(withdrawalAmountTxt);

        closeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        // An outside tap cancels the dialog, and Dialog.cancel goes through dismiss, so the parent
        // dialog is shown again in that case too.
        setCanceledOnTouchOutside(true);
        initData();
    }

    private void initData() {
        if (moneyList != null && moneyList.length > 0) {
            for (int i = 0; i < moneyList.length; i++) {
                // Every third item starts a new row 300 dp wide with 20 px margins. The
                // linearLayout field holds the row being filled.
                if (i % 3 == 0) {
                    linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ImageUtils.dip2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.setMargins(20, 20, 20, 20);
                    linearLayout.setLayoutParams(p);
                }
                // A zero width with weight 1 makes the three cells in a row share its width
                // equally. Blank cells reuse these params so partial rows keep the same spacing.
                LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                pp.weight = 1;
                pp.leftMargin = 30;
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(SGR.layout.sg_item_hongbao_rechange, null,
                        false);
                view.setLayoutParams(pp);

                TextView numText = view.findViewById(SGR.id.text_hongbao_num);
                ImageView gouView = view.findViewById(SGR.id.text_hongbao_gou);
                numText.setText(moneyList[i] + "元");
                numText.setOnClickListener(this);
                // The Integer tag lets onClick match the tapped view against each amount and lets
                // findViewWithTag locate the other cells.
                numText.setTag(Integer.parseInt(moneyList[i]));
                linearLayout.addView(view);
                // A row is attached once its third cell is added, or at the last item. With 5
                // amounts, the row holding items 0 to 2 is added at i=2, and the row holding items
                // 3 and 4 is added at i=4 after padding.
                if (i % 3 == 2) {
                    allLayout.addView(linearLayout);
                } else if (i == moneyList.length - 1 && i % 3 == 0) {
                    // 最后一行不足三个时用不可见的占位控件补齐
                    TextView textViewBlank1 = new TextView(getContext());
                    textViewBlank1.setLayoutParams(pp);
                    textViewBlank1.setVisibility(View.INVISIBLE);

                    TextView textViewBlank2 = new TextView(getContext());
                    textViewBlank2.setLayoutParams(pp);
                    textViewBlank2.setVisibility(View.INVISIBLE);

                    linearLayout.addView(textViewBlank1);
                    linearLayout.addView(textViewBlank2);
                    allLayout.addView(linearLayout);
                } else if (i == moneyList.length - 1 && i % 3 == 1) {
                    TextView textViewBlank1 = new TextView(getContext());
                    textViewBlank1.setLayoutParams(pp);
                    textViewBlank1.setVisibility(View.INVISIBLE);

                    linearLayout.addView(textViewBlank1);
                    allLayout.addView(linearLayout);
                }
            }
        }
    }

    /**
     * After initData this field refers to the final row only, so onClick searches allLayout to
     * reach cells in every row.
     */
    LinearLayout linearLayout;

    @Override
    protected void updata(View view) {
    }

    @Override
    public void dismiss() {
        // The parent dialog is shown again before this dialog closes, for every path that closes
        // it.
        if (sgHongbaoDialog != null) {
            sgHongbaoDialog.show();
        }
        super.dismiss();
    }

    /**
     * Stays 0 until an amount is tapped.
     */
    private int rechangeMoney;

    @Override
    public void onClick(View v) {
        if (v == closeText) {
            dismiss();
        } else if (v == sureText) {

            // Compares the int amount with the double balance; choosing 50 with a balance of 30.5
            // shows the toast and keeps the dialog open.
            if (rechangeMoney > packMoney) {
                ToastUtils.toastShow(getContext(), "钱包金额不足以提现，抓紧去完成任务吧～");
            } else {

                // The request runs on a new thread and reports to the caller's callback. The
                // dialog closes right away without waiting for the result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SGHongbaoControl.getInstance().hongbaoAmount(getActivity(), "hongbaoAmount", rechangeMoney, sgRequestCallback);
                    }
                }).start();

                dismiss();
            }
        } else {
            // Any other clicked view is an amount cell. Its tag is compared with every amount: a
            // match gets the selected background and becomes rechangeMoney, and every other
            // amount's cell found in allLayout is reset to the unselected background.
            if (linearLayout != null) {
                for (int i = 0; i < moneyList.length; i++) {
                    Integer amount = Integer.parseInt(moneyList[i]);
                    if (Integer.parseInt(v.getTag().toString()) == amount) {
                        v.setBackgroundResource(SGR.drawable.sg_dialog_rechagne_selected);
                        sureText.setEnabled(true);
                        rechangeMoney = amount;
                    } else {
                        View view = linearLayout.findViewWithTag(amount);
                        if (view == null) {
                            LogUtils.d("控件为空！");
                        }
                        // findViewWithTag matches tags with equals, so the Integer amount finds
                        // the cell that was tagged with the same Integer in initData.
                        View amountView = allLayout.findViewWithTag(amount);
                        amountView.setBackgroundResource(SGR.drawable.sg_dialog_rechagne_unselect);
                    }
                }
            }
        }
    }

}
