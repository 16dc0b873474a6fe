package com.gardevex.yipaijihe.new_ui;

import android.app.Activity;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;

/** Signs a seed user in through the app's own SMS sign-in screen; the app goes on to HomeActivity. */
public final class SignIn {
    private SignIn() {
    }

    public static Activity asSeedUser(AppStart app, String phone) throws Exception {
        MainActivityTest.signIn(app, phone);
        app.play("wait:1500");
        return app.top();
    }
}
