/*
 * Builds a centred progress dialog whose image plays a frame animation. The private constructor
 * leaves getAppProgress as the only way to create one, and that method sets the layout, the cancel
 * behaviour and a 0.2 dim.
 */
package com.talnotor.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talnotor.mvp.R;

public class AppProgress extends Dialog {

	private AppProgress(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Runs on every focus change, gained or lost, and each time loads the animation drawable anew,
	 * sets it as the image background and starts it.
	 */
	public void onWindowFocusChanged(boolean hasFocus){ 
		ImageView imageView = (ImageView) findViewById(R.id.progress_app_img);
		AnimationDrawable animationDrawable = (AnimationDrawable)getContext().getResources().getDrawable(R.drawable.appprogress);
		imageView.setBackgroundDrawable(animationDrawable);
		animationDrawable.start();
	}
	
	public static AppProgress getAppProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener){
		AppProgress dialog = new AppProgress(context, R.style.Custom_Progress);
		
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_app);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(onCancelListener);
		
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER ;  
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
		lp.dimAmount=0.2f;  
		dialog.getWindow().setAttributes(lp);

		return dialog;
	}
}
