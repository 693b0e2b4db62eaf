package com.meltezo.trends.widget;

import android.content.Context;
import android.widget.TextView;

import model.CommentData;

/**
 * One comment line under a trend: "from：content", or "from 回复 to：content" for an answer.
 */
public class CommentView extends TextView {

    public CommentView(Context context) {
        super(context);
    }

    public void setComment(CommentData comment) {
        String who = comment.getTo() == null ? comment.getFrom() : comment.getFrom() + " 回复 " + comment.getTo();
        setText(who + "：" + comment.getContent());
    }
}
