package com.ralrilia.fenzu.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilia.fenzu.MainActivity;
import com.ralrilia.fenzu.R;

/**
 * 侧滑菜单, set behind MainActivity's content. Its one entry opens the donate dialog, whose view
 * and copy actions come from MainActivity.getDialog().
 */
public class MenuFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		view.findViewById(R.id.menu_btn_dashang).setOnClickListener(onClick);
		return view;
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 打赏
			new AlertDialog.Builder(getActivity()).setTitle("打赏")
					.setView(((MainActivity) getActivity()).getDialog()).show();
		}
	};
}
