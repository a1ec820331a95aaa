/*
 * Runs one quiz session. It fetches a question set as JSON using the ids passed in the launching
 * Intent, builds a UserQuestions from parallel lists, and shows the questions one at a time in a
 * shuffled order with shuffled options. Navigation state is shared: currentIndex is a display
 * position, quiz.questionOrder maps it to an original question index, and that index selects the
 * entry in every parallel list and in userAnswers. The next, previous and radio handlers only have
 * data to act on once the response has been parsed. Interstitial and banner ads load at start, and
 * the interstitial is shown on back, at the quiz midpoint or on the first result tap.
 */
package com.ak.englishmcqs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.ParseError;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import model.UserQuestions;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the widgets and quiz state for a single screen; the view lookups and listener wiring
 * happen inside the network callback, not in onCreate itself.
 */
public class QuizPlay extends AppCompatActivity {
    TextView questionText;
    RadioButton radioOption1;
    RadioButton radioOption2;
    RadioButton radioOption3;
    RadioButton radioOption4;
    RadioButton radioOption5;
    RadioGroup optionGroup;
    ImageButton nextButton;
    ImageButton previousButton;
    Button resultButton;
    Button resultShowButton;
    TextView questionNumberText;
    TextView askText;
    ImageView questionImage;
    TextView resultText;
    UserQuestions quiz;
    ProgressDialog progressDialog;
    /**
     * Display position in the shuffled order, from 0 to totalQuestions - 1; it is not an index
     * into the question lists until passed through quiz.questionOrder.
     */
    int currentIndex = 0;
    /**
     * Stays 0 until a response is parsed, then equals the number of questions.
     */
    int totalQuestions = 0;
    /**
     * Parallel lists filled from the JSON arrays, so the same index in each list describes the
     * same question.
     */
    ArrayList<String>questionTexts,option1Texts,option2Texts,option3Texts,option4Texts;
    ArrayList<String>answerTexts,imageUrls,askTexts,explanationTexts;
    /**
     * The current question's four option texts in random order; position i feeds radioOption(i+1).
     * It is rebuilt and reshuffled each time a question is shown, so revisiting a question can
     * reorder its options.
     */
    ArrayList<String>shuffledOptions;
    String cid;
    String sid;
    String ssid;
    int questionId;
    /**
     * Base address; onCreate completes the query string by appending cid, sid, ssid and id.
     */
    String quizUrl = "https://quizhost.example/exam/json/play.php?cid=";
    /**
     * Null when no ad is loaded, when loading failed, or after the loaded ad has been shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * Treats null, the literal text "null", and whitespace-only text as empty; for example "  "
     * gives true and "a" gives false. Callers use it to hide widgets whose content is empty.
     */
    public static boolean isEmptyText(String text) {
        return text == null || text.equals("null") || text.trim().isEmpty();
    }

    /**
     * Loads the image asynchronously into questionImage, showing the placeholder while it loads
     * and the error drawable plus a toast if it fails.
     */
    private void loadImage(String url){
        Picasso.with(this).load(url)
                .error(R.drawable.ic_baseline_error_24)
                .placeholder(R.drawable.progress_animation)
                .into(questionImage, new Callback() {
                    @Override
                    public void onError() {
                        Toast.makeText(QuizPlay.this,"Check your internet ! Image Error !", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onSuccess() {

                    }

                });
    }

    private AdView adView;

    /**
     * Loading is asynchronous, so isInterstitialReady reports false until onAdLoaded runs. In this
     * class it is only called from onCreate, which means the one loaded ad is all that can be
     * shown on this screen.
     */
    public void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("TAG", adError.getMessage());
                // Keeps the field null so every caller that checks readiness skips showing.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored for the next call to showInterstitialAd.
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * Readiness means only that an ad object is held; it does not check whether that ad is already
     * on screen.
     */
    public boolean isInterstitialReady() {
        if (interstitialAd != null) {
            return true;
        }
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
        return false;
    }



    /**
     * Called from the MobileAds initialisation callback, so the banner request is made only after
     * the SDK reports it is ready.
     */
    public void loadBannerAd(){
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Requires interstitialAd to be non-null; every caller checks isInterstitialReady first. The
     * callback is attached to the ad object, and it clears the field once the ad has displayed.
     */
    public void showInterstitialAd() {
        interstitialAd.show(this);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
            }


            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the reference stops later readiness checks from offering the same ad
                // object again.
                interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }


    /**
     * Shows the interstitial if one is ready and then closes the screen; the quiz state is dropped
     * on back.
     */
    @Override
    public void onBackPressed() {
        // Show the interstitial ad when the user taps the back arrow.
        if (isInterstitialReady()) {

            showInterstitialAd();
        }

        finish();
        super.onBackPressed();
    }
    /**
     * Without Intent extras no request is made and no widgets are wired, so the screen stays
     * empty; radio_click guards against that state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_play);
        // The interstitial request starts straight away, while the banner waits for SDK
        // initialisation below.
        loadInterstitialAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadBannerAd();
            }
        });
        questionImage = findViewById(R.id.imageViewQuestion);
        // Expects "cid", "sid" and "ssid" as strings and "id" as an int from the launching screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cid = bundle.getString("cid");
            sid = bundle.getString("sid");
            ssid = bundle.getString("ssid");
            questionId = bundle.getInt("id");
            // Example: cid "3", sid "1", ssid "2" and id 7 append "3&sid=1&ssid=2&id=7" to the
            // base. A missing string extra is concatenated as "null", and a missing "id" gives 0.
            quizUrl = quizUrl + cid + "&sid=" + sid + "&ssid=" + ssid + "&id=" + questionId;
            // The dialog stays up until either the success path finishes wiring the UI or
            // onLoadError dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();
            // A StringRequest built from only a URL is a GET request; Volley delivers the response
            // and the error callbacks on the main thread, so the views can be touched directly
            // here.
            StringRequest request = new StringRequest(quizUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The response must be an object with the arrays "que", "op1" to "op4",
                        // "ans", "img", "ask" and "exp"; if any key is missing, getJSONArray
                        // throws.
                        JSONObject jsonObj = new JSONObject(response);  // Creates Complete JSON Object
                        JSONArray questionJson = jsonObj.getJSONArray("que"); // Array of Questions
                        JSONArray option1Json = jsonObj.getJSONArray("op1");
                        JSONArray option2Json = jsonObj.getJSONArray("op2");
                        JSONArray option3Json = jsonObj.getJSONArray("op3");
                        JSONArray option4Json = jsonObj.getJSONArray("op4");
                        JSONArray answerJson = jsonObj.getJSONArray("ans");
                        JSONArray imageJson = jsonObj.getJSONArray("img");
                        JSONArray askJson = jsonObj.getJSONArray("ask");
                        JSONArray explanationJson = jsonObj.getJSONArray("exp");
                        questionTexts = new ArrayList<>();
                        option1Texts = new ArrayList<>();
                        option2Texts = new ArrayList<>();
                        option3Texts = new ArrayList<>();
                        option4Texts = new ArrayList<>();
                        answerTexts = new ArrayList<>();
                        imageUrls = new ArrayList<>();
                        askTexts = new ArrayList<>();
                        explanationTexts = new ArrayList<>();
                        // Every array is read at the same index, so each must have at least as
                        // many entries as "que"; a shorter array throws and the load is reported
                        // as failed.
                        for (int i = 0; i < questionJson.length(); i++) {
                            questionTexts.add(questionJson.getString(i));
                            option1Texts.add(option1Json.getString(i));
                            option2Texts.add(option2Json.getString(i));
                            option3Texts.add(option3Json.getString(i));
                            option4Texts.add(option4Json.getString(i));
                            answerTexts.add(answerJson.getString(i));
                            imageUrls.add(imageJson.getString(i));
                            askTexts.add(askJson.getString(i));
                            explanationTexts.add(explanationJson.getString(i));

                        }
                    } catch (Exception e) {
                        // Parse failures take the same path as network failures, so the user sees
                        // one message for both.
                        onLoadError(new ParseError(e));
                        // Stops here so that lists which are only partly built are never turned
                        // into a quiz.
                        return;
                    }

                    // Parsing finished, so every list is as long as questionTexts, which later
                    // index lookups rely on.
                    quiz = new UserQuestions(questionTexts, option1Texts, option2Texts,
                            option3Texts, option4Texts, answerTexts,askTexts,explanationTexts,questionTexts.size(),imageUrls);
                    Toast.makeText(QuizPlay.this, questionTexts.get(0), Toast.LENGTH_LONG);
                    // Counted after construction from the quiz's own question list, which was
                    // built from questionTexts.
                    totalQuestions = quiz.questions.size();
                    // questionOrder starts as 0..n-1 and userAnswers starts with all entries null,
                    // meaning every question is unanswered.
                    quiz.questionOrder = new ArrayList<>(totalQuestions);
                    quiz.userAnswers = new String[totalQuestions];
                    shuffledOptions = new ArrayList<>(4);
                    for (int i=0; i<totalQuestions; i++){
                        quiz.questionOrder.add(i);
                        quiz.userAnswers[i] = null;
                    }
                    // Questions are presented in a random order
                    Collections.shuffle(quiz.questionOrder);
                    // Views are looked up only now, so the navigation handlers can never run
                    // before the quiz exists.
                    radioOption1 = findViewById(R.id.radio_1);
                    radioOption2 = findViewById(R.id.radio_2);
                    radioOption3 = findViewById(R.id.radio_3);
                    radioOption4 = findViewById(R.id.radio_4);
                    radioOption5 = findViewById(R.id.radio_5);
                    optionGroup = findViewById(R.id.radio_group);
                    // Clears any checked option so the first question starts with nothing
                    // selected.
                    optionGroup.clearCheck();
                    nextButton = findViewById(R.id.button_nxt);
                    previousButton = findViewById(R.id.button_pre);
                    resultButton = findViewById(R.id.button_result);
                    resultShowButton = findViewById(R.id.button_result_show);

                    // The result button stays hidden until next is tapped while the last question
                    // is shown.
                    resultButton.setEnabled(false);

                    resultButton.setVisibility(View.GONE);
                    questionNumberText = findViewById(R.id.textview_qno);
                    questionText = findViewById(R.id.text_view_que);
                    resultText = findViewById(R.id.text_view_result);
                    askText = findViewById(R.id.text_view_que_ask);
                    // The result text view is disabled and hidden, and nothing in this class shows
                    // it again.
                    resultText.setEnabled(false);

                    resultText.setVisibility(View.GONE);
                    // Maps the display position to the original question; for example, with order
                    // [2, 0, 1], display 0 shows question 2. This needs at least one question,
                    // because an empty "que" array makes questionOrder.get(0) throw.
                    questionText.setText(Html.fromHtml(quiz.questions.get(quiz.questionOrder.get(currentIndex))));
                    // The optional prompt line is hidden when its text is empty, so the layout
                    // closes up around it.
                    if (isEmptyText(quiz.asks.get(quiz.questionOrder.get(currentIndex)))){
                        askText.setVisibility(View.GONE);
                    }else{
                        askText.setVisibility(View.VISIBLE);
                        askText.setText(Html.fromHtml(quiz.asks.get(quiz.questionOrder.get(currentIndex))));
                    }
                    // Questions without an image hide the ImageView entirely; only non-empty URLs
                    // are passed to Picasso.
                    if (isEmptyText(quiz.images.get(quiz.questionOrder.get(currentIndex)))){
                        questionImage.setVisibility(View.GONE);
                    }else{
                        questionImage.setVisibility(View.VISIBLE);
                        loadImage(quiz.images.get(quiz.questionOrder.get(currentIndex)));
                    }
                    // Clearing and then adding at indexes 0 to 3 keeps the list at exactly four
                    // entries per question.
                    shuffledOptions.clear();
                    shuffledOptions.add(0,quiz.options1.get(quiz.questionOrder.get(currentIndex)));
                    shuffledOptions.add(1,quiz.options2.get(quiz.questionOrder.get(currentIndex)));
                    shuffledOptions.add(2,quiz.options3.get(quiz.questionOrder.get(currentIndex)));
                    shuffledOptions.add(3,quiz.options4.get(quiz.questionOrder.get(currentIndex)));
                    // For example, [a, b, c, d] might become [c, a, d, b], so radio 1 shows c. The
                    // correct answer's position therefore changes each time the question is shown.
                    Collections.shuffle(shuffledOptions);
                    // Each of the first four radios is hidden when its shuffled option is empty;
                    // the fifth radio is never touched here and keeps its layout state.
                    if (isEmptyText(shuffledOptions.get(0))){
                        radioOption1.setVisibility(View.GONE);
                    }else{
                        radioOption1.setText(Html.fromHtml(shuffledOptions.get(0)));
                        radioOption1.setVisibility(View.VISIBLE);
                    }

                    if (isEmptyText(shuffledOptions.get(1))){
                        radioOption2.setVisibility(View.GONE);
                    }else{
                        radioOption2.setText(Html.fromHtml(shuffledOptions.get(1)));
                        radioOption2.setVisibility(View.VISIBLE);
                    }

                    if (isEmptyText(shuffledOptions.get(2))){
                        radioOption3.setVisibility(View.GONE);
                    }else{
                        radioOption3.setText(Html.fromHtml(shuffledOptions.get(2)));
                        radioOption3.setVisibility(View.VISIBLE);
                    }
                    if (isEmptyText(shuffledOptions.get(3))){
                        radioOption4.setVisibility(View.GONE);
                    }else{
                        radioOption4.setText(Html.fromHtml(shuffledOptions.get(3)));
                        radioOption4.setVisibility(View.VISIBLE);
                    }

                    // Shows the 1-based position against the total, for example "1 / 10".
                    questionNumberText.setText((currentIndex + 1) + " / " + totalQuestions);
                    // The first question has nothing before it, so the previous button is hidden
                    // and disabled.
                    previousButton.setVisibility(View.INVISIBLE);
                    previousButton.setEnabled(false);
                    // The previous handler repeats the display steps of the next handler for
                    // currentIndex - 1 and then restores any saved answer.
                    previousButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Guards the lower bound; at index 0 only the button states below are
                            // refreshed.
                            if (currentIndex > 0) {

                                currentIndex--;
                                // Clears the previous selection before the saved answer is
                                // restored. Programmatic setChecked does not fire the View's click
                                // handler, so restoring does not rewrite userAnswers.
                                optionGroup.clearCheck();
                                questionText.setText(Html.fromHtml(quiz.questions.get(quiz.questionOrder.get(currentIndex))));
                                if (isEmptyText(quiz.asks.get(quiz.questionOrder.get(currentIndex)))){
                                    askText.setVisibility(View.GONE);
                                }else{
                                    askText.setVisibility(View.VISIBLE);
                                    askText.setText(Html.fromHtml(quiz.asks.get(quiz.questionOrder.get(currentIndex))));
                                }
                                if (isEmptyText(quiz.images.get(quiz.questionOrder.get(currentIndex)))){
                                    questionImage.setVisibility(View.GONE);
                                }else{
                                    questionImage.setVisibility(View.VISIBLE);
                                    loadImage(quiz.images.get(quiz.questionOrder.get(currentIndex)));
                                }
                                // Options are reshuffled on every revisit, so the saved answer is
                                // found by its text, not by its radio position.
                                shuffledOptions.clear();
                                shuffledOptions.add(0,quiz.options1.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(1,quiz.options2.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(2,quiz.options3.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(3,quiz.options4.get(quiz.questionOrder.get(currentIndex)));
                                Collections.shuffle(shuffledOptions);
                                if (isEmptyText(shuffledOptions.get(0))){
                                    radioOption1.setVisibility(View.GONE);
                                }else{
                                    radioOption1.setText(Html.fromHtml(shuffledOptions.get(0)));
                                    radioOption1.setVisibility(View.VISIBLE);
                                }

                                if (isEmptyText(shuffledOptions.get(1))){
                                    radioOption2.setVisibility(View.GONE);
                                }else{
                                    radioOption2.setText(Html.fromHtml(shuffledOptions.get(1)));
                                    radioOption2.setVisibility(View.VISIBLE);
                                }

                                if (isEmptyText(shuffledOptions.get(2))){
                                    radioOption3.setVisibility(View.GONE);
                                }else{
                                    radioOption3.setText(Html.fromHtml(shuffledOptions.get(2)));
                                    radioOption3.setVisibility(View.VISIBLE);
                                }
                                if (isEmptyText(shuffledOptions.get(3))){
                                    radioOption4.setVisibility(View.GONE);
                                }else{
                                    radioOption4.setText(Html.fromHtml(shuffledOptions.get(3)));
                                    radioOption4.setVisibility(View.VISIBLE);
                                }

                                questionNumberText.setText((currentIndex + 1) + " / " + totalQuestions);
                                // Restores a saved choice by comparing the stored text with each
                                // visible radio's rendered label. Both sides are rendered text,
                                // because radio_click stores getText(); for example, the option
                                // "<b>cat</b>" is shown and stored as "cat", so they match.
                                if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)] != null){
                                    if(radioOption1.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption1.getText())){
                                            radioOption1.setChecked(true);
                                        }
                                    }
                                    if(radioOption2.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption2.getText())){
                                            radioOption2.setChecked(true);
                                        }
                                    }
                                    if(radioOption3.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption3.getText())){
                                            radioOption3.setChecked(true);
                                        }
                                    }
                                    if(radioOption4.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption4.getText())){
                                            radioOption4.setChecked(true);
                                        }
                                    }
                                    // The fifth option has no option text and is saved as the
                                    // marker "E", so it is restored by that value.
                                    if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].equals("E")){
                                        radioOption5.setChecked(true);
                                    }
                                }
                            }

                            // Going back from the last question brings the next button back.
                            if (currentIndex < totalQuestions - 1) {
                                nextButton.setVisibility(View.VISIBLE);
                                nextButton.setEnabled(true);
                            }
                            // Reaching the first question hides the previous button again.
                            if (currentIndex < 1) {
                                previousButton.setVisibility(View.INVISIBLE);
                                previousButton.setEnabled(false);

                            }
                        }
                    });

                    // Advances one question, or at the last question swaps the next button for the
                    // result button.
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Example with 5 questions: indexes 0 to 3 advance, and a tap at index
                            // 4 falls to the else branch.
                            if (currentIndex < totalQuestions - 1) {
                                currentIndex++;
                                optionGroup.clearCheck();
                                questionText.setText(Html.fromHtml(quiz.questions.get(quiz.questionOrder.get(currentIndex))));
                                if (isEmptyText(quiz.asks.get(quiz.questionOrder.get(currentIndex)))){
                                    askText.setVisibility(View.GONE);
                                }else{
                                    askText.setVisibility(View.VISIBLE);
                                    askText.setText(Html.fromHtml(quiz.asks.get(quiz.questionOrder.get(currentIndex))));
                                }
                                // Shows the interstitial when moving forward onto index
                                // totalQuestions / 2 using integer division. With 10 questions
                                // that is index 5, the sixth question, and with 3 questions it is
                                // index 1. Going back onto that index never triggers it.
                                if (currentIndex == totalQuestions / 2 && isInterstitialReady() ) {
                                    showInterstitialAd();
                                }

                                if (isEmptyText(quiz.images.get(quiz.questionOrder.get(currentIndex)))){
                                    questionImage.setVisibility(View.GONE);
                                }else{
                                    questionImage.setVisibility(View.VISIBLE);
                                    loadImage(quiz.images.get(quiz.questionOrder.get(currentIndex)));
                                }

                                shuffledOptions.clear();
                                shuffledOptions.add(0,quiz.options1.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(1,quiz.options2.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(2,quiz.options3.get(quiz.questionOrder.get(currentIndex)));
                                shuffledOptions.add(3,quiz.options4.get(quiz.questionOrder.get(currentIndex)));
                                Collections.shuffle(shuffledOptions);
                                if (isEmptyText(shuffledOptions.get(0))){
                                    radioOption1.setVisibility(View.GONE);
                                }else{
                                    radioOption1.setText(Html.fromHtml(shuffledOptions.get(0)));
                                    radioOption1.setVisibility(View.VISIBLE);
                                }

                                if (isEmptyText(shuffledOptions.get(1))){
                                    radioOption2.setVisibility(View.GONE);
                                }else{
                                    radioOption2.setText(Html.fromHtml(shuffledOptions.get(1)));
                                    radioOption2.setVisibility(View.VISIBLE);
                                }

                                if (isEmptyText(shuffledOptions.get(2))){
                                    radioOption3.setVisibility(View.GONE);
                                }else{
                                    radioOption3.setText(Html.fromHtml(shuffledOptions.get(2)));
                                    radioOption3.setVisibility(View.VISIBLE);
                                }
                                if (isEmptyText(shuffledOptions.get(3))){
                                    radioOption4.setVisibility(View.GONE);
                                }else{
                                    radioOption4.setText(Html.fromHtml(shuffledOptions.get(3)));
                                    radioOption4.setVisibility(View.VISIBLE);
                                }
                                questionNumberText.setText((currentIndex + 1) + " / " + totalQuestions);

                                if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)] != null){
                                    if(radioOption1.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption1.getText())){
                                            radioOption1.setChecked(true);
                                        }
                                    }
                                    if(radioOption2.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption2.getText())){
                                            radioOption2.setChecked(true);
                                        }
                                    }
                                    if(radioOption3.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption3.getText())){
                                            radioOption3.setChecked(true);
                                        }
                                    }
                                    if(radioOption4.getVisibility() == View.VISIBLE){
                                        if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].contentEquals(radioOption4.getText())){
                                            radioOption4.setChecked(true);
                                        }
                                    }
                                    if(quiz.userAnswers[quiz.questionOrder.get(currentIndex)].equals("E")){
                                        radioOption5.setChecked(true);
                                    }
                                }

                            }else{
                                // Tapping next on the last question does not move; it hides next
                                // and reveals the result button, which is the only way that button
                                // appears.
                                nextButton.setVisibility(View.INVISIBLE);
                                nextButton.setEnabled(false);
                                resultButton.setEnabled(true);
                                resultButton.setVisibility(View.VISIBLE);
                            }
                            // After any forward move the previous button becomes usable.
                            if (currentIndex > 0) {
                                previousButton.setVisibility(View.VISIBLE);
                                previousButton.setEnabled(true);
                            }
                        }
                    });
                    // Dismissed only after all listeners are wired, so the user cannot interact
                    // with a partly set up screen.
                    progressDialog.dismiss();
                }
            }, error -> onLoadError(error));
            // A new queue is created for this single request.
            RequestQueue queue = Volley.newRequestQueue(this);
            // The queue serves this one request, so its threads stop once it has finished.
            queue.addRequestFinishedListener(finished -> queue.stop());
            // Enqueuing starts the network call; the rest of onCreate returns at once and the UI
            // is built in the callback.
            queue.add(request);
        }
    }
    /**
     * Shared by network errors and JSON parse errors; it shows the same message for both and
     * leaves the activity open with no quiz loaded.
     */
    private void onLoadError(VolleyError error) {

        Toast.makeText(QuizPlay.this,"Looks like No Internet !!!", Toast.LENGTH_LONG).show();
        // progressDialog is always set before the request is queued, so it exists whenever this
        // runs.
        progressDialog.dismiss();
    }
    /**
     * First step of a two-tap finish: it may show the interstitial, then replaces the result
     * button with the button that opens the results. The View parameter is not used.
     */
    public void print_result(View view) {
        if ( isInterstitialReady()) {

            showInterstitialAd();
        }

        resultShowButton.setVisibility(View.VISIBLE);
        resultButton.setVisibility(View.GONE);


    }

    /**
     * Hands the whole quiz, including userAnswers and questionOrder, to QuizResult. This putExtra
     * overload requires UserQuestions to be Serializable or Parcelable. The finish call means back
     * from the results does not return to this quiz.
     */
    public void print_result_show(View view) {

        Intent intent = new Intent(QuizPlay.this, QuizResult.class);
        intent.putExtra("mUserQue", quiz);
        startActivity(intent);
        finish();

    }
    /**
     * Records the tapped choice against the original question index, not the display position, so
     * it stays attached to its question after navigation and reshuffling.
     */
    public void radio_click(View view) {
        // Until a page has loaded there is no quiz to keep the choice in.
        if (quiz == null) {
            return;
        }
        // The cast assumes this handler is only bound to RadioButtons.
        RadioButton op = (RadioButton) view;
        // The fifth option is stored as "E" instead of its text
        if (op.getId() == R.id.radio_5) {
            // The fifth option is saved by the marker that the restore code in the navigation
            // handlers checks for.
            quiz.userAnswers[quiz.questionOrder.get(currentIndex)] = "E";
        } else {
            // Saves the rendered label text; the navigation handlers later compare against this
            // text to re-check the matching radio.
            quiz.userAnswers[quiz.questionOrder.get(currentIndex)] = op.getText().toString();
        }

    }
}
