/*
 * Checks that the top category screen lists the site's categories and that tapping row 1 starts
 * QuizSubCategory with cid "10" and that row's id "2" as sid.
 */
package com.ak.englishmcqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class QuizCategoryTest extends SiteTest {

    @Test
    public void listsTheCategoriesAndOpensTheTappedOne() throws Exception {
        ActivityController<QuizCategory> controller = Robolectric.buildActivity(QuizCategory.class);
        // setup() runs onCreate, so categoryUrl must be set on the built activity before it to aim
        // the first request at the test site.
        controller.get().categoryUrl = site.url() + "/exam/json/subcategory.php?cid=10";
        QuizCategory activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Vocabulary", text(list.getChildAt(1), R.id.text_view_title));
        assertEquals("Synonyms and antonyms", text(list.getChildAt(1), R.id.text_view_txt));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("cid"));
        assertEquals("2", next.getStringExtra("sid"));
    }
}
