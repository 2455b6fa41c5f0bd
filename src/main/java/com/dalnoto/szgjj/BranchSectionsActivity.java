/*
 * Shows one level of a tree of sections read from a JSON asset, taking the loan file or the other
 * file according to the is_loan_branch extra. Only entries whose parent_id equals the parent_id
 * extra, ignoring case, are listed, and a non-empty parent_name adds a header with that name and
 * office hours. Tapping a row whose has_sub reads as true opens another instance of this activity
 * one level down. Any other row opens BranchesActivity; both pass the row's section_id as
 * parent_id, its section as parent_name and the same loan flag.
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

public class BranchSectionsActivity extends BaseListActivity {

	private SimpleAdapter adapter;
	private String parentId;
	private String parentName;
	private Boolean isLoanBranch;
	private Boolean hasHeader;
	private List sections;

	/**
	 * Appends the asset's lines with their line breaks dropped; on an IOException it logs and
	 * returns what was read so far, which the JSON parse below may then reject.
	 */
	public static String readAssetFile(Context context, String fileName) {
		StringBuilder returnString = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		try (BufferedReader input = new BufferedReader(new InputStreamReader(
				assetManager.open(fileName)))) {
			for (String line = null; (line = input.readLine()) != null;) {
				returnString.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return returnString.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_sections);

		// The empty default id selects top-level entries, because entries lacking parent_id are
		// read as the empty id too.
		parentId = "";
		parentName = "";
		hasHeader = false;
		isLoanBranch = false;
		Bundle extra = this.getIntent().getExtras();
		if (extra != null) {
			if (extra.getString("parent_id") != null) {
				parentId = extra.getString("parent_id");
			}
			if (extra.getString("parent_name") != null) {
				parentName = extra.getString("parent_name");
			}
			if (extra.containsKey("is_loan_branch")) {
				isLoanBranch = extra.getBoolean("is_loan_branch");
			}
		}

		// An empty name means no header, so hasHeader stays false and click positions need no
		// shift.
		if (parentName.compareTo("") != 0) {
			// header with the parent section name and office hours
			View headerView = LayoutInflater.from(this).inflate(
					R.layout.branch_headview, null);
			TextView tvTitle = ((TextView) headerView
					.findViewById(R.id.tvTitle));
			TextView tvMedTitle = ((TextView) headerView
					.findViewById(R.id.tvMedTitle));
			tvTitle.setText(parentName);
			// These two exact names get the 17:30 closing time; every other name shows 17:00.
			if (parentName.equals("中心管理部")
					|| parentName.equals("中心管理部（只受理异地贷款）")) {
				tvMedTitle
						.setText("办理时间:周一至周五9:00-12:00,14:00-17:30(法定节假日除外)");
			} else {
				tvMedTitle
						.setText("办理时间:周一至周五9:00-12:00,14:00-17:00(法定节假日除外)");
			}
			getListView().addHeaderView(headerView);
			hasHeader = true;
		}

		// navigation bar
		setActionBarTitle(isLoanBranch ? "贷款类业务网点" : "缴存提取业务网点");

		// navigation left (back) button
		setBackListener(new BranchSectionsBackListener(this));

		// Maps hold string values for section, parent_id, section_id and has_sub, in file order.
		sections = new ArrayList();
		String branchSectionsJSON = readAssetFile(this,
				isLoanBranch ? "branch_sections_loan.json"
						: "branch_sections.json");
		JSONObject obj = null;
		try {
			JSONArray jsonArray = new JSONArray(branchSectionsJSON);

			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				obj = jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				String parent_id = "";
				// A missing parent_id counts as empty, so such entries appear only at the top
				// level.
				if (obj.has("parent_id")) {
					parent_id = obj.getString("parent_id");
				}
				if (parent_id.compareToIgnoreCase(parentId) == 0) {
					map.put("section", obj.getString("section"));
					map.put("parent_id", parent_id);
					map.put("section_id", obj.getString("section_id"));
					// Kept as a string; onListItemClick converts it with Boolean.valueOf, so only
					// a case-insensitive "true" leads one level deeper.
					if (obj.has("has_sub")) {
						map.put("has_sub", obj.getString("has_sub"));
					} else {
						map.put("has_sub", "false");
					}
					sections.add(map);
				}
			}
		} catch (JSONException e) {
			// A bad entry ends the loop, but entries matched before it stay listed.
			e.printStackTrace();
		}
		// Each row shows only the section name.
		adapter = new SimpleAdapter(this, sections,
				R.layout.listitem_branch_sections, new String[] { "section" },
				new int[] { R.id.branch_name });
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// ListView positions include the header, so with a header the first section at position 1
		// becomes index 0, and a tap on the header gives -1 and is ignored.
		if (this.hasHeader) {
			position -= 1;
		}
		if (position < 0) {
			return;
		}
		Map item = (Map) adapter.getItem(position);
		// Example: has_sub "true" reopens this screen with this row's section_id as the new
		// parent_id; "false" or any other value goes to the outlet list instead.
		if (Boolean.valueOf((String) item.get("has_sub"))) {
			Intent intent = new Intent();
			intent.setClass(this, BranchSectionsActivity.class);
			intent.putExtra("parent_id", (String) item.get("section_id"));
			intent.putExtra("parent_name", (String) item.get("section"));
			intent.putExtra("is_loan_branch", this.isLoanBranch);
			startActivity(intent);
			return;
		} else {
			Intent intent = new Intent();
			intent.setClass(this, BranchesActivity.class);
			intent.putExtra("parent_id", (String) item.get("section_id"));
			intent.putExtra("parent_name", (String) item.get("section"));
			intent.putExtra("is_loan_branch", this.isLoanBranch);
			startActivity(intent);
			return;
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
