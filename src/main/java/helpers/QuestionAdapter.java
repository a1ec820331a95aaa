/*
 * Binds one reading row per question from parallel lists that share a position index, rendering
 * text parts as HTML through Html.fromHtml. The four option lists sit in one outer list so a loop
 * can pair option i with the holder's i-th option view, and the answer letter chooses which of
 * them the answer line repeats. Blank parts are detected with QuizPlay.isEmptyText and hidden; a
 * non-blank image is fetched by Picasso with a placeholder while loading and an error drawable on
 * failure.
 */
package helpers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ak.englishmcqs.QuizPlay;
import com.ak.englishmcqs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A row per question of a page for reading: its number and question, ask text and image, options,
 * correct answer and explanation. Blank parts are hidden; null lists (a failed parse) show no rows.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    /**
     * Number of the row at position 0; row p shows firstNumber + p, so 21 gives "21." and "22."
     * for the first two rows.
     */
    int firstNumber;
    ArrayList<String> questions, answers, asks, explanations, images;
    /**
     * options.get(i) holds option i + 1 of every question, in the order op1s to op4s were added.
     */
    ArrayList<ArrayList<String>> options = new ArrayList<>();
    Context context;

    public QuestionAdapter(int firstNumber, ArrayList<String> questions, ArrayList<String> op1s, ArrayList<String> op2s,
                           ArrayList<String> op3s, ArrayList<String> op4s, ArrayList<String> answers, ArrayList<String> asks,
                           ArrayList<String> explanations, ArrayList<String> images, Context context) {
        this.firstNumber = firstNumber;
        this.questions = questions;
        options.add(op1s);
        options.add(op2s);
        options.add(op3s);
        options.add(op4s);
        this.answers = answers;
        this.asks = asks;
        this.explanations = explanations;
        this.images = images;
        this.context = context;
    }

    // Hides the view when the text is blank, else shows it as HTML.
    private static void showText(TextView view, String text) {
        // Visibility is set on every bind because holders are reused, so a row once hidden or
        // shown takes the state of its new text.
        view.setVisibility(QuizPlay.isEmptyText(text) ? View.GONE : View.VISIBLE);
        if (!QuizPlay.isEmptyText(text)) {
            view.setText(Html.fromHtml(text));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The number is prefixed before parsing, so markup in the question still renders.
        holder.question.setText(Html.fromHtml((firstNumber + position) + ". " + questions.get(position)));
        showText(holder.ask, asks.get(position));
        String image = images.get(position);
        holder.image.setVisibility(QuizPlay.isEmptyText(image) ? View.GONE : View.VISIBLE);
        if (!QuizPlay.isEmptyText(image)) {
            Picasso.with(context).load(image)
                    .error(R.drawable.ic_baseline_error_24)
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.image);
        }
        for (int i = 0; i < 4; i++) {
            showText(holder.options[i], options.get(i).get(position));
        }
        // The letters A to C pick options 1 to 3; any other letter picks option 4.
        int correct = Arrays.asList("A", "B", "C").indexOf(answers.get(position));
        // For example "B" gives index 1 and shows option 2, while "D" gives -1 and shows option 4.
        holder.answer.setText(Html.fromHtml("Answer: " + options.get(correct < 0 ? 3 : correct).get(position)));
        showText(holder.explanation, explanations.get(position));
    }

    @Override
    public int getItemCount() {
        // Questions sets the row count; the other lists must be at least as long.
        return questions == null ? 0 : questions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, ask, answer, explanation;
        TextView[] options = new TextView[4];
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.text_view_que);
            ask = itemView.findViewById(R.id.text_view_ask);
            image = itemView.findViewById(R.id.imageViewQuestion);
            options[0] = itemView.findViewById(R.id.text_view_op1);
            options[1] = itemView.findViewById(R.id.text_view_op2);
            options[2] = itemView.findViewById(R.id.text_view_op3);
            options[3] = itemView.findViewById(R.id.text_view_op4);
            answer = itemView.findViewById(R.id.text_view_ans);
            explanation = itemView.findViewById(R.id.text_view_exp);
        }
    }
}
