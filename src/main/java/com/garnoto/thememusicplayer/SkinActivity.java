/*
 * Shows a three-tab grid of skins loaded from the network, and shows a dialog when no network is
 * found. The launch, or a click on a tab whose cached list is empty, starts a SkinLoadTask. That
 * task shows a loader dialog and queues a config request, which SkinConfigCallback handles with
 * the activity and the tab's index. fetchOriginalData asks for the item list, reads the category
 * at that index and appends ThemeItems to the list for that tab: 0 prime, 1 static, 2 textured.
 * The three lists stay cached in the activity, so a tab whose list already holds items is rebound
 * without a request.
 */
package com.garnoto.thememusicplayer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.garnoto.thememusicplayer.Api.Api;
import com.garnoto.thememusicplayer.Model.ThemeItem;

import decoder.StringDecoder;
import network.GetApiClient;
import network.PostApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import adapter.SkinListAdapter;
import listeners.SkinConfigCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinActivity extends AppCompatActivity {


    /**
     * Decoded once when the class is initialised and passed, in this order, as the four arguments
     * of fetchConfig in SkinLoadTask.doInBackground.
     */
    public static final String configPackageName = StringDecoder.decode(-3034561145707L);
    public static final String configCategory = StringDecoder.decode(-3146230295403L);
    public static final String configUsername = StringDecoder.decode(-3184885001067L);
    public static final String configPassword = StringDecoder.decode(-3236424608619L);

    public ImageView backButton;
    public TextView staticTab;
    public TextView texturedTab;
    public TextView primeTab;
    public RecyclerView skinRecycler;
    /**
     * These lists are only appended to in this class, never cleared. The adapter built by
     * showSkins holds the same list object, so items added later appear after a
     * notifyDataSetChanged.
     */
    public final ArrayList<ThemeItem> staticSkins = new ArrayList<>();
    public final ArrayList<ThemeItem> texturedSkins = new ArrayList<>();
    public final ArrayList<ThemeItem> primeSkins = new ArrayList<>();
    /**
     * Read by fetchOriginalData as request arguments at the moment it is called; this class itself
     * only reads these five fields.
     */
    public String apiKey;
    public String skinsCategory;
    public String serviceToken;
    public String appVersion;
    public String skinsPackageName;
    public AlertDialog.Builder loaderDialogBuilder;
    /**
     * Latest loader dialog; each SkinLoadTask dismisses a showing one before creating its own, so
     * at most one loader from this activity is visible.
     */
    public AlertDialog loaderDialog;

    /**
     * Requests the full skin data and fills the cached list for the given index. The header value
     * is a decoded prefix plus Base64 of serviceToken, a separator and appVersion. NO_WRAP keeps
     * the Base64 text free of line breaks so it stays a single header value.
     */
    public final void fetchOriginalData(final int index) {
        // Encoded credentials sent along with the request
        String authorization = StringDecoder.decode(-2995906440043L)
                + Base64.encodeToString((serviceToken + StringDecoder.decode(-3025971211115L) + appVersion).getBytes(), Base64.NO_WRAP);
        // Lazy shared client: locking on the class ensures concurrent callers create only one
        // GetApiClient and all reuse it.
        GetApiClient client;
        synchronized (GetApiClient.class) {
            if (GetApiClient.instance == null) {
                GetApiClient.instance = new GetApiClient();
            }
            client = GetApiClient.instance;
        }
        // The call runs asynchronously and the method returns at once. A network failure reaches
        // the empty onFailure, so the lists and the grid stay as they were.
        client.retrofit.create(Api.class).original_data(apiKey, authorization, skinsPackageName, skinsCategory).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable throwable) {
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                Log.d(StringDecoder.decode(-1866330041195L), StringDecoder.decode(-1883509910379L) + response);
                int code = response.code();
                // Only 2xx answers are parsed; any other status leaves the lists unchanged and
                // shows nothing.
                if (200 <= code && code < 300) {
                    try {
                        // The body arrives as a generic Object, so Gson turns it back into JSON
                        // text that org.json can walk by key.
                        String json = new Gson().toJson(response.body());
                        JSONArray categories = new JSONObject(json).getJSONArray(StringDecoder.decode(-1947934419819L));
                        JSONArray skins = null;
                        // Takes the skin array of the category at the requested index
                        for (int i = 0; i < categories.length(); i++) {
                            categories.getJSONObject(i);
                            // If index is past the end of the categories array, getJSONObject
                            // throws a JSONException, which is caught below and leaves the lists
                            // untouched.
                            skins = categories.getJSONObject(index).getJSONArray(StringDecoder.decode(-1969409256299L));
                        }
                        for (int i = 0; i < skins.length(); i++) {
                            JSONObject jsonObject = skins.getJSONObject(i);
                            // The index picks the target list: 0 fills primeSkins, 1 fills
                            // staticSkins, 2 fills texturedSkins; any other value parses the
                            // entries but adds nothing.
                            if (index == 0) {
                                Log.d(StringDecoder.decode(-1990884092779L),
                                        StringDecoder.decode(-2029538798443L)
                                                + jsonObject.getString(StringDecoder.decode(-2051013634923L)));
                                ThemeItem item = new ThemeItem();
                                item.setId(jsonObject.getString(StringDecoder.decode(-2072488471403L)));
                                item.setName(jsonObject.getString(StringDecoder.decode(-2093963307883L)));
                                item.setThumbnail(jsonObject.getString(StringDecoder.decode(-2132618013547L)));
                                item.setOriginal(jsonObject.getString(StringDecoder.decode(-2166977751915L)));
                                primeSkins.add(item);
                            } else if (index == 1) {
                                Log.d(StringDecoder.decode(-2209927424875L),
                                        StringDecoder.decode(-2248582130539L)
                                                + jsonObject.getString(StringDecoder.decode(-2270056967019L)));
                                ThemeItem item = new ThemeItem();
                                item.setId(jsonObject.getString(StringDecoder.decode(-2291531803499L)));
                                item.setName(jsonObject.getString(StringDecoder.decode(-2313006639979L)));
                                item.setThumbnail(jsonObject.getString(StringDecoder.decode(-2351661345643L)));
                                item.setOriginal(jsonObject.getString(StringDecoder.decode(-2386021084011L)));
                                staticSkins.add(item);
                            } else if (index == 2) {
                                Log.d(StringDecoder.decode(-2428970756971L),
                                        StringDecoder.decode(-2467625462635L)
                                                + jsonObject.getString(StringDecoder.decode(-2489100299115L)));
                                ThemeItem item = new ThemeItem();
                                item.setId(jsonObject.getString(StringDecoder.decode(-2510575135595L)));
                                item.setName(jsonObject.getString(StringDecoder.decode(-2532049972075L)));
                                item.setThumbnail(jsonObject.getString(StringDecoder.decode(-2570704677739L)));
                                item.setOriginal(jsonObject.getString(StringDecoder.decode(-2605064416107L)));
                                texturedSkins.add(item);
                            }
                        }
                        // Textured and prime tabs bind the list object before the fetch, so the
                        // shown adapter is told of the new items.
                        if (index == 1) {
                            // The launch load in onCreate binds no adapter beforehand, so index 1
                            // binds a fresh one here instead of notifying one that may not exist.
                            showSkins(staticSkins, StringDecoder.decode(-2648014089067L));
                        } else {
                            skinRecycler.getAdapter().notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A bad entry stops the loop, so items appended before it stay in the list
                        // and are neither shown nor removed by this call.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        // Created before any SkinLoadTask can run, because onPreExecute builds every loader dialog
        // from this single builder.
        this.loaderDialogBuilder = new AlertDialog.Builder(this);


        staticTab = findViewById(R.id.staticid);
        texturedTab = findViewById(R.id.texturted);
        primeTab = findViewById(R.id.prime);
        backButton = findViewById(R.id.backid);
        skinRecycler = findViewById(R.id.recycler_skin_id);


        // Textured tab, index 2. With a network, the tab is highlighted and either cached items
        // are shown or a load starts. Without one, only the no-network dialog appears and the
        // selection does not change.
        texturedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    staticTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    texturedTab.setBackgroundResource(R.drawable.skin_bg_selected);
                    primeTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    if (texturedSkins != null) {
                        if (texturedSkins.size() == 0) {
                            // The empty list is bound right after the load starts, so the shown
                            // adapter already holds the list object that fetchOriginalData later
                            // fills and notifies.
                            new SkinLoadTask(2).execute();
                            showSkins(texturedSkins, StringDecoder.decode(-972976843627L));
                        } else {
                            // Items were fetched before, so the cached list is rebound without a
                            // request.
                            showSkins(texturedSkins, StringDecoder.decode(-934322137963L));
                        }
                    } else {
                        new SkinLoadTask(2).execute();
                        showSkins(texturedSkins, StringDecoder.decode(-1011631549291L));
                    }
                    return;
                }
                showNoNetworkDialog();
            }
        });

        // Prime tab, index 0. It works like the textured tab: it loads only when primeSkins is
        // empty, and otherwise rebinds the cached items.
        primeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    staticTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    texturedTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    primeTab.setBackgroundResource(R.drawable.skin_bg_selected);
                    if (primeSkins != null) {
                        if (primeSkins.size() == 0) {
                            new SkinLoadTask(0).execute();
                            showSkins(primeSkins, StringDecoder.decode(-1076056058731L));
                        } else {
                            showSkins(primeSkins, StringDecoder.decode(-1050286254955L));
                        }
                    } else {
                        new SkinLoadTask(0).execute();
                        showSkins(primeSkins, StringDecoder.decode(-1101825862507L));
                    }
                    return;
                }
                showNoNetworkDialog();
            }
        });

        // Static tab, index 1. Its fetch ends in showSkins rather than a notify, so the grid is
        // rebound once the items arrive.
        staticTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    staticTab.setBackgroundResource(R.drawable.skin_bg_selected);
                    texturedTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    primeTab.setBackgroundResource(R.drawable.skin_bg_unselected);
                    if (staticSkins != null) {
                        if (staticSkins.size() == 0) {
                            new SkinLoadTask(1).execute();
                            showSkins(staticSkins, StringDecoder.decode(-1192020175723L));
                        } else {
                            showSkins(staticSkins, StringDecoder.decode(-1127595666283L));
                        }
                    } else {
                        new SkinLoadTask(1).execute();
                        showSkins(staticSkins, StringDecoder.decode(-1256444685163L));
                    }
                    return;
                }
                showNoNetworkDialog();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On launch the static list loads only when a network is present; offline, the grid stays
        // empty and no dialog is shown until a tab is tapped.
        if (isNetworkAvailable()) {
            new SkinLoadTask(1).execute();
        }
    }


    /**
     * Reports true when the active network is connected or still connecting. A missing active
     * network gives false, and so does any exception from the service lookup or the cast.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(StringDecoder.decode(-2940071865195L))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            return activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Runs one load cycle for a tab index: show the loader, queue the config request, then
     * schedule the delayed runnable.
     */
    public final class SkinLoadTask extends AsyncTask<Void, Void, Void> {
        public final int index;
        public final SkinActivity activity = SkinActivity.this;

        public SkinLoadTask(int index) {
            this.index = index;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // doInBackground only queues the request, so this runs almost at once. The runnable
            // therefore fires about 2000 ms after queuing, whenever the response arrives.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoaderDismiss(this), 2000);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces a loader left from an earlier tap so that overlapping loads do not stack
            // dialogs.
            if (SkinActivity.this.loaderDialog != null && SkinActivity.this.loaderDialog.isShowing()) {
                SkinActivity.this.loaderDialog.dismiss();
            }
            // A new loader view is inflated for each dialog rather than reused from the previous
            // one.
            View layout = LayoutInflater.from(SkinActivity.this).inflate(R.layout.custom_loader, null);
            SkinActivity.this.loaderDialogBuilder.setView(layout);
            SkinActivity.this.loaderDialog = SkinActivity.this.loaderDialogBuilder.create();
            SkinActivity.this.loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            SkinActivity.this.loaderDialog.setCanceledOnTouchOutside(false);
            // Neither a touch outside nor the back key can dismiss the loader; it waits for the
            // delayed runnable.
            SkinActivity.this.loaderDialog.setCancelable(false);
            SkinActivity.this.loaderDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PostApiClient client;
            synchronized (PostApiClient.class) {
                if (PostApiClient.instance == null) {
                    PostApiClient.instance = new PostApiClient();
                }
                client = PostApiClient.instance;
            }
            // enqueue returns immediately and the response arrives later in SkinConfigCallback,
            // which receives this activity and the task's index.
            client.retrofit.create(Api.class).fetchConfig(SkinActivity.configPackageName, SkinActivity.configCategory, SkinActivity.configUsername, SkinActivity.configPassword)
                    .enqueue(new SkinConfigCallback(SkinActivity.this, this.index));
            return null;
        }
    }


    /**
     * Each call builds a new 3-column vertical grid and a new adapter over the given list object.
     * The tab label is passed to the adapter as fromWhichTab.
     */
    public void showSkins(ArrayList<ThemeItem> skinsList, String fromWhichTab) {
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.skinRecycler.setLayoutManager(layoutManager);
        this.skinRecycler.setAdapter(new SkinListAdapter(this, skinsList, fromWhichTab));
    }

    /**
     * Builds a centered, full-width dialog with a strongly dimmed background. It tells the user
     * there is no network and dismisses on retry or on the back key.
     */
    public void showNoNetworkDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must come before setContentView or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hdcd_dialog_net);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Width fills the screen and height wraps the content; this is set after setContentView so
        // it applies to the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // FLAG_DIM_BEHIND makes the dim amount below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);
        window.setAttributes(attributes);
        TextView quitButton = dialog.findViewById(R.id.clickQuit);
        TextView retryButton = dialog.findViewById(R.id.clickRetry);
        TextView textView = dialog.findViewById(R.id.txt);
        textView.setText(StringDecoder.decode(-2712438598507L));
        // Only the retry button is visible; the quit listener below is attached to a hidden view.
        quitButton.setVisibility(View.GONE);
        retryButton.setText(StringDecoder.decode(-2927186963307L));
        quitButton.setOnClickListener(new DialogQuitListener(dialog));
        // Retry only closes the dialog; to reload, the user taps a tab again, which repeats the
        // network check.
        retryButton.setOnClickListener(new DialogRetryListener(dialog));
        try {
            // Showing a dialog while the activity is finishing can fail; the check skips that
            // case, and any exception from show is swallowed so no dialog appears.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception exception) {
        }
    }
}
