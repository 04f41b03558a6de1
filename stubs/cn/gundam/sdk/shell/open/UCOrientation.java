/*
 * Stand-in for the UC game SDK (not rebuilt): the screen orientation given to initSdk.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
	PORTRAIT
}
