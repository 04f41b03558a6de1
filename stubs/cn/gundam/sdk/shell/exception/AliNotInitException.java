/*
 * Stand-in for the UC game SDK (not rebuilt): thrown where a call comes before initSdk.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
