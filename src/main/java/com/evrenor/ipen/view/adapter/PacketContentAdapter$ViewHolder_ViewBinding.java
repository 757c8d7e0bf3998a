/*
 * Wires the fourteen views of one card-packet item into the fields of a
 * PacketContentAdapter.ViewHolder, and clears them again on unbind. The constructor looks up each
 * view by id under the given source view and casts it to the field's widget type. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type, so the item layout must
 * hold every id. unbind then sets every field to null so the holder no longer keeps the views, and
 * it may be called only once per binding.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.ShadowViewGroup;

public class PacketContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private PacketContentAdapter.ViewHolder target;

  public PacketContentAdapter$ViewHolder_ViewBinding(PacketContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string is used only in the exception message when this view cannot be found
    // or cast.
    target.mPacketRoot = Utils.findRequiredViewAsType(source, R.id.packet_root, "field 'mPacketRoot'", FrameLayout.class);
    target.mPacketContentShadow = Utils.findRequiredViewAsType(source, R.id.packet_content_shadow, "field 'mPacketContentShadow'", ShadowViewGroup.class);
    target.mPacketBg = Utils.findRequiredViewAsType(source, R.id.packet_bg, "field 'mPacketBg'", ImageView.class);
    target.mPacketLL = Utils.findRequiredViewAsType(source, R.id.packet_ll, "field 'mPacketLL'", LinearLayout.class);
    target.mPacketShadow = Utils.findRequiredViewAsType(source, R.id.packet_shadow, "field 'mPacketShadow'", ShadowViewGroup.class);
    target.mPacketIV = Utils.findRequiredViewAsType(source, R.id.packet_iv, "field 'mPacketIV'", ImageView.class);
    target.mPacketNameShadow = Utils.findRequiredViewAsType(source, R.id.packet_shadow_name, "field 'mPacketNameShadow'", ShadowViewGroup.class);
    target.mPacketName = Utils.findRequiredViewAsType(source, R.id.packet_name, "field 'mPacketName'", TextView.class);
    target.mWordTitle = Utils.findRequiredViewAsType(source, R.id.word_title, "field 'mWordTitle'", TextView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    target.mWordList = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'mWordList'", GridView.class);
    target.mSentenceTitle = Utils.findRequiredViewAsType(source, R.id.sentence_title, "field 'mSentenceTitle'", TextView.class);
    target.mSentencePlayBtn = Utils.findRequiredViewAsType(source, R.id.sentence_play_btn, "field 'mSentencePlayBtn'", ImageView.class);
    target.mSentenceList = Utils.findRequiredViewAsType(source, R.id.sentence_list, "field 'mSentenceList'", InnerRecyclerView.class);
  }

  @Override
  public void unbind() {
    PacketContentAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding drops its own reference to the holder too.
    this.target = null;

    target.mPacketRoot = null;
    target.mPacketContentShadow = null;
    target.mPacketBg = null;
    target.mPacketLL = null;
    target.mPacketShadow = null;
    target.mPacketIV = null;
    target.mPacketNameShadow = null;
    target.mPacketName = null;
    target.mWordTitle = null;
    target.mPlayBtn = null;
    target.mWordList = null;
    target.mSentenceTitle = null;
    target.mSentencePlayBtn = null;
    target.mSentenceList = null;
  }
}
