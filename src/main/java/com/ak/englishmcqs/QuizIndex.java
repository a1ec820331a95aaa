/*
 * Shows the question index for one sub-subcategory, chosen by the "cid", "sid" and "ssid" intent
 * extras. onCreate uses those ids to build two addresses: a JSON index URL and a web page URL for
 * all questions. It then queues one Volley request, whose response showIndex parses into a list of
 * integer question ids for IndexAdapter. The "all questions" button opens web_view_activity with
 * the page URL under the "key" extra. Without extras, nothing is loaded and the button gets no
 * click listener.
 */
package com.ak.englishmcqs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import helpers.IndexAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizIndex extends AppCompatActivity {


    String subCategoryId;
    String subSubCategoryId;

    Button allQuestionsButton;
    /**
     * This holds only the base URL. onCreate appends the query, so with cid "3", sid "7" and ssid
     * "2" it becomes ...sindex.php?cid=3&sid=7&ssid=2.
     */
    String indexUrl = "https://mcq-site.example/exam/json/sindex.php?cid=";
    String categoryId;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    IndexAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Holds the ids parsed from the "id" array, in response order. It is passed to IndexAdapter
     * together with the three category ids.
     */
    ArrayList<Integer> questionIds;


    // Method that's help to show index
    private void showIndex(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray id = jsonObject.getJSONArray("id");
            questionIds = new ArrayList<>();


            for (int i = 0; i < id.length(); i++) {
                // The cast requires org.json to have parsed each "id" entry as an Integer. A
                // quoted or very large number throws here, and the load is then treated as failed.
                questionIds.add((Integer) id.get(i));

            }
        } catch (Exception e) {
            // Returning here skips building the adapter, so a bad response leaves the list empty
            // instead of half filled.
            showIndexError(new ParseError(e));
            return;
        }
        adapter = new IndexAdapter(categoryId, subCategoryId, subSubCategoryId, questionIds, QuizIndex.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        progressDialog.dismiss();
    }

    /**
     * Used both for network failures and, wrapped as a ParseError, for parse failures. It only
     * closes the dialog and shows no message.
     */
    private void showIndexError(VolleyError error) {
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_index);


        Bundle bundle = getIntent().getExtras();

        // Declared final so the anonymous click listener below can capture it.
        final String allQuestionsUrl;
        allQuestionsButton = findViewById(R.id.button_all_que);

        // Every view setup, the request and the click listener depend on the extras. Without them
        // the screen stays empty and the button does nothing.
        if (bundle != null) {
            categoryId = bundle.getString("cid");
            subCategoryId = bundle.getString("sid");
            subSubCategoryId = bundle.getString("ssid");
            // A missing extra is read as null, and string concatenation writes it into the URL as
            // the text "null".
            indexUrl = indexUrl + categoryId + "&sid=" + subCategoryId + "&ssid=" + subSubCategoryId;
            // Example: with ids 3, 7 and 2 this yields .../all-question-exam/3/7/2/.
            allQuestionsUrl = "https://mcq-site.example/all-question-exam/" + categoryId + "/" + subCategoryId + "/" + subSubCategoryId + "/";

            // Loading dialog
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();

            // Finding recycler view
            recyclerView = findViewById(R.id.recycler_view);

            // Setting the linear layout
            layoutManager = new LinearLayoutManager(this);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Adds a vertical divider between index rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(QuizIndex.this, DividerItemDecoration.VERTICAL));

            StringRequest request = new StringRequest(indexUrl, response -> showIndex(response), this::showIndexError);

            RequestQueue queue = Volley.newRequestQueue(QuizIndex.this);
            // The queue serves this one request, so its threads stop once it has finished.
            queue.addRequestFinishedListener(finished -> queue.stop());
            // Volley delivers the response on the main thread, so showIndex can set the adapter
            // directly.
            queue.add(request);

            allQuestionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(QuizIndex.this, web_view_activity.class);
                    // The target activity reads the URL from the "key" extra.
                    intent.putExtra("key", allQuestionsUrl);
                    startActivity(intent);

                }
            });
        }
    }
}
