package topic;

import android.content.Context;

import com.valvatec.safariar.valvatec.R;

/**
 * The feedback topics that another screen can open the feedback form with (extra
 * "key_topic_bazkhord"): each has its key, a title and a hint for the form.
 */
public enum TopicDetail {
    NARMAFZAR_HESABDARI("narmafzar_hesabdari", R.string.topic_narmafzar_hesabdari, R.string.hint_narmafzar_hesabdari),
    SMS_BANK("sms_bank", R.string.topic_sms_bank, R.string.hint_sms_bank);

    private final String key;
    private final int titleRes;
    private final int hintRes;

    TopicDetail(String key, int titleRes, int hintRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.hintRes = hintRes;
    }

    public String getKey() {
        return key;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public String getHint(Context context) {
        return context.getString(hintRes);
    }

    /** The topic with this key, or null for a missing or unknown key. */
    public static TopicDetail find(String key) {
        for (TopicDetail topic : values()) {
            if (topic.key.equals(key)) {
                return topic;
            }
        }
        return null;
    }
}
