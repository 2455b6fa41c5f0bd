/*
 * Shows one level of the guideline section tree from guideline_sections.json as a full-screen
 * list. onCreate reads parent_id and parent_name from the intent, adds a header with the parent's
 * name when one is given, and keeps the sections whose parent_id equals parent_id, ignoring case.
 * A section whose has_sub is "true" opens another copy of this activity one level deeper. Any
 * other section opens GuidelinesActivity; in both cases its section_id and name become the next
 * parent.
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

public class GuidelineSectionsActivity extends BaseListActivity {
	
	/**
	 * Maps keyed by section, parent_id, section_id and has_sub, built once in onCreate.
	 */
	private List rows;
	private SimpleAdapter adapter;
	
	/**
	 * True only after the header view is added; onListItemClick then subtracts one from each
	 * position.
	 */
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public GuidelineSectionsActivity() {
		super();
	}
	
	/**
	 * Lines are joined with no separator; an IOException leaves the partial or empty text, which
	 * makes the JSON parse below fail and the list stay empty.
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
		
		// Without extras the screen shows top-level sections and no header.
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
		
		// The header is added before setListAdapter, as older ListView versions require.
		if (parentName.compareTo("") != 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View fixedHeaderView = inflater.inflate(R.layout.listheader_branches, null, false);
			TextView parentNameTextView = (TextView) fixedHeaderView.findViewById(R.id.parent_name);
	        parentNameTextView.setText(parentName);
	        getListView().addHeaderView(fixedHeaderView);
	        
	        hasHeader = true;
		}
		
		setActionBarTitle("办事指南");
		setBackListener(new GuidelineSectionsBackListener(this));
		
        rows = new ArrayList();
        
        String json = readAsset(this, "guideline_sections.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				Map row = new HashMap();
				
				// Entries lacking parent_id get "" and so match only when parentId is also "".
				String parentIdStr = "";
				if (jsonObject.has("parent_id")) {
					parentIdStr = jsonObject.getString("parent_id");
				}
				
				// Example: a parent id of "S3" matches entries whose parent_id is "s3" as well as
				// "S3".
				if (parentIdStr.compareToIgnoreCase(parentId) == 0) {
					String section = jsonObject.getString("section");
					row.put("section", section);
					
					String parent_id = jsonObject.optString("parent_id");
					row.put("parent_id", parent_id);
					
					// getString throws for a missing section or section_id, ending the loop and
					// keeping the rows gathered so far.
					String section_id = jsonObject.getString("section_id");
					row.put("section_id", section_id);
					
					// has_sub stays a string; when absent it is stored as "false".
					if (jsonObject.has("has_sub")) {
						String hasSub = jsonObject.getString("has_sub");
						row.put("has_sub", hasSub);
					}
					else {
						row.put("has_sub", "false");
					}
					
					rows.add(row);
				}
			}
        } catch (JSONException e) {
			e.printStackTrace();
		}
        
        // The row layout shows only the section name.
        adapter = new SimpleAdapter(this, rows, R.layout.listitem_branch_sections, new String[]{"section"}, new int[]{R.id.branch_name});
        
        setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The header view takes the first list position
		if (hasHeader) {
			position--;
		}
		
		// With a header, a tap on the header gives -1 here and does nothing.
		if (position >= 0) {
			Map item = (Map) adapter.getItem(position);
			// Boolean.valueOf treats only "true", ignoring case, as true; a null or any other text
			// is false.
			Boolean hasSub = Boolean.valueOf((String) item.get("has_sub"));
			
			// Rows with sub-sections restart this same screen with the row as the new parent.
			if (hasSub) {
				Intent intent = new Intent();
				intent.setClass(this, GuidelineSectionsActivity.class);
				intent.putExtra("parent_id", (String) item.get("section_id"));
				intent.putExtra("parent_name", (String) item.get("section"));
				startActivity(intent);
			}
			else {
				Intent intent = new Intent();
				intent.setClass(this, GuidelinesActivity.class);
				intent.putExtra("parent_id", (String) item.get("section_id"));
				intent.putExtra("parent_name", (String) item.get("section"));
				startActivity(intent);
			}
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
