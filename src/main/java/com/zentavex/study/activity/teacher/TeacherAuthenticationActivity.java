/*
 * Shows three photo slots in a grid backed by imageFiles and AuthImageAdapter, with
 * AuthItemClickListener getting taps on it. PhotoDialog uploads a picked image to the slot in
 * selectedIndex and reports the reply to an AvatarUploadHandler. The teacher detail request goes
 * to TeacherAuthCallback. onActivityResult passes every result on to PhotoDialog.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.ImageFile;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 教师认证：身份证正反面和教师资格证三个位置的照片。
 */
public class TeacherAuthenticationActivity extends BaseActivity {

	/** The slots the grid shows; TeacherAuthCallback fills it from the teacher's detail. */
	ArrayList<ImageFile> imageFiles = new ArrayList<ImageFile>();
	AuthImageAdapter authImageAdapter;
	/**
	 * A zero-based slot position that PhotoDialog reads when an image returns, adding 1 before
	 * sending: slot 2 goes out as index 3.
	 */
	int selectedIndex;
	PhotoDialog photoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_authentication);
		initTitleBar(R.string.workroom_authentication);
		// Three empty placeholders let the grid show all three slots before the detail arrives.
		for (int i = 0; i < 3; i++) {
			imageFiles.add(new ImageFile());
		}
		authImageAdapter = new AuthImageAdapter(this, imageFiles);
		GridView grid = UIUtil.find(this, R.id.auth_image_gv);
		grid.setAdapter(authImageAdapter);
		grid.setOnItemClickListener(new AuthItemClickListener(this));
		// Created here, before any result can come back, because onActivityResult passes results
		// on to it without a null check.
		photoDialog = new PhotoDialog(this, new AvatarUploadHandler(this));

		// RequestHelper sends the logged-in teacher's uid, which names the detail to load.
		RequestHelper.sendRequest(this, ApiUrls.TEACHER_DETAIL, new TeacherAuthCallback(this),
				new TeacherDetailTypeRef(this).getType(), new HashMap<String, String>());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// super runs first, then every result goes to PhotoDialog, which ignores codes other than
		// its REQUEST_PICK.
		photoDialog.onActivityResult(requestCode, resultCode, data);
	}
}
