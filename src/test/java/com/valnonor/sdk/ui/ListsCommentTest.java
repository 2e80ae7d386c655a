/*
 * Covers the comment board: posting with input checks and an emoji, liking, reward labels and VIP
 * images on rows, opening a thread to reply and like its main post, and paging. stored reads
 * comments back from the server by parent id, "0" for the board and the comment id for a thread,
 * so each UI action is checked against server state. titlePage asserts that a visible VIP image
 * opens WebActivity on the title URL.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.util.ApiClient;

import org.junit.Test;

public class ListsCommentTest extends ListsTestBase {

    CommentResult.CBean.ListsBean stored(String parent, int i) {
        return ApiClient.getInstance(app).getComments(parent, "1").getC().getLists().get(i);
    }

    /** A VIP image shows, and a tap opens the title-level page. */
    void titlePage(View image) {
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/sdkapicoupon2/Agreement/tx", web.getStringExtra("url"));
    }

    @Test
    public void boardPostWithEmojiAndLike() {
        server.addAccount("tom02", "secret2");
        server.addComment("tom02", "hello");
        CommentActivity screen = open(5, "center_comment", CommentActivity.class);
        rows(screen, 1);
        assertEquals("tom02", text(screen, 0, "user_name"));
        assertEquals(View.GONE, item(screen, 0, "comment_good_image").getVisibility());
        assertEquals(View.GONE, item(screen, 0, "vip_image").getVisibility());
        EditText input = (EditText) view(screen, "lists_comment_input");
        view(screen, "lists_comment_submit").performClick();
        toast("请输入评论内容");
        input.setText("  ");
        view(screen, "lists_comment_submit").performClick();
        // A comment of spaces only fails the length check, and the input keeps its text.
        toast("评论内容为1-200字");
        assertEquals("  ", input.getText().toString());
        view(screen, "lists_emoji_button").performClick();
        input.setText("nice");
        ((GridView) view(screen, "lists_emoji_grid")).performItemClick(null, 8, 8);
        assertEquals("nice👍", input.getText().toString());
        view(screen, "lists_emoji_button").performClick();
        assertEquals(0, screen.emojiContainer.getChildCount());
        view(screen, "lists_comment_submit").performClick();
        toast("评论成功");
        assertEquals("", input.getText().toString());
        // The new post is index 1 on the server, after the seeded one, and carries the signed-in
        // user's full name.
        assertEquals("nice👍", stored("0", 1).getContent());
        assertEquals(USER, stored("0", 1).getFull_name());
        item(screen, 0, "comment_good").performClick();
        toast("点赞成功");
        list(screen).layout(0, 0, 480, 800); // cleared for the reload: the list must know it
        rows(screen, 2);
        // The like count on the seeded row is now 1, and a second like is refused.
        assertEquals("1", text(screen, 0, "comment_good_number"));
        item(screen, 0, "comment_good").performClick();
        toast("您已经赞过了");
    }

    @Test
    public void threadReplyAndLikeMain() {
        // Title and VIP picture URLs make both VIP images show, and a reward of 10 makes the
        // reward label visible on the row.
        server.setPictures(USER, "", server.url() + "pic/title.png", server.url() + "pic/vip.png");
        int id = server.addComment(USER, "first");
        server.rewardComment(id, 1, 10);
        CommentActivity board = open(5, "center_comment", CommentActivity.class);
        rows(board, 1);
        assertEquals(View.VISIBLE, item(board, 0, "comment_good_image").getVisibility());
        assertEquals("奖励10平台币", text(board, 0, "comment_good_image"));
        titlePage(item(board, 0, "vip_image"));
        titlePage(item(board, 0, "vip_image2"));
        // Tapping a row opens another CommentActivity as the thread of that comment, which starts
        // with no replies.
        list(board).performItemClick(null, 0, 0);
        CommentActivity thread = next(CommentActivity.class);
        assertEquals("first", ((TextView) view(thread, "lists_comment_content")).getText().toString());
        rows(thread, 0);
        ((EditText) view(thread, "lists_comment_input")).setText("me too");
        view(thread, "lists_comment_submit").performClick();
        toast("评论成功");
        assertEquals("me too", stored("" + id, 0).getContent());
        view(thread, "lists_comment_good_icon").performClick();
        toast("点赞成功");
        assertEquals("1", ((TextView) view(thread, "lists_comment_good_count")).getText().toString());
        view(thread, "lists_comment_good_icon").performClick();
        toast("您已经赞过了");
        // The like on the thread's main post is the same count the board reads as the first
        // comment's good value.
        assertEquals(1, stored("0", 0).getGood());
        titlePage(view(thread, "lists_comment_vip_image"));
        titlePage(view(thread, "lists_comment_vip_image2"));
    }

    @Test
    public void boardPaging() {
        // Eleven comments with pages of ten: the first load shows 10 rows, a scroll to the end
        // fetches the 11th, and a further scroll only toasts.
        for (int i = 0; i < 11; i++) {
            server.addComment(USER, "c" + i);
        }
        CommentActivity screen = open(5, "center_comment", CommentActivity.class);
        rows(screen, 10);
        scrollEnd(screen);
        rows(screen, 11);
        assertEquals("c10", text(screen, 10, "comment_content"));
        scrollEnd(screen);
        toast("沒有更多数据");
    }
}
