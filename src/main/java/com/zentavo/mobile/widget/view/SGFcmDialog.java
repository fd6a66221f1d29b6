/*
 * Collects a name and an 18-character ID number, checks them locally, then sends them with the app
 * and channel ids through SystemService.fcm on a pool thread and handles the JSON reply in
 * onSGRequestFinished. isChanging and the progress dialog span each request: toSetFcm sets them
 * and the callback clears them. On a reply with ret 1 it may store the age and run the online-time
 * check, updates an SGHomeDialog parent, and dismisses, which reshows the parent and empties both
 * fields.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.Utils;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SGFcmDialog extends SGSmallDialog {
    /**
     * Shared across calls; the back button and the success path dismiss through this field rather
     * than through this.
     */
    private static SGFcmDialog instance = null;
    private static final String TAG = "SgFcmDialogFragment";
    private ImageView mLogo;
    private EditText mRealName;
    private EditText mIdCard;
    /**
     * Reshown when this dialog is dismissed; if it is an SGHomeDialog it is also told after a
     * successful reply.
     */
    private SGSmallDialog sgSmallDialog;
    /**
     * Set before each request and cleared only in onSGRequestFinished, so confirm taps are ignored
     * until the reply arrives.
     */
    private boolean isChanging = false;
    private Dialog mProgressdialog = null;
    private ImageView mBackBtn;
    private ImageView mCloseBtn;
    private Button mConfirmBtn;

    public SGFcmDialog(Activity context, SGSmallDialog sgHomeDialog) {
        super(context);
        this.sgSmallDialog = sgHomeDialog;
    }

    /**
     * Returns the instance made for this activity (a new one for another activity). Later calls
     * with the same activity ignore the parent dialog, so it stays whatever the first caller
     * passed, even after a dismiss, because dismiss never clears the field.
     */
    public static SGFcmDialog getInstance(Activity context,
                                          SGSmallDialog sgHomeDialog) {
        if (instance == null || instance.getActivity() != context) {
            instance = new SGFcmDialog(context, sgHomeDialog);
        }
        return instance;
    }
    
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState){
		View view = inflater.inflate(SGR.layout.sg_fcm, null);
        Log.i(TAG, "onCreateView");
        return view;
	}
	@Override
	protected void initView(View view) {
        setOnOutSideListener();
        mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
        mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mCloseBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
        mRealName = (EditText) view.findViewById(SGR.id.sg_realname_edit);
        mIdCard = (EditText) view.findViewById(SGR.id.sg_idCard);
        mConfirmBtn = (Button) view.findViewById(SGR.id.sg_fcm_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
        // Only the back arrow is shown, so leaving by tap always goes through the back branch of
        // onClick.
        mCloseBtn.setVisibility(View.GONE);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
	}
	@Override
	protected void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "实名认证");
	}
	@Override
	public void onClick(View v) {
        if (v == mBackBtn) {
            // With check_verified equal to 1, back does not close this dialog; it runs the
            // online-time check instead.
            if (SGBaseInfo.gSessionObj.getCheck_verified() == 1) {
                Utils.isOnlineTimeCheck(getActivity());
            } else {
                if (instance != null) {
                    instance.dismiss();
                }
            }

        } else if (v == mConfirmBtn) {

            // Both inputs are trimmed first, so surrounding spaces do not count toward the length
            // limits: " 张三 " becomes 2 characters and passes the 2 to 6 range.
            final String realName = mRealName.getText().toString().trim();
            final String idCard = mIdCard.getText().toString().trim();
            final Context context = getActivity();
            final String MSG_TITLE = "真实姓名必须为中文字符，并且只能为2-6个字符";
            // Checks run in order and only the first failing one shows a toast. Only the ID's
            // length is tested here, so any 18 characters reach toSetFcm, while 17 are rejected.
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.toastShow(getActivity(), "真实姓名不能为空");
            } else if (!Util.checkNameChese(realName) || realName.length() < 2
                    || realName.length() > 6) {
                ToastUtils.toastShow(getActivity(), MSG_TITLE);
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils.toastShow(getActivity(), "身份证号码不能为空");
            } else if (idCard.length() != 18) {
                ToastUtils.toastShow(getActivity(), "请输入18位身份证号码");
            } else {
                toSetFcm(context, realName, idCard);

            }
        }
	}

    @Override
    public void dismiss() {
        // The parent is shown before this dialog closes, and the fields are emptied so the reused
        // instance opens blank next time.
        if (sgSmallDialog != null) {
            sgSmallDialog.show();
        }
        mRealName.setText("");
        mIdCard.setText("");
        super.dismiss();
    }

    private void toSetFcm(final Context context, final String realName,
                         final String idCard) {
        if (isChanging)
            return;

        isChanging = true;
        SGControlCenter.getInstance().setContinue(true);
        mProgressdialog = new CustProgressDialog(getActivity(),
                SGR.style.sg_LoginDialog,
                getActivity().getString(SGR.string.sg_progress_wait));
        mProgressdialog.show();

        // The request runs off the main thread, with this dialog passed as the receiver whose
        // onSGRequestFinished gets the reply.
        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().fcm(SGBaseInfo.gAppId, realName,
                        idCard, String.class.getName(), SGFcmDialog.this, SGBaseInfo.gChannelId);
            }
        });
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {
        // The spinner is closed and the flag cleared before parsing, so even a reply that fails to
        // parse re-enables confirm.
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        isChanging = false;
        String result = (String) object;
        try {
            JSONObject obj = new JSONObject(result);
            // A missing "ret" throws and is caught below, leaving the dialog open. Only 1 and -100
            // are acted on; for -100 the server's msg is toasted.
            int ret = obj.getInt("ret");
            if (ret == 1) {
                JSONObject jsonObject = obj.optJSONObject("data");
                // Age is updated only when a data object is present; if that object lacks "age",
                // getInt throws and the parent update and dismiss are skipped.
                if (jsonObject != null) {
                    int age = jsonObject.getInt("age");
                    SGBaseInfo.gSessionObj.setAge(age);
                    Utils.isOnlineTimeCheck(getActivity());
                }
                if (sgSmallDialog instanceof SGHomeDialog) {
                    ((SGHomeDialog) sgSmallDialog).setFcmStuta();
                }
                if (instance != null) {
                    instance.dismiss();
                }
            } else if (ret == -100) {
                ToastUtils.toastShow(getActivity(), obj.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchOutside() {
        Util.hideSoftInputForDialogFragment(this, getActivity());
    }
}
