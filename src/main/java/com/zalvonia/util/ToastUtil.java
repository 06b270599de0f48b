/*
 * Static helpers that show a Toast from text or from a string resource, with a short, long or
 * caller-chosen duration. Every method first checks the shared enabled flag, so setting it to
 * false silences all of them at once.
 */
package com.zalvonia.util;

import android.content.Context;
import android.widget.Toast;

/** Toast用的工具类 */
public class ToastUtil {

	private ToastUtil()
	{
		// Throws, so the class is used only through its static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/** 是否显示Toast */
	public static boolean enabled  = true;

	/** 显示一个Toast(短时-显示文本) */
	 public static void showShortText(Context context, CharSequence text)
	{
		if (enabled)
		{
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	/** 显示一个Toast(短时-显示资源中的文本) */
	public static void showShortRes(Context context, int StringRes)
	{
		if (enabled)
		{
			Toast.makeText(context, StringRes, Toast.LENGTH_SHORT).show();
		}
	}

	/** 显示一个Toast(长时-显示文本) */
	public static void showLongText(Context context, CharSequence text)
	{
		if (enabled)
		{
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}

	/** 显示一个Toast(长时-显示资源中文本) */
	public static void showLongRes(Context context, int stringRes)
	{
		if (enabled)
		{
			Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show();
		}
	}

	/** 显示一个Toast(自定义显示时长) */
	public static void showWithDuration(Context context,CharSequence text, int duration)
	{
		if (enabled)
		{
			// duration goes straight to Toast.makeText, where the usual values are LENGTH_SHORT or
			// LENGTH_LONG.
			Toast.makeText(context, text, duration).show();
		}
	}

	/** 显示一个Toast(自定义显示时长-显示资源中的文本) */
	public static void showWithDurationRes(Context context,int stringRes, int duration)
	{
		if (enabled)
		{
			Toast.makeText(context, stringRes, duration).show();
		}
	}

}
