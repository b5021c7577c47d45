/*
 * Stand-in for the Leyo game server's redeem codes. The game's server is not rebuilt: this plain
 * stand-in keeps the codes that its operator added in memory.
 */
package com.leyo.sdk.core.redeemCode;

import android.content.Context;

import com.leyo.sdk.core.redeemCode.callback.LeyoRedeemCodeCallback;
import com.leyo.sdk.core.redeemCode.callback.LeyoRedeemCodeSwitchCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LeyoRedeemCode {
    private static final LeyoRedeemCode instance = new LeyoRedeemCode();
    private final Map<String, String> rewards = new HashMap<>();
    private final Set<String> used = new HashSet<>();

    public static LeyoRedeemCode getInstance() {
        return instance;
    }

    /**
     * The operator's side: puts a code and its reward JSON on the server.
     */
    public void addRedeemCode(String code, String rewardJson) {
        rewards.put(code, rewardJson);
    }

    /**
     * The switch is open (1) while the server holds a code that is not used yet, else closed (0).
     */
    public void redeemCodeSwitch(Context context, LeyoRedeemCodeSwitchCallback callback) {
        callback.onResult(used.containsAll(rewards.keySet()) ? 0 : 1);
    }

    public void useRedeemCode(Context context, String code, LeyoRedeemCodeCallback callback) {
        if (!rewards.containsKey(code)) {
            callback.onFailed("1", "unknown redeem code " + code);
        } else if (!used.add(code)) {
            callback.onFailed("2", "redeem code " + code + " is already used");
        } else {
            callback.onSuccess(rewards.get(code));
        }
    }
}
