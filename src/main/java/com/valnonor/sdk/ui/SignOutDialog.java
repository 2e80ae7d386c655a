/*
 * Exit dialog with three actions handled by its own onClick: a guide button, an exit-game button
 * and a cancel icon. onCreate inflates the layout and then calls initViews, which looks up the
 * buttons by resource name and registers the dialog as their listener. initViews depends on
 * setContentView having run first, because findViewById searches the dialog's content.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.util.AppInstallChecker;
import com.valnonor.sdk.util.MResource;

/**
 * 退出弹窗
 */
public class SignOutDialog extends AlertDialog implements View.OnClickListener {

    private TextView guideButton;
    private TextView exitGameButton;
    private ImageView cancelButton;

    private Context context;

    /**
     * Uses the default dialog theme, unlike RealNameDialog's custom style.
     */
    public SignOutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void initViews() {

        guideButton = (TextView) findViewById(MResource.getIdByName(context, "id", "sign_out_gonglue"));
        exitGameButton = (TextView) findViewById(MResource.getIdByName(context, "id", "sign_out_gameout"));
        cancelButton = (ImageView) findViewById(MResource.getIdByName(context, "id", "sign_out_cancle"));

        cancelButton.setOnClickListener(this);
        exitGameButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are compared in separate ifs rather than else-if, so each button triggers only
        // its own branch as long as the three ids differ.
        if (guideButton.getId() == v.getId()) {
            // If the checked package is installed, it is opened with a bundle carrying action "3",
            // the username and the game id; otherwise a browser page tagged with the agent id is
            // opened.
            if (AppInstallChecker.isAppInstalled(context, "com.mily.gamebox")) {
                Bundle bundle = new Bundle();
                bundle.putString("actionId", "3");
                bundle.putString("username", ValnonorSDKAppService.userInfo.username);
                bundle.putString("gid", ValnonorSDKAppService.gameId);
                bundle.putBoolean("flag", true);
                AppInstallChecker.openGameBox(getContext(), bundle);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://sdk.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agentId));
                context.startActivity(intent);
            }
        }
        if (exitGameButton.getId() == v.getId()) {
            // Releases the SDK manager's resources before System.exit(0) ends the whole process,
            // including the host game.
            ValnonorSDKManager.getInstance(context).recycle();
            System.exit(0);
        }
        if (cancelButton.getId() == v.getId()) {
            // Only cancel dismisses the dialog; the guide branch leaves it open.
            this.dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = LayoutInflater.from(context).inflate( MResource.getIdByName(context,"layout","dialog_sign_out"), null);
        setContentView(view);
        initViews();
    }
}
