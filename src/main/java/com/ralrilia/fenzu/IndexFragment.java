/*
 * Fragment that shows a grid of ten drawables through IndexBaseAdapter. The int constructor stores
 * state in the arguments, and onCreate reads it back, fills listData through dataInit, and builds
 * the adapter once. onCreateView then attaches that same adapter to a newly inflated GridView, so
 * the data outlives any recreation of the view. A message with what 100 sent to handler refreshes
 * the grid.
 */
package com.ralrilia.fenzu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of ten images; the state passed to the constructor, kept in the arguments so that the
 * system can make the fragment anew, picks the meng set (0) or the xi set (anything else).
 */
public class IndexFragment extends Fragment {
	private IndexBaseAdapter indexBaseAdapter;
	private GridView gridView;
	private List<Integer> listData;
	private int state;

	/**
	 * @param state 0: 显示 meng 系列图片，其他: 显示 xi 系列图片
	 */
	public IndexFragment(int state) {
		super();
		Bundle args = new Bundle();
		args.putInt("state", state);
		setArguments(args);
	}

	/**
	 * The framework recreates fragments through this public no-argument constructor and restores
	 * the saved arguments afterwards.
	 */
	public IndexFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = getArguments().getInt("state");
		listData = new ArrayList<Integer>();
		dataInit();
		// Built here rather than in onCreateView, so each new view reuses the same adapter and
		// list.
		indexBaseAdapter = new IndexBaseAdapter(getActivity(), listData);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout's own layout params are not applied against the container.
		View view = inflater.inflate(R.layout.fragment_index, null);

		gridView = (GridView) view.findViewById(R.id.gv_index);
		gridView.setAdapter(indexBaseAdapter);
		gridView.setOnItemClickListener(onItem);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

		// item 点击操作
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};

	/**
	 * 初始化资源
	 */
	public void dataInit() {
		// Clearing first means a repeat call replaces the ten entries instead of appending another
		// ten.
		listData.clear();
		if (state == 0) {
			listData.add(R.drawable.meng_1);
			listData.add(R.drawable.meng_2);
			listData.add(R.drawable.meng_3);
			listData.add(R.drawable.meng_4);
			listData.add(R.drawable.meng_5);
			listData.add(R.drawable.meng_6);
			listData.add(R.drawable.meng_7);
			listData.add(R.drawable.meng_8);
			listData.add(R.drawable.meng_9);
			listData.add(R.drawable.meng_10);
		} else {
			listData.add(R.drawable.xi_1);
			listData.add(R.drawable.xi_2);
			listData.add(R.drawable.xi_3);
			listData.add(R.drawable.xi_4);
			listData.add(R.drawable.xi_5);
			listData.add(R.drawable.xi_6);
			listData.add(R.drawable.xi_7);
			listData.add(R.drawable.xi_8);
			listData.add(R.drawable.xi_9);
			listData.add(R.drawable.xi_10);
		}
	}

	/**
	 * Only what 100 is handled; any other message is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// 刷新列表
			case 100:
				indexBaseAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

}
