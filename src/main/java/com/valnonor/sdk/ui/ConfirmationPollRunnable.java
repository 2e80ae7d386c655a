package com.valnonor.sdk.ui;

import android.os.Message;

/**
 * Waits 500 ms and posts one message to the handler. It then calls checkConfirmation every 3 s
 * until activity.polling is false.
 */
class ConfirmationPollRunnable implements Runnable {

    final WaitConfirmationActivity activity;

    ConfirmationPollRunnable(WaitConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            Thread.sleep(500);

            // notify the handler once after a short delay
            Message msg = new Message();
            activity.handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // then poll every 3 seconds while the activity keeps the flag set
        while (activity.polling) {
            try {
                activity.checkConfirmation();

                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
