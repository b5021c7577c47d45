/*
 * Stand-in for the Leyo game server's mail. The game's server is not rebuilt: this plain stand-in
 * keeps the mails that its operator sent in memory.
 */
package com.leyo.sdk.core.email;

import android.content.Context;

import com.leyo.sdk.core.email.callback.LeyoEmailInfoCallback;
import com.leyo.sdk.core.email.callback.LeyoEmailManageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LeyoEmail {
    private static final LeyoEmail instance = new LeyoEmail();
    private final Map<Integer, JSONObject> mails = new LinkedHashMap<>();
    private int nextId = 1;

    public static LeyoEmail getInstance() {
        return instance;
    }

    /**
     * The operator's side: sends a mail to the player and returns its id.
     */
    public int sendMail(String title, String content, String rewardJson) throws JSONException {
        int id = nextId++;
        mails.put(id, new JSONObject().put("id", id).put("title", title).put("content", content)
                .put("reward", rewardJson).put("read", false).put("received", false));
        return id;
    }

    public void getEmailInfo(Context context, LeyoEmailInfoCallback callback) {
        callback.onSuccess(new JSONArray(mails.values()).toString());
    }

    public void readEmail(Context context, int id, LeyoEmailManageCallback callback) {
        update(id, "read", callback);
    }

    public void receiveEmail(Context context, int id, LeyoEmailManageCallback callback) {
        JSONObject mail = mails.get(id);
        if (mail != null && mail.optBoolean("received")) {
            callback.onFailed("reward of mail " + id + " is already received");
        } else {
            update(id, "received", callback);
        }
    }

    public void deleteEmail(Context context, int id, LeyoEmailManageCallback callback) {
        if (mails.remove(id) == null) {
            callback.onFailed("no mail " + id);
        } else {
            callback.onSuccess();
        }
    }

    private void update(int id, String flag, LeyoEmailManageCallback callback) {
        JSONObject mail = mails.get(id);
        if (mail == null) {
            callback.onFailed("no mail " + id);
            return;
        }
        try {
            mail.put(flag, true);
        } catch (JSONException e) {
            callback.onFailed(e.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
