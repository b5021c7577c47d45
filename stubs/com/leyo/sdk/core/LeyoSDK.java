/*
 * Stand-in for the Leyo SDK core (sign-in, privacy, real name, anti-addiction, device id). The vendor's
 * SDK is served by no registry here, and its sign-in service is not rebuilt: this plain stand-in keeps
 * its state in memory and shows plain Android dialogs, so that the project's code can run.
 */
package com.leyo.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.leyo.sdk.core.login.LeyoLoginParam;
import com.leyo.sdk.core.login.bean.LeyoLoginResult;
import com.leyo.sdk.core.login.callback.LeyoLoginCallback;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class LeyoSDK {
    public static final String TAG = "leyo_sdk";
    private static final LeyoSDK instance = new LeyoSDK();
    private final String deviceId = UUID.randomUUID().toString();
    /** The verified player's age, or -1 while no real name is verified. */
    private int realNameAge = -1;

    public static LeyoSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, String appId, String antiAdditionId, String channel, boolean isDebug, InitCallback callback) {
        Log.d(TAG, "init appId: " + appId + ", antiAdditionId: " + antiAdditionId + ", channel: " + channel + ", debug: " + isDebug);
        if (TextUtils.isEmpty(appId)) {
            callback.onFailed("app id is empty");
        } else {
            callback.onSuccess();
        }
    }

    public void login(LeyoLoginParam param, LeyoLoginCallback callback) {
        if (param == null) {
            callback.onLoginFailed("login param is null");
            return;
        }
        String userId = (param.isAccountLogin() ? "account_" : "guest_") + deviceId;
        Log.d(TAG, "login " + userId + ", realNameType: " + param.getRealNameType() + ", cid: " + param.getCid());
        callback.onLoginSuccess(new LeyoLoginResult(userId, System.currentTimeMillis()));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void enterBackground() {
        Log.d(TAG, "enter background");
    }

    public void enterForeground() {
        Log.d(TAG, "enter foreground");
    }

    public void showPrivacyView(Activity activity, String privacyUrl, String userUrl, PrivacyCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Privacy policy: " + privacyUrl + "\nUser agreement: " + userUrl)
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> callback.onAccept())
                .setNegativeButton("Reject", (dialog, which) -> callback.onReject())
                .show();
    }

    /**
     * Shows a form with the fields tagged "name" and "idCard"; its Verify button checks them.
     */
    public void showRealNameDialog(Activity activity, RealNameDialogCallback callback) {
        EditText name = new EditText(activity);
        name.setHint("Name");
        name.setTag("name");
        EditText idCard = new EditText(activity);
        idCard.setHint("ID card");
        idCard.setTag("idCard");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(idCard);
        new AlertDialog.Builder(activity)
                .setTitle("Real name")
                .setView(form)
                .setCancelable(false)
                .setPositiveButton("Verify", (dialog, which) -> {
                    callback.onVerifyClicked();
                    realName(name.getText().toString(), idCard.getText().toString(), callback);
                })
                .show();
    }

    public void realName(String name, String idCard, RealNameCallback callback) {
        int age = ageOf(idCard);
        if (TextUtils.isEmpty(name)) {
            callback.onFailed(1, "name is empty");
        } else if (age < 0) {
            callback.onFailed(2, "ID card is malformed");
        } else {
            realNameAge = age;
            callback.onSuccess(age);
        }
    }

    public void getAntiAddiction(ResultCallback callback) {
        if (realNameAge < 0) {
            callback.onFailed(1, "real name is not verified");
        } else if (realNameAge < 18) {
            callback.onFailed(2, "minor, play time is limited");
        } else {
            callback.onSuccess();
        }
    }

    /** Age in years from the birth date in an 18-character ID card number, or -1 if it is malformed. */
    private static int ageOf(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(String msg);
    }

    public interface PrivacyCallback {
        void onAccept();

        void onReject();
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public interface RealNameCallback {
        void onSuccess(int age);

        void onFailed(int code, String msg);
    }

    public interface RealNameDialogCallback extends RealNameCallback {
        void onVerifyClicked();
    }
}
