/*
 * Fetches the video list with one Volley GET, appends each parsed item to a list the adapter
 * shares, and refreshes the RecyclerView. onViewCreated binds the views, builds that list and its
 * adapter, and only then calls getVideos. The answer therefore always finds a non-null list to
 * fill. A full-screen progress frame shows while the request runs and hides on success and on
 * error alike.
 */
package com.weldera.app.weldera.UI.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Adapters.YoutubeAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Our Videos" drawer page: the videos from Apis.getYoutube, each a thumbnail and title that
 * opens the player. category_icon holds the video id.
 */
public class VideoFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;
    /**
     * Reads videoList directly: adding to the list and then calling notifyDataSetChanged is how
     * rows appear.
     */
    YoutubeAdapter youtubeAdapter;
    ArrayList<Category> videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The @BindView fields stay null until this call, so it must come before recyclerView is
        // used.
        ButterKnife.bind(this, v);
        videoList = new ArrayList<>();
        youtubeAdapter = new YoutubeAdapter(videoList, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(youtubeAdapter);
        getVideos();
    }

    public void getVideos() {
        // Stays visible until one of the two callbacks below hides it.
        progressBarHolder.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getYoutube, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("VideoResponse", response);
                progressBarHolder.setVisibility(View.GONE);
                try {
                    // The response must be a JSON array of objects with string fields id, title
                    // and video_id. For example, [{"id":"1","title":"Intro","video_id":"abc"}]
                    // adds one row. A bad item ends the loop: items before it stay in the list,
                    // but notifyDataSetChanged is jumped over.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        videoList.add(new Category(object.getString("id"), object.getString("title"), object.getString("video_id")));
                    }
                    youtubeAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.toString());
                progressBarHolder.setVisibility(View.GONE);
                // getContext is null once the fragment is detached, so no toast is shown then.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Some Error occured", Toast.LENGTH_LONG).show();
            }
        });
        MyApp.getInstance().addToRequestQueue(request);
    }
}
