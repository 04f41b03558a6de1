/*
 * Stand-in for the UC game SDK (not rebuilt): thrown where a call is given no activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
