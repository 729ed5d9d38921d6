/*
 * Scales dp by screen density and rounds: 48 dp at density 2.0 gives 96.5, which truncates to 96.
 */
package com.dalrerio.pay66.utils;

import android.content.Context;

public final class DensityUtil {

	/**
	 * dp转px，按屏幕密度四舍五入
	 */
	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
