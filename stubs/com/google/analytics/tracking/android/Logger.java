// Stand-in for Google Analytics v3's Logger (served by no registry): the stand-in logs nothing, at any level.
package com.google.analytics.tracking.android;

public class Logger {

	public enum LogLevel {
		VERBOSE, INFO, WARNING, ERROR
	}

	public void setLogLevel(LogLevel level) {
	}
}
