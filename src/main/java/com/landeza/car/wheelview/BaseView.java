/*
 * Base view whose three constructors each call initView, which applies ScreenAdapter scaling and
 * then the onInit hook.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.landeza.car.util.ScreenAdapter;

public abstract class BaseView extends View
{

	public BaseView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		this.initView();
	}

	public BaseView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.initView();
	}

	public BaseView(final Context context)
	{
		super(context);
		this.initView();
	}

	private void initView()
	{
		this.applyScaling();
		this.onInit();
	}

	/**
	 * Runs inside the superclass constructor, before subclass field initializers, so an
	 * initializer would overwrite a field set here.
	 */
	protected void onInit()
	{
	}

	public void applyScaling()
	{
		ScreenAdapter.scaleView(this);
	}
}
