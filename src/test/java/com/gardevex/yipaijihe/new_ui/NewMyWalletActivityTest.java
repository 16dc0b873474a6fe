/*
 * Checks NewMyWalletActivity's balances and withdrawal rules, using users prepared directly on the
 * backend. The first test binds an Alipay account through BindZFBActivity and then triggers each
 * refusal on the withdrawal form. The second gives a user integral by having an invitee pay for a
 * pack, then withdraws part of it. The third shows that guild members are sent to their guild, and
 * the last opens the two card list screens.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet shows the balances; Alipay binding and the withdrawal checks. */
@RunWith(RobolectricTestRunner.class)
public class NewMyWalletActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void bindAlipayThenWithdrawalChecks() throws Exception {
        DiamondsRechargeActivityTest.signIn(app, "13800000281");
        app.open(new Intent(RuntimeEnvironment.getApplication(), NewMyWalletActivity.class));
        assertEquals("0", text("diamonds_num"));
        assertEquals("0", text("income_num"));

        app.play("tap:income_withdraw");
        assertEquals("去绑定", text("bind_zfb_tv"));
        // With nothing bound, the withdrawal button opens the binding screen instead of
        // submitting.
        app.play("tap:withdrawalButton");
        assertTrue(app.top() instanceof BindZFBActivity);
        app.play("tap:bind_zfb");
        // Binding with empty fields is refused.
        assertEquals("请输入真实姓名和支付宝账号", ShadowToast.getTextOfLatestToast());
        app.play("type:nameText=张三");
        app.play("type:numberText=zhangsan@example.com");
        app.play("tap:bind_zfb");
        app.play("wait:2000");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind returns to the wallet.
        assertTrue(app.top() instanceof NewMyWalletActivity);

        app.play("tap:income_withdraw");
        assertEquals("已绑定", text("bind_zfb_tv"));
        app.play("tap:bind_zfb_ll");
        // A bound account cannot be changed from here.
        assertEquals("更换账号请联系客服", ShadowToast.getTextOfLatestToast());
        app.play("tap:withdrawalButton");
        assertEquals("请输入提现积分", ShadowToast.getTextOfLatestToast());
        app.play("type:edittext=10");
        app.play("tap:withdrawalButton");
        // 10 is more than the zero integral balance.
        assertEquals("积分余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInviteesRechargeEarnsIntegralThatAWithdrawalLowers() throws Exception {
        MineUser invitee = MineUser.signIn("小乙", "男");
        MineUser inviter = MineUser.signIn("小甲", "女");
        // The invitee buys pack d680, so the inviter earns integral.
        inviter.invite(invitee, "d680");
        // The account is bound directly on the backend, so the binding screen is not needed.
        inviter.post("updateUserAliPay", "{\"aliPayNo\":\"xiaojia@example.com\",\"realName\":\"张甲\"}");

        app.open(new Intent(RuntimeEnvironment.getApplication(), NewMyWalletActivity.class));
        // The d680 purchase credits 68, and withdrawing 50 leaves 68 - 50 = 18.
        assertEquals("68", text("income_num"));
        app.play("tap:income_withdraw");
        app.play("type:edittext=50");
        app.play("tap:withdrawalButton");
        app.play("wait:1000");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("18", text("income_num"));
    }

    @Test
    public void aGuildMemberIsToldToWithdrawThroughTheGuild() throws Exception {
        MineUser.signIn("小丙", "女").post("saveMyInfoV2", "{\"agentName\":\"星光公会\"}");
        app.open(new Intent(RuntimeEnvironment.getApplication(), NewMyWalletActivity.class));
        app.play("tap:income_withdraw");
        assertEquals("提现请联系公会", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second assertion depend only on the second tap.
        ShadowToast.reset();
        app.play("tap:kong_b_withdraw");
        assertEquals("提现请联系公会", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardScreensOpenWithTheirLists() throws Exception {
        DiamondsRechargeActivityTest.signIn(app, "13800000282");
        app.open(new Intent(RuntimeEnvironment.getApplication(), NewMyWalletActivity.class));
        app.play("tap:income_card_ll");
        assertTrue(app.top() instanceof NewWithdrawalActivity);
        // back returns to the wallet so the second card entry can be tapped.
        app.play("back");
        app.play("tap:kong_b_card_ll");
        assertTrue(app.top() instanceof KongBCardActivity);
    }
}
