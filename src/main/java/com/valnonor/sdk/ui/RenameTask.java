/*
 * Sends a nickname change for one trumpet account to the server in the background. On success it
 * updates the matching entry of FloatTrumpetActivity.trumpetList and refreshes the adapter.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class RenameTask extends AsyncTask<Void, Void, ABCResult> {
    final FloatTrumpetActivity activity;
    final String trumpetName;
    final String nickname;
    final int position;

    RenameTask(FloatTrumpetActivity activity, String trumpetName, String nickname, int position) {
        this.activity = activity;
        this.trumpetName = trumpetName;
        this.nickname = nickname;
        this.position = position;
    }

    @Override
    protected ABCResult doInBackground(Void... v) {
        return ApiClient.getInstance(activity).updateNickname(trumpetName, nickname);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        super.onPostExecute(result);

        if (result != null) {

            // A getA() value of "1" means success. Any other value shows the getB() text as a
            // toast, and a null result shows nothing.
            if (result.getA().equals("1")) {

                // The local entry is updated by index, so position must still point at the renamed
                // account when the task ends.
                activity.trumpetList.get(position).setNickname(nickname);

                activity.adapter.notifyDataSetChanged();

                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(activity, result.getB(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
