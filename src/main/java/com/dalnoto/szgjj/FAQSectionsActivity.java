/*
 * Shows one level of the FAQ section tree from the bundled faq_sections.json asset. onCreate takes
 * parent_id and parent_name from the launching intent, adds a header naming the parent when a name
 * was passed, and keeps only the sections whose parent_id equals the received id, ignoring case. A
 * click on a row opens a deeper copy of this activity when the row has sub-sections, or
 * FAQsActivity otherwise. Either way the row's section_id and section name are passed on as the
 * next parent_id and parent_name.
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

public class FAQSectionsActivity extends BaseListActivity {
	
	/**
	 * Maps with the keys section, parent_id, section_id and has_sub. The list is filled once in
	 * onCreate and handed to the adapter.
	 */
	private List rows;
	private SimpleAdapter adapter;
	
	/**
	 * Becomes true only when the header view was added, and onListItemClick reads it to shift
	 * positions back onto rows.
	 */
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public FAQSectionsActivity() {
		super();
	}
	
	/**
	 * Concatenates the asset's lines with no separator, so the JSON loses its line breaks, which
	 * JSON whitespace does not need. On IOException it returns whatever was read, often empty, and
	 * JSONArray then rejects it, leaving the list empty.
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
		setContentView(R.layout.activity_branch_sections);
		
		// With these defaults, a launch without extras selects the top-level sections and adds no
		// header.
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
		
		// The header is added before setListAdapter further down, an order that older Android
		// ListView versions require.
		if (parentName.compareTo("") != 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View fixedHeaderView = inflater.inflate(R.layout.listheader_branches, null, false);
			TextView parentNameTextView = (TextView) fixedHeaderView.findViewById(R.id.parent_name);
	        parentNameTextView.setText(parentName);
	        getListView().addHeaderView(fixedHeaderView);
	        
	        hasHeader = true;
		}

		setActionBarTitle("常见问题");
		setBackListener(new FAQSectionsBackClickListener(this));
		
        rows = new ArrayList();
        
        String json = readAsset(this, "faq_sections.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				Map row = new HashMap();
				
				// Defaults to empty, so entries with no parent_id match when parentId is empty,
				// that is, at the top level.
				String parentIdStr = "";
				if (jsonObject.has("parent_id")) {
					parentIdStr = jsonObject.getString("parent_id");
				}
				
				// Case-insensitive match: a received id "A1" selects entries with parent_id "a1".
				if (parentIdStr.compareToIgnoreCase(parentId) == 0) {
					String section = jsonObject.getString("section");
					row.put("section", section);
					
					String parent_id = jsonObject.optString("parent_id");
					row.put("parent_id", parent_id);
					
					// getString throws when section_id or section is missing, which ends the whole
					// loop; rows added before that entry stay and later ones are skipped.
					String section_id = jsonObject.getString("section_id");
					row.put("section_id", section_id);
					
					// has_sub is kept as a string and defaults to "false", so every row has the
					// key when the click handler reads it.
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
        
        // Only section is bound to a view; the other keys ride along for the click handler.
        adapter = new SimpleAdapter(this, rows, R.layout.listitem_faq_sections, new String[]{"section"}, new int[]{R.id.branch_name});
        
        setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The header view takes the first list position
		if (hasHeader) {
			position--;
		}
		
		// A click on the header becomes -1 and is ignored.
		if (position >= 0) {
			Map item = (Map) adapter.getItem(position);
			// Boolean.valueOf is true only for "true" in any case, so values such as "1" or "yes"
			// count as a leaf section.
			Boolean hasSub = Boolean.valueOf((String) item.get("has_sub"));
			
			if (hasSub) {
				Intent intent = new Intent();
				intent.setClass(this, FAQSectionsActivity.class);
				intent.putExtra("parent_id", (String) item.get("section_id"));
				intent.putExtra("parent_name", (String) item.get("section"));
				startActivity(intent);
			}
			else {
				Intent intent = new Intent();
				intent.setClass(this, FAQsActivity.class);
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
