/*
 * Lists one row per page id, each with a read button and a play button. Both buttons start a
 * screen through pageIntent, which adds the cid, sid and ssid fixed at construction and the page
 * id at the row's position; the read button also adds that position as qno, so row 1 sends qno 1.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ak.englishmcqs.QuizPlay;
import com.ak.englishmcqs.QuizRead;
import com.ak.englishmcqs.R;

import java.util.ArrayList;

/**
 * A row per question page, whose buttons read the page or play it as a quiz. A null list (a
 * failed parse) shows no rows.
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {
    String cid, sid, ssid;
    ArrayList<Integer> ids;
    Context context;

    public IndexAdapter(String cid, String sid, String ssid, ArrayList<Integer> ids, Context context) {
        this.cid = cid;
        this.sid = sid;
        this.ssid = ssid;
        this.ids = ids;
        this.context = context;
    }

    private Intent pageIntent(Class<?> screen, int position) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("cid", cid);
        intent.putExtra("sid", sid);
        intent.putExtra("ssid", ssid);
        // The cast makes the call pick the int overload of putExtra rather than the Serializable
        // one that an Integer argument would choose.
        intent.putExtra("id", (int) ids.get(position));
        return intent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.index_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The page's position numbers its questions on the reading screen.
        holder.read.setOnClickListener(view -> context.startActivity(pageIntent(QuizRead.class, position).putExtra("qno", position)));
        holder.play.setOnClickListener(view -> context.startActivity(pageIntent(QuizPlay.class, position)));
    }

    @Override
    public int getItemCount() {
        // A null ids list gives zero rows, so no binding ever reads it.
        return ids == null ? 0 : ids.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button read, play;

        ViewHolder(View itemView) {
            super(itemView);
            read = itemView.findViewById(R.id.button_read);
            play = itemView.findViewById(R.id.button_play);
        }
    }
}
