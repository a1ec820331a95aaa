/*
 * Fills a RecyclerView with one row per entry of parallel lists: the title and text at a position
 * fill the row, and the id at that position goes into the intent a tap starts, together with the
 * fixed cid. onBindViewHolder asks rowIntent for that intent only when the row is tapped, so a
 * subclass changes the destination by overriding rowIntent alone.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ak.englishmcqs.QuizSubCategory;
import com.ak.englishmcqs.R;

import java.util.ArrayList;

/**
 * A row per subcategory showing its title and text; a tap opens its sub-subcategories. Null lists
 * (a failed parse) show no rows.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Parallel lists read by position; titles alone sets the row count, so ids and texts must hold
     * at least as many entries.
     */
    protected ArrayList<String> ids, titles, texts;
    protected String cid;
    protected Context context;

    public CategoryAdapter(ArrayList<String> ids, ArrayList<String> titles, ArrayList<String> texts, String cid, Context context) {
        this.ids = ids;
        this.titles = titles;
        this.texts = texts;
        this.cid = cid;
        this.context = context;
    }

    // The screen that a tap on the row at this position opens
    protected Intent rowIntent(int position) {
        Intent intent = new Intent(context, QuizSubCategory.class);
        intent.putExtra("cid", cid);
        intent.putExtra("sid", ids.get(position));
        return intent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.text.setText(texts.get(position));
        // The listener keeps the position from bind time and builds the intent only on a tap, so
        // an overriding rowIntent is the one used.
        holder.itemView.setOnClickListener(view -> context.startActivity(rowIntent(position)));
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, text;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_title);
            text = itemView.findViewById(R.id.text_view_txt);
        }
    }
}
