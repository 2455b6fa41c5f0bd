package com.dalnoto.szgjj;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home tab of convenience tools, shown as a grid. onCreateView builds one row map per icon,
 * pairing each drawable with the title at the same index, and hands the maps to ToolsAdapter.
 * onItemClick maps grid positions 0 to 5 to screens. It treats positions 1 and 2 as deposit and
 * loan branches, and positions 3 and 4 as the fund and bank mortgage calculators. Reordering
 * either array requires changing those position branches to match.
 */
public class ToolsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	
	@Override
	public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { 
		 // The menu is cleared before the base class runs, so entries left by the host activity do
		 // not appear on this tab.
		 menu.clear();
		 super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * This array and toolTitles are parallel arrays: index i gives both the icon and the caption
	 * of grid cell i.
	 */
	static final int[] toolImages = new int[] {
			R.drawable.ic_tool_queryaccount,
			R.drawable.ic_tool_branches1,
			R.drawable.ic_tool_branches2,
			R.drawable.ic_tool_loan_calculator1,
			R.drawable.ic_tool_loan_calculator2,
			R.drawable.ic_tool_loan_calculator3 };
	static final String[] toolTitles = new String[] { "公积金\n余额查询", "缴存提取\n业务网点",
			"贷款类\n业务网点", "公积金\n贷款计算", "商业\n贷款计算", "组合\n贷款计算" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tools_main, container,
				false);

		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		setActionBarTitle("便民工具");

		ArrayList maps = new ArrayList();

		// The loop length comes from toolImages, so toolTitles must have at least as many entries
		// or indexing throws.
		for (int i = 0; i < toolImages.length; i++) {
			HashMap map = new HashMap();
			map.put("toolImage", toolImages[i]);
			map.put("toolTitle", toolTitles[i]);
			maps.add(map);
		}

		ToolsAdapter adapter = new ToolsAdapter(this, getActivity(), maps,
				R.layout.griditem_tools, new String[] { "toolImage",
						"toolTitle" }, new int[] { R.id.tool_image,
						R.id.tool_title });

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions outside 0 to 5 fall through every branch and do nothing.
		if (position == 0) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), QueryActivity.class);

			startActivity(intent);
		} else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), BranchSectionsActivity.class);
			// Tells BranchSectionsActivity to list deposit and withdrawal branches; position 2
			// passes true for loan branches.
			intent.putExtra("is_loan_branch", false);

			startActivity(intent);
		} else if (position == 2) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), BranchSectionsActivity.class);
			intent.putExtra("is_loan_branch", true);

			startActivity(intent);
		} else if (position == 3) {

			Intent intent = new Intent();
			// Without the is_bank_mortgage extra, this opens the fund-loan calculator; position 4
			// opens the same activity with the extra set to true.
			intent.setClass(getActivity(), CalculatorMortgageActivity.class);

			startActivity(intent);

		} else if (position == 4) {

			Intent intent = new Intent();
			intent.setClass(getActivity(), CalculatorMortgageActivity.class);
			intent.putExtra("is_bank_mortgage", true);

			startActivity(intent);

		} else if (position == 5) {

			Intent intent = new Intent();
			intent.setClass(getActivity(), CalculatorCombinedActivity.class);

			startActivity(intent);

		}
	}
}
