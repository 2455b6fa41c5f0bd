/*
 * Lists the questions and answers of one FAQ section from the bundled faqs.json asset in an
 * expandable list. onCreate reads parent_id and parent_name from the intent and keeps the entries
 * whose section_id equals parent_id, ignoring case. Each kept entry is stored as a question/answer
 * map in the package-visible items list. The items are filled before FAQExpandableListAdapter and
 * the four group and child listeners are built with this activity. The header naming the section
 * is added before the adapter is set.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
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

public class FAQsActivity extends BaseActivity {
	
	private ExpandableListView listView;
	private ExpandableListAdapter adapter;
	/**
	 * Package-visible list of maps with keys question and answer, complete before the adapter
	 * below is constructed.
	 */
	List items;
	
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public FAQsActivity() {
		super();
	}
	
	/**
	 * Joins lines without separators; after an IOException it returns the partial text, which may
	 * then fail to parse.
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
		setContentView(R.layout.activity_faqs);
		
		// Empty defaults keep the compare calls below from meeting null when the intent carries no
		// extras.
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
		
		setActionBarTitle("常见问题");
		setBackListener(new FAQBackClickListener(this));
		
		items = new ArrayList();
        
        String json = readAsset(this, "faqs.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map row = new HashMap();
				// section_id, question and answer are read with getString, so an entry missing any
				// of them throws and stops the loop, keeping only the matches found before it.
				String sectionId = jsonObject.getString("section_id");
				// Example: parent_id "faq2" selects entries whose section_id is "FAQ2" or "faq2".
				if (sectionId.compareToIgnoreCase(parentId) == 0) {
					String question = jsonObject.getString("question");
					row.put("question", question);
					String answer = jsonObject.getString("answer");
					row.put("answer", answer);
					items.add(row);
				}
			}
        } catch (JSONException e) {
			e.printStackTrace();
		}
        
        adapter = new FAQExpandableListAdapter(this);
        
        listView = (ExpandableListView) findViewById(R.id.explist);

		// The header goes in before setAdapter is called below, the order older ListView versions
		// require.
		if (parentName.compareTo("") != 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View fixedHeaderView = inflater.inflate(R.layout.listheader_branches, null, false);
			TextView parentNameTextView = (TextView) fixedHeaderView.findViewById(R.id.parent_name);
	        parentNameTextView.setText(parentName);
	        listView.addHeaderView(fixedHeaderView);
	        
	        hasHeader = true;
		}
        
        listView.setAdapter(adapter);
        // Every listener gets this activity as its context.
        listView.setOnGroupClickListener(new FAQsGroupClickListener(this));
        listView.setOnGroupExpandListener(new FAQsGroupExpandListener(this));
        listView.setOnGroupCollapseListener(new FAQsGroupCollapseListener(this));
        listView.setOnChildClickListener(new FAQsChildClickListener(this));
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
