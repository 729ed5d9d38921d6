/*
 * A grey 14sp text view whose styling is set in code, laid out to fill the width of a
 * LinearLayout. Every constructor chains to the three-argument one, so all instances get the same
 * look.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayAppMsgTv extends TextView {

    public AcPayAppMsgTv(Context context) {
        this(context,null);
    }

    public AcPayAppMsgTv(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AcPayAppMsgTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setLetterSpacing exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.setLetterSpacing(0.001f);
        }
        this.setTextSize(14);
        this.setTextColor(Color.parseColor("#999999"));
        // Padding is 16 raw pixels, while the margins below are converted from 8 dp. On a
        // density-2 screen the margins become 16 px each, and the padding stays 16 px on any
        // screen.
        this.setPadding(16,16,16,16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8),DensityUtil.dpToPx(context,8));
        this.setLayoutParams(params);
    }
}
