/*
 * Reviews a finished quiz. It receives a UserQuestions parcel under "mUserQue" and shows one list
 * row per question. Each row shows the options, the correct answer, the user's choice, a score
 * impact of +10, 0 or -10, and the explanation. Row position i is mapped through questionOrder to
 * the index used in all the parallel lists and in userAnswers, so rows follow the order the
 * questions were asked. A banner ad loads at once, and an interstitial is shown when the
 * statistics button is tapped or back is pressed, if it has loaded. print_result_show passes the
 * same parcel on to QuizState and closes this screen.
 */
package com.ak.englishmcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import model.UserQuestions;

import java.util.ArrayList;
import java.util.Collections;

public class QuizResult extends AppCompatActivity {

    /**
     * Shared by the adapter and print_result_show. It is unpacked once in onCreate and is not
     * changed afterwards.
     */
    UserQuestions userQuestions ;
    ListView listView ;
    TextView checkStatisticsButton ;
    TextView statisticsView ;

    // google ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        loadInterstitialAd();


        // Google ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null){

            // The same object is given to the adapter, so rows read the parcel's lists directly.
            userQuestions = bundle.getParcelable("mUserQue");

            ResultAdapter resultAdapter = new ResultAdapter(userQuestions);
            listView = findViewById(R.id.list_view);
            listView.setAdapter(resultAdapter);

            checkStatisticsButton = findViewById(R.id.check_statistics);
            statisticsView = findViewById(R.id.check_statistics_show);

            // A tap reveals the statistics text and hides the button, so it works once per visit.
            // The interstitial is shown only if it has already loaded.
            checkStatisticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( isResultInterstitialReady()){
                        showResultInterstitialAd();
                    }
                    statisticsView.setVisibility(View.VISIBLE);
                    checkStatisticsButton.setVisibility(View.GONE);
                }
            });



        }
    }
    /**
     * Loads one interstitial asynchronously. mInterstitialAd stays null until onAdLoaded runs, and
     * it is set back to null if loading fails.
     */
    public void loadInterstitialAd(){
        // Interstitial Google ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Interstitial Ad loading
        InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
            }
        });
    }
    /**
     * True only when an ad object is held. Callers must check this before calling
     * showResultInterstitialAd.
     */
    public boolean isResultInterstitialReady() {
        if (mInterstitialAd != null) {
            return true;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        return false;
    }
    /**
     * Precondition: mInterstitialAd must be non-null, or show() throws a NullPointerException.
     */
    public void showResultInterstitialAd(){
        mInterstitialAd.show(QuizResult.this);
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

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                // Clearing the field above keeps the statistics tap and the back button from
                // showing the same ad twice.
                Toast.makeText(QuizResult.this, "Please wait...", Toast.LENGTH_LONG).show();
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity closes whether or not an ad was shown.
        if (isResultInterstitialReady()){
            showResultInterstitialAd();
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Counts as blank: null, the exact text "null", or only whitespace. For example, "  " and
     * "null" are blank, but "NULL" is not, because equals is case-sensitive. Blank options,
     * images, ask texts and explanations are hidden.
     */
    public static boolean isBlank(String s) {
        return s == null || s.equals("null") || s.trim().isEmpty();
    }

    /**
     * Builds each row from the parcel using the questionOrder mapping. getItem and getItemId
     * return fixed values, so nothing can look up rows through them.
     */
    class ResultAdapter extends BaseAdapter {
        UserQuestions results ;

        ResultAdapter(UserQuestions results){
            this.results = results;
        }

        @Override
        public int getCount() {
            // The row count comes from questions. questionOrder and userAnswers must cover every
            // position.
            return results.questions.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // The recycled view argument is ignored, so every call inflates a fresh row. Colors
            // and check states from another row therefore never carry over.
            View listViewItem = getLayoutInflater().inflate(R.layout.list_view_item_layout,parent,false);

            // finding the objects in the layout
            RadioGroup radioGroup = listViewItem.findViewById(R.id.radio_group);

            RadioButton radioButton1 = listViewItem.findViewById(R.id.radio_1);
            RadioButton radioButton2 = listViewItem.findViewById(R.id.radio_2);
            RadioButton radioButton3 = listViewItem.findViewById(R.id.radio_3);
            RadioButton radioButton4 = listViewItem.findViewById(R.id.radio_4);
            RadioButton radioButton5 = listViewItem.findViewById(R.id.radio_5);

            radioGroup.clearCheck();

            // The number label uses the display position, so the third row shows "3 / N" whatever
            // its original index is.
            TextView textViewQno = listViewItem.findViewById(R.id.textview_qno);
            TextView textViewQue = listViewItem.findViewById(R.id.text_view_que);
            TextView textViewNoSelection = listViewItem.findViewById(R.id.text_view_no_selection);
            TextView textViewImpact = listViewItem.findViewById(R.id.text_view_impact);
            TextView textViewExp = listViewItem.findViewById(R.id.text_view_exp);
            TextView textViewAsk = listViewItem.findViewById(R.id.text_view_ask);

            ImageView imageViewQuestion = listViewItem.findViewById(R.id.imageViewQuestion);

            // qno
            textViewQno.setText((i+1)+" / "+results.questions.size());

            // question
            textViewQue.setText(Html.fromHtml(results.questions.get(results.questionOrder.get(i))));

            // Image
            if (isBlank(results.images.get(results.questionOrder.get(i)))) {
                // Rows without an image hide the view, so no empty space or placeholder is left.
                imageViewQuestion.setVisibility(View.GONE);
            } else {
                // Any non-blank value is handed to Picasso as the image address. If it fails to
                // load, the error drawable appears and the callback shows a toast.
                imageViewQuestion.setVisibility(View.VISIBLE);
                // Picasso loads asynchronously into the image view; the toast is raised from the
                // callback's onError().
                Picasso.with(QuizResult.this).load(results.images.get(results.questionOrder.get(i)))
                        .error(R.drawable.ic_baseline_error_24)
                        .placeholder(R.drawable.progress_animation)
                        .into(imageViewQuestion, new Callback() {
                            @Override
                            public void onError() {
                                Toast.makeText(QuizResult.this, "Check your internet ! Image Error !", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
            }

            // options
            // Arranging the options
            ArrayList<String> options = new ArrayList<>();
            // The options are read at the original index, then shuffled. Because the order changes
            // every time a row is rebuilt, a row can show a different order after scrolling away
            // and back.
            options.add(results.options1.get(results.questionOrder.get(i)));
            options.add(results.options2.get(results.questionOrder.get(i)));
            options.add(results.options3.get(results.questionOrder.get(i)));
            options.add(results.options4.get(results.questionOrder.get(i)));
            // After the shuffle, button position means nothing. The correct and chosen answers
            // below are found by comparing text, not by index.
            Collections.shuffle(options);

            // options corresponding to radio
            if (isBlank(options.get(0))) {
                // A blank option hides its button. A question with two real options shows two
                // buttons, in whatever positions the shuffle left them.
                radioButton1.setVisibility(View.GONE);
            } else {
                radioButton1.setText(Html.fromHtml(options.get(0)));
                radioButton1.setVisibility(View.VISIBLE);
            }

            if (isBlank(options.get(1))) {
                radioButton2.setVisibility(View.GONE);
            } else {
                radioButton2.setText(Html.fromHtml(options.get(1)));
                radioButton2.setVisibility(View.VISIBLE);
            }

            if (isBlank(options.get(2))) {
                radioButton3.setVisibility(View.GONE);
            } else {
                radioButton3.setText(Html.fromHtml(options.get(2)));
                radioButton3.setVisibility(View.VISIBLE);
            }

            if (isBlank(options.get(3))) {
                radioButton4.setVisibility(View.GONE);
            } else {
                radioButton4.setText(Html.fromHtml(options.get(3)));
                radioButton4.setVisibility(View.VISIBLE);
            }

            // Ask option
            if (isBlank(results.asks.get(results.questionOrder.get(i)))) {
                textViewAsk.setVisibility(View.GONE);
            } else {
                textViewAsk.setText(Html.fromHtml(results.asks.get(results.questionOrder.get(i))));
                textViewAsk.setVisibility(View.VISIBLE);
            }

            // The fifth button stands for a deliberate skip. It is checked only when the stored
            // answer is "E".
            radioButton5.setText("No Answer"); // not answer

            // disabling the options for display
            radioButton1.setEnabled(false);
            // All five buttons are disabled so the review cannot be changed by tapping.
            radioButton2.setEnabled(false);
            radioButton3.setEnabled(false);
            radioButton4.setEnabled(false);
            radioButton5.setEnabled(false);

            // no option chosen
            if (results.userAnswers[results.questionOrder.get(i)] == null){
                // A null entry in userAnswers means the question was never answered. It scores
                // -10, and no option or explanation is marked.
                textViewNoSelection.setText("You didn't choose any option !");
                textViewImpact.setText("-10");
                textViewImpact.setTextColor(Color.RED);
            } else {
                // display when not answering
                if (results.userAnswers[results.questionOrder.get(i)].equals("E")){
                    // "E" marks a question the user chose to skip. It scores 0 and checks the "No
                    // Answer" button.
                    textViewNoSelection.setText("You choose not to answer !");
                    textViewNoSelection.setTextColor(Color.BLUE);

                    radioButton5.setChecked(true);
                    radioButton5.setTextColor(getResources().getColor(R.color.noAnsColor));

                    textViewImpact.setText("0");
                    textViewImpact.setTextColor(getResources().getColor(R.color.noAnsColor));

                } else {
                    // Matching with the selected option

                    String selectedOption = results.userAnswers[results.questionOrder.get(i)];
                    // Answer letter "A" maps to options1, "B" to options2 and "C" to options3. Any
                    // other value, including "D", falls to options4.
                    String correctAns;
                    if (results.answers.get(results.questionOrder.get(i)).equals("A")) {
                        correctAns = results.options1.get(results.questionOrder.get(i));
                    } else if (results.answers.get(results.questionOrder.get(i)).equals("B")) {
                        correctAns = results.options2.get(results.questionOrder.get(i));
                    } else if (results.answers.get(results.questionOrder.get(i)).equals("C")){

                        correctAns = results.options3.get(results.questionOrder.get(i));
                    }else {
                        correctAns = results.options4.get(results.questionOrder.get(i));
                    }

                    String correctAnsText = Html.fromHtml(correctAns).toString(); // plain text, as shown on the radio buttons
                    // coloring the options
                    if (correctAnsText.equals(radioButton1.getText().toString())) {
                        radioButton1.setChecked(true);
                        radioButton1.setTextColor(getResources().getColor(R.color.correctAns));
                    } else if (correctAnsText.equals(radioButton2.getText().toString())){
                        radioButton2.setChecked(true);
                        radioButton2.setTextColor(getResources().getColor(R.color.correctAns));

                    } else if (correctAnsText.equals(radioButton3.getText().toString()))
                    {
                        radioButton3.setChecked(true);
                        radioButton3.setTextColor(getResources().getColor(R.color.correctAns));

                    } else if (correctAnsText.equals(radioButton4.getText().toString()))
                    {
                        radioButton4.setChecked(true);
                        radioButton4.setTextColor(getResources().getColor(R.color.correctAns));
                    }

                    // if both answer not equal
                    if (!correctAnsText.equals(selectedOption)) {
                        textViewImpact.setText("-10");
                        textViewImpact.setTextColor(Color.RED);
                        // A RadioGroup keeps only one button checked. Clearing it lets the wrong
                        // choice be checked in red, while the correct option keeps only its color.
                        radioGroup.clearCheck();
                        textViewNoSelection.setText("Incorrect Answer !");
                        textViewNoSelection.setTextColor(Color.RED);

                        // incorrect option selected
                        if (selectedOption.equals(radioButton1.getText().toString()))
                        {
                            radioButton1.setTextColor(Color.RED);
                            radioButton1.setChecked(true);
                        } else if( selectedOption.equals(radioButton2.getText().toString()))
                        {
                            radioButton2.setTextColor(Color.RED);
                            radioButton2.setChecked(true);
                        } else if (selectedOption.equals(radioButton3.getText().toString()))
                        {
                            radioButton3.setTextColor(Color.RED);
                            radioButton3.setChecked(true);
                        } else if (selectedOption.equals(radioButton4.getText().toString())) {
                            radioButton4.setTextColor(Color.RED);
                            radioButton4.setChecked(true);
                        }
                    } else {
                        // On a correct pick, the correct button stays checked in the
                        // correct-answer color, and the row scores +10.
                        textViewImpact.setText("+10");
                        textViewImpact.setTextColor(Color.GREEN);
                        textViewNoSelection.setText("Correct Answer !");
                        textViewNoSelection.setTextColor(Color.GREEN);

                    }

                    // Explanation
                    if (isBlank(results.explanations.get(results.questionOrder.get(i)))) {
                        // The explanation is set only for answered questions. Unanswered and
                        // skipped rows leave this view as the layout defines it.
                        textViewExp.setVisibility(View.GONE);
                    } else {
                        textViewExp.setText(Html.fromHtml(results.explanations.get(results.questionOrder.get(i))));
                        textViewExp.setVisibility(View.VISIBLE);
                    }



                }
            }

            // The row is returned only after every view has been filled.
            return listViewItem;
        }
    }

    /**
     * Passes the same parcel under the same "mUserQue" key, then finishes, so going back from
     * QuizState skips this screen.
     */
    public void print_result_show(View view) {
        Intent intent = new Intent(QuizResult.this, QuizState.class);
        intent.putExtra("mUserQue",userQuestions);
        startActivity(intent);
        finish();
    }
}
