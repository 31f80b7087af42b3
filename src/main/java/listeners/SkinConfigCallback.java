/*
 * Handles the Retrofit call that returns a skin configuration. The body is turned back into JSON
 * with Gson, five string values are copied into the SkinActivity, and data fetches are then
 * started. Every JSON key and log text comes from StringDecoder.decode on fixed numeric arguments.
 * A failed call only logs. A JSON error also logs, and no fetch runs.
 */
package listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.garnoto.thememusicplayer.SkinActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import decoder.StringDecoder;

public final class SkinConfigCallback implements Callback<Object> {
    public final SkinActivity activity;
    /**
     * The data set requested first in onResponse, before sets 0 and 2.
     */
    public final int index;

    public SkinConfigCallback(SkinActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.d(StringDecoder.decode(-1801905531755L), StringDecoder.decode(-1840560237419L) + t.toString());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Gson re-serialises the body so org.json can read named keys; a null body becomes
            // "null", which the JSONObject constructor rejects with JSONException.
            String responseString = new Gson().toJson(response.body());
            JSONObject jsonObj = new JSONObject(responseString);
            // getString throws JSONException for a missing key, so a failure partway leaves the
            // fields set so far updated and later ones unchanged.
            activity.serviceToken = jsonObj.getString(StringDecoder.decode(-1320869194603L));
            activity.skinsPackageName = jsonObj.getString(StringDecoder.decode(-1363818867563L));
            activity.apiKey = jsonObj.getString(StringDecoder.decode(-1402473573227L));
            activity.skinsCategory = jsonObj.getString(StringDecoder.decode(-1441128278891L));
            activity.appVersion = jsonObj.getString(StringDecoder.decode(-1479782984555L));

            Log.d(StringDecoder.decode(-1531322592107L), StringDecoder.decode(-1548502461291L) + activity.apiKey);

            // The fetches run only after every field has been set, because they may depend on
            // those fields. If index is 0 or 2, that set is requested twice.
            activity.fetchOriginalData(index);
            activity.fetchOriginalData(0);
            activity.fetchOriginalData(2);

            Log.d(StringDecoder.decode(-1612926970731L), StringDecoder.decode(-1651581676395L) + activity.serviceToken);
            Log.d(StringDecoder.decode(-1673056512875L), StringDecoder.decode(-1711711218539L) + activity.skinsPackageName);
        } catch (JSONException e) {
            Log.d(StringDecoder.decode(-1733186055019L), StringDecoder.decode(-1771840760683L) + e.toString());
            e.printStackTrace();
        }
    }
}
