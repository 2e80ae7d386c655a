package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-account manager reached from the user centre: lists the sub-accounts, renames one on a row
 * tap, adds one, and logs out (result 20).
 */
public class FloatTrumpetActivity extends Activity {

    List<FloatTrumpetResult.CBean> trumpetList;
    FloatTrumpetListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "center_activity_float_trumpet"));

        trumpetList = new ArrayList<>();
        adapter = new FloatTrumpetListAdapter(this);
        ListView listView = (ListView) findViewById(MResource.getIdByName(this, "id", "list"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RenameItemClickListener(this));

        findViewById(MResource.getIdByName(this, "id", "center_add_trumpet"))
                .setOnClickListener(new FloatAddNicknameClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "back"))
                .setOnClickListener(new FloatTrumpetCloseClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "center_logout"))
                .setOnClickListener(new LogoutClickListener(this));

        loadTrumpetList();
    }

    final void loadTrumpetList() {
        new LoadTrumpetListTask(this).execute();
    }

    /**
     * FloatAddTrumpetTask sends the new nickname to the add call and reloads the list on success.
     */
    final void addTrumpet(String nickname) {
        new FloatAddTrumpetTask(this, nickname).execute();
    }

    final void renameTrumpet(int position, String username, String nickname) {
        new RenameTask(this, username, nickname, position).execute();
    }
}
