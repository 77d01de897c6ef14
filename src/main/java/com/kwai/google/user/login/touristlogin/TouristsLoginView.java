/*
 * Shows a tourist-account sign-in screen, prefilled from the launch bundle, and logs in with the
 * entered name and password over HTTP. On first display it may render the credentials into a JPEG
 * in the public camera folder, depending on the storage permission. Successful logins are kept as
 * a JSON history in shared preferences. The arrow button opens that history as a list overlaid
 * beneath the account field, and picking an entry fills in both fields. Closing the screen can
 * also close the frame on top of the current container, when the bundle asked for no UI or the
 * login succeeded.
 */
package com.kwai.google.user.login.touristlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.common.GlobalData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.KwaiUtil;
import com.kwai.common.utils.NetworkUtil;
import com.kwai.common.utils.PermissionUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.common.utils.ViewUtil;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.login.BaseLoginResponse;
import com.kwai.google.bean.login.tourist.TouristsHistoryBean;
import com.kwai.google.request.TouristAccountLoginRequest;
import com.kwai.google.user.OverseaUserManager;
import com.kwai.google.view.PasswordView;
import com.kwai.opensdk.allin.internal.utils.SoftKeyBoardUtils;
import com.kwai.opensdk.kwaigame.internal.common.view.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TouristsLoginView extends FrameView {
	/**
	 * Bundle keys read by processParams: the prefilled account name, the prefilled password, and a
	 * flag that makes finish also close the top frame.
	 */
	public static final String TOURISTS_USER_NAME = "user_name";
	public static final String TOURISTS_USER_PSD = "user_psd";
	public static final String TOURISTS_LOGIN_NO_NEED_UI = "no_need_ui";
	
	/**
	 * Shared-preferences key holding the login history as a Gson-serialised list of
	 * TouristsHistoryBean.
	 */
	private static final String SP_ACCOUNT_KEY = "kwai_tourist_account_history";
	private static final String SP_ACCOUNT_PSD_KEY = "psd";
	private static final String SP_ACCOUNT_TIME_KEY = "time";
	private String touristsName;
	private String touoristsPsd;
	private boolean noNeedUI;
    /**
     * Set only when login ends with success or a ban, so that finish also closes the top frame.
     */
    private boolean exitLoginView;
	private TouristsHistoryView historyView;
	private View mView;
	private ViewGroup accountLayout;
	private RelativeLayout containerRL;
	private TextView enterGameTV;
	private TextView saveTipTV;
	private TextView titleTv;
	private PasswordView psdView;
	private EditText accountET;
	private ImageView arrowIV;
	private LoadingView mLoadingView;
	private static final String TAG = TouristsLoginView.class.getSimpleName();
	private final Bundle mParams;
	/**
	 * True while the history list is meant to be open; the arrow click uses it to decide between
	 * showing and hiding.
	 */
	private boolean expendAccount;
	public TouristsLoginView(Activity activity, Bundle params) {
		super(activity, params);
		mParams = params;
	}
	
	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		mView = LayoutInflater
                .from(activity)
                .inflate(
                        ResourceManager
                                .findLayoutByName(getActivity(), "kwai_oversea_tourists_login_view"),
                        null);
		processParams(mParams);
		initView();
	}
	
	@Override
	public void processParams(Bundle params) {
		super.processParams(params);
		touristsName = params.getString(TOURISTS_USER_NAME);
		touoristsPsd = params.getString(TOURISTS_USER_PSD);
		noNeedUI = params.getBoolean(TOURISTS_LOGIN_NO_NEED_UI, false);
	}
	
	private void initView() {
		containerRL = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "login_container"));
		titleTv = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "oversea_tourist_login_title"));
		autoChangeTextSize();
		
		psdView = (PasswordView)mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "psd_view"));
		accountLayout = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "ll_account"));
		accountET = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "et_account"));
		saveTipTV = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "tv_save_pic_tip"));
		// The fields are filled before the account TextWatcher is added, so this setText does not
		// trigger the watcher that clears the password.
		accountET.setText(touristsName);
		psdView.setPsdText(touoristsPsd);
		
		// Runs after both fields are filled, so the saved image carries the prefilled name and
		// password.
		saveViewBitmap();
		
		arrowIV = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "iv_arrow"));
		arrowIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(expendAccount) {
					hideHistoryAccount();
				}else {
					showHistoryAccount();
				}
				
			}
		});
		
		ImageView closeIV = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "iv_close"));
		closeIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		enterGameTV = mView.findViewById(ResourceManager.findIdByName(
				getActivity(), "tv_enter_game"));
		enterGameTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Statics.logAllinLoginShowOrClickEvent("allin_sdk_tourist_account_dialog_signin", null);
				// Reads the current field contents rather than the bundle values, so edits made by
				// the user or chosen from the history are what gets sent.
				touristsLogin(accountET.getText().toString(), psdView.getPsdText());
			}
		});
		
		accountET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit to the account name drops the now-mismatched password and closes the
				// history list. itemClick therefore has to set the password after the name.
				hideHistoryAccount();
				psdView.setPsdText("");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		psdView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				hideHistoryAccount();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Validation stops at the first failure, each with its own toast: empty name, then empty
	 * password, then no network type. Only after all three pass does it show the loading view and
	 * fire the request.
	 */
	private void touristsLogin(String name, String psd) {
		if(TextUtils.isEmpty(name)) {
			ToastManager.showToast(getActivity(), ResourceManager.getString(
					getActivity(), "kwai_oversea_tourists_name_empty"));
			return;
		}
		
		if(TextUtils.isEmpty(psd)) {
			ToastManager.showToast(getActivity(), ResourceManager.getString(
					getActivity(), "kwai_oversea_tourists_psd_empty"));
			return;
		}
		
		if(TextUtils.isEmpty(NetworkUtil.getNetWorkType(getActivity()))) {
			ToastManager.showToast(getActivity(),ResourceManager.getString(
					getActivity(), "kwai_oversea_error_network"));
			return;
		}
		
		showDialog(ResourceManager.getString(getActivity(),
				"kwai_oversea_opensdk_logining"));
		
		KwaiHttp.ins().create(TouristAccountLoginRequest.class)
		.touristAccountLogin("ks_game_cloud", DataUtil.getAppId(), psd, name)
		.subscribe(new KwaiHttp.KwaiHttpSubscriber<BaseLoginResponse>() {
			@Override
			public void onResponse(BaseLoginResponse rsp) {
				hideDialog();
				// On success the history is saved from the live field values with the current
				// time. exitLoginView is set before finish runs on the UI thread, so the top frame
				// closes too. The response is then marked as a tourist login with an account and
				// handed to the user manager.
				if (rsp.getResult() == AllinApiProxy.getServerSuccessCode()) {
					TouristsHistoryBean bean = new TouristsHistoryBean();
    				bean.setPsd(psdView.getPsdText());
    				bean.setName(accountET.getText().toString());
    				bean.setTimestamp(System.currentTimeMillis());
    				saveHistoryAccountInfo(bean);

					ThreadUtil.executeUI(new Runnable() {
                        @Override
                        public void run() {
                            exitLoginView = true;
                            TouristsLoginView.this.finish();
                        }
                    });
					rsp.setLoginType(AllinApiProxy.getTouristLoginType());
					rsp.setTouristWithAccount(true);
					OverseaUserManager.getInstance().parseLoginResponse(rsp);
                } else if(rsp.getResult() == 100201116) {
                    exitLoginView = true;
                    TouristsLoginView.this.finish();
                    String msg = AllinApiProxy.getErrorMsg(rsp.getResult(), rsp.getError_msg());
                    OverseaUserManager.getInstance().showUserBannedDialog(msg);
				} else {
					String errorMsg = ResourceManager.getString(getActivity(),
							"kwai_oversea_tourists_login_error");
					// Result 201113 and result 201114 get their own toast texts; every other
					// failure code falls back to the generic login error.
					if(rsp.getResult() == 201113) {
						errorMsg = ResourceManager.getString(getActivity(),
								"kwai_oversea_tourists_user_not_exists");
					}else if(rsp.getResult() == 201114) {
						errorMsg = ResourceManager.getString(getActivity(),
								"kwai_oversea_tourists_user_psd_error");
					}
					ToastManager.showToast(getActivity(),errorMsg);
				}
				
				// The result event is logged for every server response, success included, with the
				// raw result code and server message.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("errorCode", rsp.getResult()+"");
				params.put("errorMsg",  rsp.getError_msg());
				Statics.logAllinLoginShowOrClickEvent("allin_sdk_tourist_account_signin_result", params);
			}

			@Override
			public void onFailure(Exception e) {
				hideDialog();
				String errorMsg =  ResourceManager.getString(getActivity(),
						"kwai_oversea_opensdk_http_timeout");
				ToastManager.showToast(getActivity(),errorMsg);
				
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("errorCode", AllinApiProxy.getNetTimeOutCode()+"");
				params.put("errorMsg", errorMsg);
				Statics.logAllinLoginShowOrClickEvent("allin_sdk_tourist_account_signin_result", params);
				
			}
		});
	}
	
	private void showDialog(String msg) {
		mLoadingView = LoadingView.show(getActivity(), false);
    }
	
	private void hideDialog() {
        if (mLoadingView != null) {
        	mLoadingView.removeSelf();
        }
    }
	
	/**
	 * expendAccount is set before the empty check, so with no history it stays true and nothing is
	 * shown.
	 */
	private void showHistoryAccount() {
		expendAccount = true;
	    List<TouristsHistoryBean> historyBeans = readHistoryAccountInfo();
	    if(historyBeans == null || historyBeans.isEmpty()) {
	        return;
        }
	    if (historyView == null) {
			historyView = new TouristsHistoryView(getActivity());
		}
	    // The arrow flips up and the account field gets the background used while the list is
	    // attached; hideHistoryAccount restores both.
	    arrowIV.setImageResource(ResourceManager.findDrawableByName(
				getActivity(), "kwai_oversea_tourists_arrow_up"));
	    accountLayout.setBackgroundResource(ResourceManager.findDrawableByName(
				getActivity(), "kwai_oversea_tourists_account_layout_bg"));
		
		
		// The list fills the gap from the bottom of the account row to 10dp above the enter
		// button. For example, a row at y=100 with height 80 gives startY 180; with the button at
		// y=500 and 10dp = 20px, the height is 300.
		int startY = (int)(accountLayout.getY() + accountLayout.getHeight());
		int height = (int) (enterGameTV.getY() - startY - KwaiUtil.dp2px(10));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT, height);
		params.topMargin = startY;
		containerRL.addView(historyView, params);
		
		
        historyView.setData(historyBeans);
		
		historyView.setAccountListener(new TouristsHistoryView.KwaiHistoryAccountListener() {
			
			@Override
			public void itemDelete(int position, List<TouristsHistoryBean> beans) {
				// When the last entry is deleted the list closes. In every non-null case the
				// remaining list is written back to preferences.
				if(beans != null) {
					if(beans.size() == 0) {
						hideHistoryAccount();
					}
					updateHistoryAccountInfo(beans);
				}
			}
			
			@Override
			public void itemClick(TouristsHistoryBean bean) {
				if(bean != null) {
					accountET.setText(bean.getName());
					int len = accountET.getText().toString().length();
					// Moves the cursor to the end of the inserted name before the password is
					// filled in.
					accountET.setSelection(len);
					psdView.setPsdText(bean.getPsd());
					hideHistoryAccount();
					hideSoftKeyBoard();
				}
			}
		});
		
	}
	
	/**
	 * Does nothing unless the list view exists. It detaches the view and drops the reference, so
	 * the next show builds a fresh TouristsHistoryView.
	 */
	private void hideHistoryAccount() {
		if(historyView != null) {
			expendAccount = false;
			arrowIV.setImageResource(ResourceManager.findDrawableByName(
					getActivity(), "kwai_oversea_tourists_arrow_down"));
			accountLayout.setBackgroundResource(ResourceManager.findDrawableByName(
					getActivity(), "kwai_oversea_sdk_phone_num_input_bg"));
			containerRL.removeView(historyView);
			historyView = null;
		}
	}

	/**
	 * Parses the stored JSON, sorts it newest first by timestamp, and returns at most the first
	 * five entries. Missing or unparsable data yields an empty list rather than null. The result
	 * is a subList view over a new ArrayList, so changes to it reach only that private list.
	 */
	private static List<TouristsHistoryBean> readHistoryAccountInfo() {
	    List<TouristsHistoryBean> beans = new ArrayList<TouristsHistoryBean>();
	    try {
            String data = DataUtil.getSPValue(SP_ACCOUNT_KEY);
            if(!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                List<TouristsHistoryBean> temp = gson.fromJson(data,new TypeToken<List<TouristsHistoryBean>>(){}.getType());
                if(temp != null) {
                    beans.addAll(temp);
                }
            }
            // newest login first
            Collections.sort(beans,new Comparator<TouristsHistoryBean>() {
                @Override
                public int compare(TouristsHistoryBean lhs, TouristsHistoryBean rhs) {
                    return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
		// For 7 stored entries this returns entries 0 to 4 of the sorted list; for 3 it returns
		// all 3.
		return beans.subList(0,beans.size() <= 5 ? beans.size() : 5);
	}

	/**
	 * Returns the entry with the largest timestamp, or null when no history is stored.
	 */
	public static TouristsHistoryBean getLatestLoginTourist() {
	    TouristsHistoryBean historyBean = null;
	    List<TouristsHistoryBean> beans = readHistoryAccountInfo();
        if(beans != null && beans.size() > 0) {
            historyBean = beans.get(0);
        }
        return historyBean;
    }
	
	/**
	 * Overwrites the whole stored history with the given list, so entries left out of it are lost.
	 */
	private void updateHistoryAccountInfo(List<TouristsHistoryBean> beans) {
        Gson gson = new Gson();
        String data = gson.toJson(beans,new TypeToken<List<TouristsHistoryBean>>(){}.getType());
        DataUtil.saveSPValue(SP_ACCOUNT_KEY,data);
    }
	
	/**
	 * Works from the trimmed list of at most five. A match found through TouristsHistoryBean's own
	 * equality gets the new timestamp and password; otherwise the bean is appended. The list is
	 * then rewritten, so older entries beyond the five newest are dropped from storage.
	 */
	private void saveHistoryAccountInfo(TouristsHistoryBean bean) {
        List<TouristsHistoryBean> beans = readHistoryAccountInfo();
        if(beans == null) {
            beans = new ArrayList<TouristsHistoryBean>();
        }
        if (bean != null) {
            int index = beans.indexOf(bean);
            if(index >= 0) {
                TouristsHistoryBean existing = beans.get(index);
                existing.setTimestamp(bean.getTimestamp());
                existing.setPsd(bean.getPsd());
            }else {
                beans.add(bean);
            }
            Gson gson = new Gson();
            String data = gson.toJson(beans,new TypeToken<List<TouristsHistoryBean>>(){}.getType());
            DataUtil.saveSPValue(SP_ACCOUNT_KEY,data);
        }
    }

	/**
	 * With the write-storage permission granted, the tip is set to its normal state before the
	 * save is attempted. A failed save later switches it to the error state through the catch in
	 * doSaveViewBitmap.
	 */
	public void saveViewBitmap() {
		if(PermissionUtil.checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
			setSaveTipState(true);
			doSaveViewBitmap();
		}else {
			setSaveTipState(false);
		}
		
	}

	/**
	 * true shows the grey normal tip. false shows the red error tip and also toasts the same error
	 * text. Each state passes the opposite flag to psdView.setEditClearText.
	 */
	public void setSaveTipState(boolean success) {
		if(success) {
			saveTipTV.setTextColor(Color.parseColor("#9C9C9C"));
			saveTipTV.setText(ResourceManager.getString(getActivity(), "kwai_oversea_tourists_save_pic_tip"));
			psdView.setEditClearText(false);
		}else {
			saveTipTV.setTextColor(Color.parseColor("#FF3A30"));
			String str = ResourceManager.getString(getActivity(), "kwai_oversea_tourists_save_pic_tip_error");
			saveTipTV.setText(str);
			psdView.setEditClearText(true);
			ToastManager.showToast(getActivity(), str);
		}
	}

	@SuppressWarnings("deprecation")
	private void doSaveViewBitmap() {
		try {
			String accountName = accountET.getText().toString();
			String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() 
							+ File.separator + "Camera";
			File dir = new File(filePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			// The file name depends only on the account name, so an image already saved for that
			// name is left untouched. In that case neither the scan broadcast nor the event is
			// sent.
			String fileName = "Kwai_" + accountName + ".jpg";
			final File file = new File(dir, fileName);
			if (file.exists()) {
				Flog.d(TAG, accountName + " 账号已保存");
				return;
			}
			
			
			LayoutInflater  mInflater = LayoutInflater.from(getActivity());
	        final View v = mInflater.inflate(
	        		ResourceManager.findLayoutByName(getActivity(), "kwai_oversea_tourists_screenshot_layout"), null);
	        ImageView screenshotIV = v.findViewById(ResourceManager.
	        			findIdByName(getActivity(), "kwai_tourists_screenshot_logo_iv"));
	        screenshotIV.setVisibility(View.GONE);
	        
	        TextView usernameTV = v.findViewById(ResourceManager.
	        		findIdByName(getActivity(), "tv_account_name"));
	        usernameTV.setText(accountName);
	        
	        TextView psdTV = v.findViewById(ResourceManager.
        			findIdByName(getActivity(), "tv_account_psd"));
	        psdTV.setText(psdView.getPsdText());
	        
	        TextView gameNameTV = v.findViewById(ResourceManager.
        			findIdByName(getActivity(), "tv_game_name"));
	        gameNameTV.setText("《" + getGameName() + "》");
	        
	        ImageView iconIV = v.findViewById(ResourceManager.
	        		findIdByName(getActivity(), "iv_icon"));
	        
	        Bitmap icon  = getBitmap(getActivity());
	        if(icon != null) {
	        	iconIV.setImageBitmap(icon);
			}
	        
	        
	        // win_w is the larger screen side and win_h the smaller, whatever the orientation. On
	        // a 1920x1080 display, win_w is 1920 and win_h is 1080.
	        int win_w =Math.max(getActivity().getResources().getDisplayMetrics().heightPixels, getActivity().getResources().getDisplayMetrics().widthPixels);
	        int win_h = Math.min(getActivity().getResources().getDisplayMetrics().heightPixels, getActivity().getResources().getDisplayMetrics().widthPixels);
	        // 指定图片大小，和指定view 大小
	        int widthSpec = View.MeasureSpec.makeMeasureSpec(win_w, View.MeasureSpec.EXACTLY);
	        int heightSpec = View.MeasureSpec.makeMeasureSpec(win_h, View.MeasureSpec.EXACTLY);
	        
	        // measure takes the width spec first, so passing heightSpec there measures the view
	        // win_h wide and win_w tall: 1080 by 1920 in the example above.
	        v.measure(heightSpec, widthSpec);
	        // Layout has to run before getWidth and getHeight are read for the bitmap size; before
	        // it they are zero.
	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			
			
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.TRANSPARENT);
			
			v.draw(c);
			// The stream is closed in finally even if compress or flush throws, and the exception
			// still reaches the outer catch.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				b.compress(Bitmap.CompressFormat.JPEG, 60, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			
			// The media-scanner broadcast makes the new file visible to gallery apps. It and the
			// toast are posted to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				    Uri uri = Uri.fromFile(file);
	                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
	                v.getContext().sendBroadcast(intent);
					ToastManager.showToast(v.getContext(), 
					        ResourceManager.getString(getActivity(), "kwai_oversea_tourists_save_pic_tip"));
				}
			});
			Statics.logAllinLoginShowOrClickEvent("allin_sdk_tourist_account_dialog_save", null);
		} catch (Exception e) {
			e.printStackTrace();
			Flog.d(TAG, e.getMessage());
			setSaveTipState(false);
		}
	}
	
	/**
	 * Prefers the app name from GlobalData. Otherwise it reads the application label resource, and
	 * falls back to a fixed default name if the lookup throws.
	 */
	private String getGameName(){
		Context context = getActivity();
		if (!TextUtils.isEmpty(GlobalData.getAppName())) {
			return GlobalData.getAppName();
		}
		String gameName = "快手游戏";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pkginfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			int nFixID = pkginfo.applicationInfo.labelRes;
			gameName = context.getResources().getString(nFixID);
		} catch (Exception e) {
			gameName = "快手游戏";
			e.printStackTrace();
		}

		return gameName;
	}
	
	/**
	 * Returns the launcher icon bitmap directly when it is a BitmapDrawable. Any other drawable is
	 * painted into a new bitmap of its intrinsic size. Null is returned on any exception, and the
	 * caller then leaves the icon view unchanged.
	 */
	private Bitmap getBitmap(Context context) {
		try {
			Drawable drawable;
			Context appcontext = context.getApplicationContext();
			PackageManager pm = appcontext.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
			drawable = pm.getApplicationIcon(info);
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Clears focus on both inputs before hiding the keyboard through the account field's window.
	 */
	private void hideSoftKeyBoard() {
		accountET.clearFocus();
		psdView.clearETFocus();
		SoftKeyBoardUtils.hideSoftKeyBoard(getActivity(), accountET);
	}
	
	@Override
	public View getView() {
		return mView;
	}
	
	@Override
	public void finish() {
		hideHistoryAccount();
		hideSoftKeyBoard();
		super.finish();
        // The top frame is checked after super.finish, and it is closed only when noNeedUI was
        // requested or a login succeeded or was banned.
        FrameViewContainer frame = FrameViewContainer.getCurrent();
        if (frame != null && frame.getTopFrame() != null && frame.getTopFrame().getView() != null &&
                (noNeedUI || exitLoginView)) {
            frame.getTopFrame().finish(); // tourist view隐藏，退出插件主界面
        }
	}
	
	/**
	 * Shrinks the title by 1sp and re-measures, recursing until the title text fits 237dp. At
	 * density 2 the limit is 474px, so a 500px title drops one sp at a time until it measures
	 * 474px or less.
	 */
	private void autoChangeTextSize() {
		if(titleTv == null) {
			return;
		}
		int maxWidth = ViewUtil.dip2px(getActivity(), 237);
		float currentWidth = titleTv.getPaint().measureText(ResourceManager.getString(
				getActivity(), "kwai_oversea_tourists_title"));
		Flog.d(TAG,"autoChangeTextSize");
		if(currentWidth > maxWidth) {
			int size = ViewUtil.px2sp(getActivity(), titleTv.getTextSize()) - 1;
			titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			Flog.d(TAG, "reset textview size:" + size);
			autoChangeTextSize();
		}
		
	}
}
