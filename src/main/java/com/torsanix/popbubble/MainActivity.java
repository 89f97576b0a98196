/*
 * Hosts the libGDX game in a full-screen Android activity with a banner ad over it, and serves the
 * game's IActivityRequestHandler calls. Each of showAds, openMarket and showBigAds only posts a
 * message code to handler. handleMessage then changes the ad's visibility or opens the store page
 * on the main thread. onCreate builds adView, which both handleMessage and onDestroy use, so it
 * must run before either of them.
 */
package com.torsanix.popbubble;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
    protected AdView adView;

    /**
     * These are the message codes sent through handler and matched on msg.what. Each must differ
     * from the others, or handleMessage would run the wrong case.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int OPEN_MARKET=3;
    private final int SHOW_BIG  = 2;
    private boolean showBigAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RelativeLayout layout = new RelativeLayout(this);
        // Window features must be requested before setContentView at the end of onCreate, because
        // Android rejects them once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // PopStar receives this activity as its IActivityRequestHandler, which is how game code
        // reaches the ad and store methods below.
        View gameView = initializeForView(new PopStar(this));

        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

//加载广告
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        // The game view is added before the banner, so the banner is drawn on top of it.
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        //这个是将广告保持在中间。
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(adView, adParams);

        setContentView(layout);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            showBigAd = true;
        }

    }

    /**
     * 结束的回调事件
     */

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * 当程序退出/杀死的时候调用这个
     */


    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * This is built when the activity object is created, so it is bound to the main thread's
     * looper. Posting to it lets calls from the game thread change views, which Android allows
     * only on the main thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_ADS:
                    adView.setVisibility(View.GONE);
                    break;
                case SHOW_ADS:
                    adView.setVisibility(View.VISIBLE);
                    break;
                case SHOW_BIG:
                    break;
                case OPEN_MARKET:
                    // Without an app that handles market: links, startActivity throws
                    // ActivityNotFoundException; then the tap does nothing.
                    Uri currentPage = Uri.parse("market://details?id=com.torsanix.popbubble");

                    Intent it = new Intent(Intent.ACTION_VIEW, currentPage);


                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public void showAds(boolean show) {
        // true posts SHOW_ADS (1) and false posts HIDE_ADS (0). The visibility change happens
        // later, on the main thread.
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public void openMarket() {
        handler.sendEmptyMessage(OPEN_MARKET);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showBigAds(boolean show) {
        handler.sendEmptyMessage(SHOW_BIG);

    }
}
