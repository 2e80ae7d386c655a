/*
 * Plain dialog that only inflates and shows the "stop_dialog" layout. It wires no listeners, so
 * how it closes depends on AlertDialog's defaults and on the code that shows it.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valnonor.sdk.util.MResource;

/**
 * 暂停弹窗
 */
public class StopDialog extends AlertDialog {
	private View contentView;
	private Context context;
	public StopDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout", "stop_dialog"), null);
		setContentView(contentView);
	}
}
