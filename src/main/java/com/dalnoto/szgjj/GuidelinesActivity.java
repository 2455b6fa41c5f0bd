/*
 * Lists the guideline documents of one section from guidelines.json, showing each entry's title
 * and date. onCreate reads parent_id and parent_name from the intent, adds a header with the
 * section name when one is given, and keeps the entries whose section_id equals parent_id,
 * ignoring case. A click opens WebViewActivity with the entry's url as its source and a fixed
 * title.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidelinesActivity extends BaseListActivity {
	
	/**
	 * Maps keyed by title, date and url; only title and date are shown, and url is read on click.
	 */
	private List rows;
	private SimpleAdapter adapter;
	
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public GuidelinesActivity() {
		super();
	}
	
	/**
	 * Joins lines without separators; after an IOException it returns the text read so far.
	 */
	public static String readAsset(Context context, String fileName) {
		StringBuilder contents = new StringBuilder();
		
		AssetManager assetManager = context.getAssets();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
			
			String line = null;
			while ((line = in.readLine()) != null) {
				contents.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return contents.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidelines);
		
		// With no parent_id extra, only entries whose section_id is empty would match.
		parentId = "";
		parentName = "";
		hasHeader = false;
		
		Intent recIntent = getIntent();
		Bundle extra = recIntent.getExtras();
		if (extra != null) {
			if (extra.getString("parent_id") != null) {
				parentId = extra.getString("parent_id");
			}
			if (extra.getString("parent_name") != null) {
				parentName = extra.getString("parent_name");
			}
		}
		
		// The header is added before the adapter is set, the order older ListView versions
		// require.
		if (parentName.compareTo("") != 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View fixedHeaderView = inflater.inflate(R.layout.listheader_branches, null, false);
			TextView parentNameTextView = (TextView) fixedHeaderView.findViewById(R.id.parent_name);
	        parentNameTextView.setText(parentName);
	        getListView().addHeaderView(fixedHeaderView);
	        
	        hasHeader = true;
		}

		setActionBarTitle("办事指南");
		setBackListener(new GuidelinesBackListener(this));
		
        rows = new ArrayList();
        
        String json = readAsset(this, "guidelines.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				Map row = new HashMap();
				
				// section_id, title, date and url are all required: a missing one throws and stops
				// the loop, keeping earlier matches.
				String section_id = jsonObject.getString("section_id");
				// Example: parent_id "B2" selects entries with section_id "b2" or "B2".
				if (section_id.compareToIgnoreCase(parentId) == 0) {
					String title = jsonObject.getString("title");
					row.put("title", title);
					// The date is kept as the raw string from the asset and shown as is.
					String date = jsonObject.getString("date");
					row.put("date", date);
					String url = jsonObject.getString("url");
					row.put("url", url);
					
					rows.add(row);
				}
			}
        } catch (JSONException e) {
			e.printStackTrace();
		}
        
        // Binds title and date to the two text views of each row.
        adapter = new SimpleAdapter(this, rows, R.layout.listitem_guidelines, new String[]{"title", "date"}, new int[]{R.id.guideline_title, R.id.guideline_date});
        
        setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The header view takes the first list position
		if (hasHeader) {
			position--;
		}
		
		// Skips the header, whose shifted position is -1.
		if (position >= 0) {

			Map item = (Map) adapter.getItem(position);
			// getString guaranteed a non-null url for every stored row.
			String url = (String) item.get("url");
			
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("source", url);
			// The web screen gets the same fixed title for every document, not the entry's own
			// title.
			intent.putExtra("title", "办事指南");
			startActivity(intent);
		}
	}
		
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
