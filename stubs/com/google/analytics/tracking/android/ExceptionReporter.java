// Stand-in for Google Analytics v3's ExceptionReporter (served by no registry): reports nothing,
// and hands each uncaught exception on to the handler it was given.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler originalHandler;

	public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
			Thread.UncaughtExceptionHandler originalHandler, Context context) {
		this.originalHandler = originalHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (originalHandler != null)
			originalHandler.uncaughtException(thread, throwable);
	}
}
