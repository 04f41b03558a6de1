/*
 * Starts the UCGameSdk login; the event receiver posts it after init succeeds.
 */
package com.syrorix.sdk;

final class InitSuccessRunnable implements Runnable {
    
    @Override
    public void run() {
        Fgysdk.sdkDoLoign();
    }
}
