package com.ak.englishmcqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class QuizCategoryTest extends SiteTest {

    @Test
    public void listsTheCategoriesAndOpensTheTappedOne() throws Exception {
        ActivityController<QuizCategory> controller = Robolectric.buildActivity(QuizCategory.class);
        controller.get().categoryUrl = site.url() + "/exam/json/subcategory.php?cid=10";
        QuizCategory activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Vocabulary", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_title)).getText().toString());
        assertEquals("Synonyms and antonyms", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_txt)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("cid"));
        assertEquals("2", next.getStringExtra("sid"));
    }
}
