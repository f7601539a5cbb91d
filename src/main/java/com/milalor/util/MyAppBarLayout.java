/*
 * An AppBarLayout that measures as the base class does, then sets the width and height it just
 * computed again, so its size equals the base result.
 */
package com.milalor.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class MyAppBarLayout extends AppBarLayout
{

	public MyAppBarLayout(Context context)
	{
		super(context);
	}

	public MyAppBarLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}
}
