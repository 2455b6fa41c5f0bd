/*
 * Shows the guideline sections matching a parent id from guideline_sections.json inside a list
 * fragment. onCreateView reads parent_id and parent_name from the hosting activity's intent,
 * builds the adapter over the rows list, then calls loadSections. loadSections refills that same
 * list in place and notifies the adapter. Clicking a section opens GuidelineSectionsActivity when
 * it has sub-sections, or GuidelinesActivity otherwise, passing its section_id and name. No header
 * view is added here, so hasHeader stays false and list positions map straight to rows.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class GuidelineMainFragment extends BaseListFragment {
	
	private SimpleAdapter adapter;
	/**
	 * The adapter holds this very list, so it is changed in place and never reassigned after
	 * onCreateView.
	 */
	private List rows;
	
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public GuidelineMainFragment() {
		super();
	}
	
	/**
	 * Joins lines without separators. On IOException it returns the partial text, which can then
	 * fail JSON parsing in loadSections.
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
	
	/**
	 * Needs rows, adapter and parentId already set by onCreateView. Clearing first lets repeated
	 * calls replace the rows instead of appending duplicates.
	 */
	public void loadSections() {
		rows.clear();
		
        String json = readAsset(getActivity(), "guideline_sections.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				Map row = new HashMap();
				
				// Entries without parent_id count as top level and match the empty parentId set
				// when no extra was passed.
				String parentIdStr = "";
				if (jsonObject.has("parent_id")) {
					parentIdStr = jsonObject.getString("parent_id");
				}
				
				// Matching ignores case; "G1" selects entries whose parent_id is "g1".
				if (parentIdStr.compareToIgnoreCase(parentId) == 0) {
					String section = jsonObject.getString("section");
					row.put("section", section);
					
					String parent_id = jsonObject.optString("parent_id");
					row.put("parent_id", parent_id);
					
					// A missing section or section_id makes getString throw, which ends the loop
					// with only the earlier matches kept.
					String section_id = jsonObject.getString("section_id");
					row.put("section_id", section_id);
					
					// Absent has_sub is stored as "false" so the click handler always finds a
					// string.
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
        
        // Tells the list to redraw from the refilled rows.
        adapter.notifyDataSetChanged();	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Clears whatever items the host or other fragments added, so this fragment shows an empty
		// options menu.
		menu.clear();
		super.onCreateOptionsMenu(menu, menuInflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_main, container, false);

		parentId = "";
		parentName = "";
		hasHeader = false;
		
		// The filter comes from the host activity's intent, not from fragment arguments, so extras
		// must be put on that activity.
		Intent recIntent = getActivity().getIntent();
		Bundle extra = recIntent.getExtras();
		if (extra != null) {
			if (extra.getString("parent_id") != null) {
				parentId = extra.getString("parent_id");
			}
			if (extra.getString("parent_name") != null) {
				parentName = extra.getString("parent_name");
			}
		}
		
		setActionBarTitle("办事指南");

        
        rows = new ArrayList();
        // Only section is shown; the other keys are kept for click handling.
        adapter = new SimpleAdapter(getActivity(), rows, R.layout.listitem_branch_sections, new String[]{"section"}, new int[]{R.id.branch_name});
        setListAdapter(adapter);
        
        // This runs after the adapter is created, because loadSections notifies it.
        loadSections();
        
		return view;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The header view takes the first list position
		if (hasHeader) {
			position--;
		}
		
		// Guards against a negative position, which only arises when a header shifts positions.
		if (position >= 0) {
			Map item = (Map) adapter.getItem(position);
			// Only "true" in any case counts as having sub-sections; a missing value or any other
			// text leads to GuidelinesActivity.
			Boolean hasSub = Boolean.valueOf((String) item.get("has_sub"));
			
			if (hasSub) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), GuidelineSectionsActivity.class);
				intent.putExtra("parent_id", (String) item.get("section_id"));
				intent.putExtra("parent_name", (String) item.get("section"));
				startActivity(intent);
			}
			else {
				Intent intent = new Intent();
				intent.setClass(getActivity(), GuidelinesActivity.class);
				intent.putExtra("parent_id", (String) item.get("section_id"));
				intent.putExtra("parent_name", (String) item.get("section"));
				startActivity(intent);
			}
		}
	}
	
}
