/*
 * Shows the account login dialog: the typed account and password are validated and handed to
 * SGLoginControl, which runs the login on its own thread and reports back through mHandler.
 * mHandler updates the progress view and forwards a result code to the login process listener. A
 * popup list built from the static mLoginInfoList lets the user pick a saved account, which fills
 * both fields. Quick registration puts an overlay on the activity and requests a random account on
 * the thread pool. onSGRequestFinished then fills the fields, saves a snapshot of the dialog to
 * the gallery and starts a login with the new credentials.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.SGSetPwdControl;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.SGChannels;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.FastRegResult;
import com.zentavo.sdk.net.model.LoginInfo;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.statistics.util.ScreenUtils;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Implements SGRequestCallback so the random-account request reports back through
 * onSGRequestFinished. It is also passed as the listener to the set-password dialog, whose
 * callback here does nothing.
 */
public class SGLoginDialog extends SGSmallDialog implements SGRequestCallback,SGListeners.OnChangePwdUsePhoneListener{

    private static final String TAG = "SGLoginDialog";

    private ImageView mBackBtn;

    private ImageView mLogo;
    private ImageView mDeleteAccount;
    private ImageView mDeletePassword;

/**
 * True when the password being sent differs from the one last filled in by code. That happens when
 * the user typed or changed it. It is passed as the last argument of startLoginThread.
 */
private boolean isInput = false;

	private EditText mAccount;
	private EditText mPassword;
    
    private Button  mLoginButton;
    private Button  mRegisterButton;
    private Button  mFastRegisterButton;
    
    private TextView 	mForgetPassword;
    private TextView 	changeFastLoginText;
    private TextView 	accountFastLoginText;

    private ImageView	mLoginMore;

    private View mLoginProgress;
    /**
     * Set at the start of login and cleared by mHandler after any message. While it is true,
     * onClick ignores every click.
     */
    private boolean isLogining = false;

    private CheckBox mCB_ShowPassWord;
    /**
     * Tracks whether pop is currently on screen. clickLoginMore, the history row click and
     * closePopWindow toggle it.
     */
    private boolean isShow = false;

    private LinearLayout	mLayout;
    private PopupWindow	pop;
    private ListView	mListView;
    
    private LoginHistoryAdapter	mAdapter;
    
    /**
     * Assigned by every constructor call and cleared by dismiss. mHandler's success case dismisses
     * through this field rather than through the handler's own dialog.
     */
    private static SGLoginDialog instance = null;

    
    /**
     * Password last filled in by code, from updata or a history row. login compares against it to
     * decide isInput.
     */
    private String mCurrPassword = "";

	/**
	 * Static, so it is shared by every instance and set only through setList. The adapter reads it
	 * directly on each getCount and getView.
	 */
	private static List<LoginInfo> mLoginInfoList;
    private boolean 	isAccountHasFocus = false;
    private Dialog mProgressdialog = null;

    private String mChannelKey	=	"";
	private Activity mActivity;
	private FastRegResult fastResult;
	private String userName;

	private String password;
   public SGLoginDialog(Activity activity) {
	   super(activity);
       instance = this;
       mChannelKey	=	""+SGHttpUtils.getStringFromMateData(activity,"ZENTAVO_CHANNEL_KEY");
	   mActivity = activity;
   }


	/**
	 * Reuses the static instance only while it belongs to the same activity; otherwise the
	 * constructor builds a new dialog and replaces instance. After dismiss, instance is null, so
	 * the next call always builds a fresh dialog.
	 */
	public static SGLoginDialog getInstance(Activity activity){
    	
    	if(instance==null || instance.getActivity() != activity){
    		instance = new SGLoginDialog(activity);
    	}
    	
    	return instance;
    }

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(SGR.layout.sg_login, null);
		Log.i(TAG,"onCreate");
		return view;
	}

	/**
	 * Example: a history row fills the password, which is sent unchanged, so isInput is false; any
	 * edit makes it true. If validation fails, isLogining is reset so later clicks work again.
	 */
	private void login(){
    	isLogining = true;
    	String account = mAccount.getText().toString();
    	String password = mPassword.getText().toString();
    	
    	closePopWindow();
    	
    	if(SGLoginDialog.this.mCurrPassword.equals(password)){
    		isInput = false;
    	}else{
    		isInput = true;
    	}
    
    	if(this.checkLoginInputText(account,password)) {
            mLoginProgress.setVisibility(View.VISIBLE);
    		// The handler is registered before the thread starts, so a fast result still reaches
    		// this dialog.
    		SGLoginControl.setmHandler(mHandler);
    		SGLoginControl.getInstance().startLoginThread(getActivity(),account,password, isInput);
        }else{
        	isLogining = false;
        }

    }

    /**
     * Time of the last accepted fastReg click. Clicks at 5000 and 5600 ms differ by 600, which is
     * under 1000, so the second only shows a toast and oldTime stays 5000. A click at 6100 is
     * accepted.
     */
    long oldTime = 0;
    private void fastReg(View view){
    	long nowTime = System.currentTimeMillis();

		if (nowTime-oldTime<1000) {
			ToastUtils.toastShow(getContext(), "操作太频繁，请稍后再试");
		}else{
			oldTime = nowTime;
			getRandomAccount(getActivity());
		}
    }
	/**
	 * Looks up the views from the layout and routes their clicks to onClick. The key listener
	 * returns false, so the back key is not consumed and default dialog handling still runs after
	 * exitLogin.
	 */
	@Override
	protected void initView(View view) {
		
		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mBackBtn.setVisibility(View.GONE);
		mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);

		mAccount = (EditText) view.findViewById(SGR.id.sg_account_login_account);
		mPassword = (EditText) view.findViewById(SGR.id.sg_account_login_password);
        mLoginButton = (Button) view.findViewById(SGR.id.sg_account_login_log);
        mLoginButton.setOnClickListener(this);
		mRegisterButton = (Button) view.findViewById(SGR.id.sg_account_login_reg);
        mFastRegisterButton = (Button) view.findViewById(SGR.id.sg_account_fast_reg);
        mRegisterButton.setOnClickListener(this);
        mFastRegisterButton.setOnClickListener(this);
		
		mLoginMore = (ImageView) view.findViewById(SGR.id.sg_account_login_more);
		mLoginMore.setOnClickListener(this);
		
		mForgetPassword = (TextView) view.findViewById(SGR.id.sg_login_forget_password);
        mForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mForgetPassword.setOnClickListener(this);
		mLayout = (LinearLayout) view.findViewById(SGR.id.sg_account_layout);

        mLoginProgress = view.findViewById(SGR.id.sg_login_progress);
        mLoginProgress.setOnClickListener(this);
        mLoginProgress.setVisibility(View.GONE);
        mLoginProgress.setOnClickListener(this);

        mDeleteAccount = (ImageView) view.findViewById(SGR.id.sg_login_del_account);
        mDeleteAccount.setOnClickListener(this);
        mDeletePassword = (ImageView) view.findViewById(SGR.id.sg_login_del_password);
        mDeletePassword.setOnClickListener(this);
        // Outside taps do not close the dialog; onTouchOutside only hides the keyboard.
        setCanceledOnTouchOutside(false);

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP makes exitLogin run once per press instead of for
                // both key down and key up.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ){
                    android.util.Log.i("zentavo","" + keyCode);
                    exitLogin();
                }
                return false;
            }
        });



	}

    /**
     * Copies the buffered mAccountText and mPasswordText into the fields. The password is recorded
     * as mCurrPassword, so a prefilled password that is left untouched counts as not typed. Any
     * focus change closes the history popup.
     */
    @Override
    protected void updata(View view) {

        Util.setLogo(getActivity(), mLogo, view, "登 录");
        mAccount.setText(mAccountText);
        mPassword.setText(mPasswordText);
        mCurrPassword = mPassword.getText().toString();

        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                String str = mAccount.getText().toString();
                closePopWindow();

                // The clear icon appears only when the field gains focus with text in it, and is
                // hidden when it loses focus.
                if (hasFocus) {
                    if (!(str == null || str.equals(""))) {
                        mDeleteAccount.setVisibility(View.VISIBLE);
                    }
                    isAccountHasFocus = true;

                } else {
                    mDeleteAccount.setVisibility(View.GONE);
                    isAccountHasFocus = false;

                }
            }
        });

        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = mPassword.getText().toString();

                closePopWindow();
                if (hasFocus) {
                    if (!(str == null || str.equals(""))) {
                        mDeletePassword.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDeletePassword.setVisibility(View.GONE);
                }
            }
        });


        // With at least one saved login, the forget-password row becomes INVISIBLE; it keeps its
        // layout space instead of collapsing.
        if(mLoginInfoList != null && mLoginInfoList.size() >= 1) {
            view.findViewById(SGR.id.sg_forget_password_layout).setVisibility(View.INVISIBLE);
        }
    }

	/**
	 * Calls setShowSoftInputOnFocus(false) through reflection. If the lookup or the call throws,
	 * the stack trace is printed and the field keeps its default keyboard behaviour.
	 */
	public static void setDontShowSoftInputWhenFocused(EditText editText){

		try { 
			Method method = editText.getClass().getMethod( 
			        "setShowSoftInputOnFocus", 
			        boolean.class); 
			  method.setAccessible(true); 
			  method.invoke(editText, false); 
			} catch (Exception e) { 
			  e.printStackTrace(); 
			} 

	}
    /**
     * Stores the list reference itself. The adapter sees its contents the next time it draws.
     */
    public static void setList(List<LoginInfo> list){
      mLoginInfoList  = list;
    }
    
    /**
     * The isLogining check comes first, so during a login every click is ignored, including a tap
     * on the progress view. Both the quick-register and register branches dismiss this dialog
     * after starting their own UI.
     */
    @Override
	public void onClick(View v) {
        if(isLogining){

        }else if (v==mLoginButton) {
            login();
        }else if(v== mFastRegisterButton){
            // fastLogin adds its views to the activity, not to this dialog, so they stay on screen
            // after dismiss.
            fastLogin();
            dismiss();
        }else if (v == mRegisterButton) {
            SGRegisterDialog srd = SGRegisterDialog.getInstance(this.getActivity());
            srd.show();
            dismiss();
        }else if(v == mLoginProgress){
            mLoginProgress.setVisibility(View.GONE);
		}else if (v==mLoginMore) {
			// 点击更多，显示历史记录
			clickLoginMore();
			
		}else if(v == mForgetPassword){
		    
			SGSetPwdControl.createSetPwdDialog(this.getActivity(),this).show();

		}else if(v == mDeleteAccount){
			// Clearing the account also clears the password, because the password belongs to that
			// account.
			mAccount.setText("");
			mPassword.setText("");
			mDeleteAccount.setVisibility(View.GONE);
		}else if(v == mDeletePassword){
			mPassword.setText("");
			mDeletePassword.setVisibility(View.GONE);
		} else {
            Log.i(TAG,"onClick default");
        }
		
	}

	/**
	 * Does nothing when no saved logins exist. The first call builds the adapter, the list view
	 * and a popup as wide as mLayout. Later calls toggle visibility. Once closePopWindow drops
	 * pop, the next call builds a new popup but reuses mListView and mAdapter.
	 */
	private void clickLoginMore(){
		if(mLoginInfoList == null || mLoginInfoList.size() < 1){
			
		}else{
			if(pop == null){
				if(mAdapter == null){
					mAdapter = new LoginHistoryAdapter();
					mListView = new ListView(getActivity());
					mListView.setAdapter(mAdapter);
				}
				
				pop = new PopupWindow(mListView, mLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
				pop.showAsDropDown(mLayout);
				isShow = true;
			}else if(isShow){
				pop.dismiss();
				isShow = false;
			}else if(!isShow){
				pop.showAsDropDown(mLayout);
				isShow = true;
			}
			
		}
	}
	/**
	 * Rows come straight from mLoginInfoList. getItem returns null, so rows are identified by
	 * position only.
	 */
	class LoginHistoryAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
        
        public LoginHistoryAdapter(){
        	
        	mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	Log.i(TAG,"mLoginInfoList size:" + mLoginInfoList.size());
        }
        
        
        @Override
        public int getCount() {
            return mLoginInfoList.size();
        }
        
        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * Reuses the holder kept in the view's tag. The check mark appears only on the row whose
         * name equals the current account text. A click on a name fills both fields and records
         * mCurrPassword, so a following login sends isInput false.
         */
        @Override
        public View getView(final int position,  View convertView, ViewGroup parent) {
            
        	Holder holder ;
            Log.i(TAG,"getView position:" + position);
            final String name = mLoginInfoList.get(position).getU();
            final String password = mLoginInfoList.get(position).getP();
        	
            if(convertView == null){
            	convertView = mInflater.inflate(SGR.layout.sg_login_history_popup, null);
                holder = new Holder();
                holder.view = (TextView)convertView.findViewById(SGR.id.sg_history_account);
                holder.image = (ImageView)convertView.findViewById(SGR.id.sg_account_is_select);
                convertView.setTag(holder);
            }else{
                holder = (Holder)convertView.getTag();
            }
            if(holder != null ){
                convertView.setId(position);
                holder.setId(position);
                holder.view.setText(name);
                if(name.equals(mAccount.getText().toString())){
                	holder.image.setVisibility(View.VISIBLE);
                }else{
                	holder.image.setVisibility(View.GONE);
                }

                holder.view.setOnClickListener(new View.OnClickListener() {

                	@Override
                	public void onClick(View v) {
                        // The popup is dismissed but kept, so the next clickLoginMore shows the
                        // same popup again because isShow is now false.
                        pop.dismiss();
                        mAccount.setText(name);
                        mPassword.setText(password);
                        mCurrPassword = password;
                        isShow = false;
                        // Redrawing moves the check mark to the newly chosen account.
                        mAdapter.notifyDataSetChanged();
                	}

                	
                });
                
            }
            return convertView;
        }
        
        
        class Holder{
        	TextView view;
        	ImageView image;
            void setId(int id){
                view.setId(id);
                image.setId(id);
            }
        }
	}
	
	/**
	 * Receives the outcome codes from the login thread. result starts at -100: -99 becomes -3 with
	 * a network toast, -98 becomes -4, -95 becomes 0 and closes the dialogs, while -97, -96 and
	 * any other code keep -100. Whatever arrives, the state is reset and the handler unregistered
	 * before the code is forwarded.
	 */
	private Handler mHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			int result = -100;
			switch (msg.what) {
			case -99:
			    mLoginProgress.setVisibility(View.GONE);
			    ToastUtils.toastShow(getActivity(),SGR.string.sg_network_error);
			    result = -3;
			    break;
			case -98:
                LoginReturn loginReturn = (LoginReturn)msg.obj;
			    mLoginProgress.setVisibility(View.GONE);
			    // The server message is shown when present. Otherwise the toast shows the numeric
			    // error from getError.
			    if(loginReturn !=null){
					if(loginReturn.getMsg() != null){
						ToastUtils.toastShow(getActivity(), loginReturn.getMsg());
					}else{
						ToastUtils.toastShow(getActivity() , "错误码 : " + loginReturn.getError());
					}
                }
                result = -4;
                break;
            case -97:
                mLoginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(getActivity(), SGR.string.sg_error_parameters);
                break;
            case -96:
                mLoginProgress.setVisibility(View.GONE);
                ToastUtils.toastShow(getActivity(), SGR.string.sg_input_form_error);
                break;
            case -95:
                SGLoginDialog.instance.dismiss();
                SGLoginControl.clearAllDialog();
                result = 0;
                mLoginProgress.setVisibility(View.GONE);
                break;
			}

            isLogining = false;
            SGLoginControl.setmHandler(null);
		    if(ZentaVoCallBackListener.mOnLoginProcessListener != null){
                ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
            }
		}
};

    /**
     * The account needs at least 4 characters and the password at least 6. Only the first failing
     * check shows a toast; for example, account "abc" fails even when the password is valid.
     */
    public boolean checkLoginInputText(final String account, final String password) {
		boolean flag = false;
    	if(account==null||account.length()<4){
			ToastUtils.toastShow(getActivity(),SGR.string.sg_sgAcount_check);
		} else if(password==null||password.length()<6){
			ToastUtils.toastShow(getActivity(),SGR.string.sg_password_null);
    	}else{
			flag = true;
    	}
		return flag;
    }

	/**
	 * Buffers text that arrives before the views exist; updata applies it later. A null argument
	 * is ignored, so the previous value is kept.
	 */
	private String mAccountText;
	public void setAccountText(String str){
		if(str != null){
			mAccountText = str;
			if(mAccount != null){
				mAccount.setText(mAccountText);
			}
		}
	}

	private String mPasswordText;
	public void setPasswordText(String str){
		if(str != null){
			mPasswordText = str;
			if(mPassword != null){
				mPassword.setText(mPasswordText);
			}
		}
	}
/**
 * login recomputes isInput on every call, so this value only lasts until the next login.
 */
public void setIsInput(boolean isInput){
	this.isInput = isInput;
}
	/**
	 * Shows a tip dialog that reports through mTipHandler. Message 10020 opens SGFcmDialog for
	 * this dialog; any other message is ignored.
	 */
	private void dialog(Activity act,String msg,int type){
    	final SGTipDialog dialog= new SGTipDialog(act,msg, mTipHandler,type,null);
    	dialog.show();
    }
	private Handler mTipHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10020:
				SGFcmDialog.getInstance(getActivity(),SGLoginDialog.this).show();
				break;
			default:
				break;
			}
			
		};
	};

	/**
	 * Clearing instance makes the next getInstance build a new dialog.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		instance = null;
	}

    /**
     * Acts only when the popup is showing. It also drops pop, so clickLoginMore builds a new popup
     * next time.
     */
    private void closePopWindow(){
    	if(isShow && pop != null){
    		pop.dismiss();
    		pop = null;
    		isShow = false;
    	}
    }

    /**
     * The request runs on the shared thread pool. Its result comes back through
     * onSGRequestFinished, because this dialog is passed as the callback.
     */
    private void getRandomAccount( final Context context){
		Log.i("execute random account");
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
                SGLoginControl.getInstance().getRandomAccount(context, FastRegResult.class.getName(),SGLoginDialog.this);
			}
		});
	}

    /**
     * Reports -1 to the login process listener when the back key is released.
     */
    private void exitLogin(){
        if(ZentaVoCallBackListener.mOnLoginProcessListener != null){
            ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(-1);
        }
    }

	private void callRegisterListener(int status){
		if(ZentaVoCallBackListener.mRegisterListener != null) {
			ZentaVoCallBackListener.mRegisterListener.sendEmptyMessage(status);
		}
	}

	/**
	 * A null result shows a network toast, and a ret other than 1 shows the server message. On
	 * success the registration time is stored and the registration is reported. A non-empty uname
	 * fills the overlay and the fields. When both uname and pwd are non-empty, the dialog is
	 * snapshotted and a login starts with the new credentials.
	 */
	@Override
	public void onSGRequestFinished(String flag,Object object) {
		LogUtils.d("快速注册");
		FastRegResult result = (FastRegResult)object;
		if(result == null){
			ToastUtils.toastShow(getActivity(), "网络异常，请检查后重试！");
		}else if (result.getRet()!=1) {
			ToastUtils.toastShow(getActivity(), result.getMsg());
		}else {
			if(getActivity() != null){

					ImageUtils.setSharePreferences(getActivity(), "regTime", System.currentTimeMillis());
					SGChannels.getInstance(getActivity()).isUploadReg(getActivity());
					LogUtils.d("快速注册上报");
					Log.i("fast req result not null, isAccountHasFocus is " + isAccountHasFocus);
					if(result != null && !TextUtils.isEmpty(result.getUname())) {
                        fastResult = result;
                        Log.i("uname = " + result.getUname());
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Runs on the UI thread because accountFastLoginText belongs to
								// the overlay built by fastLogin.
								accountFastLoginText.setText(fastResult.getUname());
								accountFastLoginText.setVisibility(View.VISIBLE);
							}
						});

                        // Copied into fields so the login thread below reads them.
                        userName = fastResult.getUname();
                        password = fastResult.getPwd();

						if (SGLoginDialog.this.mAccount != null ) {
							mAccount.setText(result.getUname());
							Log.i("account not null");
						}

						if (mPassword != null ) {
							mPassword.setText(result.getPwd());
							// Shows the password as plain text, so the snapshot taken below
							// captures it.
							mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
							Log.i("wdp not null");
						}
						if(fastResult != null && fastResult.getUname()!= null){

							// When isContinue is set, a progress dialog is built and handed to the
							// control center; otherwise the flag is only set to true.
							if(SGControlCenter.getInstance().isContinue()){
								mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog, getActivity().getString(SGR.string.sg_is_logining));
								SGControlCenter.getInstance().setmDialog(mProgressdialog);
							}else{
								SGControlCenter.getInstance().setContinue(true);
							}
							if(fastResult.getUname() != null && fastResult.getPwd() != null && !fastResult.getUname().equals("") && !fastResult.getPwd().equals("")){
								// The snapshot is taken after the fields were filled, so the saved
								// image shows the new account and password.
								ScreenUtils.saveBitmap(getActivity(), ScreenUtils.snapShotDialog(getActivity(),SGLoginDialog.this));
								ToastUtils.toastShow(getActivity(),"系统将自动为你保存你的帐号和密码到相册里，请注意查看");
								callRegisterListener(0);
								// The login runs on a new thread. The overlay is hidden on the UI
								// thread after startLoginThread returns.
								new Thread(new Runnable() {
									@Override
									public void run() {
										SGLoginControl.getInstance().startLoginThread(mActivity, userName, password, false);
										mActivity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												layoutView.setVisibility(View.GONE);
												maskView.setVisibility(View.GONE);
											}
										});
									}
								}).start();
							}
						}else{
							ToastUtils.toastShow(getActivity(), "没有获得默认账号");
						}
					}


				
			}
		}

	}
	
	/**
	 * Hides the soft keyboard when the user taps outside the dialog.
	 */
	@Override
	public void onTouchOutside() {
		Util.hideSoftInputForDialogFragment(this, getActivity());
	}

    /*
    *   快速注册弹出的界面
    * */
    private View layoutView;
    private View maskView;
    /**
     * Adds a full-size black mask to the activity, then the panel above it. The mask is clickable
     * and focusable, so it takes the touches meant for the content beneath. The change link hides
     * both views, which stay attached, and opens a new login dialog. Each call adds a new mask and
     * panel, then requests a random account.
     */
    private void fastLogin() {
        layoutView = LayoutInflater.from(mActivity).inflate(SGR.layout.sg_fast_login,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.TOP;
        maskView = new View(mActivity);

        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        maskView.setBackgroundColor(mActivity.getResources().getColor(SGR.color.sg_black));

        maskView.setClickable(true);
        maskView.setFocusable(true);
        mActivity.addContentView(maskView, viewParams);
        mActivity.addContentView(layoutView, params);
        changeFastLoginText = (TextView)layoutView.findViewById(SGR.id.text_change_fast_login);
        accountFastLoginText = (TextView)layoutView.findViewById(SGR.id.text_fast_login_account);
        accountFastLoginText.setVisibility(View.GONE);
        changeFastLoginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutView.setVisibility(View.GONE);
	            maskView.setVisibility(View.GONE);
				 SGLoginControl.createLoginDialog(mActivity, null,true).show();
			}
		});
		getRandomAccount(getActivity());
    }

	/**
	 * Required by OnChangePwdUsePhoneListener and left empty, so the set-password dialog's
	 * callback has no effect here.
	 */
	@Override
	public void onChangePwdUsePhoneListener() {

	}
}
