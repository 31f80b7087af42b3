/*
 * Drives the app's launch flow. It fetches app and ad settings from a server and stores them in
 * shared preferences. Then, based on the saved ad status, it either loads app-open, interstitial
 * and native ads or goes straight to the next screen. Both outcomes of fetchAppConfig arm a
 * two-second loadTask and call checkWelveVan; the tasks recheck connectivity and either show a
 * no-internet dialog or move on. The static flags and the activity and application fields are
 * shared state; no method here assigns activity or application, so both must be set before
 * fetchAppConfig runs.
 */
package app.welvevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import decoder.StringTable;
import decoder.TableStringDecoder;

import com.ads.interfaces.ApiInterface;
import com.ads.models.AppDetail;
import com.ads.models.AppResponse;
import com.ads.utils.HomeButtonReceiver;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.StartScreenActivity;
import com.garnoto.thememusicplayer.extra_classess.MyApp;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import config.AdConfigProvider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import network.RetrofitFactory;

import core.AppBase;

import app.tasks.AdRetryRunnable;

public final class WelveVanManager {

    /**
     * Holds the most recently constructed manager.
     */
    public static WelveVanManager instance;
    /**
     * connectionCheckTask acts only while this is true; openNextScreen clears it.
     */
    public static boolean flowActive = false;
    public static boolean adsLoaded = false;

    /**
     * Registers the home-button receiver for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, starts the
     * Mobile Ads SDK and creates the three ad helpers. The final helper fields are assigned only
     * here.
     */
    public WelveVanManager(Application application) {
        instance = this;
        application.registerReceiver(new HomeButtonReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        MobileAds.initialize(application, new AdInitListener());
        appOpenAdHelper = new AppOpenAdManager();
        interstitialAdHelper = new InterstitialAdManager();
        nativeAdHelper = new NativeAdManager();
    }

    /**
     * Clears every pending callback and message on loadHandler, then posts loadTask two seconds
     * ahead. Repeated calls therefore leave one pending run instead of stacking several.
     */
    public static void scheduleTimeOutCheck(WelveVanManager manager) {
        Handler handler = manager.loadHandler;
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        handler.postDelayed(manager.loadTask, 2000);
    }

    /**
     * Reads the interstitial show limit first. When the saved ad status is "1", it either shows
     * the no-internet dialog or starts loading ads. Otherwise, unless an app-open ad is showing,
     * it cancels both timed tasks and opens the next screen at once.
     */
    public static void checkWelveVan(WelveVanManager manager) {
        manager.readAdCounter();
        // A missing record, a missing status, or any trimmed status other than "1" counts as ads
        // off.
        if (AdConfigProvider.getAppDetail(manager.activity.getApplicationContext()) != null && AdConfigProvider.getAppDetail(manager.activity.getApplicationContext()).getAdstatus() != null && AdConfigProvider.getAppDetail(manager.activity.getApplicationContext()).getAdstatus().trim().equals("1")) {
            boolean connected = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) manager.activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // Any exception from the connectivity lookup leaves connected false, so that case
                // is treated as offline.
                connected = info != null && info.isConnectedOrConnecting();
            } catch (Exception ignored) {
            }

            if (!connected) {
                manager.showNoInternetDialog();
            } else {
                manager.loadAppOpenAd();
                Activity activity = manager.activity;
                InterstitialAdManager interstitialAdHelper = manager.interstitialAdHelper;
                // An interstitial is requested only when none is loading, showing or already held,
                // ads aren't hidden for this activity, and the network is still up. A held ad just
                // clears the loading flag.
                if (!InterstitialAdManager.isAdLoading && !InterstitialAdManager.isAdShowing) {
                    if (InterstitialAdManager.interstitialAd != null) {
                        InterstitialAdManager.isAdLoading = false;
                    } else if (!InterstitialAdManager.shouldHideAds(activity)) {
                        boolean stillConnected = false;
                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                            stillConnected = info != null && info.isConnectedOrConnecting();
                        } catch (Exception ignored) {
                        }
                        if (stillConnected) {
                            interstitialAdHelper.loadInterstitial(activity, null);
                        }
                    }
                } else {
                    // While an interstitial is loading or showing, its pending ad is cancelled
                    // instead.
                    interstitialAdHelper.cancelPendingAd();
                }
                // The native ad is requested whatever happened with the interstitial.
                NativeAdManager.loadNativeAd(manager.activity);
            }
        } else if (!AppOpenAdManager.isAdShowing) {
            // With ads off, both handlers are emptied first so that neither loadTask nor
            // connectionCheckTask can later open the next screen a second time.
            Handler loadHandler = manager.loadHandler;
            try {
                loadHandler.removeCallbacksAndMessages(null);
                loadHandler.removeCallbacks(manager.loadTask);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Handler connectionHandler = manager.connectionHandler;
            try {
                connectionHandler.removeCallbacksAndMessages(null);
                connectionHandler.removeCallbacks(manager.connectionCheckTask);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            manager.openNextScreen();
        }
    }

    /**
     * Builds a Retrofit client with full-body HTTP logging and asks the server for this package's
     * config. Every outcome ends in scheduleTimeOutCheck followed by checkWelveVan. Only a
     * successful response with a non-empty package name saves new details first; otherwise the
     * details saved earlier stay in effect.
     */
    public final void fetchAppConfig() {
        RetrofitFactory retrofitFactory = new RetrofitFactory();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The interceptor goes into the builder before the client is built from it, so this
        // request is logged.
        retrofitFactory.clientBuilder.interceptors().add(loggingInterceptor);
        // retrofit is built only when the factory has none yet; the base URL comes from the string
        // table.
        if (retrofitFactory.retrofit == null) {
            retrofitFactory.retrofit = new Retrofit.Builder().baseUrl(TableStringDecoder.decode(-1999682379L, StringTable.DATA)).addConverterFactory(GsonConverterFactory.create(retrofitFactory.gson)).client(new OkHttpClient(retrofitFactory.clientBuilder)).build();
        }

        ApiInterface apiInterface = retrofitFactory.retrofit.create(ApiInterface.class);
        Call<AppResponse> apiCall = apiInterface.getAll(activity.getPackageName());

        // enqueue returns at once, and the flow continues only inside these callbacks.
        apiCall.enqueue(new Callback<AppResponse>() {
            @Override
            public void onFailure(Call<AppResponse> call, Throwable th) {
                // A network failure still advances the flow, using whatever details were saved
                // before.
                scheduleTimeOutCheck(WelveVanManager.this);
                checkWelveVan(WelveVanManager.this);
            }

            @Override
            public void onResponse(Call<AppResponse> call, Response<AppResponse> apiResponse) {
                AppResponse response;
                if (apiResponse.isSuccessful() && (response = apiResponse.body()) != null) {
                    if (response.getAppdetail() != null && response.getAppdetail().getPackageName() != null && !response.getAppdetail().getPackageName().equals("")) {
                        // local values that replace the server's screen settings
                        AppDetail detail = response.getAppdetail();
                        // With these values, openNextScreen sends users who haven't finished the
                        // guide to Guide_Activity, because backbuttonscreen is "1". Everyone else
                        // goes to StartScreenActivity, because 2 >= 2.
                        detail.setAdmob3counter("1");
                        detail.setAppscreennumber("2");
                        detail.setBackbuttonscreen("1");
                        Context applicationContext = activity.getApplicationContext();
                        // The same file name is used by every read in this class.
                        applicationContext.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).edit().putString("app_details", new Gson().toJson(detail)).apply();
                        // The ads details go under their own key in the same preferences file.
                        applicationContext.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).edit().putString("ad_details", new Gson().toJson(response.getAdsdetail())).apply();
                        scheduleTimeOutCheck(WelveVanManager.this);
                        checkWelveVan(WelveVanManager.this);
                        return;
                    }
                }
                scheduleTimeOutCheck(WelveVanManager.this);
                checkWelveVan(WelveVanManager.this);
            }
        });
    }

    /**
     * Sets InterstitialAdManager.maxShowCount from the saved counter. It falls back to 3 when the
     * details are missing, the JSON can't be parsed, or the counter is empty or contains
     * non-digits. For example, "5" gives 5 and "5a" gives 3.
     */
    public final void readAdCounter() {
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        AppDetail detail = null;
        try {
            detail = new Gson().fromJson(sharedPreferences.getString("app_details", null), AppDetail.class);
        } catch (Exception ex) {
            // unreadable saved details are treated as missing
        }
        if (detail != null && detail.getCounter() != null && !detail.getCounter().isEmpty() && !detail.getCounter().equals("") && TextUtils.isDigitsOnly(detail.getCounter())) {
            // A digits-only string can still overflow int, such as "99999999999"; parseInt rejects
            // it, so the fallback of 3 applies here too.
            try {
                InterstitialAdManager.maxShowCount = Integer.parseInt(detail.getCounter());
            } catch (Exception ex) {
                InterstitialAdManager.maxShowCount = 3;
                ex.printStackTrace();
            }
        } else {
            InterstitialAdManager.maxShowCount = 3;
        }
    }

    /**
     * Does nothing while an interstitial is showing. If AppOpenAdManager.isEnabled is set, this
     * call only clears it and shows no ad. Otherwise the app-open ad is shown, unless hidden for
     * this activity, with a FlowAdListener tied to this manager.
     */
    public final void loadAppOpenAd() {
        if (InterstitialAdManager.isAdShowing) {
            return;
        }
        if (AppOpenAdManager.isEnabled) {
            AppOpenAdManager.isEnabled = false;
            return;
        }
        if (!AppOpenAdManager.shouldHideAds(activity)) {
            appOpenAdHelper.showAd(activity, new FlowAdListener(this));
        }
    }

    /**
     * Picks the screen after launch. Guide_Activity opens when backbuttonscreen is "1" and the
     * saved isHowToUseShowDone is still "false". Otherwise MyApp.openNextScreen runs when
     * appscreennumber is missing, empty or not all digits. Any other number of 1 or more opens
     * StartScreenActivity, and 0 falls back to MyApp.openNextScreen. Every branch then finishes
     * the launch activity and clears flowActive.
     */
    public final void openNextScreen() {
        if (AdConfigProvider.getAppDetail(activity.getApplicationContext()) != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getBackbuttonscreen() != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getBackbuttonscreen().equals("1") && activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).getString("isHowToUseShowDone", "false").equals("false")) {
            // application must be a MyApp, or this cast throws.
            MyApp application = (MyApp) this.application;
            Intent intent = new Intent(application.currentActivity, Guide_Activity.class);
            // The activity is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK; the tracked current activity is finished afterwards.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            application.currentActivity.finish();
        } else if (AdConfigProvider.getAppDetail(activity.getApplicationContext()) == null || AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAppscreennumber() == null || AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAppscreennumber().equals("") || !TextUtils.isDigitsOnly(AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAppscreennumber())) {
            MyApp application = (MyApp) this.application;
            application.openNextScreen();
        } else {
            // An unparsable value, such as an overflowing digit string, leaves 0 and so routes to
            // MyApp.openNextScreen.
            int appScreenNumber = 0;
            try {
                appScreenNumber = Integer.parseInt(AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAppscreennumber());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (appScreenNumber >= 2) {
                MyApp application = (MyApp) this.application;
                Intent intent = new Intent(application.currentActivity, StartScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
                application.currentActivity.finish();
            } else if (appScreenNumber >= 1) {
                MyApp application = (MyApp) this.application;
                Intent intent = new Intent(application.currentActivity, StartScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
                application.currentActivity.finish();
            } else {
                MyApp application = (MyApp) this.application;
                application.openNextScreen();
            }
        }
        // Runs after every branch has started its next screen.
        activity.finish();
        flowActive = false;
    }

    /**
     * Shows a Retry/Exit dialog for a lost connection, unless an app-open ad is already loaded or
     * the previous dialog is still on screen. In every other case it also posts an AdRetryRunnable
     * one second later.
     */
    public final void showNoInternetDialog() {
        if (AppOpenAdManager.appOpenAd != null) {
            return;
        }
        Activity activity = this.activity;
        // A single ConnectionDialogTask is shared by the listeners of both buttons.
        ConnectionDialogTask flowListener = new ConnectionDialogTask(this);

        try {
            if (noInternetDialog != null) {
                if (noInternetDialog.isShowing()) {
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each call builds a new dialog, replacing the one held in the field, which is known not
        // to be showing at this point.
        noInternetDialog = new Dialog(activity);
        noInternetDialog.setContentView(R.layout.layout_dialog_custom);
        noInternetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps can't dismiss it, so only Retry or Exit closes it.
        noInternetDialog.setCancelable(false);

        TextView dialogTitle = noInternetDialog.findViewById(R.id.txtTitle);
        TextView dialogDescription = noInternetDialog.findViewById(R.id.txtDescription);
        TextView dialogPosButton = noInternetDialog.findViewById(R.id.txtPositive);
        TextView dialogNegButton = noInternetDialog.findViewById(R.id.txtNegative);

        dialogDescription.setText("No internet connection!\n" + "Check your internet connection");
        dialogTitle.setText("No Internet");
        dialogPosButton.setText("Retry");
        dialogPosButton.setVisibility(View.VISIBLE);
        dialogNegButton.setText("Exit");
        dialogNegButton.setVisibility(View.VISIBLE);

        dialogPosButton.setOnClickListener(new RetryClickListener(this, flowListener));
        dialogNegButton.setOnClickListener(new FinishClickListener(this, flowListener));

        try {
            // A finishing activity can't host the dialog, so showing is skipped in that case, and
            // any window error is caught.
            if (!activity.isFinishing()) {
                noInternetDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).postDelayed(new AdRetryRunnable(), 1000);
    }

    /**
     * Both handlers post to the main looper. loadHandler carries loadTask, and connectionHandler
     * is the one that connectionCheckTask is cleared from.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper());
    public final Handler connectionHandler = new Handler(Looper.getMainLooper());

    public final AppOpenAdManager appOpenAdHelper;
    public final InterstitialAdManager interstitialAdHelper;
    public final NativeAdManager nativeAdHelper;
    public Dialog noInternetDialog;
    /**
     * No method here assigns these two fields. Every path reads activity, and openNextScreen casts
     * application to MyApp.
     */
    public AppBase application;
    public Activity activity;

    /**
     * Runs two seconds after config handling and does nothing while an app-open ad is showing.
     * When offline, it shows the dialog if ads are on and opens the next screen otherwise. When
     * online with a status other than "1", it clears connectionHandler and opens the next screen.
     * When online with ads on or with no saved details, it does nothing.
     */
    public final Runnable loadTask = new Runnable() {
        @SuppressLint("MissingPermission")
        public final void run() {
            try {
                // Emptying loadHandler first ensures no other queued work on it runs after this
                // pass.
                loadHandler.removeCallbacksAndMessages(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!AppOpenAdManager.isAdShowing) {
                boolean connected = false;
                try {
                    ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    connected = info != null && info.isConnectedOrConnecting();
                } catch (Exception ignored) {
                }

                if (!connected) {
                    if (AdConfigProvider.getAppDetail(activity.getApplicationContext()) != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus() != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus().trim().equals("1")) {
                        showNoInternetDialog();
                    } else {
                        openNextScreen();
                    }
                } else if (AdConfigProvider.getAppDetail(activity.getApplicationContext()) != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus() != null && !AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus().equals("1")) {
                    try {
                        connectionHandler.removeCallbacksAndMessages(null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    openNextScreen();
                }
            }
        }
    };

    /**
     * Empties connectionHandler, then acts only while flowActive is set and no app-open ad is
     * showing. When online it opens the next screen. When offline it shows the dialog if ads are
     * on and opens the next screen otherwise.
     */
    public final Runnable connectionCheckTask = new Runnable() {
        @SuppressLint("MissingPermission")
        public final void run() {
            try {
                connectionHandler.removeCallbacksAndMessages(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (!AppOpenAdManager.isAdShowing && flowActive) {
                boolean connected = false;
                try {
                    ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    connected = info != null && info.isConnectedOrConnecting();
                } catch (Exception ignored) {
                }

                if (!connected) {
                    if (AdConfigProvider.getAppDetail(activity.getApplicationContext()) != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus() != null && AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAdstatus().trim().equals("1")) {
                        showNoInternetDialog();
                    } else {
                        openNextScreen();
                    }
                } else {
                    openNextScreen();
                }
            }
        }
    };
}
