package com.valnonor.sdk.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.view.EmojiView;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment with its replies. The starter passes the comment as the extra "comment" and its id as
 * the String extra "id". Started without them (from the user centre) it shows the board of
 * top-level comments, id "0", with no header. A row tap opens that comment's own replies. The
 * input posts to the comment shown (on the board: a new comment), with an emoji panel.
 */
public class CommentActivity extends Activity {

    CommentResult.CBean.ListsBean comment;

    List<CommentResult.CBean.ListsBean> comments = new ArrayList<>();
    CommentListAdapter adapter;
    int page = 1;
    boolean noMoreData = false;

    ImageView goodIcon;
    TextView goodCount;

    EditText commentInput;
    ImageView emojiButton;
    ViewGroup emojiContainer;
    EmojiView emojiView;
    boolean emojiShowing = false;

    /** CommentLoadTask is a raw AsyncTask that casts its params to Void[], hence new Void[0]. */
    void loadComments() {
        new CommentLoadTask(this).execute(new Void[0]);
    }

    /** Posts content as a reply to comment. */
    void postComment(String content) {
        new CommentPostTask(this, content).execute(new Void[0]);
    }

    /** Likes a reply in the list; on success the list is loaded again. */
    void praiseComment(String id) {
        new ListCommentGoodTask(this, id).execute(new Void[0]);
    }

    /** Likes the comment in the header; on success its icon and count change. */
    void praiseMainComment(String id) {
        new CommentGoodTask(this, id).execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "lists_activity_comment"));
        goodIcon = findViewById(MResource.getIdByName(this, "id", "lists_comment_good_icon"));
        goodCount = findViewById(MResource.getIdByName(this, "id", "lists_comment_good_count"));
        comment = (CommentResult.CBean.ListsBean) getIntent().getSerializableExtra("comment");
        if (comment == null) {
            // The board: its comments are the replies to id 0, and a post starts a new comment.
            comment = new CommentResult.CBean.ListsBean();
            getIntent().putExtra("id", "0");
            findViewById(MResource.getIdByName(this, "id", "lists_comment_header")).setVisibility(View.GONE);
        } else {
            showHeader();
        }

        ListView listView = findViewById(MResource.getIdByName(this, "id", "list"));
        adapter = new CommentListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnScrollListener(new CommentScrollListener(this));

        commentInput = findViewById(MResource.getIdByName(this, "id", "lists_comment_input"));
        emojiButton = findViewById(MResource.getIdByName(this, "id", "lists_emoji_button"));
        emojiContainer = findViewById(MResource.getIdByName(this, "id", "lists_emoji_container"));
        emojiView = new EmojiView(this, new CommentInputListener(this));
        emojiButton.setOnClickListener(new EmojiToggleClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "lists_comment_submit")).setOnClickListener(new CommentSubmitClickListener(this));
        loadComments();
    }

    /** Fills the header from comment, as CommentListAdapter fills a row. */
    private void showHeader() {
        ImageView userIcon = findViewById(MResource.getIdByName(this, "id", "lists_comment_user_icon"));
        Glide.with(this)
                .load(comment.getAvatar())
                .apply(new RequestOptions()
                        .error(MResource.getIdByName(this, "drawable", "mily_user_logo"))
                        .transform(new RoundedCorners(40)))
                .into(userIcon);
        ((TextView) findViewById(MResource.getIdByName(this, "id", "lists_comment_user_name"))).setText(comment.getFull_name());
        ((TextView) findViewById(MResource.getIdByName(this, "id", "lists_comment_time"))).setText(comment.getCreatetime());
        ((TextView) findViewById(MResource.getIdByName(this, "id", "lists_comment_content"))).setText(comment.getContent());
        goodCount.setText(comment.getGood() + "");
        if (comment.getIsgood() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goodIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
        }
        goodIcon.setOnClickListener(new MainCommentGoodClickListener(this));

        ImageView payPicImage = findViewById(MResource.getIdByName(this, "id", "lists_comment_vip_image"));
        ImageView vipPicImage = findViewById(MResource.getIdByName(this, "id", "lists_comment_vip_image2"));
        payPicImage.setOnClickListener(new PayPicLevelInfoClickListener(this));
        vipPicImage.setOnClickListener(new VipPicLevelInfoClickListener(this));
        if (comment.getPaypic() != null && comment.getPaypic().getPic() != null && !comment.getPaypic().getPic().equals("")) {
            Glide.with(this).load(comment.getPaypic().getPic()).into(payPicImage);
        } else {
            payPicImage.setVisibility(View.GONE);
        }
        if (comment.getVippic() != null && !comment.getVippic().equals("")) {
            Glide.with(this).load(comment.getVippic()).into(vipPicImage);
        } else {
            vipPicImage.setVisibility(View.GONE);
        }
    }
}
