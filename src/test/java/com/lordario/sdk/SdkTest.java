/*
 * Exercises each ISdkBase call of the channel through SdkManager under Robolectric, using
 * listeners from record() and reading their calls back with received(). Dialogs are driven by
 * clicking their buttons through ShadowAlertDialog. Tracking, device and lifecycle calls are
 * checked through the lines that LeyoTracking and LeyoSDK log. Some tests change
 * XmlUtils.configsData and call init again to reach failure paths.
 */
package com.lordario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.bytedance.sdk.openadsdk.LateRewardAd;
import com.leyo.sdk.core.LeyoSDK;
import com.leyo.sdk.core.tracking.LeyoTracking;
import com.lordario.sdk.channel.dbs_domestic.Sdk;
import com.lordario.sdk.channel.dbs_domestic.ads.CSJRewardAdManager;
import com.lordario.sdk.framework.base.ISdkBase;
import com.lordario.sdk.framework.listener.IAntiAddictionListener;
import com.lordario.sdk.framework.listener.ICheckRealNameListener;
import com.lordario.sdk.framework.listener.ICsjRewardAdsListener;
import com.lordario.sdk.framework.listener.IPrivacyViewListener;
import com.lordario.sdk.framework.listener.IRealNameApiListener;
import com.lordario.sdk.framework.listener.ISdkInitializeListener;
import com.lordario.sdk.framework.utils.XmlUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

public class SdkTest extends SdkTestBase {
    private ISdkBase sdk() {
        return manager.getSdk();
    }

    /** An ID card number of a player born that many years ago today. */
    private static String idCard(int age) {
        // BASIC_ISO_DATE formats as yyyyMMdd, so the result has 18 characters: six fixed digits,
        // the birth date that many years back, then 123X.
        return "110101" + LocalDate.now().minusYears(age).format(DateTimeFormatter.BASIC_ISO_DATE) + "123X";
    }

    private static List<String> logs(String tag) {
        // Returns the messages logged under the tag, in the order they were logged.
        return Arrays.asList(ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toArray(String[]::new));
    }

    @Test
    public void initCountsEachStartAndFailsWithoutAppId() {
        manager.setSdkInitializeListener(record(ISdkInitializeListener.class));
        manager.init(activity, false);
        manager.init(activity, false);
        List<String> got = received();
        // The starting count depends on how many inits earlier tests ran in this process, so only
        // the step of one between the two inits is asserted.
        int first = Integer.parseInt(got.get(0).substring("onSuccess ".length()));
        assertEquals("onSuccess " + (first + 1), got.get(1));

        // Blanking the app id and calling the channel's init directly reaches LeyoSDK's failure
        // callback, and the test expects this exact message.
        XmlUtils.configsData.put("leyo_app_id", "");
        sdk().init(activity, false);
        assertEquals(Arrays.asList("onFailed app id is empty"), received());
    }

    @Test
    public void privacyDialogReportsAcceptAndReject() {
        manager.setPrivacyViewListener(record(IPrivacyViewListener.class));
        sdk().showPrivacyView();
        // The positive button gives onAccept and the negative one gives onReject. Each
        // showPrivacyView opens a new dialog, hence the second lookup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        sdk().showPrivacyView();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        assertEquals(Arrays.asList("onAccept", "onReject"), received());
    }

    private void verifyInDialog(String name, String idCard) {
        sdk().checkRealName();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().getDecorView().findViewWithTag("name")).setText(name);
        ((EditText) dialog.getWindow().getDecorView().findViewWithTag("idCard")).setText(idCard);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void realNameDialogGivesTheAgeAndSetsTheRealNameType() {
        manager.setCheckRealNameListener(record(ICheckRealNameListener.class));
        verifyInDialog("Li Lei", idCard(20));
        // The dialog-shown notice comes before the button press, and the verified age is passed on
        // to the game.
        assertEquals(Arrays.asList("onRealNameDialogShown", "onRealNameVerifyButtonClicked",
                "onRealNameVerifySuccess 20"), received());
        assertEquals(1, Sdk.getInstance().m_realNameType);

        verifyInDialog("Li Lei", "11010120991301123X");
        // The failure is at index 2 because the second dialog also reports shown and clicked
        // first. The failure then resets m_realNameType to 0.
        assertEquals("onRealNameVerifyFailed ID card is malformed", received().get(2));
        assertEquals(0, Sdk.getInstance().m_realNameType);
    }

    @Test
    public void realNameApiAndAntiAddictionFollowTheVerifiedAge() {
        manager.setRealNameApiListener(record(IRealNameApiListener.class));
        manager.setAntiAddictionListener(record(IAntiAddictionListener.class));
        sdk().realNameApi("Han Meimei", idCard(30));
        sdk().getAntiAddiction();
        sdk().realNameApi("", idCard(30));
        sdk().realNameApi("Han Meimei", "12345");
        // A verified age of 12 makes the next getAntiAddiction fail, where the earlier age of 30
        // made it succeed, so the check follows the latest successful verification.
        sdk().realNameApi("Han Meimei", idCard(12));
        sdk().getAntiAddiction();

        assertEquals(Arrays.asList("onSuccess", "onSuccess", "onFailed 1 name is empty",
                "onFailed 2 ID card is malformed", "onSuccess", "onFailed 2 minor, play time is limited"), received());
    }

    @Test
    public void trackingDeviceIdAndBackgroundReachLeyo() {
        // The account id set first appears in the later user_set and track lines.
        sdk().setAccountId("role1");
        sdk().setUserProperties("vip", "3");
        sdk().setSuperProperties("{\"server\":1}");
        sdk().track("level_up", "{\"level\":2}");
        assertTrue(logs(LeyoTracking.TAG).containsAll(Arrays.asList("user_set accountId: role1, vip: 3",
                "track level_up, accountId: role1, super: {\"server\":1}, properties: {\"level\":2}")));

        String deviceId = sdk().getDeviceId();
        assertFalse(deviceId.isEmpty());
        // Two calls must return the same non-empty id.
        assertEquals(deviceId, sdk().getDeviceId());

        sdk().enterBackground();
        sdk().enterForeground();
        assertTrue(logs(LeyoSDK.TAG).containsAll(Arrays.asList("enter background", "enter foreground")));
    }

    @Test
    public void rewardAdPlaysThroughAndTheNextOneLoads() {
        manager.setCsjRewardAdsListener(record(ICsjRewardAdsListener.class));
        // An ad is expected to be ready without calling loadRewardAd here.
        assertTrue(sdk().isRewardAdReady());
        sdk().playRewardAd();

        assertEquals(Arrays.asList("onAdShow", "onVideoComplete", "onRewardArrived true 0 csj your_reward_ad_unit_id",
                "onAdClose"), received());
        assertTrue(sdk().isRewardAdReady());
        assertTrue(logs(LeyoTracking.TAG).stream().anyMatch(log -> log.startsWith("track ad_show")
                && log.endsWith("properties: adId: your_reward_ad_unit_id, adnName: csj, ecpm: 0")));

        // The shown ad's reward still reaches the game when it arrives after the close.
        CSJRewardAdManager.getInstance().mRewardVideoAd = new LateRewardAd("late_unit");
        // The replaced ad reports its own network, unit and ecpm, and the show ecpm of 1250 it set
        // reaches the game as 12.5.
        sdk().playRewardAd();
        assertEquals(Arrays.asList("onAdShow", "onAdClose", "onRewardArrived true 12.5 gdt late_unit"), received());
    }

    @Test
    public void withoutALoadedAdPlayGivesVideoError() {
        manager.setCsjRewardAdsListener(record(ICsjRewardAdsListener.class));
        // With an empty CSJ app id, the re-init and load leave no ad ready, and play reports only
        // onVideoError.
        XmlUtils.configsData.put("leyo_csj_app_id", "");
        sdk().init(activity, false);
        sdk().loadRewardAd();
        assertFalse(sdk().isRewardAdReady());
        sdk().playRewardAd();

        assertEquals(Arrays.asList("onVideoError"), received());
    }

    @Test
    public void csjToolsViewOpens() {
        // Checks only that some dialog is showing afterwards.
        sdk().showCsjToolsView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
