/*
 * Keyword search for shops. The trimmed keyword and the subsite code go to the search act, and the
 * names of the returned shops fill search_list. A blank keyword is refused with a toast before any
 * request is sent.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonRequest;
import unnamed.RequestCallback;
import unnamed.ToastUtil;

public class MoreSearchActivity extends Activity implements RequestCallback {

	private final JsonRequest request = new JsonRequest(this);

	private EditText keyword;

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_search);
		keyword = (EditText) findViewById(R.id.search_keyword);
		list = (ListView) findViewById(R.id.search_list);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because of the trimming, a keyword made only of spaces counts as empty.
				search(keyword.getText().toString().trim());
			}
		});
	}

	private void search(String text) {
		if (text.isEmpty())
			ToastUtil.show(this, "请输入关键词");
		else
			request.get(0, "search", "keyword", text, "subsiteCode", AppContext.getInstance().subsiteCode);
	}

	@Override
	public void onRequestSuccess(int resultId) {
		// One JsonRequest serves every search, and its reply is overwritten by each fetch.
		JSONArray shops = request.getReply().optJSONArray("shops");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < shops.length(); i++)
			names.add(shops.optJSONObject(i).optString("name"));
		// An empty result still installs a new adapter, so earlier results are cleared as well as
		// the toast being shown.
		if (names.isEmpty())
			ToastUtil.show(this, "没有找到相关商家");
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onRequestFailure(String info, int resultId) {
		ToastUtil.show(this, info);
	}
}
