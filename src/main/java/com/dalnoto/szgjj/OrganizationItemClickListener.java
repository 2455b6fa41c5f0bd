/*
 * Opens the tapped organization in WebViewActivity. It reparses owner.jsonData and takes the
 * "text" and "url" of the element at the row's position in the "data" array.
 */
package com.dalnoto.szgjj;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

class OrganizationItemClickListener implements OnItemClickListener {

	final OrganizationActivity owner;
	
	OrganizationItemClickListener(OrganizationActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {

		// If the JSON cannot be parsed or the position is past the array's end, the tap has no
		// effect.
		try
		{
			JSONObject obj = new JSONObject(owner.jsonData);
			JSONArray arr = obj.getJSONArray("data");
			WebViewActivity.open(owner.context, arr.getJSONObject(position).getString("text"), arr.getJSONObject(position).getString("url"));
		}
		catch(Exception ex) {
		}
		
	}

}
