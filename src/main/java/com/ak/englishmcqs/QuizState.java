/*
 * Shows the result screen for a finished quiz. It reads a UserQuestions parcel from the launching
 * intent and walks every question to count correct, wrong and unanswered answers. It turns those
 * counts into a percentage score and a letter grade, and wrong answers subtract from that score.
 * Only an A+ result reveals the rate-app view and wires it to open the app's store listing. If the
 * intent carries no extras, the counts, score and grade are left unset.
 */
package com.ak.englishmcqs;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import model.UserQuestions;

import java.util.ArrayList;

public class QuizState extends AppCompatActivity {

    /**
     * Parcel received under the key "mUserQue"; the loop reads its questions, display order,
     * recorded answers, answer keys and four parallel option lists.
     */
    UserQuestions mUserQue;
    TextView textViewTotalCorrect, textViewTotalWrong, textViewTotalNotAns, textViewScore, textViewPerform , rate_app;
    /**
     * Tallies filled in by onCreate; each new activity instance starts them at zero.
     */
    int total_correct = 0, total_wrong = 0, total_not_ans = 0;

    @Override
    public void onBackPressed() {
        // Ends this screen explicitly before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_state);



        textViewTotalCorrect = findViewById(R.id.text_view_total_correct);
        textViewTotalWrong = findViewById(R.id.text_view_total_wrong);
        textViewTotalNotAns = findViewById(R.id.text_view_total_not_ans);
        textViewScore = findViewById(R.id.text_view_score);
        textViewPerform = findViewById(R.id.text_view_result);
        rate_app = findViewById(R.id.rate_app);
        rate_app.setText(R.string.rate_app_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserQue = bundle.getParcelable("mUserQue");

            // Questions are visited through questionOrder, so userAnswers, answers and the
            // option lists are all indexed by the original question index, not the display
            // position.
            for ( int i = 0; i < mUserQue.questions.size(); i++ )
            {
                // A null slot means no answer was recorded at all; unlike "E" it is counted as
                // wrong, so it lowers the score.
                if ( mUserQue.userAnswers[mUserQue.questionOrder.get(i)] != null )
                {
                    // "E" marks a question that was left unanswered
                    if ( mUserQue.userAnswers[mUserQue.questionOrder.get(i)].equals("E") )
                    {
                        total_not_ans++;
                    } else
                    {
                        String selectedAnswer = mUserQue.userAnswers[mUserQue.questionOrder.get(i)];
                        ArrayList<String> correctOptions;

                        // Any answer key other than "A", "B" or "C" falls through to options4.
                        if ( mUserQue.answers.get(mUserQue.questionOrder.get(i)).equals("A") )
                            correctOptions = mUserQue.options1;
                        else if ( mUserQue.answers.get(mUserQue.questionOrder.get(i)).equals("B") )
                            correctOptions = mUserQue.options2;
                        else if ( mUserQue.answers.get(mUserQue.questionOrder.get(i)).equals("C") )
                            correctOptions = mUserQue.options3;
                        else
                            correctOptions = mUserQue.options4;

                        // The stored option may contain HTML markup, so it is rendered to plain
                        // text before comparing; the recorded answer must match that rendered text
                        // exactly, including case.
                        if ( Html.fromHtml(correctOptions.get(mUserQue.questionOrder.get(i))).toString().equals(selectedAnswer) )
                        {
                            total_correct++;
                        } else
                        {
                            total_wrong++;
                        }
                    }
                } else
                {
                    total_wrong++;
                }
            }
            textViewTotalCorrect.setText(total_correct + "");
            textViewTotalWrong.setText(total_wrong + "");

            textViewTotalNotAns.setText(total_not_ans + "");

            // Each wrong answer cancels one correct one, and unanswered questions add nothing.
            // Example: 10 questions, 7 correct, 2 wrong and 1 "E" give (7 - 2) / 10 * 100 = 50.00,
            // which grades as "D". More wrong than correct answers make the score negative. The
            // 1.0 factor forces floating-point division so the fraction is not truncated.
            double score = ((total_correct - (total_wrong * 1.0)) / mUserQue.questions
                    .size()) * 100;

            // Two decimals, using the default locale's decimal separator.
            textViewScore.setText(String.format("%.2f", score));


            // Bands include their upper bound: exactly 40 is FAIL, just above 40 up to 50 is D,
            // and so on up to 100 for A+; negative scores also land in FAIL.
            if ( score <= 40 ) {
                textViewPerform.setText("FAIL !");
                textViewPerform.setTextColor(Color.RED);
            } else if ( score > 40 && score <= 50 ) {
                textViewPerform.setText("D");
                textViewPerform.setTextColor(Color.GREEN);
            }else if ( score > 50 && score <= 60 ) {
                textViewPerform.setText("C");
                textViewPerform.setTextColor(Color.BLUE);
            } else if ( score > 60 && score <= 70 ) {
                textViewPerform.setText("B");
                textViewPerform.setTextColor(Color.MAGENTA);
            } else if ( score > 70 && score <= 80 ) {
                textViewPerform.setText("B+");
                textViewPerform.setTextColor(Color.DKGRAY);
            } else if ( score > 80 && score <= 90 ) {
                textViewPerform.setText("A");
                textViewPerform.setTextColor(Color.RED);
            } else if ( score > 90 && score <= 100 ) {
                textViewPerform.setText("A+");
                textViewPerform.setTextColor(Color.BLUE);

                // Only the A+ band makes the rate link visible; other grades leave it as the
                // layout defines it.
                rate_app.setVisibility(View.VISIBLE);

                rate_app.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Uri uri = Uri.parse("market://details?id="+getApplicationContext().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT
                        // with MULTIPLE_TASK opens it in a task of its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        // Fall back to the web store page when no market app can handle the intent
                        try {
                            startActivity(intent);

                        } catch (Exception e) {
                            // The fallback intent carries none of the flags above, so it opens in
                            // the current task.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                    }
                });


            }
        }
    }
}
