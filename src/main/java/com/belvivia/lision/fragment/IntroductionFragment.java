/*
 * Fills the introduction page from the activity's cached audio. The description goes into the text
 * view, with a fixed fallback message when it is empty. The picture is loaded into an image sized
 * to the screen width, or the image is hidden when there is no picture address.
 */
package com.belvivia.lision.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseFragment;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;

@ActivityLayout(layout = R.layout.fg_introduction)
public class IntroductionFragment extends BaseFragment {

    @BindView(R.id.tv_fg_introduction)
    TextView tv_introduction;
    @BindView(R.id.iv_fg_introduction)
    ImageView image;

    @Override
    public void initViews() {
        String intro = null;
        Banner cacheResult = ((ResultActivity) getActivity()).getAudio();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
        // Full width minus margins, with a 16:9 aspect ratio
        lp.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(getActivity(), 30.0F);
        // Integer math rounds down; for example, a 1080 px wide screen with a 90 px margin gives
        // 990 wide and 990 * 9 / 16 = 556 high.
        lp.height = lp.width * 9 / 16;
        image.setLayoutParams(lp);
        String imgSrc;
        if (cacheResult != null) {
            intro = cacheResult.getDescription();
            imgSrc = cacheResult.getPicture();
        } else {
            // Without cached audio, both intro and imgSrc stay null, so the fallback text is shown
            // and the image is hidden.
            imgSrc = null;
        }
        if (!StringUtil.isEmpty(intro)) {
            tv_introduction.setText(intro);
        } else {
            tv_introduction.setText("暂无简介!");
        }
        if (!StringUtil.isEmpty(imgSrc)) {
            image.setVisibility(View.VISIBLE);
            ImageLoaderHelper.display(getActivity(), imgSrc, image, PlaceholderType.BIG);
        } else {
            image.setVisibility(View.GONE);
        }
    }

}
