package com.valnonor.sdk.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.callback.LoginListener;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen: asks for its permissions, then shows the four tab pages and tries the
 * automatic login. A successful login goes on to the notice and the sub-account picker.
 */
public class LoginActivity extends FragmentActivity {

    /** The game's login listener, set by ValnonorSDKManager.showLogin. */
    public static LoginListener loginListener;

    private static final int PERMISSION_REQUEST = 1;

    /** The account being logged in; becomes ValnonorSDKAppService.userInfo on success. */
    ValnonorUserInfo userInfo;
    LoadingDialog loadingDialog;
    ViewGroup contentLayout;
    AccountLoginPage accountLoginPage;
    RegisterPage registerPage;
    PhoneBindPage phoneBindPage;
    HelpPage helpPage;

    private LoginPermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = new ValnonorUserInfo();
        loadingDialog = new LoadingDialog(this);
        permissionListener = new LoginPermissionListener(this);
        // The listener sets the layout once the permissions are settled.
        List<String> missing = new ArrayList<>();
        for (String permission : requestedPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionListener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    /** Storage is asked for only where it still grants anything (below Android 11). */
    private static List<String> requestedPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.RECEIVE_SMS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            permissionListener.onDenied(denied);
        }
    }

    /** Starts the SDK's service. */
    void startService() {
        startService(new Intent(this, ValnonorSDKAppService.class));
    }

    /** Binds the pages to the tabs, shows the first one and tries the automatic login. */
    void checkLoginState() {
        contentLayout = (ViewGroup) findViewById(MResource.getIdByName(this, "id", "login_content"));
        accountLoginPage = new AccountLoginPage(this, new LoginInputCallback(this));
        registerPage = new RegisterPage(this, new RegisterInputCallback(this));
        phoneBindPage = new PhoneBindPage(this);
        helpPage = new HelpPage(this);
        RadioGroup tabs = (RadioGroup) findViewById(MResource.getIdByName(this, "id", "login_tabs"));
        tabs.setOnCheckedChangeListener(new LoginTabCheckListener(this));
        tabs.check(MResource.getIdByName(this, "id", "rad1"));
        new CachedUserLoadTask(this).execute();
    }

    /** Logs in with a username and password typed on a page. */
    void submitInput(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, MResource.getIdByName(this, "string", "login_empty_username"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, MResource.getIdByName(this, "string", "login_empty_password"), Toast.LENGTH_SHORT).show();
            return;
        }
        userInfo.username = username;
        userInfo.password = password;
        userInfo.token = null;
        loadingDialog.show();
        new PasswordLoginTask(this).execute();
    }

    /** Logs in with the stored account's token (automatic login). */
    void loginWithToken(String username, String token) {
        userInfo.username = username;
        userInfo.password = null;
        userInfo.token = token;
        loadingDialog.show();
        new TokenLoginTask(this).execute();
    }

    /**
     * The account is logged in (and verified where asked). An account that anti-addiction stops
     * now gets the stop dialog; every other goes on to the notice and the sub-account picker.
     */
    void finishLogin() {
        if (ValnonorSDKAppService.frz == 1) {
            new StopDialog(this).show();
            return;
        }
        new LoginCheckTask(this).execute();
    }

    /** Back offers the exit dialog instead of leaving the game without a login. */
    @Override
    public void onBackPressed() {
        new SignOutDialog(this).show();
    }
}
