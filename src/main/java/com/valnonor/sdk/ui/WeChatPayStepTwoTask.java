/*
 * Runnable that calls payStepTwo on the given WeChatPayActivity on whichever thread runs it.
 */
package com.valnonor.sdk.ui;

class WeChatPayStepTwoTask implements Runnable {

    WeChatPayActivity activity;

    WeChatPayStepTwoTask(WeChatPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payStepTwo();
    }

}
