/*
 * Robolectric tests of the quiz flow: QuizPlay loading a page, keeping each choice and opening the
 * result; QuizResult marking each row; QuizState counting, scoring and grading; and the rate
 * button. played() builds a UserQuestions directly and open() passes it as the "mUserQue" extra,
 * so the result and statistics screens run without the network. A choice is stored by original
 * question index, as an option's text when one is picked, "E" for the no-answer button and null
 * when nothing was chosen.
 */
package com.ak.englishmcqs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import model.UserQuestions;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends SiteTest {
    /**
     * The five option buttons in order; radio_5 is the no-answer choice.
     */
    static final int[] RADIOS = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5};

    // The visible option button showing this text, or null.
    static RadioButton shown(View screen, String text) {
        for (int id : RADIOS) {
            RadioButton button = screen.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(text)) {
                return button;
            }
        }
        return null;
    }

    /**
     * The checked button of a row's radio group, or null when none is.
     */
    static RadioButton checked(View row) {
        int id = ((RadioGroup) row.findViewById(R.id.radio_group)).getCheckedRadioButtonId();
        return id == View.NO_ID ? null : row.findViewById(id);
    }

    // Question i has options "a<i>" to "d<i>", the answer letters[i] and the choice choices[i]; the
    // questions were shown in the given order.
    static UserQuestions played(String letters, List<Integer> order, String... choices) {
        List<ArrayList<String>> lists = new ArrayList<>();
        // Eight parallel lists: question, options 1 to 4, answer letter, a blank string per
        // question, and explanation.
        for (int list = 0; list < 8; list++) {
            lists.add(new ArrayList<>());
        }
        for (int i = 0; i < letters.length(); i++) {
            lists.get(0).add("Question " + i);
            for (int option = 0; option < 4; option++) {
                lists.get(option + 1).add("abcd".charAt(option) + "" + i);
            }
            lists.get(5).add(letters.substring(i, i + 1));
            lists.get(6).add("");
            lists.get(7).add("Because " + i);
        }
        UserQuestions quiz = new UserQuestions(lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4),
                lists.get(5), lists.get(6), lists.get(7), letters.length(), lists.get(6));
        quiz.questionOrder = new ArrayList<>(order);
        // Replaces the all-null array the constructor made, so choices must have one entry per
        // question.
        quiz.userAnswers = choices;
        return quiz;
    }

    static <T extends Activity> T open(Class<T> screen, UserQuestions quiz) {
        // The empty lambda sets no url; these screens get the quiz from the extra.
        return start(screen, new Intent().putExtra("mUserQue", quiz), activity -> { });
    }

    @Test
    public void playingAPageKeepsEachChoiceAndOpensTheResult() throws Exception {
        QuizPlay activity = start(QuizPlay.class, BrowsingTest.ids("10", "1", "3").putExtra("id", 101),
                screen -> screen.quizUrl = site.url() + "/exam/json/play.php?cid=");
        // quiz stays null until the page has loaded and been parsed.
        waitFor(() -> activity.quiz != null);
        UserQuestions quiz = activity.quiz;
        View screen = activity.findViewById(android.R.id.content);
        View next = activity.findViewById(R.id.button_nxt);
        View previous = activity.findViewById(R.id.button_pre);
        // Previous is hidden on the first question, and next on the last.
        assertEquals(View.INVISIBLE, previous.getVisibility());

        // The first question shown is answered right, the second with the no-answer choice, the last not at all.
        String[] choices = new String[3];
        for (int k = 0; k < 3; k++) {
            // k is the shown position; questionOrder maps it to the original index that every list
            // and choices use.
            int question = quiz.questionOrder.get(k);
            assertEquals((k + 1) + " / 3", text(screen, R.id.textview_qno));
            // Tags are stripped because the question is shown as rendered HTML.
            assertEquals(quiz.questions.get(question).replaceAll("<[^>]+>", ""), text(screen, R.id.text_view_que));
            int hidden = 0;
            for (int id : RADIOS) {
                hidden += screen.findViewById(id).getVisibility() == View.GONE ? 1 : 0;
            }
            // Only question 0 has a blank ("null") option.
            assertEquals(question == 0 ? 1 : 0, hidden);

            // The answer letter picks the option list, for example "B" gives options2, and the
            // right option's text is what gets tapped.
            String right = Arrays.asList(quiz.options1, quiz.options2, quiz.options3, quiz.options4)
                    .get("ABCD".indexOf(quiz.answers.get(question))).get(question);
            String label = k == 0 ? right : k == 1 ? "No Answer" : null;
            if (label != null) {
                shown(screen, label).performClick();
                // Moving on and back checks that the choice is restored on return.
                next.performClick();
                previous.performClick();
                assertTrue(shown(screen, label).isChecked());
            }
            // The no-answer button is stored as "E", a picked option as its text, and an untouched
            // question as null.
            choices[question] = k == 1 ? "E" : label;
            next.performClick();
        }
        assertEquals(View.INVISIBLE, next.getVisibility());

        // The result opens after button_result and then button_result_show.
        activity.findViewById(R.id.button_result).performClick();
        activity.findViewById(R.id.button_result_show).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizResult.class.getName(), result.getComponent().getClassName());
        // The answers arrive in the result intent unchanged, indexed by original question.
        assertArrayEquals(choices, ((UserQuestions) result.getParcelableExtra("mUserQue")).userAnswers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadablePageSaysSoAndLeavesNothingToAnswer() throws Exception {
        // The index answer holds none of the question arrays.
        QuizPlay activity = start(QuizPlay.class, BrowsingTest.ids("10", "1", "3").putExtra("id", 101),
                screen -> screen.quizUrl = site.url() + "/exam/json/sindex.php?cid=");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Looks like No Internet !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.button_result).getVisibility());
        // With nothing loaded, tapping an option must not create a quiz.
        activity.findViewById(R.id.radio_5).performClick();
        assertNull(activity.quiz);
    }

    @Test
    public void resultMarksEachRowInThePlayedOrderAndOpensTheStatistics() {
        // Shown last to first: question 3 not answered by choice, 2 left blank, 1 wrong, 0 right.
        UserQuestions quiz = played("ABCD", Arrays.asList(3, 2, 1, 0), "a0", "a1", null, "E");
        QuizResult activity = open(QuizResult.class, quiz);
        ListView list = activity.findViewById(R.id.list_view);
        String[][] expected = {
                {"1 / 4", "Question 3", "You choose not to answer !", "0"},
                {"2 / 4", "Question 2", "You didn't choose any option !", "-10"},
                {"3 / 4", "Question 1", "Incorrect Answer !", "-10"},
                {"4 / 4", "Question 0", "Correct Answer !", "+10"}};
        View[] rows = new View[4];
        for (int i = 0; i < 4; i++) {
            // getView builds each row straight from the adapter, so rows off screen are checked
            // too.
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], text(rows[i], R.id.textview_qno));
            assertEquals(expected[i][1], text(rows[i], R.id.text_view_que));
            assertEquals(expected[i][2], text(rows[i], R.id.text_view_no_selection));
            assertEquals(expected[i][3], text(rows[i], R.id.text_view_impact));
        }
        int correctColour = activity.getResources().getColor(R.color.correctAns);
        // The "E" row checks the no-answer button; the left-blank row checks nothing.
        assertSame(rows[0].findViewById(R.id.radio_5), checked(rows[0]));
        assertNull(checked(rows[1]));
        assertEquals("a1", checked(rows[2]).getText().toString());
        // A wrong choice turns red while the right option takes the correctAns colour.
        assertEquals(Color.RED, checked(rows[2]).getCurrentTextColor());
        assertEquals(correctColour, shown(rows[2], "b1").getCurrentTextColor());
        assertEquals("Because 1", text(rows[2], R.id.text_view_exp));
        assertEquals("a0", checked(rows[3]).getText().toString());
        assertEquals(correctColour, checked(rows[3]).getCurrentTextColor());

        View check = activity.findViewById(R.id.check_statistics);
        check.performClick();
        // check_statistics hides itself on a tap; check_statistics_show then opens QuizState with
        // the same quiz object and finishes the result.
        assertEquals(View.GONE, check.getVisibility());
        activity.findViewById(R.id.check_statistics_show).performClick();
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizState.class.getName(), state.getComponent().getClassName());
        assertSame(quiz, state.getParcelableExtra("mUserQue"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statisticsCountAnswersByTheirLetterAndScoreThem() {
        // Right by each letter A to D, one wrong, one left blank (counted wrong), one not answered.
        UserQuestions quiz = played("ABCDAAA", Arrays.asList(6, 5, 4, 3, 2, 1, 0), "a0", "b1", "c2", "d3", "b4", null, "E");
        View screen = open(QuizState.class, quiz).findViewById(android.R.id.content);
        // Worked score: 4 right at +10 and 2 wrong at -10 give 20 of a possible 70, so 28.57
        // percent, a FAIL; the unanswered question scores 0.
        assertEquals("4", text(screen, R.id.text_view_total_correct));
        assertEquals("2", text(screen, R.id.text_view_total_wrong));
        assertEquals("1", text(screen, R.id.text_view_total_not_ans));
        assertEquals("28.57", text(screen, R.id.text_view_score));
        assertEquals("FAIL !", text(screen, R.id.text_view_result));
    }

    @Test
    public void gradesTakeTheirBandsUpperEdgeAndOnlyAPlusAsksForARating() {
        String[] grades = {"FAIL !", "D", "C", "B", "B+", "A", "A+"};
        List<Integer> order = IntStream.range(0, 10).boxed().collect(Collectors.toList());
        for (int right = 4; right <= 10; right++) {
            String[] choices = new String[10];
            for (int i = 0; i < 10; i++) {
                // Questions below the right count are answered correctly and the rest with "E", so
                // each of those scores 0 instead of -10.
                choices[i] = i < right ? "a" + i : "E";
            }
            View screen = open(QuizState.class, played("AAAAAAAAAA", order, choices)).findViewById(android.R.id.content);
            // Ten questions at 10 each make the score right * 10, and each step of 10 moves up one
            // grade, from FAIL at 40.00 to A+ at 100.00.
            assertEquals(right * 10 + ".00", text(screen, R.id.text_view_score));
            assertEquals(grades[right - 4], text(screen, R.id.text_view_result));
            // Only the full score shows the rate button.
            assertEquals(right == 10 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.rate_app).getVisibility());
        }
    }

    @Test
    public void rateAppOpensTheStoreAppOrElseTheStoreWebPage() {
        QuizState activity = open(QuizState.class, played("A", Arrays.asList(0), "a0"));
        View rate = activity.findViewById(R.id.rate_app);
        rate.performClick();
        // Robolectric records a started intent without checking that anything can take it, so the
        // market address is the one started first.
        assertEquals("market://details?id=com.ak.englishmcqs", shadowOf(activity).getNextStartedActivity().getDataString());

        // Nothing takes the market address; a browser takes the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ak.englishmcqs"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        rate.performClick();
        // With the market address unresolved, the click falls back to the store web page.
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
