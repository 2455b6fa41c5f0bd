/*
 * Lists the news items for one section, chosen by the parent_id extra, from the bundled news.json
 * asset. Each row shows a title and a date. A tap opens the item's url in WebViewActivity, using
 * this screen's title. The title is the parent_name extra when present, otherwise a fixed default.
 */
package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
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

public class NewsActivity extends BaseListActivity {
	private String sectionId;
	private String parentName;
	private String title;
	private SimpleAdapter adapter;
	private List newsList;
	private Boolean hasHeader;

	/**
	 * 读取文件的内容，以String形式返回.
	 * @param context Context,在activity中可以通过this方式获取.
	 * @param file_name String,文件名
	 * @return String,文件内容.
	 */
	public static String readAsset( Context context, String file_name) {
		// Lines are concatenated without line breaks. On an IOException the text read so far is
		// returned, possibly empty.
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
		setContentView(R.layout.activity_guidelines);

        // Without extras, sectionId stays empty, so only entries whose section_id is empty
        // (ignoring case) are listed.
        sectionId= "";
        parentName= "";
        hasHeader= false;

		Bundle extras= getIntent().getExtras();
		
		if (extras != null) {
			if (extras.getString("parent_id") != null)
				sectionId= extras.getString("parent_id");
			
			if (extras.getString("parent_name") != null)
				parentName= extras.getString("parent_name");
		}
		
		title= "信息公开";
		
		if (parentName.compareTo("") != 0)
			title= parentName;
		
        setActionBarTitle(title);
		setBackListener(new NewsBackListener(this));
		
        // 读取JSON源数据文件
		newsList= new ArrayList();
        
        String json= readAsset(this, "news.json");
        
        try {
        	JSONArray jsonArray= new JSONArray(json);
        	
        	int arrayLength= jsonArray.length();
        	
        	for (int i= 0; i < arrayLength; ++ i) {
        		JSONObject jsonObject= jsonArray.getJSONObject(i);
        		Map map= new HashMap();
        		
        		// Every entry must carry section_id, title, date and url. If one is missing,
        		// getString throws, the rest of the array is skipped, and the items already
        		// collected remain.
        		if (jsonObject.getString("section_id").compareToIgnoreCase(sectionId) == 0) {
	        		map.put("title", jsonObject.getString("title"));
	        		map.put("date", jsonObject.getString("date"));
	        		map.put("url", jsonObject.getString("url"));
	        		
	        		newsList.add(map);
        		}
        	}
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        adapter= new SimpleAdapter(this, newsList, R.layout.listitem_news, new String[] { "title", "date" }, new int[] { R.id.news_title, R.id.news_date });
        setListAdapter(adapter);
	}
	
	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		
		// No header is added in this activity and hasHeader stays false, so the position is used
		// directly as the adapter index.
		if (hasHeader)
			position -= 1;
		
		if (position >= 0) {
			Map map= (Map)adapter.getItem(position);
			String url= (String)map.get("url");
		
			Intent intent= new Intent();
	    	intent.setClass(this, WebViewActivity.class);
	    	intent.putExtra("source", url);
	    	// The web view gets the same title as this list, so the parent section name carries
	    	// through.
	    	intent.putExtra("title", title);
	    	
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
