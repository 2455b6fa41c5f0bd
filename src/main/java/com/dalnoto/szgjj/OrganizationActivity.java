package com.dalnoto.szgjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a titled list of links described by a JSON string handed over through the intent. start()
 * puts the string under the jsonData extra. onCreate then reads it, binds the ListView and fills
 * it, in that order: parseItems reads jsonData and setupList needs listView. The JSON is expected
 * to hold a title and a data array of objects that each have text and url.
 */
public class OrganizationActivity extends BaseActivity {

	Context context = this;

	public static void start(Context context, String jsonString) {
		Intent i = new Intent(context, OrganizationActivity.class);
		i.putExtra("jsonData", jsonString);
		context.startActivity(i);
	}

	String jsonData;

	private void loadIntentData() {
		try {
			// Any failure is silently ignored: missing extras, malformed JSON or a missing title
			// all leave the action-bar title and back listener unset.
			jsonData = getIntent().getExtras().getString("jsonData");
			JSONObject jsonObject = new JSONObject(jsonData);
			setActionBarTitle(jsonObject.getString("title"));
			setBackListener(new OrganizationBackListener(this));
		} catch (Exception e) {
		}
	}

	ListView listView;

	private void bindViews() {
		listView = (ListView) findViewById(R.id.lvContent);
	}

	/**
	 * Returns null if the JSON is malformed or the data array is missing. It also returns null if
	 * any element lacks text or url, so one bad element discards the whole list.
	 */
	private ArrayList parseItems() {
		ArrayList list = null;
		try {
			list = new ArrayList();
			JSONObject jsonObject = new JSONObject(jsonData);
			JSONArray array = jsonObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				HashMap map = new HashMap();
				map.put("text", array.getJSONObject(i).getString("text"));
				map.put("url", array.getJSONObject(i).getString("url"));
				list.add(map);
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	private void setupList() {
		ArrayList items = parseItems();
		// Only the text field is displayed; each row map also carries its url.
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.listitem_faq_sections, new String[] { "text" },
				new int[] { R.id.branch_name });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrganizationItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization);
		loadIntentData();
		bindViews();
		setupList();
	}

}
