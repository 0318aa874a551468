/*
 * Agent application form. On submit it trims the name, phone and note, refuses to send when name
 * or phone is empty, and otherwise sends them with the subsite code to the agentJoin act. Success
 * toasts the server's message and closes the form; failure toasts the reason and keeps it open.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import unnamed.JsonRequest;
import unnamed.RequestCallback;
import unnamed.ToastUtil;

public class MoreAgentActivity extends Activity implements RequestCallback {

	/**
	 * This activity is the callback, so replies arrive on the main thread through onRequestSuccess
	 * or onRequestFailure.
	 */
	private final JsonRequest request = new JsonRequest(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_agent);
		findViewById(R.id.agent_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit(text(R.id.agent_name), text(R.id.agent_phone), text(R.id.agent_note));
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	private void submit(String name, String phone, String note) {
		// The note may be empty; only name and phone are required. JsonRequest encodes the values,
		// so text such as "a & b" arrives intact.
		if (name.isEmpty() || phone.isEmpty())
			ToastUtil.show(this, "请填写姓名和电话");
		else
			request.get(0, "agentJoin", "name", name, "phone", phone, "note", note, "subsiteCode", AppContext.getInstance().subsiteCode);
	}

	@Override
	public void onRequestSuccess(int resultId) {
		ToastUtil.show(this, request.getReply().optString("message"));
		finish();
	}

	@Override
	public void onRequestFailure(String info, int resultId) {
		ToastUtil.show(this, info);
	}
}
