/*
 * Builds a login button, a pay button and a log text view in code, and wires them to the SDK
 * singleton. The login and pay clicks open SDK screens with listeners. Every callback, including
 * logout, is written through show(). The package-private fields let ExampleRun click the buttons
 * and poll the log text.
 */
package com.valnonor.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.callback.LoginListener;
import com.valnonor.sdk.callback.LogoutListener;
import com.valnonor.sdk.callback.PaymentListener;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/**
 * The host game's part: one screen that logs in and pays through the SDK and shows what the SDK
 * calls back.
 */
public class GameActivity extends Activity {
    Button loginButton;
    Button payButton;
    TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        loginButton = new Button(this);
        loginButton.setText("登录");
        payButton = new Button(this);
        payButton.setText("购买 60 钻石（6 元）");
        log = new TextView(this);
        root.addView(loginButton);
        root.addView(payButton);
        root.addView(log);
        setContentView(root);

        // getInstance with a non-null context also loads the SDK settings; the final local is
        // captured by the click lambdas below.
        final ValnonorSDKManager sdk = ValnonorSDKManager.getInstance(this);
        sdk.setLogoutListener(new LogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack info) {
                show("logoutSuccess " + info.username);
            }
        });
        // Each click hands showLogin a new listener, which it stores statically on LoginActivity,
        // so the last one passed is the one told. The flag is false, as the SDK's own callers pass
        // it.
        loginButton.setOnClickListener(v -> sdk.showLogin(this, false, new LoginListener() {
            @Override
            public void loginSuccess(LogincallBack info) {
                show("loginSuccess username=" + info.username + " logintime=" + info.logintime + " sign=" + info.sign);
            }

            @Override
            public void loginError(LoginErrorMsg error) {
                show("loginError " + error.code + " " + error.msg);
            }
        }));
        // The price 6 (yuan) goes out as both money and paymoney. game-order-1 is the attach
        // value, and the callback URL is empty.
        payButton.setOnClickListener(v -> sdk.showPay(this, "role-1", "server-1", 6, "60 钻石", "60 颗钻石",
                "game-order-1", "", new PaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo info) {
                        show("paymentSuccess money=" + info.money + " " + info.msg);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg error) {
                        show("paymentError " + error.code + " " + error.msg);
                    }
                }));
    }

    /**
     * Appends one line per callback so the log accumulates; ExampleRun waits on substrings of this
     * text.
     */
    void show(String line) {
        log.append(line + "\n");
        System.out.println("[game] " + line);
    }
}
