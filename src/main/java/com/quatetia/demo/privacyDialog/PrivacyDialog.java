/*
 * Shows a dialog asking the user to accept the privacy terms. The constructor records the screen
 * size and sets the window flags. onCreate inflates the layout, fills the text view with two links
 * through CommonUtil.setupPrivacy, and sizes the window to a fraction of the screen. The confirm
 * and cancel listeners must be set through setConfirmButton and setCancelButton before the dialog
 * is first shown, because onCreate copies them onto the buttons when it runs and a later set does
 * not reach them.
 */
package com.quatetia.demo.privacyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatetia.demo.R;
import com.quatetia.demo.util.CommonUtil;

public class PrivacyDialog extends Dialog
{
	private Context mContext;
	private Activity mActivity;
	private String privacyProtocol;
	private String userProtect;
	View.OnClickListener pListener;
	View.OnClickListener nListener;
	/**
	 * Screen size in pixels, read once at construction; onCreate scales the window from these
	 * values rather than from the current display.
	 */
	private int screenWidth;
	private int screenHeight;
	public PrivacyDialog(Context context,String privacyProtocol, String userProtect)
	{
		super(context);
		mContext = context;
		// The cast needs the context to be an Activity; any other Context throws
		// ClassCastException here.
		mActivity = (Activity) context;
		this.privacyProtocol = privacyProtocol;
		this.userProtect = userProtect;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (getWindow() != null )
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			// The decor view is created by this call, so the flags apply before the dialog is shown.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext.setTheme(CommonUtil.getResourcesID("eskyfunres_logindialog_theme", "style", mContext));
		setContentView(R.layout.eskyfunres_framework_privacy_dialog);
		Button sure = findViewById(CommonUtil.getResourcesID("btn_confirm", "id", mContext));
		Button cancel = findViewById(CommonUtil.getResourcesID("btn_cancel", "id", mContext));
		TextView mPrivacyContent = findViewById(CommonUtil.getResourcesID("privacy_content", "id", mContext));
		CommonUtil.setupPrivacy(mContext,mActivity,privacyProtocol,userProtect,mPrivacyContent);
		// If a setter was not called, the field is null and the button gets no click handler.
		sure.setOnClickListener(pListener);
		cancel.setOnClickListener(nListener);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Example: on a 1920x1080 landscape screen the window becomes 960 by 864 pixels; on a
		// 1080x1920 portrait screen it becomes 918 by 1152.
		if (CommonUtil.isScreenLandscape(mContext))
		{
			lp.width = (int)(screenWidth * 0.5);
			lp.height = (int)(screenHeight * 0.8);
		}
		else
		{
			lp.width = (int)(screenWidth * 0.85);
			lp.height = (int)(screenHeight * 0.6);
		}
		getWindow().setAttributes(lp);
	}

	/**
	 * Returns this so the setup chains, as in setConfirmButton(a).setCancelButton(b).show().
	 */
	public PrivacyDialog setConfirmButton(View.OnClickListener listener){
		pListener = listener;
		return this;
	}

	public PrivacyDialog setCancelButton(View.OnClickListener listener){
		nListener = listener;
		return this;
	}

}
