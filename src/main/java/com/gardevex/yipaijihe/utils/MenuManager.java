/*
 * Static holder that slides a bottom menu and one companion view together. dismiss moves both down
 * 200 px by translationY and show moves them back to 0, each over 100 ms. setButtomMenu must be
 * called first.
 */
package com.gardevex.yipaijihe.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MenuManager {
	private MenuManager(){}
	private static LinearLayout buttomMenu;
	private static View view;

	private static ObjectAnimator objectAnimator;
	/**
	 * Starts true, so show() does nothing until dismiss() has run once.
	 */
	private static boolean isOpen=true;
	
	private static int objectAnimatorTime=100;

	private static Context context;
	public static void setButtomMenu(Context context, LinearLayout lv , View view){
		MenuManager.context=context;
		buttomMenu= lv;
		MenuManager.view=view;
	}
	public static void show(){
		// Each call is a no-op when already in the requested state.
		if(isOpen)return;
		isOpen=true;
		objectAnimator=ObjectAnimator.ofFloat(buttomMenu, "translationY", 200, 0);
		objectAnimator.setDuration(objectAnimatorTime);
		objectAnimator.start();

		objectAnimator=ObjectAnimator.ofFloat(view, "translationY", 200, 0);
		objectAnimator.setDuration(objectAnimatorTime);
		objectAnimator.start();
	}
	public static void dismiss(){
		if(!isOpen)return;
		isOpen=false;
		objectAnimator=ObjectAnimator.ofFloat(buttomMenu, "translationY", 0, 200);
		objectAnimator.setDuration(objectAnimatorTime);
		objectAnimator.start();

		objectAnimator=ObjectAnimator.ofFloat(view, "translationY", 0, 200);
		objectAnimator.setDuration(objectAnimatorTime);
		objectAnimator.start();


	}
	public static boolean isOpen(){
		return isOpen;
	}

}
