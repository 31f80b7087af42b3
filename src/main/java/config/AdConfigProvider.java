package config;

import android.content.Context;

import com.ads.models.AppDetail;
import com.google.gson.Gson;

/**
 * The saved ad config: "app_details" of "GlobalAdPrefs" as an AppDetail, or null when none is saved
 * or it cannot be read.
 */
public final class AdConfigProvider {
    private AdConfigProvider() {
    }

    public static AppDetail getAppDetail(Context context) {
        try {
            // Any failure, such as JSON that does not match AppDetail, gives null, and so does an
            // absent key, since Gson answers null for a null string.
            return new Gson().fromJson(context.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).getString("app_details", null), AppDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
