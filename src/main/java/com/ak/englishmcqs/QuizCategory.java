/*
 * Fetches a list of quiz categories as JSON from a fixed URL and shows them in a RecyclerView
 * through CategoryAdapter. onCreate shows a loading dialog, prepares the list view and its layout
 * manager, and queues a single Volley request. A successful response goes to showCategories, which
 * parses three parallel arrays and a shared cid, then builds the adapter. A failed request, or a
 * response that cannot be parsed, goes to showLoadError, which dismisses the dialog and shows a
 * toast.
 */
package com.ak.englishmcqs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import helpers.CategoryAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizCategory extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager ;
    CategoryAdapter adapter;
    ProgressDialog progressDialog ;
    String cid ;



    // Url of json for the category request
    public String categoryUrl = "https://mcq-site.example/exam/json/subcategory.php?cid=10";

    /**
     * Parallel lists: the same position in each list describes one category. All three are rebuilt
     * on every call to showCategories.
     */
    ArrayList<String> categoryTitles;
    ArrayList<String> categoryTexts;
    ArrayList<String> categoryIds;


    // Method that's help to display categories
    private void showCategories(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray title = jsonObject.getJSONArray("title");
            JSONArray txt = jsonObject.getJSONArray("txt");
            JSONArray id = jsonObject.getJSONArray("id");
            // The cid comes from the response body and is passed unchanged to every row through
            // the adapter. It is not the cid in the request URL.
            cid = jsonObject.getString("cid");

            categoryTitles = new ArrayList<>();
            categoryTexts = new ArrayList<>();
            categoryIds = new ArrayList<>();

            // The loop runs to the length of "title", so "txt" and "id" need at least as many
            // entries. For example, with three titles and two texts, txt.getString(2) throws and
            // the catch reports a load error. Extra entries in txt or id are ignored.
            for (int i = 0; i < title.length(); i++) {
                categoryTitles.add(title.getString(i));
                categoryTexts.add(txt.getString(i));
                categoryIds.add(id.getString(i));
            }

            // The adapter is built only after all three lists are complete, so a parse failure
            // never shows a partial list.
            adapter = new CategoryAdapter(categoryIds, categoryTitles, categoryTexts, cid, QuizCategory.this);
            recyclerView.setAdapter(adapter);
            // layoutManager was created in onCreate before the request was queued, so it is set by
            // the time this response runs.
            recyclerView.setLayoutManager(layoutManager);


        } catch (Exception e) {
            Log.e("ErrorMcq",e.toString());
            // Parse failures are wrapped as a Volley ParseError so they share the network-error
            // path and its toast.
            showLoadError(new ParseError(e));
        }
        // The dialog is dismissed on both the success path and the failure path.
        progressDialog.dismiss();
    }

    // Method that's help to give information about error
    private void showLoadError(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(this, "Something went wrong ! Check Internet !", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_category);

        // Loading dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.show();


        // Finding recycler view
        recyclerView = findViewById(R.id.recycler_view);

        // Creating linear manager
        layoutManager = new LinearLayoutManager(this);

        // Setting the animation
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Volley delivers both callbacks on the main thread, so showCategories and showLoadError
        // can touch views directly.
        StringRequest request = new StringRequest(categoryUrl, response -> showCategories(response), this::showLoadError);
        RequestQueue queue = Volley.newRequestQueue(QuizCategory.this);
        // The queue serves this one request, so its threads stop once it has finished.
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);

    }


}
