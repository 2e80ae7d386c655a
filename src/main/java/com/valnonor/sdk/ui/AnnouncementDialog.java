/*
 * Shows the text passed under the "content" argument in a title-less, screen-wide dialog with a
 * transparent background, with its resources looked up by name through MResource. Touching
 * outside, cancelling and the back key are all blocked, so the close button is the only way out.
 * That button calls the callback given to setCloseListener, which must be set before the button is
 * tapped and is responsible for dismissing the dialog.
 */
package com.valnonor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * 公告弹窗
 */
public class AnnouncementDialog extends DialogFragment {

    private TextView contentText;
    private ImageView closeButton;

    private View rootView;
    private Context context;
    private String content;

    /**
     * Package-private so that AnnouncementCloseClickListener can invoke it.
     */
    AnnouncementCloseCallback closeListener;

    public void setCloseListener(AnnouncementCloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    private void bindViews() {
        contentText = (TextView)rootView.findViewById(MResource.getIdByName(context, "id", "dialog_tv_text"));
        // Appending "" turns a missing argument into the text "null".
        contentText.setText(content + "");

        closeButton = (ImageView)rootView.findViewById(MResource.getIdByName(context, "id", "valnonor_dialog_close"));
        closeButton.setOnClickListener(new AnnouncementCloseClickListener(this));
    }

    private void bindKeyListener() {
        if (getDialog() == null) {
            return;
        }
        // AnnouncementKeyListener swallows the back key, so together with setCancelable(false) a
        // back press cannot dismiss the dialog.
        getDialog().setOnKeyListener(new AnnouncementKeyListener(this));
    }

    /**
     * The style takes effect only when set before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, MResource.getIdByName(getActivity(), "style", "MyDialog"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(MResource.getIdByName(context, "layout", "valnonor_announcement"), container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            content = arguments.getString("content");
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        Dialog dialog = getDialog();
        // The width is the full screen width in pixels; the height keeps whatever value the window
        // attributes already hold.
        getDialog().getWindow().setLayout(screenWidth, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        bindViews();
        bindKeyListener();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Repeated after super.onStart(), which shows the dialog, so the full-width layout also
        // applies to the displayed window.
        getDialog().getWindow().setLayout(screenWidth, getDialog().getWindow().getAttributes().height);
    }
}
