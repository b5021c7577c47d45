/*
 * Drives the user calls of the SDK manager against the in-memory stubs and checks, in call order,
 * the lines its recorded listeners receive. Each test registers its listeners before it makes
 * calls, then collects one batch with received, so every expected list matches the calls made
 * since the previous batch.
 */
package com.lordario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leyo.sdk.core.LeyoSDK;
import com.leyo.sdk.core.email.LeyoEmail;
import com.leyo.sdk.core.redeemCode.LeyoRedeemCode;
import com.lordario.sdk.channel.dbs_domestic.Sdk;
import com.lordario.sdk.framework.base.IUserBase;
import com.lordario.sdk.framework.listener.IAuthLoginListener;
import com.lordario.sdk.framework.listener.IDeleteMailListener;
import com.lordario.sdk.framework.listener.IGameDataDeleteListener;
import com.lordario.sdk.framework.listener.IGameDataRequestListener;
import com.lordario.sdk.framework.listener.IGameDataUploadListener;
import com.lordario.sdk.framework.listener.IMailListListener;
import com.lordario.sdk.framework.listener.IMailRewardListener;
import com.lordario.sdk.framework.listener.IReadMailListener;
import com.lordario.sdk.framework.listener.IRedeemCodeSwitchListener;
import com.lordario.sdk.framework.listener.IUseRedeemCodeListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class UserTest extends SdkTestBase {
    private IUserBase user() {
        return manager.getUser();
    }

    @Test
    public void loginCarriesTheRealNameTypeAndFailsWithoutParams() {
        manager.setLoginListener(record(IAuthLoginListener.class));
        // Set before the logins because the stub logs the realNameType it is handed, and the last
        // assertion looks for 1 in the guest login's log line.
        Sdk.getInstance().m_realNameType = 1;
        // Types 1 and 2 give guest and account sign-ins whose replies hold a user id and a number.
        // Type 3 reaches the stub with no login param, which the stub answers with a failure.
        user().login(1);
        user().login(2);
        user().login(3);

        List<String> got = received();
        assertTrue(got.get(0).matches("onSuccess guest_\\S+ \\d+"));
        assertTrue(got.get(1).matches("onSuccess account_\\S+ \\d+"));
        assertEquals("onFailed login param is null", got.get(2));
        assertTrue(ShadowLog.getLogsForTag(LeyoSDK.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("login guest_") && log.msg.contains("realNameType: 1")));
    }

    @Test
    public void cloudSaveKeepsTheLastUploadUntilDeleted() throws InterruptedException {
        manager.setGameDataUploadListener(record(IGameDataUploadListener.class));
        manager.setGameDataRequestListener(record(IGameDataRequestListener.class));
        manager.setGameDataDeleteListener(record(IGameDataDeleteListener.class));
        user().uploadGameData("{\"level\":1}");
        user().requestGameData();
        List<String> first = received();
        // Splitting on spaces keeps the data whole only because this JSON has no spaces. The reply
        // then holds the data at index 1, a long at 2 that must grow between uploads, an int at 3
        // that rises by one per upload, and a long at 4 not below index 2.
        String[] saved = first.get(1).split(" ");
        assertTrue(first.get(0).startsWith("onSuccess "));
        assertEquals(Arrays.asList("onSuccess", "{\"level\":1}"), Arrays.asList(saved).subList(0, 2));
        assertTrue(Long.parseLong(saved[4]) >= Long.parseLong(saved[2]));

        // Waits so that the second upload's index-2 value can be strictly greater than the
        // first's.
        Thread.sleep(5);
        user().uploadGameData("{\"level\":2}");
        user().requestGameData();
        String[] again = received().get(1).split(" ");
        assertEquals("{\"level\":2}", again[1]);
        assertTrue(Long.parseLong(again[2]) > Long.parseLong(saved[2]));
        assertEquals(Integer.parseInt(saved[3]) + 1, Integer.parseInt(again[3]));

        // One delete succeeds with a bare onSuccess, as its listener method has no arguments;
        // after that, a request and a second delete both fail with the same message.
        user().deleteGameData();
        user().requestGameData();
        user().deleteGameData();
        assertEquals(Arrays.asList("onSuccess", "onFailed no game data saved", "onFailed no game data saved"),
                received());
    }

    @Test
    public void redeemCodeGivesItsRewardOnce() {
        manager.setRedeemCodeSwitchListener(record(IRedeemCodeSwitchListener.class));
        manager.setUseRedeemCodeListener(record(IUseRedeemCodeListener.class));
        LeyoRedeemCode.getInstance().addRedeemCode("GIFT2026", "{\"gold\":100}");
        user().redeemCodeSwitch();
        user().useRedeemCode("GIFT2026");
        user().useRedeemCode("GIFT2026");
        user().useRedeemCode("NOPE");
        user().redeemCodeSwitch();

        assertEquals(Arrays.asList("onResult 1", "onSuccess {\"gold\":100}",
                "onFailed redeem code GIFT2026 is already used", "onFailed unknown redeem code NOPE", "onResult 0"),
                received());
    }

    @Test
    public void mailIsReadRewardedOnceAndDeleted() throws Exception {
        manager.setMailListListener(record(IMailListListener.class));
        manager.setReadMailListener(record(IReadMailListener.class));
        manager.setMailRewardListener(record(IMailRewardListener.class));
        manager.setDeleteMailListener(record(IDeleteMailListener.class));
        // The stub hands out increasing ids, so the test keeps the returned id instead of assuming
        // one.
        int id = LeyoEmail.getInstance().sendMail("Welcome", "A gift", "{\"gem\":5}");
        user().readMail(id);
        user().getMailReward(id);
        user().getMailList();
        List<String> got = received();
        // Read and reward each answer with the mail id. The list then shows both flags set and the
        // reward as an escaped string, because the stub stores it as text.
        assertEquals(Arrays.asList("onSuccess " + id, "onSuccess " + id), got.subList(0, 2));
        assertTrue(got.get(2).contains("{\"id\":" + id + ",\"title\":\"Welcome\",\"content\":\"A gift\","
                + "\"reward\":\"{\\\"gem\\\":5}\",\"read\":true,\"received\":true}"));

        user().getMailReward(id);
        user().deleteMail(id);
        user().readMail(id);
        user().getMailList();
        got = received();
        assertEquals(Arrays.asList("onFailed reward of mail " + id + " is already received", "onSuccess " + id,
                "onFailed no mail " + id), got.subList(0, 3));
        // Matching the id together with its trailing comma keeps, for example, id 1 from matching
        // a mail with id 10.
        assertFalse(got.get(3).contains("{\"id\":" + id + ","));
    }
}
