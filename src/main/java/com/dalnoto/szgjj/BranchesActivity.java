/*
 * Lists the outlets of one section read from a JSON asset, choosing the loan file or the other
 * file by the is_loan_branch extra. The parent_id extra is compared, ignoring case, with each
 * entry's section_id, and the matches become name, address and tel maps bound to three text views
 * per row. A non-empty parent_name adds a header with the name and office hours, and when nothing
 * matches, the empty view's text names the section and says it has no outlets. Tapping a row does
 * nothing beyond the base handler.
 */
package com.dalnoto.szgjj;

import android.content.Context;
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

public class BranchesActivity extends BaseListActivity {

	private Boolean isLoanBranch;
	private Boolean hasHeader;
	private List branches;
	private String sectionId;
	private String parentName;
	private SimpleAdapter adapter;

	/**
	 * Same reader as the section screen: lines are joined without breaks, and an IOException is
	 * logged and leaves a partial or empty result.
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
		setContentView(R.layout.activity_branches);

		// The parent_id extra carries a section id here, the section_id that
		// BranchSectionsActivity puts under that key.
		sectionId = "";
		parentName = "";
		hasHeader = false;
		isLoanBranch = false;
		Bundle extra = this.getIntent().getExtras();
		if (extra != null) {
			if (extra.getString("parent_id") != null) {
				sectionId = extra.getString("parent_id");
			}
			if (extra.getString("parent_name") != null) {
				parentName = extra.getString("parent_name");
			}
			if (extra.containsKey("is_loan_branch")) {
				isLoanBranch = extra.getBoolean("is_loan_branch");
			}
		}

		// No header for an empty name, which also keeps hasHeader false.
		if (parentName.compareTo("") != 0) {
			// header with the section name and office hours
			View headerView = LayoutInflater.from(this).inflate(
					R.layout.branch_headview, null);
			TextView tvTitle = ((TextView) headerView
					.findViewById(R.id.tvTitle));
			TextView tvMedTitle = ((TextView) headerView
					.findViewById(R.id.tvMedTitle));
			tvTitle.setText(parentName);
			// Only these two exact names show the 17:30 closing time; all others show 17:00.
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
		setBackListener(new BranchesBackListener(this));

		branches = new ArrayList();
		String branchesJSON = readAssetFile(this,
				isLoanBranch ? "branches_loan.json" : "branches.json");
		JSONObject obj = null;
		try {
			JSONArray jsonArray = new JSONArray(branchesJSON);

			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				obj = jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				// section_id is required here: an entry without it throws JSONException and ends
				// the loop, keeping earlier matches.
				String section_id = obj.getString("section_id");
				if (section_id.compareToIgnoreCase(sectionId) == 0) {
					map.put("name", obj.getString("name"));
					map.put("address", obj.getString("address"));
					// Missing tel is stored as an empty string so every map carries all three keys
					// the adapter binds.
					if (obj.has("tel")) {
						map.put("tel", obj.getString("tel"));
					} else {
						map.put("tel", "");
					}
					branches.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The message is set only when no entry matched, with the section name on its first line.
		TextView tv = (TextView) findViewById(android.R.id.empty);
		if (branches.size() == 0) {
			tv.setText(String.format("%s\n该区域暂无公积金业务网点，请选择其他区域。", parentName));
		}
		// Column order pairs name, address and tel with the three row views one to one.
		adapter = new SimpleAdapter(this, branches, R.layout.listitem_branches,
				new String[] { "name", "address", "tel" }, new int[] {
						R.id.branch_name, R.id.branch_address, R.id.branch_tel });
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Outlets lead nowhere; the tap is only passed to the superclass.
		super.onListItemClick(l, v, position, id);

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
