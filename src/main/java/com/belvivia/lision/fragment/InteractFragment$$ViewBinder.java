/*
 * Binds InteractFragment's tag cloud, input field, history icon, send button and send bar from the
 * required views in the source. The history and send views also get debounced click listeners that
 * call historyMessage and sendMessage. Both views are kept on the unbinder so that unbind can
 * remove those listeners. A missing view or a view of the wrong type fails at bind time with the
 * quoted field name.
 */
package com.belvivia.lision.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.landavex.tagcloud.TagCloudView;
import com.belvivia.lision.R;

public class InteractFragment$$ViewBinder<T extends com.belvivia.lision.fragment.InteractFragment> implements butterknife.internal.ViewBinder<T> {
    @Override 
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        InteractFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.tagCloudView = (TagCloudView) finder.castView((View) finder.findRequiredView(source, R.id.tcv_fg_interact_tag, "field 'tagCloudView'"),
                R.id.tcv_fg_interact_tag, "field 'tagCloudView'");
        target.et_send = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_fg_interact_send, "field 'et_send'"),
                R.id.et_fg_interact_send, "field 'et_send'");
        // The view is looked up once and reused for both the field cast and the click listener.
        View historyView = (View) finder.findRequiredView(source, R.id.iv_fg_interact_history, "field 'iv_history' and method 'historyMessage'");
        target.iv_history = (ImageView) finder.castView(historyView, R.id.iv_fg_interact_history, "field 'iv_history'");
        // Storing the view here lets InteractFragmentUnbinder clear its listener later.
        unbinder.historyView = historyView;
        historyView.setOnClickListener(new HistoryClickListener(this, target));
        View sendView = (View) finder.findRequiredView(source, R.id.b_fg_interact_chat_send, "field 'b_send' and method 'sendMessage'");
        target.b_send = (Button) finder.castView(sendView, R.id.b_fg_interact_chat_send, "field 'b_send'");
        // The same applies to the send button, whose listener the unbinder also removes.
        unbinder.sendView = sendView;
        sendView.setOnClickListener(new SendClickListener(this, target));
        target.ll_send = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fg_interact_send, "field 'll_send'"),
                R.id.ll_fg_interact_send, "field 'll_send'");
        return unbinder;
    }

    protected InteractFragmentUnbinder<T> createUnbinder(T target) {
        return new InteractFragmentUnbinder<T>(target);
    }
}
