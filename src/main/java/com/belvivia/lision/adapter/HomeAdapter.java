/*
 * Shows TrackInfo entries as swipeable item_home rows. A new row gets its holder, the activity as
 * its swipe status listener and a SwipeStateClickListener tied to that row's SwipeView. These stay
 * with the row, so a recycled row is only reset and refilled. Counts of ten thousand or more are
 * shortened, and the last recognition time goes through TimeAgo.timeAgo.
 */
package com.belvivia.lision.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.model.TrackInfo;
import com.belvivia.lision.util.TimeAgo;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private List<TrackInfo> items;
    private HomeActivity activity;
    private LayoutInflater inflater;

    public HomeAdapter(HomeActivity activity, List<TrackInfo> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home, null);
            holder = new HomeAdapter$ViewHolder(this, convertView);
            holder.swipeView.setOnSwipeStatusChangeListener(activity);
            holder.swipeView.setOnClickListener(new SwipeStateClickListener(this).bindSwipeView(holder.swipeView));
            convertView.setTag(holder);
        } else {
            holder = (HomeAdapter$ViewHolder) convertView.getTag();
            // Resets the reused SwipeView so that swipe state left by the previous item does not
            // carry over to this position.
            holder.swipeView.reset();
        }
        TrackInfo track = items.get(position);
        ImageLoaderHelper.display(activity, track.getPicture(), holder.iv_picture, PlaceholderType.BIG);
        // The new-target badge shows only for a positive count; zero hides the whole badge
        // container.
        if (track.getTargets() > 0) {
            holder.ll_add.setVisibility(View.VISIBLE);
            holder.tv_add.setText("新增" + track.getTargets() + "个");
        } else {
            holder.ll_add.setVisibility(View.GONE);
        }
        holder.tv_name.setText(track.getName());
        holder.tv_backgroundName.setText(track.getName());
        holder.tv_description.setText(track.getTitle());
        int likes = track.getLikes();
        // Integer division truncates: 25000 likes shows as 2 with the W+ suffix, while 9999 shows
        // in full.
        if (likes >= 10000) {
            holder.tv_likeNum.setText(likes / 10000 + "W+人");
        } else {
            holder.tv_likeNum.setText(likes + "人");
        }
        int times = track.getRecognitions();
        if (times >= 10000) {
            holder.tv_recognizeNum.setText(times / 10000 + "W+次");
        } else {
            holder.tv_recognizeNum.setText(times + "次");
        }
        // An unparsable or non-positive recognition time falls back to a fixed label instead of a
        // relative time.
        long timestamp = -1L;
        try {
            timestamp = Long.parseLong(track.getRecognized());
        } catch (Exception ignored) {
        }
        if (timestamp > 0) {
            holder.tv_time.setText(TimeAgo.timeAgo(timestamp));
        } else {
            holder.tv_time.setText("很久以前");
        }

        return convertView;
    }
}
