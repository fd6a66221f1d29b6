/*
 * Displays a gift code in a dialog and lets the user copy it to the clipboard. The constructor
 * takes the code and an hd value from the gift data. updata shows a loading panel when there is no
 * code, and requests a code from SystemService, passing hd, whenever a handler was supplied.
 * mGiftPopHandler receives the reply and either swaps the loading panel for the code panels or
 * dismisses the dialog with a failure toast. onStart sizes the window by the screen's orientation.
 */
package com.zentavo.mobile.dialog.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.SGDialog;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.GiftCodeJBean;
import com.zentavo.sdk.net.model.GiftFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGGetGiftCodeDialog extends SGDialog {

    private ImageView mIcon;
    private TextView mGiftName;
    private TextView mGiftCode;
    private Button mBtnCopy;

    private RelativeLayout mRelat_GettingCode;
    private RelativeLayout mRelat_GiftCode;
    private RelativeLayout mRelat_GiftTitle;
    private String mGiftCodeStr;
    private String mGiftHDStr;
    /**
     * Only checked for null: a non-null handler triggers the network request in updata, and
     * replies go to mGiftPopHandler, not here.
     */
    private Handler mGiftHandler;

    public SGGetGiftCodeDialog(Activity activity, GiftFragmentJBean.GiftDatas data,
                               Handler handler) {
        super(activity);
        mGiftCodeStr = data.getCode();
        mGiftHDStr = data.getHd();
        mGiftHandler = handler;
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Landscape, meaning width greater than height, gets 75% of the width, and anything else
        // gets 90%. A 1920x1080 screen gives 1440 pixels and a 1080x1920 screen gives 972, with
        // the height wrapping the content.
        if (width > height) {
            getWindow().setLayout((int)(width*0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            Log.i("width = " + width + ", height = " + height);
        } else {
            getWindow().setLayout((int)(width*0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public View bindLayout(LayoutInflater inflater,
                           Bundle savedInstanceState) {
        // requestWindowFeature must come before the content view is set, so this call has to stay
        // ahead of any content setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(SGR.layout.sg_getgiftcode_pop, null);
    }

    @Override
    protected void initView(View layout) {
        mRelat_GettingCode = (RelativeLayout) layout
                .findViewById(SGR.id.sg_relat_getgift_getting);
        mRelat_GiftCode = (RelativeLayout) layout
                .findViewById(SGR.id.sg_relat_giftcode);
        mRelat_GiftTitle = (RelativeLayout) layout
                .findViewById(SGR.id.sg_relat_gifttitle);
        mIcon = (ImageView) layout.findViewById(SGR.id.sg_img_icon_giftdetail);
        mGiftName = (TextView) layout.findViewById(SGR.id.sg_giftname_detail);
        mGiftCode = (TextView) layout.findViewById(SGR.id.sg_tv_giftcode);
        mBtnCopy = (Button) layout.findViewById(SGR.id.sg_getgiftcode_copy);
        // The back key and outside touches do not close the dialog; the shown code closes it after
        // a copy or on the handler's failure paths.
        this.setCancelable(false);
    }

    @Override
    protected void updata(View view) {
        // A null code shows only the loading panel. The text is still set below, and setting null
        // leaves the code view empty.
        if (mGiftCodeStr == null) {
            mRelat_GettingCode.setVisibility(View.VISIBLE);
            mRelat_GiftTitle.setVisibility(View.GONE);
            mRelat_GiftCode.setVisibility(View.GONE);
        }
        mGiftCode.setText(mGiftCodeStr);
        mBtnCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies whatever mGiftCodeStr holds at click time, which the handler may have
                // replaced with the fetched code, then closes the dialog.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("kkk", mGiftCodeStr);
                clipboard.setPrimaryClip(textCd);
                Toast.makeText(getActivity(), "复制成功！", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        if (mGiftHandler != null) {
            // The -10000 passed here is the what value that the handler below treats as a network
            // failure.
            SystemService.getInstance().getGiftCodeData(
                    SGBaseInfo.gAppId,
                    Util.getDeviceParams(getActivity()), mGiftHDStr,
                    SGBaseInfo.gSessionObj.getSessionid(),
                    mGiftPopHandler, 10013,
                    -10000, SGAPI.getInstance().getAccount(getActivity()), SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
        }

    }

    /**
     * Created with the no-argument Handler constructor in a field initializer, so it is bound to
     * the looper of the thread that constructs the dialog.
     */
    private Handler mGiftPopHandler = new Handler() {

        public void handleMessage(Message msg) {
            // A what of 0 is ignored, and -10000 dismisses the dialog with a network-error toast.
            // Any other what with a non-null obj is read as a GiftCodeJBean; a null obj is
            // ignored.
            if (msg.what != 0)
                if (msg.what == -10000) {
                    dismiss();
                    ToastUtils.toastShow(getActivity(), "网络异常，领取失败");
                } else {
                    if (msg.obj != null) {
                        GiftCodeJBean entity = (GiftCodeJBean) msg.obj;
                        // Stored before the null check, so the copy button uses the fetched code.
                        // When ret is not "1", the panels still switch but the old text stays and
                        // a failure toast appears.
                        mGiftCodeStr = entity.getCode();

                        if (mGiftCodeStr != null) {
                            mRelat_GettingCode.setVisibility(View.GONE);
                            mRelat_GiftTitle.setVisibility(View.VISIBLE);
                            mRelat_GiftCode.setVisibility(View.VISIBLE);
                            if (entity.getRet().equals("1")) {
                                mGiftCode.setText(entity.getCode());
                            } else {
                                ToastUtils.toastShow(getActivity(), "领取失败！");
                            }
                        } else {
                            dismiss();
                            ToastUtils.toastShow(getActivity(), "领取失败！");
                        }
                    }
                }
        }
    };
}
