/*
 * Shows three guide images in a swipeable pager and reveals a join button only on the last page.
 * Tapping it opens the login screen and closes this one.
 */
package com.fentanix.mytrip.activitys;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.b.GuideBinding;
import com.fentanix.mytrip.util.NavUtils;
import com.fentanix.mytrip.widget.GuidePager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<GuideBinding> {
  List<Integer> guideImageIds = new ArrayList<Integer>();
  List<View> guideViews = new ArrayList<View>();

  @Override protected void initViews() {
    // init guide data
    guideImageIds.add(R.drawable.guide1);
    guideImageIds.add(R.drawable.guide2);
    guideImageIds.add(R.drawable.guide3);
    // Indices 1 to 3 build the names guide1 to guide3, which are looked up as drawable resources
    // in this package, giving one ImageView per page.
    for (int i = 1; i < 4; i++) {
      ImageView image = new ImageView(this);
      image.setImageResource(
          getResources().getIdentifier("guide" + i, "drawable", getPackageName()));
      guideViews.add(image);
    }
    binding.guidePager.setViews(guideViews);
    binding.guidePager.setPagerListener(new GuidePager.OnPagerListener() {
      @Override public void onPageSelected(int position) {
        // the join button only shows on the last page
        if (position == 2) {
          binding.joinButton.setVisibility(View.VISIBLE);
        } else {
          binding.joinButton.setVisibility(View.INVISIBLE);
        }
      }
    });
    binding.joinButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.guide_join:
        NavUtils.startActivity(this, LoginActivity.class);
        // Finishing takes the guide off the back stack, so Back from login does not return here.
        finish();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be set before initViews, which reads its views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
    initViews();
  }
}
