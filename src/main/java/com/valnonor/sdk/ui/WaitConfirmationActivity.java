package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.valnonor.sdk.util.MResource;

/**
 * 等待到账: after an Alipay payment the user confirms having paid, then the server is asked every
 * 3 seconds until it confirms the order; the timer shows how long it has been.
 */
public class WaitConfirmationActivity extends Activity {

    /** Runs ConfirmationPollRunnable; started by the confirm button. */
    Thread confirmThread;
    Handler handler;
    /** The poll goes on while set. */
    volatile boolean polling;
    Chronometer timer;
    View waitView;
    View doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "pay_activity_wait_confirm"));
        waitView = findViewById(MResource.getIdByName(this, "id", "pay_wait_layout"));
        doneView = findViewById(MResource.getIdByName(this, "id", "pay_done_layout"));
        timer = (Chronometer) findViewById(MResource.getIdByName(this, "id", "pay_wait_timer"));
        findViewById(MResource.getIdByName(this, "id", "pay_btn_confirm"))
                .setOnClickListener(new WaitConfirmationClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "tv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        handler = new WaitConfirmationHandler(this);
        confirmThread = new Thread(new ConfirmationPollRunnable(this));
        polling = true;
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /** Called from the poll thread: asks the server once, on the UI thread. */
    void checkConfirmation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ConfirmStatusTask(WaitConfirmationActivity.this).execute();
            }
        });
    }

    @Override
    protected void onDestroy() {
        polling = false;
        timer.stop();
        super.onDestroy();
    }
}
