package com.lordario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leyo.sdk.core.LeyoSDK;
import com.leyo.sdk.core.email.LeyoEmail;
import com.leyo.sdk.core.redeemCode.LeyoRedeemCode;
import com.lordario.sdk.channel.dbs_domestic.Sdk;
import com.lordario.sdk.framework.SdkManager;
import com.lordario.sdk.framework.base.IUserBase;
import com.lordario.sdk.framework.listener.IAuthLoginListener;
import com.lordario.sdk.framework.listener.IDeleteMailListener;
import com.lordario.sdk.framework.listener.IGameDataDeleteListener;
import com.lordario.sdk.framework.listener.IGameDataRequestListener;
import com.lordario.sdk.framework.listener.IGameDataUploadListener;
import com.lordario.sdk.framework.listener.IMailListListener;
import com.lordario.sdk.framework.listener.IMailRewardListener;
import com.lordario.sdk.framework.listener.IReadMailListener;
import com.lordario.sdk.framework.listener.IUseRedeemCodeListener;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class UserTest extends SdkTestBase {

    private IUserBase user() {
        return SdkManager.getInstance().getUser();
    }

    @Test
    public void loginCarriesTheRealNameTypeAndFailsWithoutParams() {
        SdkManager.getInstance().setLoginListener(new IAuthLoginListener() {
            @Override
            public void onSuccess(String token, long onlyKey) {
                events.add(token.replaceAll("_.*", "") + " " + (onlyKey > 0));
            }

            @Override
            public void onFailed(String msg) {
                events.add("failed " + msg);
            }
        });
        Sdk.getInstance().m_realNameType = 1;
        user().login(1);
        user().login(2);
        user().login(3);

        assertEquals(Arrays.asList("guest true", "account true", "failed login param is null"), received());
        assertTrue(ShadowLog.getLogsForTag(LeyoSDK.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("login guest_") && log.msg.contains("realNameType: 1")));
    }

    @Test
    public void cloudSaveKeepsTheLastUploadUntilDeleted() throws InterruptedException {
        SdkManager.getInstance().setGameDataUploadListener(new IGameDataUploadListener() {
            @Override
            public void onSuccess(long version, long uploadTime) {
                events.add("uploaded");
            }

            @Override
            public void onFailed(String msg) {
                events.add("upload failed " + msg);
            }
        });
        SdkManager.getInstance().setGameDataRequestListener(new IGameDataRequestListener() {
            @Override
            public void onSuccess(String data, long version, String checksum, long uploadTime) {
                events.add(data + " " + version + " " + checksum + " " + (uploadTime >= version));
            }

            @Override
            public void onFailed(String msg) {
                events.add("request failed " + msg);
            }
        });
        SdkManager.getInstance().setGameDataDeleteListener(new IGameDataDeleteListener() {
            @Override
            public void onSuccess() {
                events.add("deleted");
            }

            @Override
            public void onFailed(String msg) {
                events.add("delete failed " + msg);
            }
        });
        user().uploadGameData("{\"level\":1}");
        user().requestGameData();
        List<String> first = received();
        String[] saved = first.get(1).split(" ");
        assertEquals(Arrays.asList("uploaded", "{\"level\":1}"), Arrays.asList(first.get(0), saved[0]));
        assertEquals("true", saved[3]);

        Thread.sleep(5);
        user().uploadGameData("{\"level\":2}");
        user().requestGameData();
        String[] again = received().get(1).split(" ");
        assertEquals("{\"level\":2}", again[0]);
        assertTrue(Long.parseLong(again[1]) > Long.parseLong(saved[1]));
        assertEquals(Integer.parseInt(saved[2]) + 1, Integer.parseInt(again[2]));

        user().deleteGameData();
        user().requestGameData();
        user().deleteGameData();
        assertEquals(Arrays.asList("deleted", "request failed no game data saved", "delete failed no game data saved"),
                received());
    }

    @Test
    public void redeemCodeGivesItsRewardOnce() {
        SdkManager.getInstance().setRedeemCodeSwitchListener(result -> events.add("switch " + result));
        SdkManager.getInstance().setUseRedeemCodeListener(new IUseRedeemCodeListener() {
            @Override
            public void onSuccess(String p_sReward) {
                events.add(p_sReward);
            }

            @Override
            public void onFailed(String msg) {
                events.add(msg);
            }
        });
        LeyoRedeemCode.getInstance().addRedeemCode("GIFT2026", "{\"gold\":100}");
        user().redeemCodeSwitch();
        user().useRedeemCode("GIFT2026");
        user().useRedeemCode("GIFT2026");
        user().useRedeemCode("NOPE");
        user().redeemCodeSwitch();

        assertEquals(Arrays.asList("switch 1", "{\"gold\":100}", "redeem code GIFT2026 is already used",
                "unknown redeem code NOPE", "switch 0"), received());
    }

    @Test
    public void mailIsReadRewardedOnceAndDeleted() throws Exception {
        SdkManager.getInstance().setMailListListener(new IMailListListener() {
            @Override
            public void onSuccess(String p_sResult) {
                events.add(p_sResult);
            }

            @Override
            public void onFailed(String msg) {
                events.add("list failed " + msg);
            }
        });
        SdkManager.getInstance().setReadMailListener(new IReadMailListener() {
            @Override
            public void onSuccess(int p_nMailId) {
                events.add("read " + p_nMailId);
            }

            @Override
            public void onFailed(String msg) {
                events.add(msg);
            }
        });
        SdkManager.getInstance().setMailRewardListener(new IMailRewardListener() {
            @Override
            public void onSuccess(int p_nMailId) {
                events.add("reward " + p_nMailId);
            }

            @Override
            public void onFailed(String msg) {
                events.add(msg);
            }
        });
        SdkManager.getInstance().setDeleteMailListener(new IDeleteMailListener() {
            @Override
            public void onSuccess(int p_nMailId) {
                events.add("delete " + p_nMailId);
            }

            @Override
            public void onFailed(String msg) {
                events.add(msg);
            }
        });
        int id = LeyoEmail.getInstance().sendMail("Welcome", "A gift", "{\"gem\":5}");
        user().readMail(id);
        user().getMailReward(id);
        user().getMailList();
        List<String> got = received();
        assertEquals(Arrays.asList("read " + id, "reward " + id), got.subList(0, 2));
        JSONArray mails = new JSONArray(got.get(2));
        assertEquals(id, mails.getJSONObject(mails.length() - 1).getInt("id"));
        assertTrue(mails.getJSONObject(mails.length() - 1).getBoolean("read"));

        user().getMailReward(id);
        user().deleteMail(id);
        user().readMail(id);
        user().getMailList();
        got = received();
        assertEquals(Arrays.asList("reward of mail " + id + " is already received", "delete " + id,
                "no mail " + id), got.subList(0, 3));
        assertFalse(got.get(3).contains("\"id\":" + id + ","));
    }
}
