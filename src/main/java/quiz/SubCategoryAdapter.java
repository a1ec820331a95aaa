package quiz;

import android.content.Context;
import android.content.Intent;

import com.ak.englishmcqs.QuizIndex;

import helpers.CategoryAdapter;

import java.util.ArrayList;

/**
 * A row per sub-subcategory, shown as CategoryAdapter shows its rows; a tap opens its question
 * pages.
 */
public class SubCategoryAdapter extends CategoryAdapter {
    /**
     * The parent subcategory id is carried through, and the tapped row's id goes out as "ssid"
     * rather than "sid".
     */
    String sid;

    public SubCategoryAdapter(ArrayList<String> ids, ArrayList<String> titles, ArrayList<String> texts, String cid, String sid, Context context) {
        super(ids, titles, texts, cid, context);
        this.sid = sid;
    }

    @Override
    protected Intent rowIntent(int position) {
        Intent intent = new Intent(context, QuizIndex.class);
        intent.putExtra("cid", cid);
        intent.putExtra("sid", sid);
        intent.putExtra("ssid", ids.get(position));
        return intent;
    }
}
