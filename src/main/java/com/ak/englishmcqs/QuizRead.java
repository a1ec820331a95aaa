/*
 * Loads one page of questions for the category ids and page number in the intent extras, and shows
 * them through QuestionAdapter. The JSON response carries nine parallel arrays (question, four
 * options, answer, image, ask text and explanation), which are copied into matching lists. The
 * screen also loads a banner ad and one interstitial ad. The interstitial is stored in
 * mInterstitialAd: the load callback sets it, and it is cleared when loading fails or showing is
 * reported. It is shown at most from two places, a 5000 ms main-thread timer and the back button,
 * each only if it is ready at that moment. onDestroy cancels the timer so it cannot fire after the
 * screen closes.
 */
package com.ak.englishmcqs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import helpers.QuestionAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizRead extends AppCompatActivity {

    /**
     * Read from the "qno" extra. It sets the number of the first question shown: page 2 starts at
     * 2 * 10 + 1 = 21.
     */
    int pageNumber;
    String questionsUrl = "https://mcq-site.example/exam/json/play.php?cid=";
    RecyclerView recyclerView ;
    String cid;
    String sid;
    String ssid;
    /**
     * Read with getInt, so a missing "id" extra gives 0.
     */
    int id;
    LinearLayoutManager layoutManager;
    QuestionAdapter adapter;
    ProgressDialog progressDialog;

    ArrayList<String> questions ;
    ArrayList<String> option1s ;
    ArrayList<String> option2s ;
    ArrayList<String> option3s ;
    ArrayList<String> option4s ;
    ArrayList<String> answers ;
    ArrayList<String> explanations ;
    ArrayList<String> askTexts ;
    ArrayList<String> images ;
    /**
     * Bound to the main looper so the delayed ad check runs on the UI thread. onDestroy clears its
     * queue.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    // Google Ad
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * The load is asynchronous. mInterstitialAd stays null until onAdLoaded runs, so a readiness
     * check made earlier returns false.
     */
    public void loadInterstitialAd(){
        // Interstitial Google ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Interstitial Ad loading
        InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // Keeps the field null so isInterstitialReady reports false and no show is
                // attempted.
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }
    /**
     * Ready means only that an ad object is held. Nothing here checks whether it was already
     * shown.
     */
    public boolean isInterstitialReady() {
        if (mInterstitialAd != null) {
            return true;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        return false;
    }
    /**
     * Precondition: isInterstitialReady() must be true. Calling this with a null mInterstitialAd
     * throws a NullPointerException, which is why both callers check first.
     */
    public void showInterstitialAd(){
        mInterstitialAd.show(QuizRead.this);
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.

                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
            }

            // Clearing the field makes later readiness checks false, so the timer and the back
            // button do not both show the same ad.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An ad is shown only if it has loaded already. Either way, the activity then closes.
        if (isInterstitialReady()){
            showInterstitialAd();
        }
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending interstitial timer, so no ad shows after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    // End Google Ad

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_read);



        // Starting the interstitial load at creation gives it the 5000 ms delay below to finish
        // before the timer checks readiness.
        loadInterstitialAd();


        // Google Ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Without extras, only the banner and interstitial loads happen. No dialog, request or
        // timer is started.
        if (getIntent().getExtras() != null) {
            cid = getIntent().getExtras().getString("cid");
            sid = getIntent().getExtras().getString("sid");
            ssid = getIntent().getExtras().getString("ssid");
            id = getIntent().getExtras().getInt("id");
            pageNumber = getIntent().getExtras().getInt("qno");
            // Example: cid "4", sid "1", ssid "9" and id 2 give
            // ...play.php?cid=4&sid=1&ssid=9&id=2.
            questionsUrl = questionsUrl + cid + "&sid=" + sid + "&ssid=" + ssid + "&id=" + id;

            // Loading dialog
            progressDialog = new ProgressDialog(this);

            progressDialog.setMessage("Loading....");

            progressDialog.show();

            // The recycler view and its layout manager are set up only when a response arrives, so
            // they stay null if the request fails.
            StringRequest request = new StringRequest(questionsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Finding recycler view
                    recyclerView = findViewById(R.id.recyclerViewSuvichar);

                    // Setting the linear layout
                    layoutManager = new LinearLayoutManager(QuizRead.this);


                    // A parse error is reported as a failed load and nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONArray que = jsonObject.getJSONArray("que");
                        JSONArray op1 = jsonObject.getJSONArray("op1");
                        JSONArray op2 = jsonObject.getJSONArray("op2");
                        JSONArray op3 = jsonObject.getJSONArray("op3");
                        JSONArray op4 = jsonObject.getJSONArray("op4");
                        JSONArray ans = jsonObject.getJSONArray("ans");
                        JSONArray img = jsonObject.getJSONArray("img");
                        JSONArray ask = jsonObject.getJSONArray("ask");
                        JSONArray exp = jsonObject.getJSONArray("exp");

                        questions = new ArrayList<>();
                        option1s = new ArrayList<>();
                        option2s = new ArrayList<>();
                        option3s = new ArrayList<>();
                        option4s = new ArrayList<>();
                        answers = new ArrayList<>();
                        images = new ArrayList<>();
                        askTexts = new ArrayList<>();
                        explanations = new ArrayList<>();

                        // The loop is bounded by the length of "que". Every other array needs at
                        // least that many entries, or getString throws and the catch shows the
                        // failure toast. Entries past that length are ignored.
                        for (int i = 0; i < que.length(); i++) {
                            questions.add(que.getString(i));

                            // Accessing option
                            option1s.add(op1.getString(i));
                            option2s.add(op2.getString(i));
                            option3s.add(op3.getString(i));
                            option4s.add(op4.getString(i));
                            answers.add(ans.getString(i));
                            images.add(img.getString(i));
                            askTexts.add(ask.getString(i));
                            explanations.add(exp.getString(i));

                        }
                    } catch (Exception e) {
                        Toast.makeText(QuizRead.this, "Looks like No Internet !!!", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        return;
                    }

                    // The first number is pageNumber * 10 + 1, which assumes ten questions per
                    // page. For example, qno 0 starts at 1 and qno 3 starts at 31.
                    adapter = new QuestionAdapter(pageNumber * 10 + 1, questions, option1s, option2s, option3s, option4s, answers, askTexts, explanations, images, QuizRead.this);
                    recyclerView.setAdapter(adapter);

                    recyclerView.setLayoutManager(layoutManager);

                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures show the same toast as a response that cannot be parsed.
                    Toast.makeText(QuizRead.this, "Looks like No Internet !!!", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();

                }
            });

            RequestQueue queue = Volley.newRequestQueue(QuizRead.this);
            // The queue serves this one request, so its threads stop once it has finished.
            queue.addRequestFinishedListener(finished -> queue.stop());
            // Volley delivers onResponse on the main thread, so the views are touched from the UI
            // thread.
            queue.add(request);

            // After 5000 ms the interstitial is shown if it has loaded by then, whether or not the
            // questions have arrived, unless the screen has been closed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Readiness is checked when the timer fires, not when it was posted. An ad
                    // that loads within the 5000 ms is still shown.
                    if (isInterstitialReady()){
                        showInterstitialAd();
                    }
                }
            }, 5000);


        }
    }


}
