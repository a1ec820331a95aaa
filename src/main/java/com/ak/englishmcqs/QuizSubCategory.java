/*
 * Lists the entries under a chosen category and sub-category. onCreate builds the request URL from
 * the "cid" and "sid" intent extras, shows a loading dialog and sends a single string request
 * through Volley. On success, populateFromJson parses three parallel JSON arrays into lists and
 * hands them, with the ids echoed back by the server, to a SubCategoryAdapter on the RecyclerView.
 * A network or parse failure goes to showError, which dismisses the dialog and shows a toast. If
 * the intent has no extras, no request is made.
 */
package com.ak.englishmcqs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quiz.SubCategoryAdapter;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizSubCategory extends AppCompatActivity {

    /**
     * Base endpoint; onCreate appends the category id, then "&sid=" and the sub-category id, so
     * ids 3 and 7 end the query as "cid=3&sid=7".
     */
    public String requestUrl = "https://quizdata.example/exam/json/subsubcategory.php?cid=";

    String categoryId, subCategoryId;

    RecyclerView recyclerView;
    ArrayList<String> titles, ids, texts;
    SubCategoryAdapter adapter;

    LinearLayoutManager layoutManager;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_sub_category);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            categoryId = bundle.getString("cid");
            subCategoryId = bundle.getString("sid");
            requestUrl = requestUrl + categoryId + "&sid=" + subCategoryId;

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();

            recyclerView = findViewById(R.id.recycler_view);

            layoutManager = new LinearLayoutManager(this);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


            // The request is queued through Volley; both callbacks are responsible for dismissing the
            // loading dialog.
            StringRequest request = new StringRequest(requestUrl,
                    response -> {
                        populateFromJson(response);
                    },
                    error -> {
                        showError(error);
                    });

            RequestQueue queue = Volley.newRequestQueue(this);
            // The queue serves this one request, so its threads stop once it has finished.
            queue.addRequestFinishedListener(finished -> queue.stop());
            queue.add(request);
        }
    }

    private void populateFromJson(String data) {


        try {

            JSONObject jsonObject = new JSONObject(data);

            JSONArray jTitle = jsonObject.getJSONArray("title");
            JSONArray jText = jsonObject.getJSONArray("txt");
            JSONArray jId = jsonObject.getJSONArray("id");
            // The ids in the response replace the ones taken from the intent, and these are what
            // the adapter receives.
            categoryId = jsonObject.getString("cid");
            subCategoryId = jsonObject.getString("sid");

            titles = new ArrayList<>();
            texts = new ArrayList<>();
            ids = new ArrayList<>();


            // The title array sets the count; if "txt" or "id" is shorter, getString throws and
            // the whole load is reported as a parse error with nothing listed.
            for (int i = 0; i < jTitle.length(); i++) {
                titles.add(jTitle.getString(i));
                texts.add(jText.getString(i));
                ids.add(jId.getString(i));
            }

        } catch (Exception e) {
            // Wrapping in ParseError sends JSON failures down the same path as network errors; the
            // early return skips the adapter setup, so the list stays empty.
            showError(new ParseError(e));
            return;
        }

        //setting adapter
        adapter = new SubCategoryAdapter(ids, titles, texts, categoryId, subCategoryId, this);

        //Adding adapter to recyclerview
        recyclerView.setAdapter(adapter);
        // The layout manager is attached only once data has arrived; until then the RecyclerView
        // has neither adapter nor layout manager.
        recyclerView.setLayoutManager(layoutManager);

        progressDialog.dismiss();
    }


    private void showError(VolleyError error) {
        // The dialog exists whenever a request was sent, since both are created only when extras
        // are present. The error detail is dropped, so every failure shows the same message.
        progressDialog.dismiss();
        Toast.makeText(this, "Something went wrong ! Check Internet !", Toast.LENGTH_LONG).show();
    }
}
