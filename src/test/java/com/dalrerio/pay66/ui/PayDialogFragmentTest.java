/*
 * Shows the pay dialog three times, each with a new fragment, and clicks a different button each
 * time. It checks that exactly one listener method runs and that the fragment and its dialog are
 * gone afterwards. The buttons array is ordered like expected, so index i both picks the button
 * and gives the call it must produce.
 */
package com.dalrerio.pay66.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.dalrerio.pay66.ui.view.FrgDialogPayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest {

    @Test
    public void eachButtonReachesItsListenerMethodAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        String[] expected = {"payed", "repay", "notPaid"};
        for (int i = 0; i < expected.length; i++) {
            PayDialogFragment dialog = new PayDialogFragment();
            // Assigned directly, which works because the test shares the fragment's package; it
            // must be set before show so the click can reach it.
            dialog.listener = new PayDialogFragment.PayDialogListener() {
                @Override public void onPayed() { calls.add("payed"); }
                @Override public void onNotPaid() { calls.add("notPaid"); }
                @Override public void onRepay() { calls.add("repay"); }
            };
            dialog.show(activity.getFragmentManager(), "pay");
            // show only queues a transaction; running it now creates the view that getView returns
            // below.
            activity.getFragmentManager().executePendingTransactions();
            assertFalse(dialog.isCancelable());

            FrgDialogPayView view = (FrgDialogPayView) dialog.getView();
            Button[] buttons = {view.getPayedBtn(), view.getRepayBtn(), view.getNotPayBtn()};
            buttons[i].performClick();
            activity.getFragmentManager().executePendingTransactions();
            // Idling runs the dismissal posted after the click, before the fragment and dialog are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();

            // Each pass adds exactly one call, so entry i belongs to this pass; a second call
            // would shift the later indexes and fail.
            assertEquals(expected[i], calls.get(i));
            assertNull(activity.getFragmentManager().findFragmentByTag("pay"));
            assertNull(dialog.getDialog());
        }
        assertEquals(3, calls.size());
    }
}
