/*
 * Holds application-wide state that activities reach through getApplication(): the loaded
 * dictionary, saved custom lists, review and interstitial counters, and purchase and ad-consent
 * flags. Each value sits in a public field and persists in the "shared preferences" file. Load
 * methods copy stored values into the fields, and save methods write the field and the stored key
 * together; custom lists and the two string flags go through Gson as JSON. shouldShowInterstitial
 * ties the counters together: it advances a persisted counter on every call and allows an ad only
 * for users who have not purchased, are not due a review prompt, and land on a multiple of
 * INTERSTITIAL_PERIOD.
 */
package sytefen.verificateurmots;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public class Global extends Application {

    public Set<String> ODSset;
    public ArrayList<String> ODSList;
    public Set<String> currentDictSet;
    public ArrayList<String> currentDictList;
    /**
     * Same default as loadReviewSuccessCount uses; callers raise it through
     * saveReviewSuccessCount.
     */
    public int successReviewCount = 0;
    /**
     * Same default of 30 that loadThreshold uses when nothing is stored.
     */
    public int reviewThreshold = 30;
    public String FILENAME = "custom_lists";
    /**
     * Starts empty so a valid set of lists exists before loadCustomLists runs or when nothing was
     * ever saved.
     */
    public ListSave savedLists = new ListSave();
    public boolean definitionsLoaded = false;
    public String savedSetting = "OSPD";
    public Boolean hasPurchased = false;
    /**
     * Has three states: "not chosen" until the user picks, then "true" or "false". Ad requests
     * treat anything other than "true" as non-personalized when the request is in the EEA or an
     * unknown region.
     */
    public String personalizedAds = "not chosen";
    public InterstitialAd mInterstitialAd;
    String productID = "wordchecker.sytefen.verificateurmots.fullversion";
    public int numPossibleInterstitial = 0;
    /**
     * An interstitial is allowed when the counter reaches a multiple of this, for example 6, 12 or
     * 18.
     */
    public int INTERSTITIAL_PERIOD = 6;

    //closes the keyboard
    public static void hideKeyboard(Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = a.getCurrentFocus();
        // With no focused view, a new View is created so the call still has an object to take a
        // window token from.
        if (view == null) {
            view = new View(a);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //opens the keyboard
    public static void showKeyboard(Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = a.getCurrentFocus();
        if (view == null) {
            view = new View(a);
        }
        imm.showSoftInput(view, 0);
    }

    //makes a nav bar button open its screen, removed from the history as in Lists
    public static void setNavButton(final Activity a, int id, final Class<?> screen) {
        a.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(a, screen);
                // If the target screen is already on the back stack, the activities above it are
                // finished rather than stacked on.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(i);
            }
        });
    }

    //loads the ODS dictionary into a set and a list
    public void loadODS() {
        AssetManager am = this.getAssets();
        InputStream is = null;

        try {
            is = am.open("ODS5.txt");
        } catch (IOException e) {
            System.out.println(e);
        }

        // The set and the list are both taken from the same MakeSet, so the two fields are
        // replaced together.
        MakeSet m = new MakeSet();
        m.make(is);

        ODSset = m.set;
        ODSList = m.arrayList;
    }

    //loads the custom lists using gson
    public void loadCustomLists() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing was ever saved, json is null and Gson returns null, so the existing
        // savedLists is kept.
        String json = sharedPreferences.getString("custom lists", null);
        Type type = new TypeToken<ListSave>() {}.getType();
        ListSave x = gson.fromJson(json, type);
        if (x != null) {
            savedLists = x;
        }
    }

    //save the custom lists using gson
    public void saveCustomLists(ListSave lists) {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole ListSave, titles included, is stored as one JSON string under "custom lists",
        // the key loadCustomLists reads.
        String json = gson.toJson(lists);
        editor.putString("custom lists", json);
        editor.apply();
    }

    public void loadReviewSuccessCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        successReviewCount = sharedPreferences.getInt("reviewCount", 0);
    }

    public void saveReviewSuccessCount(Integer a) {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("reviewCount", a);
        // The field is set here as well; apply() updates the in-memory preferences at once, so a
        // later load in the same run sees the new value.
        successReviewCount = a;
        editor.apply();
    }

    public void loadThreshold() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        reviewThreshold = sharedPreferences.getInt("threshold", 30);
    }

    public void saveThreshold(Integer a) {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("threshold", a);
        reviewThreshold= a;
        editor.apply();
    }

    public void loadPurchasedStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        // The value is stored as a JSON-quoted string by savePurchasedStatus, and Gson turns it
        // back into plain "true" or "false". A missing key gives null and leaves hasPurchased
        // unchanged.
        String b = sharedPreferences.getString("purchaseStatus", null);
        Gson gson = new Gson();
        Type type = new TypeToken<String>() {}.getType();
        String x = gson.fromJson(b, type);
        if (x != null) {
            if (x.equals("true")) {
                hasPurchased = true;
            }
            else {
                hasPurchased = false;
            }
        }
    }

    public void savePurchasedStatus(Boolean x) {
        String purchaseStatus;

        if (x) {
            hasPurchased = true;
            purchaseStatus = "true";
        }
        else {
            hasPurchased = false;
            purchaseStatus = "false";
        }

        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // Encodes the word as a quoted JSON string, the form loadPurchasedStatus decodes.
        String json = gson.toJson(purchaseStatus);

        editor.putString("purchaseStatus", json);
        editor.apply();
    }

    public void loadAdsPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        String b = sharedPreferences.getString("adChoice", null);
        Gson gson = new Gson();
        Type type = new TypeToken<String>() {}.getType();
        // Uses the same scheme as the purchase status, so a missing key leaves personalizedAds at
        // "not chosen".
        String x = gson.fromJson(b, type);
        if (x != null) {
            if (x.equals("true")) {
                personalizedAds = "true";
            }
            else {
                personalizedAds = "false";
            }
        }
    }

    public void saveAdsPreference(Boolean b) {
        // s starts as "true" and only the false branch changes it, which keeps the stored value
        // and the field in step.
        String s = "true";
        if (b) {
            personalizedAds = "true";
        }
        else {
            personalizedAds = "false";
            s = "false";
        }

        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(s);
        editor.putString("adChoice", json);
        editor.apply();
    }

    public void giveProduct() {
        savePurchasedStatus(true);
        System.out.println("Product given");
    }

    /**
     * Both values are re-read from storage first, so values saved elsewhere apply. The comparison
     * is strict: with a threshold of 30, a count of 30 returns false and 31 returns true.
     */
    public boolean timeToAskForReview() {
        loadThreshold();
        loadReviewSuccessCount();

        if (successReviewCount > reviewThreshold) {
            return true;
        }
        else {
            return false;
        }
    }

    public void loadNumPossibleInterstitial() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        numPossibleInterstitial = sharedPreferences.getInt("numPossibleInterstitial", 0);
    }

    public void saveNumPossibleInterstitial(Integer a) {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("numPossibleInterstitial", a);
        numPossibleInterstitial = a;
        editor.apply();
    }

    /**
     * Creates the interstitial and starts its first load; the listener then starts a new load each
     * time a shown ad is closed, so one is pending for the next show.
     */
    public void loadFirstInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Outside the EEA, the request is personalized. In the EEA or an unknown region, only
        // "true" gets a personalized request; "not chosen" and "false" send npa=1, the ad
        // library's non-personalized flag.
        if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
            if (!personalizedAds.equals("true")) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build());
            }
            else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        else {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The same consent branching runs again on each close, so a preference changed
                // since creation applies to the next ad.
                if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                    if (!personalizedAds.equals("true")) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        mInterstitialAd.loadAd(new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build());
                    }
                    else {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
                else {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * Creates the ad on first use. It is shown only if a load has already completed; otherwise the
     * call just logs.
     */
    public void showAndReloadInterstitialAd() {

        if (mInterstitialAd == null) {
            loadFirstInterstitialAd();
        }

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            System.out.println("Interstitial not loaded");
        }
    }

    public boolean shouldShowInterstitial() {
        loadNumPossibleInterstitial();
        // The counter is advanced and persisted before any check, so it counts calls even for
        // purchasers and users due a review. For example, stored 11 is saved as 12, and 12 % 6 ==
        // 0 gives true; stored 12 becomes 13 and gives false.
        saveNumPossibleInterstitial(numPossibleInterstitial + 1);

        // A purchase suppresses ads before the review and period checks run.
        if (hasPurchased) {
            return false;
        }
        // While a review prompt is due, no interstitial is allowed.
        if (timeToAskForReview()) {
            return false;
        }
        if (numPossibleInterstitial % INTERSTITIAL_PERIOD == 0) {
            return true;
        }

        return false;
    }
}
