package com.gardevex.yipaijihe.new_ui;

import android.app.Activity;
import android.content.Intent;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivity;
import com.gardevex.yipaijihe.server.Backend;

import org.robolectric.RuntimeEnvironment;

/** Signs a seed user in through the app's own SMS sign-in screen; the app goes on to HomeActivity. */
public final class SignIn {
    private SignIn() {
    }

    public static Activity asSeedUser(AppStart app, String phone) throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.play("type:inputPhone=" + phone);
        app.play("tap:get_code");
        app.play("type:inputCode=" + Backend.smsCode(phone));
        app.play("tap:xieyi");
        app.play("tap:determine");
        app.play("wait:1500");
        return app.top();
    }
}
