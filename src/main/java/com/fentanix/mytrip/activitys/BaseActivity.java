/*
 * Screens subclass it with their binding type, route their clicks through its onClick and send
 * their requests through sendRequest; onDestroy then drops whatever those requests still owe the
 * screen.
 */
package com.fentanix.mytrip.activitys;

import android.a.g;
import android.app.Activity;
import android.view.View;

import com.fentanix.mytrip.d.HttpCallback;
import com.fentanix.mytrip.d.HttpManager;
import com.fentanix.mytrip.util.NavUtils;

import java.util.TreeMap;

/**
 * Base of every screen: holds its binding, plays the click animation and sends its requests,
 * which are cancelled when it closes.
 */
public abstract class BaseActivity<B extends g> extends Activity implements View.OnClickListener {
  protected B binding;

  // Each subclass calls this itself once its binding is set.
  protected abstract void initViews();

  @Override public void onClick(View v) {
    NavUtils.playClickAnimation(v);
  }

  /**
   * Gives the request its params and this activity, then lets HttpManager send it; with showDialog
   * true a wait dialog shows until the answer is handled, as the tests check.
   */
  public <T> void sendRequest(TreeMap<String, String> params, com.d.a.f.e<T> request,
      HttpCallback<T> callback, boolean showDialog) {
    request.a(params);
    request.b(this);
    HttpManager.getInstance().request(this, request, callback, showDialog);
  }

  @Override protected void onDestroy() {
    // Cancelled before super.onDestroy so no callback reaches a destroyed screen; HttpManagerTest
    // checks that none arrives.
    HttpManager.getInstance().cancel(this);
    super.onDestroy();
  }
}
