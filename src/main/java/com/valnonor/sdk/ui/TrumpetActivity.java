/*
 * Lists the user's sub-accounts and enters the game with the one that is tapped; buttons add a
 * sub-account, switch the account or open the game box. onCreate binds an adapter to a list that
 * starts empty, wires every listener, and only then starts LoadUserInfoTask. The adapter, the
 * listeners and the tasks are all given this activity, so they share its list, adapter and avatar
 * view. loginListener is static, so the value passed to setListener outlives any one instance of
 * the screen.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.callback.LoginListener;
import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-account picker shown after login: a tap on a sub-account enters the game with it.
 * Sub-accounts can be added here, and the account switched.
 */
public class TrumpetActivity extends Activity implements AdapterView.OnItemClickListener {

    /** The game's login listener; told loginSuccess with the chosen sub-account. */
    static LoginListener loginListener;

    /**
     * onItemClick uses the tapped position as an index into this list, so it must stay in the
     * order the adapter shows.
     */
    List<TrumpetResult.DataBean> trumpets;
    TrumpetListAdapter adapter;
    ImageView avatarView;

    static void setListener(LoginListener listener) {
        // Stored in the static field, so it is kept across instances and can be set before start
        // is called.
        loginListener = listener;
    }

    static void start(Context context) {
        context.startActivity(new Intent(context, TrumpetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "valnonor_activity_trumpet"));
        avatarView = (ImageView) findViewById(MResource.getIdByName(this, "id", "trumpet_avatar"));
        trumpets = new ArrayList<>();
        adapter = new TrumpetListAdapter(this, this, trumpets);
        ListView listView = (ListView) findViewById(MResource.getIdByName(this, "id", "trumpet_list"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "trumpet_add")).setOnClickListener(new AddNicknameClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "trumpet_switch")).setOnClickListener(new TrumpetLoginListener(this));
        findViewById(MResource.getIdByName(this, "id", "trumpet_gamebox")).setOnClickListener(new TrumpetGameBoxListener(this));
        findViewById(MResource.getIdByName(this, "id", "trumpet_gamebox2")).setOnClickListener(new TrumpetGameBoxFuliListener(this));
        // Started last, so a result that comes back later finds the list, the adapter and the
        // listeners already in place.
        new LoadUserInfoTask(this).execute();
    }

    /** Enters the game with the tapped sub-account. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Written to the shared user info before the login task runs, so later calls, such as the
        // WeChat order, send this sub-account; an empty list cannot reach here.
        ValnonorSDKAppService.userInfo.trumpetusername = trumpets.get(position).getUsername();
        new TrumpetLoginTask(this, position).execute();
    }

    /** Creates a sub-account with this nickname. */
    void addTrumpet(String nickname) {
        new AddTrumpetTask(this, nickname).execute();
    }
}
