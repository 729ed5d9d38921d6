/*
 * Adds nothing to AsyncTask; AlipayTask extends it as its background-task base.
 */
package com.dalrerio.pay66.utils;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

}
