/*
 * Shows two ReadDetailFragment pages in a ViewPager with a tab row above it, where each tab is a
 * text view plus an indicator image. initView builds the fragments, the adapter and the parallel
 * tab and indicator lists, then selects page 0. After that, a tab click and a swipe reported by
 * onPageSelected both lead to switchTimePage. That method keeps mCurrentIndex, the pager position
 * and the tab highlighting in step.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.ReadDetailFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近在读
 */
public class ReadRecentlyActivity extends BaseActivity {

  private static final int mDefaultPage = 0;

  private List<View> mTabsIndicator;

  private List<View> mTabs;

  /**
   * -1 means no page has been selected yet, so the first switchTimePage(0) call is not skipped as
   * a repeat.
   */
  private int mCurrentIndex = -1;

  private ReadDetailFragment mCartoonBooksFragment;
  private ReadDetailFragment mCardFragment;

  private HomeViewPagerAdapter mViewPagerAdapter;
  private List<BaseFragment> mFragments;

  /**
   * Fragment types by page: page 0 gets mCategory[0] and page 1 gets mCategory[1].
   */
  private static int[] mCategory = new int[]{6,7,8};

  @BindView(R.id.card_l_l) LinearLayout mCartoonBooksLL;
  @BindView(R.id.card) TextView mCartoonBooks;
  @BindView(R.id.indicator_card) ImageView mIndicatorCartoonBooks;

  @BindView(R.id.cartoon_books_l_l) LinearLayout mCardLL;
  @BindView(R.id.cartoon_books) TextView mCard;
  @BindView(R.id.indicator_cartoon_books) ImageView mIndicatorCard;

  /**
   * ViewPager
   */
  @BindView(R.id.vp_content) ViewPager mViewPager;

  @Override
  protected int getViewId() {
    return R.layout.activity_read_recently;
  }

  @Override
  protected void initView() {

    setToolbarFlag(1);
    setTitleText(R.string.read_recently);

    mFragments = new ArrayList<BaseFragment>();

    mCartoonBooksFragment = new ReadDetailFragment();
    mCartoonBooksFragment.setType(mCategory[0]);

    mCardFragment = new ReadDetailFragment();
    mCardFragment.setType(mCategory[1]);

    mFragments.add(mCartoonBooksFragment);
    mFragments.add(mCardFragment);

    mViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
    mViewPagerAdapter.setFragments(mFragments);
    mViewPager.setAdapter(mViewPagerAdapter);

    // mTabs and mTabsIndicator are parallel lists: index i in each belongs to ViewPager page i,
    // and switchTimePage does nothing when their sizes differ.
    mTabs = new ArrayList<View>();
    mTabs.add(mCartoonBooks);
    mTabs.add(mCard);

    mTabsIndicator = new ArrayList<>();
    mTabsIndicator.add(mIndicatorCartoonBooks);
    mTabsIndicator.add(mIndicatorCard);

    // Runs before the page listener is added, so the initial selection is applied directly rather
    // than through onPageSelected.
    switchTimePage(mDefaultPage);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        switchTimePage(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageScrollStateChanged(int arg0) {

      }
    });
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {

  }

  /**
   * Returns early when the tab lists are empty or mismatched, or when index is already current.
   * Index must be 0 or 1 here, or the list lookups throw IndexOutOfBoundsException.
   */
  private void switchTimePage(int index) {
    if (ObjectUtils.isEmpty(mTabs) || ObjectUtils.isEmpty(mTabsIndicator) || mTabs.size() != mTabsIndicator.size()) {
      return;
    }
    if (mCurrentIndex == index) {
      return;
    }
    if (mCurrentIndex < 0) {
      mCurrentIndex = 0;
    }

    // mCurrentIndex is updated before setCurrentItem, so when the pager reports the change back
    // through onPageSelected, the nested call sees the same index and returns at once.
    mCurrentIndex = index;
    mViewPager.setCurrentItem(index);
    mTabs.get(index).setSelected(true);
    mTabsIndicator.get(index).setVisibility(View.VISIBLE);
    // Example: index 1 selects tab 1 and shows its indicator, then this loop deselects tab 0 and
    // makes its indicator INVISIBLE, which keeps its space in the layout.
    for (int i = 0; i < mTabs.size(); i++) {
      if (index != i) {
        mTabs.get(i).setSelected(false);
        mTabsIndicator.get(i).setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * The card_l_l row selects page 0, whose tab in mTabs is the text view with id card.
   */
  @OnClick(R.id.card_l_l)
  public void onCartoonBooksEvent() {
    switchTimePage(0);
  }

  /**
   * The cartoon_books_l_l row selects page 1, whose tab is the text view with id cartoon_books.
   */
  @OnClick(R.id.cartoon_books_l_l)
  public void onCardEvent() {
    switchTimePage(1);
  }
}
