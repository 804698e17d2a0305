/*
 * Feeds a list of Comment objects to a list view, one item_comment row per entry. getView creates
 * a row and its holder once and stores the holder as the row's tag. On reuse it takes the holder
 * back from the tag, then fills in the avatar, content, user name and relative time.
 */
package com.belvivia.lision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.TimeAgo;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<Comment> items;
    private LayoutInflater inflater;
    private Context context;

    public CommentAdapter(Context context, List<Comment> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, null);
            holder = new CommentAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentAdapter$ViewHolder) convertView.getTag();
        }
        Comment comment = items.get(position);
        ImageLoaderHelper.display(context, comment.getIcon(), holder.iv_commentAvatar,
                ScreenUtil.dp2px(context, 20.0F), PlaceholderType.AVATAR);
        holder.tv_commentContent.setText(comment.getContent());
        holder.tv_commentNickname.setText(comment.getUser());
        // Any unparsable timestamp, such as "abc" or null, leaves -1 here. Zero and negative
        // values take the same branch, so the row shows an empty time rather than a relative time
        // built from a bad value.
        long timestamp = -1L;
        try {
            timestamp = Long.parseLong(comment.getTimestamp());
        } catch (Exception ignored) {
        }
        if (timestamp > 0) {
            holder.tv_commentTime.setText(TimeAgo.timeAgo(timestamp));
        } else {
            holder.tv_commentTime.setText("");
        }
        return convertView;
    }
}
