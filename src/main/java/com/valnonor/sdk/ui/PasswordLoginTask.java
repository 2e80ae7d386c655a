/*
 * Sends the typed username and password to the login API in the background. On a code of 1 it
 * stores the token and the account, then publishes the logged-in user and the anti-addiction flags
 * to ValnonorSDKAppService. It then either asks for real-name verification or finishes the login.
 * Any other code, or no result, is reported to the game's login listener and shown as a toast.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.db.AccountStore;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONObject;

public class PasswordLoginTask extends AsyncTask<Void, Void, ResultCode> {
    final LoginActivity activity;

    public PasswordLoginTask(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        // The request body is built from activity.userInfo, which submitInput filled with the
        // username and password just before starting this task.
        JSONObject jsonObject = activity.userInfo.buildJson(activity);
        return ApiClient.getInstance(activity).login(jsonObject.toString());
    }

    protected void onPostExecute(ResultCode result) {
        activity.loadingDialog.dismiss();
        super.onPostExecute(result);
        // A null result leaves status at 0, so it falls to the error branch with the default
        // message.
        int status = 0;
        if(result != null){
            status = result.code;
        }
        if (status == 1) {
            SharedPreferences.Editor ed = activity.getSharedPreferences("tr_quick", Context.MODE_PRIVATE).edit();
            ed.putString("tk", result.tk);
            ed.commit();
            if (!AccountStore.getInstance(activity).hasUser(result.username)) {
                AccountStore.getInstance(activity).saveUser(result.username, result.password);
            } else { //账号存在，更新账号
                // An existing entry is deleted and saved again so the stored password is replaced
                // by the one that just worked.
                AccountStore.getInstance(activity).deleteUser(result.username);
                AccountStore.getInstance(activity).saveUser(result.username, result.password);
            }
            ValnonorSDKAppService.userInfo = activity.userInfo;
            ValnonorSDKAppService.userInfo.username = result.username;
            ValnonorSDKAppService.serverId = result.severid;

            //判断是否已经实名认证，若没有进行则弹出实名认证框
            ValnonorSDKAppService.nrz = Integer.valueOf(result.nrz);
            // frz must be set here, before finishLogin runs, because finishLogin reads it to
            // decide on the stop dialog.
            ValnonorSDKAppService.frz = Integer.valueOf(result.frz);
            //数值转换失败，会闪退
            if(result.nrz.equals("2")){
                ValnonorSDKAppService.limit = Double.valueOf(result.lmit);
            }

            if(result.nrz.equals("0") && result.rz.equals("1")){
                RealNameDialog dialog = new RealNameDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                // Clearing this flag lets the soft keyboard appear for the dialog's input fields.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                dialog.setView(new EditText(activity));
                dialog.setCancelable(false);

                dialog.show();
                dialog.setCallback(new RealNameDialogListener(this,dialog));
            }else {
                // 关闭登录窗口
                activity.finishLogin();
            }

        } else {
            int code = 0;
            String msg = "服务器内部错误，请您联系客服";
            if (result != null) {
                code = result.code;
                msg = result.msg;
            }
            LoginErrorMsg info = new LoginErrorMsg(code,msg);
            LoginActivity.loginListener.loginError(info);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
