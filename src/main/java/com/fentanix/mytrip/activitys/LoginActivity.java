/*
 * The login screen: it checks the phone, password and agreement box, posts them as a form, and on
 * success stores the returned token and starts the update check.
 */
package com.fentanix.mytrip.activitys;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.d.a.f.h;
import com.d.a.m;
import com.d.a.q;
import com.fentanix.mytrip.R;
import com.fentanix.mytrip.b.LoginBinding;
import com.fentanix.mytrip.bean.ResponseProto;
import com.fentanix.mytrip.d.HttpCallback;
import com.fentanix.mytrip.util.PrefsToast;
import com.fentanix.mytrip.util.SystemUtils;
import com.fentanix.mytrip.util.UpdateHelper;

import java.util.TreeMap;

public class LoginActivity extends BaseActivity<LoginBinding> {

  @Override protected void initViews() {
    binding.tvLogin.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_login:
        login();
        break;
    }
  }

  /**
   * Each check toasts and returns before any request, so an empty field or an unchecked box never
   * reaches the network.
   */
  private void login() {
    String phone = binding.etPhone.getText().toString();
    String pwd = binding.etPwd.getText().toString();
    if (SystemUtils.isEmpty(phone) || SystemUtils.isEmpty(pwd)) {
      PrefsToast.showToast(this, "请输入手机号和密码");
      return;
    }
    if (!binding.cbProtocol.isChecked()) {
      PrefsToast.showToast(this, "请先同意用户协议");
      return;
    }
    String url = "https://api.travel.example" + "/api/Auth/Login";
    // A TreeMap keeps its keys sorted, so the form body comes out as phone first and then pwd, the
    // order LoginActivityTest expects.
    TreeMap<String, String> map = new TreeMap<>();
    map.put("phone", phone);
    map.put("pwd", pwd);
    sendRequest(map, m.a(url, q.POST), new HttpCallback<String>() {
      // Reached when the answer is neither a success nor a server error, such as JSON null,
      // non-JSON, a 500 status or no answer at all, per HttpManagerTest.
      @Override public void onResponse(int what, h<String> response) {
        PrefsToast.showToast(LoginActivity.this, "网络错误，请稍后重试");
      }

      @Override public void onError(int code, String message) {
        PrefsToast.showToast(LoginActivity.this, message);
      }

      @Override public void onSuccess(ResponseProto proto) {
        // The token is stored before checkUpdate runs because that call sends the stored token;
        // type code 1 is the string preference.
        PrefsToast.putPreference(LoginActivity.this, "userToken", proto.getAccessToken(), 1);
        PrefsToast.showToast(LoginActivity.this, "登录成功");
        UpdateHelper.checkUpdate(LoginActivity.this);
      }
    }, true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be set before initViews, which reads its views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    initViews();
  }
}
