/*
 * Shows a bottom-anchored dialog listing deductions the user can apply to a payment, and reports
 * the chosen one back through a callback. The caller sets the listener and amount with
 * setResultListener before the dialog is created. onCreateDialog builds the views, attaches the
 * adapter to the shared list and starts DeductionLoadTask, which reads money, appends the server's
 * entries to list and refreshes the adapter. Helper listeners close the dialog or open the box app
 * or its web page. Tapping a row only returns it when its availability flag is "1".
 */
package com.valnonor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.adapter.DeductionAdapter;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.SetOnSelectDeduction;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DeductionFragment extends DialogFragment implements AdapterView.OnItemClickListener{

    private Dialog dialog;
    Context context;
    private ImageView close;
    //不可用view
    private View disabledView;
    //可用view
    private View useView;
    //不可用
    private RelativeLayout disabledLayout;
    //可用
    private RelativeLayout useLayout;
    //不可用
    private TextView disabledText;
    //可用
    private TextView useText;
    //盒子
    private TextView deductionBox;
    //listview
    private ListView listView;
    //适配器
    DeductionAdapter adapter;
    /**
     * Receives the picked deduction in onItemClick; it is set through setResultListener, and is the
     * activity again when the dialog is restored.
     */
    private SetOnSelectDeduction listener;

    /**
     * Shared with DeductionLoadTask, which appends server results here; the adapter holds this
     * same instance, so the field must not be reassigned.
     */
    List<DeductionInfo> list = new ArrayList<>();

    /**
     * Sent to the server as "mm" when deductions load; it stays 0 unless setResultListener is
     * called first. Kept in the saved state for a restored dialog.
     */
    Double money = 0d;



    /**
     * Must run after initView, since it uses listView; the adapter gets the same list that the
     * load task later fills.
     */
    private void initData() {
        adapter = new DeductionAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadDeductions();
    }

    /**
     * Each call starts a new task that appends its results to list without clearing earlier
     * entries.
     */
    public void loadDeductions() {
        new DeductionLoadTask(this).execute();
    }


    /**
     * Looks up every view by resource name through MResource, so it needs the content view that
     * onCreateDialog sets before calling it.
     */
    private void initView() {
       close = (ImageView) dialog.findViewById(MResource.getIdByName(context, "id", "deduction_close"));
        close.setOnClickListener(new DismissClickListener(this));
       disabledLayout = (RelativeLayout) dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_rl_disabled"));
       useLayout = (RelativeLayout) dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_rl_use"));
       disabledView = dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_view_disabled"));
       useView = dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_view_user"));
       disabledText = (TextView) dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_tv_disabled"));
       useText = (TextView) dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_tv_use"));
       deductionBox = (TextView) dialog.findViewById(MResource.getIdByName(context,"id","deduction_box"));
       listView = (ListView) dialog.findViewById(MResource.getIdByName(context,"id","fragment_deduction_listview"));
       deductionBox.setOnClickListener(new DeductionBoxClickListener(this));
    }



    /**
     * Call before the dialog is shown, because the load started in onCreateDialog reads money from
     * the background task.
     */
    public void setResultListener(SetOnSelectDeduction listener,Double money){
        this.listener = listener;
        this.money = money;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        if (savedInstanceState != null) {
            // Restored after the activity was recreated: the activity that set the listener is it again.
            listener = (SetOnSelectDeduction) getActivity();
            money = savedInstanceState.getDouble("money");
        }
        // The style id is resolved by name, as are the layout and view ids below.
        dialog = new Dialog(getActivity(), MResource.getIdByName(context, "style", "style_dialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置dialog无标题
        dialog.setContentView(MResource.getIdByName(context, "layout", "valnonor_fragment_deduction"));// 绑定布局文件
        dialog.setCanceledOnTouchOutside(true); // 设置点击dialog之外的区域dialog取消
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes(); // 设置dialog属性参数
        lp.format = PixelFormat.RGBA_8888;
        // Anchors the window to the bottom edge at full width, with a height that fits the
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        View view = window.getDecorView();   // 设置Dialog和屏幕边缘的距离
        view.setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // initView must come before initData, which attaches the adapter to listView.
        initView();
        initData();
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("money", money);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only entries whose getAv() is "1" are returned; tapping any other entry does nothing and
        // keeps the dialog open.
        if(list.get(position).getAv().equals("1")){
            listener.getDeduction(list.get(position));
            dismiss();
        }

    }

}
