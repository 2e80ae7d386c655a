/*
 * Fetches a suggested username in the background. The loading indicator is dismissed whatever the
 * outcome.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.LoadingHelper;

/**
 * Calls requestNewName, and on code 1 shows the returned username in the account view.
 */
class FetchNewUsernameTask extends AsyncTask<Void, Void, ResultCode> {
    final LoginActivity activity;

    FetchNewUsernameTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ResultCode doInBackground(Void... voids) {
        // Exceptions from the request are not caught here.
        return ApiClient.getInstance(activity).requestNewName();
    }

    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);
        try {
            LoadingHelper.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        int status = 0;
        try {
            // A null result throws inside this try, so status stays 0 and no username is set.
            status = result.code;
        }catch (Exception ignored){

        }
        if (status == 1) {
            activity.registerPage.setUsername(result.username);
        }
    }
}
