/*
 * Binds IntroductionFragment's description text view and picture image view from required views in
 * the source, casting each one to its widget type. It returns an unbinder that holds only the
 * target. A missing view, or a view of another type, fails at bind time with the quoted field name
 * in the message.
 */
package com.belvivia.lision.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belvivia.lision.R;

public class IntroductionFragment$$ViewBinder<T extends com.belvivia.lision.fragment.IntroductionFragment> implements butterknife.internal.ViewBinder<T> {
    @Override 
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        IntroductionFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.tv_introduction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fg_introduction, "field 'tv_introduction'"),
                R.id.tv_fg_introduction, "field 'tv_introduction'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fg_introduction, "field 'image'"),
                R.id.iv_fg_introduction, "field 'image'");
        return unbinder;
    }

    protected IntroductionFragmentUnbinder<T> createUnbinder(T target) {
        return new IntroductionFragmentUnbinder<T>(target);
    }
}
