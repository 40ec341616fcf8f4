package com.lorralix.cctp;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
