/*
 * Login screen: the account and password are checked locally, then posted to the login path.
 * LoginCallback runs the loading dialog and calls loginSuccess with the parsed user detail. A
 * successful login and a visitor entry both end in goOn, which reads the "From" extra to either
 * open MainActivity or return RESULT_OK, then closes this screen.
 */
package com.zentavex.study.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AccountValidator;
import com.zentavex.study.util.DataCacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页。"From" 为 1（或闪屏传来的 LoginActivity.class）时登录后进入主界面，否则返回 RESULT_OK。
 */
public class LoginActivity extends BaseActivity {

	private EditText accountEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		// Both buttons are wired directly here rather than through viewLinker.
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.login_visitor).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			login();
			break;
		case R.id.login_visitor:
			// 游客进入：没有用户，uid 记为 -1
			application.setShareValues(ApiKeys.VISITOR, true);
			application.setShareValues(ApiKeys.USER_ID, -1);
			application.setShareValues(ApiKeys.NEED_LOGIN, true);
			goOn();
			break;
		}
	}

	private void login() {
		// The account is trimmed but the password is sent as typed, so spaces around it count.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (account.length() == 0) {
			showToast(getString(R.string.login_account_empty));
			return;
		}
		if (password.length() == 0) {
			showToast(getString(R.string.login_password_empty));
			return;
		}
		// Runs after both emptiness checks, so an empty account gets its own message rather than
		// the invalid one.
		if (!AccountValidator.checkUsername(account)) {
			showToast(getString(R.string.login_account_invalid));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.USERNAME, account);
		params.put(ParamKeys.PASSWORD, password);
		// The type token tells the parser to build a UserDetail from the reply's data.
		RequestHelper.sendRequest(this, ApiUrls.LOGIN, new LoginCallback(this),
				new UserDetailTypeToken().getType(), params);
	}

	void loginSuccess(UserDetail detail) {
		// The cache and preferences are written before the in-memory user is set, and goOn leaves
		// the screen last.
		DataCacheUtil.saveData("userdetail", detail, this);
		application.setShareValues(ApiKeys.LOGGED_IN, true);
		// Stores the uid of the nested user, so the reply's data must carry a user.
		application.setShareValues(ApiKeys.USER_ID, detail.getUser().getUid());
		application.setShareValues(ApiKeys.NEED_LOGIN, false);
		application.setUserDetail(detail);
		goOn();
	}

	private void goOn() {
		// With no extras, from is null and the RESULT_OK branch is taken.
		Object from = getIntent().getExtras() == null ? null : getIntent()
				.getExtras().get("From");
		// MainActivity and WelcomeActivity pass 1, the splash passes LoginActivity.class: both
		// mean there is no screen to return to, so the main screen opens.
		if (Integer.valueOf(1).equals(from) || LoginActivity.class.equals(from)) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			// A screen that opened login for a result gets RESULT_OK with no data, for visitors
			// and logged-in users alike.
			setResult(RESULT_OK);
		}
		finish();
	}
}
