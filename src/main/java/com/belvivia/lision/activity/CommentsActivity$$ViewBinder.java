/*
 * Binds each of CommentsActivity's views into its fields after the base binding. The like area,
 * the send button and the new-comment prompt also get click listeners built from this binder and
 * the target, and their lookup messages name the onLike, sendMessage and onNewComment methods.
 * Those three views are also kept on the unbinder as likeView, sendView and newCommentView.
 * createHolder supplies the CommentsActivityUnbinder that super.bind returns.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
        // The cast holds because createHolder below builds a CommentsActivityUnbinder.
        CommentsActivityUnbinder unbinder = (CommentsActivityUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_ac_comment_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_ac_comment_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_ac_comment_like_number, "field 'tv_likeNumber'");
        target.tv_likeNumber = finder.castView(view, R.id.tv_ac_comment_like_number, "field 'tv_likeNumber'");
        view = finder.findRequiredView(source, R.id.tv_ac_result_like, "field 'tv_like'");
        target.tv_like = finder.castView(view, R.id.tv_ac_result_like, "field 'tv_like'");
        // The description names both the field and the click method, so a missing view's error
        // mentions both.
        view = finder.findRequiredView(source, R.id.ll_ac_comment_like, "field 'll_like' and method 'onLike'");
        target.ll_like = finder.castView(view, R.id.ll_ac_comment_like, "field 'll_like'");
        // The uncast view is stored on the unbinder as well as cast into the activity's field.
        unbinder.likeView = view;
        view.setOnClickListener(new LikeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lv_ac_comment, "field 'lv_comment'");
        target.lv_comment = finder.castView(view, R.id.lv_ac_comment, "field 'lv_comment'");
        view = finder.findRequiredView(source, R.id.tv_ac_comment_empty_view, "field 'tv_emptyView'");
        target.tv_emptyView = finder.castView(view, R.id.tv_ac_comment_empty_view, "field 'tv_emptyView'");
        view = finder.findRequiredView(source, R.id.et_ac_comment_chat, "field 'et_chat'");
        target.et_chat = finder.castView(view, R.id.et_ac_comment_chat, "field 'et_chat'");
        view = finder.findRequiredView(source, R.id.b_ac_comment_chat_send, "field 'b_chatSend' and " +
                "method 'sendMessage'");
        target.b_chatSend = finder.castView(view, R.id.b_ac_comment_chat_send, "field 'b_chatSend'");
        unbinder.sendView = view;
        view.setOnClickListener(new SendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_ac_comment_new_comment, "field 'll_newComment' and " +
                "method 'onNewComment'");
        target.ll_newComment = finder.castView(view, R.id.ll_ac_comment_new_comment, "field 'll_newComment'");
        unbinder.newCommentView = view;
        view.setOnClickListener(new NewCommentClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_ac_comment_send, "field 'llAcCommentSend'");
        target.llAcCommentSend = finder.castView(view, R.id.ll_ac_comment_send, "field " +
                "'llAcCommentSend'");
        // rl_container is declared as a CommentsView, so the view under this id must be one for
        // castView to succeed.
        view = finder.findRequiredView(source, R.id.rl_ac_comment_container, "field 'rl_container'");
        target.rl_container = finder.castView(view, R.id.rl_ac_comment_container, "field 'rl_container'");
        return unbinder;
    }

    @Override
    protected CommentsActivityUnbinder<T> createHolder(T target) {
        return new CommentsActivityUnbinder<T>(target);
    }
}
