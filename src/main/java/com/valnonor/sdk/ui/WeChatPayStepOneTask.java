/*
 * Runnable that calls payStepOne on the given WeChatPayActivity on whichever thread runs it.
 */
package com.valnonor.sdk.ui;

class WeChatPayStepOneTask implements Runnable {

    WeChatPayActivity activity;

    WeChatPayStepOneTask(WeChatPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payStepOne();
    }


}
