/*
 * Shows FoundItem entries as item_result_found rows and turns a tap into an in-app web page.
 * getView binds each row and attaches a FoundItemClickListener. That listener either calls openUrl
 * at once or first asks the shared ApiClient to check the session; in that case
 * FoundItemLoginCallback later calls openUrl with needLogin set. openUrl is the only place that
 * builds the Intent for TargetActivity.
 */
package com.belvivia.lision.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.base.BaseFragmentActivity;
import com.belvivia.lision.model.FoundItem;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.util.UrlUtils;

import java.util.List;

public class FoundAdapter extends BaseAdapter {
    private List<FoundItem> items;
    BaseFragmentActivity activity;
    private LayoutInflater inflater;
    /**
     * Created once per adapter and shared by every row's click listener for session checks.
     */
    ApiClient loginHelper;

    public FoundAdapter(BaseFragmentActivity activity, List<FoundItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        loginHelper = new ApiClient(activity);
    }

    /**
     * Appends the stored sid as a "sid" parameter only when needLogin is set and the sid is
     * non-empty; otherwise the url is passed on unchanged.
     */
    final void openUrl(String url, String title, boolean needLogin) {
        if (needLogin) {
            String sid = PrefsUtil.getSid(activity);
            if (sid != null && sid.length() > 0) {
                url = UrlUtils.appendParam(url, "sid", sid);
            }
        }
        Intent intent = new Intent(activity, TargetActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        activity.startActivity(intent);
        // Called right after startActivity so the new screen slides in from the right instead of
        // using the default transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Replaces the whole list and asks the list view to redraw; passing null shows an empty list.
     */
    public void setItems(List<FoundItem> items) {
        this.items = items;
        notifyDataSetChanged();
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
        FoundAdapter$ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the row take the parent's
            // layout params.
            convertView = inflater.inflate(R.layout.item_result_found, parent, false);
            holder = new FoundAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FoundAdapter$ViewHolder) convertView.getTag();
        }
        FoundItem item = items.get(position);
        ImageLoaderHelper.display(activity, item.getIcon(), holder.iv_image, PlaceholderType.SMALL);
        holder.tv_browseNum.setText(String.valueOf(item.getViews()));
        String name = item.getName();
        holder.tv_name.setText(name);
        // A missing link target shows a fixed fallback label instead.
        holder.tv_platform.setText(item.getLinkTo() == null ? "前往" : item.getLinkTo());
        // 设置最大宽度为手机宽度减去161dp的px值
        holder.tv_platform.setMaxWidth(ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 161.0F));
        if (item.isActive()) {
            holder.iv_active.setVisibility(View.VISIBLE);
        } else {
            holder.iv_active.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(item.getTitle())) {
            holder.tv_introduction.setVisibility(View.GONE);
        } else {
            holder.tv_introduction.setVisibility(View.VISIBLE);
            holder.tv_introduction.setText(item.getTitle().trim());
        }
        // A fresh listener is set on every bind, because otherwise a recycled row would keep
        // opening the item it showed before.
        holder.ll_container.setOnClickListener(new FoundItemClickListener(this, item, name));
        return convertView;
    }
}
