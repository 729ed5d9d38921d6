/*
 * Builds the pay screen's views at xhdpi (2 px per dp) and checks the pixel sizes and the confirm
 * button's pressed colour. The numbers follow DensityUtil's rounding: 8 dp gives 16.5, truncated
 * to 16, and 16 dp gives 32.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PayScreenControlsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static int background(AcPayConfirmBtn button) {
        // The cast assumes the button's background is a plain ColorDrawable; any other drawable
        // would throw here.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void confirmButtonTurnsGreyWhilePressed() {
        AcPayConfirmBtn button = new AcPayConfirmBtn(context);
        assertEquals(Color.parseColor("#ff9000"), background(button));
        // The obtain arguments are downTime, eventTime, action, x, y and metaState, so only the
        // action matters; DOWN must turn the button grey and UP must restore the orange.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Color.parseColor("#9e9e9e"), background(button));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(Color.parseColor("#ff9000"), background(button));
    }

    @Test
    public void dpSizesComeOutInPixelsForTheDensity() {
        // xhdpi: 2 px per dp
        assertEquals(96, new AcPayToolbar(context).getLayoutParams().height);
        LinearLayout.LayoutParams msg = (LinearLayout.LayoutParams) new AcPayAppMsgTv(context).getLayoutParams();
        assertEquals(16, msg.leftMargin);
        assertEquals(16, msg.bottomMargin);
        AcPayOrderTv order = new AcPayOrderTv(context);
        assertEquals(32, order.getPaddingTop());
        LinearLayout.LayoutParams confirm = (LinearLayout.LayoutParams) new AcPayConfirmBtn(context).getLayoutParams();
        assertEquals(32, confirm.leftMargin);
        assertEquals(0, confirm.topMargin);
    }
}
