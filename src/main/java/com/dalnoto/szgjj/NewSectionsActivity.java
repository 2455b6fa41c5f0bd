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

/**
 * Lists the information sections whose parent_id matches the parent_id extra, read from the
 * bundled new_sections.json asset. A tap routes the user in one of three ways. A section with
 * sub-sections reopens this activity one level deeper. A section with a url opens in
 * WebViewActivity. Any other section opens NewsActivity for that section. When the launch supplies
 * a parent name, a header row showing it sits above the list, and click positions are shifted by
 * one to skip it.
 */
public class NewSectionsActivity extends BaseListActivity {
	private String parentId;
	private String parentName;
	private SimpleAdapter adapter;
	private List sections;
	private Boolean hasHeader;
	
	/**
	 * 读取文件的内容，以String形式返回.
	 * @param context Context,在activity中可以通过this方式获取.
	 * @param file_name String,文件名
	 * @return String,文件内容.
	 */
	public static String readAsset( Context context, String file_name) {
		// Lines are appended without separators, so the result loses its line breaks; that is
		// harmless for JSON. On an IOException the text read so far is returned, which can be
		// empty.
		StringBuilder stringBuilder= new StringBuilder();
		final AssetManager assetManager= context.getAssets();  
		try (BufferedReader bf= new BufferedReader( new InputStreamReader(assetManager.open(file_name)))) {
			String line;   
			
			while ((line= bf.readLine()) != null) {  
				stringBuilder.append(line);  
			}  
	    
		} catch (IOException e) { 
			e.printStackTrace(); 
		} 
		
		return stringBuilder.toString();
	}	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);

        // With no extras these stay empty, so the top level shows entries whose parent_id is empty
        // or missing.
        parentId= "";
        parentName= "";
        hasHeader= false;

		Bundle extras= getIntent().getExtras();
		
		if (extras != null) {
			if (extras.getString("parent_id") != null)
				parentId= extras.getString("parent_id");
			
			if (extras.getString("parent_name") != null)
				parentName= extras.getString("parent_name");
		}
		
		// The header row is added only when a parent name is present, and hasHeader records this
		// for the click offset.
		if (parentName.compareTo("") != 0) {
			LayoutInflater inflater= (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View headerView= inflater.inflate(R.layout.listheader_branches, null, false);
			TextView txtName= (TextView)headerView.findViewById(R.id.parent_name);
			txtName.setText(parentName);

	        ListView listView= getListView();
	        listView.addHeaderView(headerView);
	        
	        hasHeader= true;
		}

        setActionBarTitle("信息公开");

		setBackListener(new NewSectionsBackListener(this));
		
        // 读取JSON源数据文件
        sections= new ArrayList();
        
        String json= readAsset(this, "new_sections.json");
        
        try {
        	JSONArray jsonArray= new JSONArray(json);
        	
        	int arrayLength= jsonArray.length();
        	
        	for (int i= 0; i < arrayLength; ++ i) {
        		JSONObject jsonObject= jsonArray.getJSONObject(i);
        		Map map= new HashMap();
        		// An entry without parent_id counts as "", so it belongs to the top level.
        		String sectionId= "";
        		
        		if (jsonObject.has("parent_id"))
        			sectionId= jsonObject.getString("parent_id");
        		
        		// The match ignores case. For example, with parentId "ab", an entry with parent_id
        		// "AB" is included.
        		if (sectionId.compareToIgnoreCase(parentId) == 0) {
	        		// getString throws JSONException if section or section_id is missing. The
	        		// catch then ends the whole loop: entries already added stay, and later ones
	        		// are skipped.
	        		map.put("section", jsonObject.getString("section"));
	        		map.put("parent_id", jsonObject.optString("parent_id"));
	        		map.put("section_id", jsonObject.getString("section_id"));
	        		
	        		// has_sub is stored as a string and read back later with Boolean.valueOf. A
	        		// missing value defaults to "false".
	        		if (jsonObject.has("has_sub"))
	        			map.put("has_sub", jsonObject.getString("has_sub"));
	        		else
	        			map.put("has_sub", "false");
	        		
	        		if (jsonObject.has("url"))
	        			map.put("url", jsonObject.getString("url"));
	        		else
	        			map.put("url", "");
	        		
	        		sections.add(map);
        		}
        	}
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        // Only the section name is displayed; the other keys in each row map are used by
        // onListItemClick.
        adapter= new SimpleAdapter(this, sections, R.layout.listitem_branch_sections, new String[] { "section" }, new int[] { R.id.branch_name });
        setListAdapter(adapter);
	}
	
	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		
		// The header occupies list position 0, so subtracting one maps a tap to the adapter index.
		// A header tap becomes -1 and is ignored below.
		if (hasHeader)
			position -= 1;
		
		if (position >= 0) {
			Map map= (Map)adapter.getItem(position);
			String url= (String)map.get("url");
			// Boolean.valueOf gives true only for "true", ignoring case. Any other has_sub text
			// counts as false.
			Boolean hasSub= Boolean.valueOf((String)map.get("has_sub"));

			// Sub-sections take priority over url. The child activity receives this row's
			// section_id as its parent_id.
			if (hasSub) {
				Intent intent= new Intent();
		    	intent.setClass(this, NewSectionsActivity.class);
		    	intent.putExtra("parent_id", (String)map.get("section_id"));
		    	intent.putExtra("parent_name", (String)map.get("section"));
		        
		        startActivity(intent);
			}
			else if (url.length() > 0) {
				Intent intent= new Intent();
		    	intent.setClass(this, WebViewActivity.class);
		    	intent.putExtra("source", url);
		    	intent.putExtra("title", "信息公开");
		        
		        startActivity(intent);
			}
			else {
				Intent intent= new Intent();
		    	intent.setClass(this, NewsActivity.class);
		    	intent.putExtra("parent_id", (String)map.get("section_id"));
		    	intent.putExtra("parent_name", (String)map.get("section"));
		        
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
