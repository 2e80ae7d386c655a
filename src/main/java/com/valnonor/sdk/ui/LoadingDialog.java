/*
 * Progress dialog in the "customDialog" style that shows an image whose background is the
 * "anim_loading" drawable. Its layout and resources are looked up by name through MResource. In
 * onCreate it registers listeners that start the animation when the dialog shows and stop it when
 * the dialog is dismissed.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.valnonor.sdk.util.MResource;

public class LoadingDialog extends AlertDialog {

    private ImageView loadingImage;
    /**
     * Package-private so the show and dismiss listeners can start and stop it.
     */
    AnimationDrawable loadingAnimation;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "load_dialog"));

        loadingImage = (ImageView) findViewById(MResource
                .getIdByName(getContext(), "id", "image"));
        loadingImage.setBackgroundResource(MResource.getIdByName(getContext(),
                "drawable", "anim_loading"));

        // The background set above is cast to AnimationDrawable; nothing animates until the show
        // listener starts it.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        // Registered after loadingAnimation is assigned, so both listeners find it set.
        setOnDismissListener(new LoadingDialogDismissListener(this));
        setOnShowListener(new LoadingDialogShowListener(this));
    }
}
