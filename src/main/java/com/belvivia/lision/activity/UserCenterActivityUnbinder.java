/*
 * Removes the click listeners from the six user center views for nickname, sex, email, exit,
 * password and avatar. It clears each reference and then runs the base unbind.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class UserCenterActivityUnbinder<T extends UserCenterActivity> extends BaseActivityUnbinder<T> {
    View nicknameView;
    View sexView;
    View emailView;
    View exitView;
    View passwordView;
    View avatarView;

    protected UserCenterActivityUnbinder(T activity) {
        super(activity);
    }

    @Override
    public void unbind() {
        // Every one of the six views must be bound before unbind, because each is dereferenced
        // without a null check.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        super.unbind();
    }
}
