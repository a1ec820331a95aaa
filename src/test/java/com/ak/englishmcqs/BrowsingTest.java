/*
 * Robolectric tests that walk the browsing screens against the test site that SiteTest supplies:
 * the sub-subcategory list, the page index, the reading screen and the web view, plus the failure
 * paths. Each test starts a screen with its url field aimed at a site path, waits for rows to
 * appear, then checks the shown text and the intent that a click starts. The failure test checks
 * that the progress dialog closes and which toast, if any, each screen shows when the answer is
 * unreadable or the site is stopped.
 */
package com.ak.englishmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowsingTest extends SiteTest {

    /**
     * Builds a start intent with the three level ids; a null ssid leaves that extra null.
     */
    static Intent ids(String cid, String sid, String ssid) {
        return new Intent().putExtra("cid", cid).putExtra("sid", sid).putExtra("ssid", ssid);
    }

    static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * extras alternates keys and expected values, compared with equals on the boxed extra, so an
     * int extra must be given as an Integer such as 102.
     */
    static void assertOpened(Class<?> screen, Intent intent, Object... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
    }

    @Test
    public void subCategoriesListTheSiteRowsAndOpenTheTappedOne() throws Exception {
        QuizSubCategory activity = start(QuizSubCategory.class, ids("10", "1", null),
                screen -> screen.requestUrl = site.url() + "/exam/json/subsubcategory.php?cid=");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows come from the site's answer; row 1 is the second.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Verbs", text(list.getChildAt(1), R.id.text_view_title));
        assertEquals("Tenses of verbs", text(list.getChildAt(1), R.id.text_view_txt));

        list.getChildAt(1).performClick();
        // The tapped row's own id becomes ssid, while cid and sid pass through unchanged.
        assertOpened(QuizIndex.class, shadowOf(activity).getNextStartedActivity(), "cid", "10", "sid", "1", "ssid", "4");
    }

    @Test
    public void indexListsThePagesAndOpensReadingPlayingAndAllQuestions() throws Exception {
        QuizIndex activity = start(QuizIndex.class, ids("10", "1", "3"),
                screen -> screen.indexUrl = site.url() + "/exam/json/sindex.php?cid=");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.button_read).performClick();
        // Row 1 sends the page id 102 and its position 1 as qno.
        assertOpened(QuizRead.class, shadowOf(activity).getNextStartedActivity(),
                "cid", "10", "sid", "1", "ssid", "3", "id", 102, "qno", 1);
        list.getChildAt(1).findViewById(R.id.button_play).performClick();
        assertOpened(QuizPlay.class, shadowOf(activity).getNextStartedActivity(),
                "cid", "10", "sid", "1", "ssid", "3", "id", 102);

        activity.findViewById(R.id.button_all_que).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        // The all-questions button joins cid, sid and ssid as path segments of the web address.
        assertOpened(web_view_activity.class, all, "key", "https://mcq-site.example/all-question-exam/10/1/3/");
        // Starting the web view with that same intent checks that it loads the address from the
        // key extra.
        web_view_activity web = start(web_view_activity.class, all, screen -> { });
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("https://mcq-site.example/all-question-exam/10/1/3/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void readingShowsThePageNumberedFromItsPositionWithBlankPartsHidden() throws Exception {
        // With qno 2 the rows are numbered from 21.
        Intent intent = ids("10", "1", "3").putExtra("id", 101).putExtra("qno", 2);
        QuizRead activity = start(QuizRead.class, intent,
                screen -> screen.questionsUrl = site.url() + "/exam/json/play.php?cid=");
        waitFor(() -> activity.recyclerView != null && activity.recyclerView.getChildCount() >= 2);
        View first = activity.recyclerView.getChildAt(0);
        View second = activity.recyclerView.getChildAt(1);

        assertEquals("21. Which word is a noun?", text(first, R.id.text_view_que));
        assertEquals("Pick one word.", text(first, R.id.text_view_ask));
        assertEquals("table", text(first, R.id.text_view_op2));
        // Blank parts are hidden rather than left empty, as the first question's fourth option and
        // image show.
        assertEquals(View.GONE, visibility(first, R.id.text_view_op4));
        assertEquals("Answer: table", text(first, R.id.text_view_ans));
        assertEquals("A table is a thing.", text(first, R.id.text_view_exp));
        assertEquals(View.GONE, visibility(first, R.id.imageViewQuestion));

        assertEquals("22. Which is a proper noun?", text(second, R.id.text_view_que));
        assertEquals(View.GONE, visibility(second, R.id.text_view_ask));
        assertEquals(View.GONE, visibility(second, R.id.text_view_exp));
        assertEquals(View.VISIBLE, visibility(second, R.id.imageViewQuestion));
        assertEquals("Answer: London", text(second, R.id.text_view_ans));
    }

    @Test
    public void anUnreachableSiteOrAnUnreadableAnswerClosesTheDialogAndSaysSo() throws Exception {
        // The index answer holds none of the question arrays.
        start(QuizRead.class, ids("10", "1", "3"), screen -> screen.questionsUrl = site.url() + "/exam/json/sindex.php?cid=");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Looks like No Internet !!!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Once the site is stopped, every later request fails to connect.
        site.stop();
        String url = site.url() + "/exam/json/";
        start(QuizSubCategory.class, ids("10", "1", null), screen -> screen.requestUrl = url);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong ! Check Internet !", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        start(QuizIndex.class, ids("10", "1", "3"), screen -> screen.indexUrl = url);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The index screen closes its dialog but shows no toast on a failed request.
        assertNull(ShadowToast.getLatestToast());

        // The reading screen shows the same toast for a failed connection as for an unreadable
        // answer.
        start(QuizRead.class, ids("10", "1", "3"), screen -> screen.questionsUrl = url);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Looks like No Internet !!!", ShadowToast.getTextOfLatestToast());
    }
}
