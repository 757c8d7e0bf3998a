/*
 * Shows one reading packet's cards in a horizontal gallery with a "page / total" counter, and
 * plays a card's audio on request. The packet id, name and colors come from the launching Intent
 * in loadLocalData. loadRemoteData then requests the cards, and onTaskSuccess fills the adapter
 * through updateCardInfo and hides the loading dialog that initView showed. initView must run
 * before initData, because loadLocalData writes into the adapter created there, and loadLocalData
 * must set mAudioCache before any card asks to play. The end of playback arrives as an EventBus
 * event that clears the cards' play flags; its subscriber is registered in initListener and
 * unregistered in onDestroy.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gistandard.androidbase.http.BaseResponse;
import com.gistandard.androidbase.utils.NetworkKit;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.CardAudioBean;
import com.evrenor.ipen.model.bean.CardInfoBean;
import com.evrenor.ipen.model.bean.CardListBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.model.network.request.CardInfoRequest;
import com.evrenor.ipen.model.network.response.CardInfoResponse;
import com.evrenor.ipen.model.network.task.CardInfoTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.PacketContentAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.recycleview.GalleryRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.adapter.CardScaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读包内容
 */

public class RegardPacketContentActivity extends BaseActivity {

  private PacketContentAdapter mContentAdapter;

  private long mBabyId;

  private CardInfoTask mCardInfoTask;

  private int mPacketId = 0;
  private String mPacketName;
  private String mCardColor;
  /**
   * Request parameters sent by loadRemoteData: page 0 with page size 26, and mAudioType passed
   * through as is.
   */
  private int mAudioType = 100;
  private int mPageNo = 0;
  private int mPageSize = 26;
  /**
   * Card total from the response's total field, not counted from the card list; it is shown after
   * the slash in the counter.
   */
  private int mTotalSize = 0;
  /**
   * Zero-based position of the current card; the counter displays mCurrentPage + 1.
   */
  private int mCurrentPage = 0;
  private StringBuffer mPageIndexBuffer;
  private String mBackgroundColor;
  private int mDisplayType;

  private AudioCache mAudioCache;
  @BindView(R.id.packet_content_root) LinearLayout mPacketContentRoot;
  @BindView(R.id.gallery_recycler_view) GalleryRecyclerView mGalleryRecyclerView;
  @BindView(R.id.packet_page) TextView mPacketPage;
  @BindView(R.id.packet_number) TextView mPacketNumber;
  private CardScaleHelper mCardScaleHelper;

  @Override
  protected int getViewId() {
    return R.layout.activity_regard_packet_content;
  }

  @Override
  protected void initView() {

    // Hidden in onTaskSuccess or onTaskError, or in loadRemoteData when there is no network.
    showLoadingDialog();

    setLeftBtnRes(R.mipmap.ic_back);
    setTitleColor(Color.BLACK);
    setRightBtnRes(R.mipmap.icon_regard_detail);

    mGalleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mCardScaleHelper = new CardScaleHelper();
    // The helper gets the starting position before it attaches; mCurrentPage is still 0 here, so
    // the gallery starts at the first card.
    mCardScaleHelper.setCurrentItemPos(mCurrentPage);
    mCardScaleHelper.attachToRecyclerView(mGalleryRecyclerView);

    mContentAdapter = new PacketContentAdapter(this, mPlayerListener);
    mGalleryRecyclerView.setAdapter(mContentAdapter);
  }

  /**
   * The adapter calls this with a card's audio list; it relies on mAudioCache, which loadLocalData
   * sets.
   */
  private PacketContentAdapter.OnPlayerListener mPlayerListener = new PacketContentAdapter.OnPlayerListener() {
    @Override
    public void onPlay(List<CardAudioBean> audios) {
      // With no audio, the cache is only asked to send its post event and nothing is started.
      if (ObjectUtils.isEmpty(audios)) {
        mAudioCache.sendPostEvent();
        return;
      }

      List<String> urlList = new ArrayList<String>();
      for (CardAudioBean audio : audios) {
        // Null entries are skipped, so the URL list keeps the remaining audios in their original
        // order.
        if (ObjectUtils.isEmpty(audio)) {
          continue;
        }
        urlList.add(audio.getAudioUrl());
      }

      mAudioCache.setAudioUrl(urlList);
      mAudioCache.start();
    }
  };

  @Override
  protected void initListener() {

    // Registers the anonymous audioEventListener object rather than the activity, so EventBus
    // looks for @Subscribe methods on that object's class.
    EventBus.getDefault().register(audioEventListener);

    mGalleryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The counter changes only once scrolling stops. Example: with the third card fully
        // visible and a total of 40, findLastCompletelyVisibleItemPosition returns 2 and the
        // counter reads "3" and "/40". If no card is completely visible it returns -1, and the
        // page shows "0".
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

          mCurrentPage = layoutManager.findLastCompletelyVisibleItemPosition();

          mPageIndexBuffer = new StringBuffer();
          mPageIndexBuffer.append("/").append(mTotalSize);

          mPacketPage.setText(String.valueOf(mCurrentPage + 1));
          mPacketNumber.setText(mPageIndexBuffer.toString());
        }
      }
    });
  }

  @Override
  protected void initData() {
    loadLocalData();
    loadRemoteData();
  }

  @Override
  public void onTaskSuccess(BaseResponse result) {
    // A result that arrives after the activity began finishing is dropped without touching its
    // views.
    if (isFinishing()) {
      return;
    }

    // Only the response to the request held in mCardInfoTask is handled; any other result just
    // hides the loading dialog below.
    if (isTaskMath(mCardInfoTask, result)) {
      CardInfoResponse response = (CardInfoResponse) result;
      CardInfoBean data = response.getData();
      // With no data the loading dialog is hidden before returning.
      if (ObjectUtils.isEmpty(data)) {
        hideLoadingDialog();
        return;
      }

      // The total is stored before updateCardInfo so the counter it writes shows the new value.
      mTotalSize = data.getTotal();
      List<CardListBean> cardListBeans = data.getCards();
      updateCardInfo(cardListBeans);
    }

    hideLoadingDialog();
  }

  /**
   * Nothing beyond the base handling is done on failure, so the adapter stays empty.
   */
  @Override
  public void onTaskError(String netTaskName, int errorCode, String errorMsg) {
    super.onTaskError(netTaskName, errorCode, errorMsg);
  }

  @Override
  public void clickRightBtn(View vw) {
    if (vw == null) {
      return;
    }

    // Opens the packet detail screen through an implicit Intent action, passing on the packet_id
    // this screen was started with. A click with a null view is ignored.
    Intent intent = new Intent("com.evrenor.ipen.view.CARDDETAIL");
    intent.putExtra("packet_id", mPacketId);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Unregisters the same object registered in initListener, so finish events no longer reach
    // this destroyed screen.
    EventBus.getDefault().unregister(audioEventListener);

    // mAudioCache is still null if loadLocalData returned early for missing extras, hence the
    // check.
    if (mAudioCache != null) {
      mAudioCache.clear();
    }
  }

  private void loadLocalData() {
    // The stored baby_id picks the toolbar flag below: 5 when it is positive, 1 otherwise.
    mBabyId = SharePreferencesUtils.getLongByKey("baby_id");

    Intent intent = getIntent();
    if (!ObjectUtils.isEmpty(intent)) {
      Bundle bundle = intent.getExtras();
      // Without extras the method returns here, before mAudioCache, the title, the toolbar flag
      // and the colors are set.
      if (ObjectUtils.isEmpty(bundle)) {
        return;
      }

      mPacketId = bundle.getInt("packet_id");
      mPacketName = bundle.getString("packet_name");
      mCardColor = bundle.getString("card_color");
      mDisplayType = bundle.getInt("display_type");
      mBackgroundColor = bundle.getString("background_color");
    }

    // The shared cache is told to report the end of playback as PACKET_PLAY_FINISH, the value
    // audioEventListener reacts to.
    mAudioCache = AudioCache.getInstance();
    mAudioCache.setAudioStatusEvent(AudioStatusEvent.PACKET_PLAY_FINISH);

    setTitleText(mPacketName);

    if (mBabyId > 0) {
      setToolbarFlag(5);
    } else {
      setToolbarFlag(1);
    }

    // The card color is given a leading '#' when it lacks one, so "ff6600" becomes "#ff6600" for
    // the page number. Color.parseColor throws IllegalArgumentException on text it cannot parse.
    StringBuffer colorBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(mCardColor)) {
      if (mCardColor.startsWith("#")) {
        colorBuffer.append(mCardColor);
      } else {
        colorBuffer.append("#").append(mCardColor);
      }

      mPacketPage.setTextColor(Color.parseColor(colorBuffer.toString()));

      // Inserting "b3" right after '#' turns "#ff6600" into "#b3ff6600", the same color with an
      // alpha byte, which is used for the total.
      colorBuffer.insert(colorBuffer.indexOf("#") + 1, "b3");
      mPacketNumber.setTextColor(Color.parseColor(colorBuffer.toString()));
    }

    // When no card color was passed, the adapter receives an empty string.
    mContentAdapter.setCardColor(colorBuffer.toString());
    mContentAdapter.setDisplayType(mDisplayType);

    // The background color gets the same '#' handling but no alpha, and the root background
    // changes only when a color was passed.
    StringBuffer backgroundBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(mBackgroundColor)) {
      if (mBackgroundColor.startsWith("#")) {
        backgroundBuffer.append(mBackgroundColor);
      } else {
        backgroundBuffer.append("#").append(mBackgroundColor);
      }

      mPacketContentRoot.setBackgroundColor(Color.parseColor(backgroundBuffer.toString()));
    }
  }

  private void loadRemoteData() {
    // When offline, a toast is shown, the keyboard is hidden and no request is made.
    if (!NetworkKit.isNetworkAvailable(this)) {
      ToastUtil.showMessage(R.string.no_network_available);
      // No request is sent, so the loading dialog shown in initView is hidden here.
      hideLoadingDialog();
      hideKeyBoard();
      return;
    }

    CardInfoRequest request = new CardInfoRequest();
    request.setPacketId(mPacketId);
    request.setAudioType(mAudioType);
    request.setPageNo(mPageNo);
    request.setPageSize(mPageSize);

    // The task is kept so onTaskSuccess can match the result against it; this activity is passed
    // both to the constructor and to excute.
    mCardInfoTask = new CardInfoTask(request, this);
    mCardInfoTask.excute(RegardPacketContentActivity.this);
  }

  private void updateCardInfo(List<CardListBean> list) {
    // An empty card list leaves the adapter and the counter unchanged.
    if (ObjectUtils.isEmpty(list)) {
      return;
    }

    mContentAdapter.setItems(list);

    mPageIndexBuffer = new StringBuffer();
    mPageIndexBuffer.append("/").append(mTotalSize);

    // On the first load mCurrentPage is 0, so the counter starts at "1" next to "/" and the
    // response total.
    mPacketPage.setText(String.valueOf(mCurrentPage + 1));
    mPacketNumber.setText(mPageIndexBuffer.toString());
  }

  /*
    Audio status
   */
  private void resetAudioStatus() {
    // Pauses playback first, then clears the play flag of every card still marked as playing.
    mAudioCache.pause();

    if (ObjectUtils.isEmpty(mContentAdapter)) {
      return;
    }

    List<CardListBean> listBeans = mContentAdapter.getItems();
    if (ObjectUtils.isEmpty(listBeans)) {
      return;
    }

    for (int i = 0; i < listBeans.size(); i++) {
      CardListBean cardListBean = listBeans.get(i);
      if (ObjectUtils.isEmpty(cardListBean)) {
        continue;
      }

      if (cardListBean.isPlay()) {
        cardListBean.setPlay(false);
        // Passing the bean as a payload refreshes only the changed row instead of rebinding the
        // whole list.
        mContentAdapter.notifyItemChanged(i, cardListBean);
      }
    }
  }

  private Object audioEventListener = new Object() {
    // MAIN delivery runs this on the UI thread, which resetAudioStatus needs because it notifies
    // the adapter.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioStatusEvent event) {
      if (AudioStatusEvent.PACKET_PLAY_FINISH == event) {
        resetAudioStatus();
      }
    }
  };
}
