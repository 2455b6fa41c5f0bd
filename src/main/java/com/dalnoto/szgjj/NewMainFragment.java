/*
 * Shows the sections matching a parent id from new_sections.json inside a list fragment and routes
 * each click to one of several screens. onCreateView reads parent_id and parent_name from the host
 * activity's intent, builds the adapter over rows, then calls loadSections to refill rows and
 * notify the adapter. A click first checks the row's displayed text: one fixed title opens
 * OrganizationActivity with the whole organization.json text. Otherwise the row goes to
 * NewSectionsActivity when it has sub-sections, to WebViewActivity when it has a url, and to
 * NewsActivity in all other cases.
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

public class NewMainFragment extends BaseListFragment {
	
	private SimpleAdapter adapter;
	/**
	 * Maps keyed by section, parent_id, section_id, has_sub and url, changed in place because the
	 * adapter holds this list.
	 */
	private List rows;
	
	private Boolean hasHeader;
	private String parentId;
	private String parentName;
	
	public NewMainFragment() {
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
	 * Must run after onCreateView has set rows, adapter and parentId. It clears first, so each
	 * call rebuilds the rows instead of adding to them.
	 */
	public void loadSections() {
		rows.clear();
		
        String json = readAsset(getActivity(), "new_sections.json");
        try {
			JSONArray jsonArray = new JSONArray(json);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				Map row = new HashMap();
				
				// Missing parent_id means top level, which matches the empty default parentId.
				String parentIdStr = "";
				if (jsonObject.has("parent_id")) {
					parentIdStr = jsonObject.getString("parent_id");
				}
				
				// The comparison ignores case, so "N1" matches "n1".
				if (parentIdStr.compareToIgnoreCase(parentId) == 0) {
					String section = jsonObject.getString("section");
					row.put("section", section);
					
					String parent_id = jsonObject.optString("parent_id");
					row.put("parent_id", parent_id);
					
					// A missing section or section_id throws, ending the loop with only the
					// earlier matches kept.
					String section_id = jsonObject.getString("section_id");
					row.put("section_id", section_id);
					
					// Absent has_sub is stored as "false".
					if (jsonObject.has("has_sub")) {
						String hasSub = jsonObject.getString("has_sub");
						row.put("has_sub", hasSub);
					}
					else {
						row.put("has_sub", "false");
					}
					
					// url defaults to "" rather than being left out, so the click handler can test
					// its length without a null check.
					if (jsonObject.has("url")) {
						String url = jsonObject.getString("url");
						row.put("url", url);						
					}
					else {
						row.put("url", "");
					}
					
					rows.add(row);
				}
			}
        } catch (JSONException e) {
			e.printStackTrace();
		}
        
        // Makes the list redraw from the refilled rows.
        adapter.notifyDataSetChanged();	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Removes items added by the host or other fragments before the base class runs.
		menu.clear();
		super.onCreateOptionsMenu(menu, menuInflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_main, container, false);

		parentId = "";
		parentName = "";
		hasHeader = false;
		
		// The host activity's extras choose the level shown, not fragment arguments.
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
		
		setActionBarTitle("信息公开");
		

        
        rows = new ArrayList();
        // Only the section name is displayed in each row.
        adapter = new SimpleAdapter(getActivity(), rows, R.layout.listitem_branch_sections, new String[]{"section"}, new int[]{R.id.branch_name});
        setListAdapter(adapter);
        
        // This must follow adapter creation, because loadSections notifies the adapter.
        loadSections();
        
		return view;
	}
    
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The special case is matched on the text shown in the row, before any header shift.
		// Renaming that section in the asset therefore changes how its row is routed.
		TextView titleTextView = ((TextView) v.findViewById(R.id.branch_name));
    	String titleStr = titleTextView.getText().toString();
    	
    	// The organization entry opens its own screen from a bundled asset
    	if (titleStr.equals("组织机构")) {
    		// The whole asset is read into a string and passed to OrganizationActivity.start
    		// instead of being parsed here.
    		String jsonString = readAsset(getActivity(), "organization.json");
    		OrganizationActivity.start(getActivity(), jsonString);
    	}
    	else {
    		// The header view takes the first list position
    		if (hasHeader) {
    			position--;
    		}
    		
    		// Negative positions only arise when a header is present, and they are ignored.
    		if (position >= 0) {
    			Map item = (Map) adapter.getItem(position);
    			String url = (String) item.get("url");
    			Boolean hasSub = Boolean.valueOf((String) item.get("has_sub"));
    			
    			// has_sub wins over url: a row with "true" opens NewSectionsActivity even if it
    			// also has a url.
    			if (hasSub) {
    				Intent intent = new Intent();
    				intent.setClass(getActivity(), NewSectionsActivity.class);
    				intent.putExtra("parent_id", (String) item.get("section_id"));
    				intent.putExtra("parent_name", (String) item.get("section"));
    				startActivity(intent);
    			}
    			else {
    				// url is never null here because loadSections stores "" when it is absent. An
    				// empty url sends the row to NewsActivity with its section_id as parent.
    				if (url.length() > 0) {
    					Intent intent = new Intent();
    					intent.setClass(getActivity(), WebViewActivity.class);
    					intent.putExtra("source", url);
    					intent.putExtra("title", (String) item.get("section"));
    					startActivity(intent);
    				}
    				else {
    					Intent intent = new Intent();
    					intent.setClass(getActivity(), NewsActivity.class);
    					intent.putExtra("parent_id", (String) item.get("section_id"));
    					intent.putExtra("parent_name", (String) item.get("section"));
    					startActivity(intent);
    				}
    			}
    		}
    	}
	}
	
}
