/*
 * Shows found targets in a pull-to-refresh list that loads pages of ten from the activity's audio
 * address. Initial targets come from the "resultBean" argument. Pulling down reloads page one
 * through FirstPageCallback, and pulling up fetches the next page through NextPageCallback. Both
 * callbacks set noMoreData and call updateFooter when a short page arrives. showTargets also
 * reports the first active target to an attached ActiveListener.
 */
package com.belvivia.lision.fragment;

import android.app.Activity;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.belvivia.lision.R;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.adapter.FoundAdapter;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseFragment;
import com.belvivia.lision.model.FoundItem;
import com.belvivia.lision.model.TargetDetail;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@ActivityLayout(layout = R.layout.fg_found)
public class FoundFragment extends BaseFragment implements OnRefreshListener2 {

    @BindView(R.id.lv_fg_found)
    PullToRefreshListView lv_found;
    private FoundAdapter adapter;
    private TargetDetail resultBean;
    private List<FoundItem> targets;
    /**
     * Set once any shown target is active and never cleared, so hasActiveTarget stays true after
     * later lists are shown.
     */
    private boolean hasActive;
    private ActiveListener listener;
    private ApiClient requester;
    /**
     * Page number of the latest request: it starts at 1, pull-down resets it and pull-up
     * increments it.
     */
    private int page = 1;
    private String url;
    /**
     * Package-visible so the page callbacks can set it; while true, pull-up sends no request.
     */
    boolean noMoreData = false;
    private ResponseCallback firstPageCallback = new FirstPageCallback(this);
    private ResponseCallback nextPageCallback = new NextPageCallback(this);

    @Override
    public void initViews() {
        setupList();
        requester = new ApiClient(getActivity());
        url = ((ResultActivity) getActivity()).getAudioAddress();
        resultBean = (TargetDetail) getArguments().getSerializable("resultBean");
        // targets is still null here, so the rows arrive later through setItems in showTargets or
        // appendTargets.
        adapter = new FoundAdapter((ResultActivity) getActivity(), targets);
        lv_found.setAdapter(adapter);
        if (resultBean != null) {
            showTargets(resultBean.getTargets());
        }
    }

    private void setupList() {
        // BOTH enables pull-down and pull-up, which are routed to the two onPull methods below.
        lv_found.setMode(Mode.BOTH);
        lv_found.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Starting over at page 1 clears the end-of-data flag and restores the footer before the
        // request goes out.
        page = 1;
        noMoreData = false;
        updateFooter();
        requestPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // After a short page, pull-up only stops the spinner, and page stays unchanged.
        if (noMoreData) {
            lv_found.onRefreshComplete();
        } else {
            // page rises before the request; for example, after page 1 this asks for page 2.
            page++;
            requestPage(true);
        }
    }

    public boolean hasActiveTarget() {
        return hasActive;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only activities that implement ActiveListener receive active-target notifications.
        if (activity instanceof ActiveListener) {
            listener = (ActiveListener) activity;
        } else {
            listener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void showTargets(List<FoundItem> items) {
        // A null list is replaced by an empty one so that appendTargets can add to it later.
        targets = items == null ? new LinkedList<FoundItem>() : items;
        adapter.setItems(targets);
        if (items != null && items.size() > 0) {
            // Notify the listener as soon as one active target is found
            for (FoundItem item : items) {
                if (!item.isActive()) {
                    continue;
                }
                hasActive = true;
                if (listener != null) {
                    listener.onActiveChanged(true);
                }
                // Returning at the first active item means the listener is notified at most once
                // per call, and only ever with true.
                return;
            }
        }
    }

    public void appendTargets(List<FoundItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Allocated only if showTargets never ran; otherwise the new page is added onto the
        // current list.
        if (targets == null) {
            targets = new ArrayList<>(items.size());
        }
        targets.addAll(items);
        adapter.setItems(targets);
    }

    private void requestPage(boolean isAppend) {
        // Parameters are appended to a local copy so the stored base address stays unchanged; for
        // example, "base" becomes "base?page=2&page.size=10".
        String url = this.url;
        url = UrlUtils.appendParam(url, "page", String.valueOf(page));
        url = UrlUtils.appendParam(url, "page.size", String.valueOf(10));
        requester.get(url, isAppend ? nextPageCallback : firstPageCallback);
    }

    final void updateFooter() {
        // The arguments (false, true) select only the footer's loading layout, not the header's.
        ILoadingLayout footerLayout = lv_found.getLoadingLayoutProxy(false, true);
        if (noMoreData) {
            footerLayout.setLoadingDrawable(null);
        } else {
            footerLayout.reset();
        }
    }
}
