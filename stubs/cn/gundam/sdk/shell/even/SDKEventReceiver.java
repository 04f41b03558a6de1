/*
 * Stand-in for the UC game SDK (not rebuilt): the base of the receivers whose @Subscribe methods
 * get the SDK's events. See cn.uc.gamesdk.UCGameSdk.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
